package net.minecraft;

/** Stand-in for Minecraft's ResourceReloader. */
public interface class_3302 {
}
