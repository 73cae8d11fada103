package dev.emi.emi.api;

/** Stand-in for EMI's EmiEntrypoint annotation. */
public @interface EmiEntrypoint {
}
