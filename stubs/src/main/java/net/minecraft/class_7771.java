package net.minecraft;

/** Stand-in for Minecraft's animation frame size. */
public record class_7771(int comp_1049, int comp_1050) {
}
