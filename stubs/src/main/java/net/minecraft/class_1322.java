package net.minecraft;

/** Stand-in for Minecraft's EntityAttributeModifier: its id. */
public record class_1322(class_2960 comp_2447) {
}
