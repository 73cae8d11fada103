package dev.emi.emi.api;

import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.class_437;

/** Stand-in for EMI's EmiRegistry. */
public interface EmiRegistry {
    void addGenericStackProvider(EmiStackProvider<class_437> provider);

    void addEmiStack(EmiStack stack);
}
