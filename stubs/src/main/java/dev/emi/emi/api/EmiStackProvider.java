package dev.emi.emi.api;

import dev.emi.emi.api.stack.EmiStackInteraction;

import net.minecraft.class_437;

/** Stand-in for EMI's EmiStackProvider: the stack under a point of a screen. */
public interface EmiStackProvider<T extends class_437> {
    EmiStackInteraction getStackAt(T screen, int x, int y);
}
