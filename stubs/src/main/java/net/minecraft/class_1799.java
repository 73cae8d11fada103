package net.minecraft;

/** Stand-in for Minecraft's ItemStack: the item's id. */
public record class_1799(class_2960 item) {
}
