package dev.emi.emi.api.stack;

/** Stand-in for EMI's EmiIngredient. */
public interface EmiIngredient {
}
