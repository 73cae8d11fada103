package net.jalvoto.attributepanel.compat;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.minecraft.class_1291;
import net.jalvoto.attributepanel.compat.emi.EmiEffectBridge;
import net.jalvoto.attributepanel.compat.fabric.EmiCompatImpl;

/**
 * Entry point for EMI features; every call is guarded by isLoaded.
 */
public class EmiCompat {

    /**
     * Architectury swaps this body for the platform implementation; the direct call only holds for
     * the Fabric build.
     */
    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean isLoaded() {
        return EmiCompatImpl.isLoaded();
    }

    /**
     * True when the status effect has an entry in EMI.
     */
    public static boolean hasEffectEntry(class_1291 effect) {
        // The short-circuit order keeps EmiEffectBridge unreached on a null effect or when EMI is
        // absent, so EMI classes are only touched once the mod is present.
        return effect != null && isLoaded() && EmiEffectBridge.hasEntry(effect);
    }

    /** Shows the EMI recipes for the status effect. */
    public static boolean showEffectRecipes(class_1291 effect) {
        // Returns false without showing anything on a null effect or when EMI is absent.
        return effect != null && isLoaded() && EmiEffectBridge.displayRecipes(effect);
    }
}
