package dev.emi.emi.api.stack;

/** Stand-in for EMI's EmiStack: an index entry keyed by what it stands for. */
public abstract class EmiStack implements EmiIngredient {
    public abstract Object getKey();
}
