package dev.architectury.injectables.annotations;

/** Stand-in for Architectury's ExpectPlatform annotation, with the mark its build step leaves. */
public @interface ExpectPlatform {
    @interface Transformed {
    }
}
