package net.fabricmc.api;

/** Stand-in for Fabric's EnvType. */
public enum EnvType {
    CLIENT,
    SERVER
}
