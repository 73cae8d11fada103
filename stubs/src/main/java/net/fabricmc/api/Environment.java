package net.fabricmc.api;

/** Stand-in for Fabric's Environment annotation. */
public @interface Environment {
    EnvType value();
}
