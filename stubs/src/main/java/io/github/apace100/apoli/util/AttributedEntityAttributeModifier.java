package io.github.apace100.apoli.util;

import net.minecraft.class_1322;

/** Stand-in for Apoli's AttributedEntityAttributeModifier: its modifier. */
public record AttributedEntityAttributeModifier(class_1322 modifier) {
}
