package net.minecraft;

/** Stand-in for Minecraft's Text: a literal string. */
public record class_2561(String method_10851) {
}
