package net.minecraft;

/** Stand-in for Minecraft's StatusEffectInstance. */
public record class_1293(class_6880<class_1291> method_5579) {
}
