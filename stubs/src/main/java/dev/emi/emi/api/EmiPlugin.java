package dev.emi.emi.api;

/** Stand-in for EMI's EmiPlugin, loaded from the "emi" entrypoints. */
public interface EmiPlugin {
    void register(EmiRegistry registry);
}
