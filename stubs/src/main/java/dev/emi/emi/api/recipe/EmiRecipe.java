package dev.emi.emi.api.recipe;

/** Stand-in for EMI's EmiRecipe. */
public interface EmiRecipe {
}
