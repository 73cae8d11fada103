package net.jalvoto.attributepanel.compat.emi;

import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.class_1291;

/**
 * Looks status effects up in EMI's index; only reached once EmiCompat has seen EMI present.
 */
public final class EmiEffectBridge {

    private EmiEffectBridge() {}

    /** The index stack standing for the effect, or null. */
    public static EmiStack find(class_1291 effect) {
        for (EmiStack stack : EmiApi.getIndexStacks()) {
            // The first index stack whose key equals the effect wins; the scan is linear in the
            // index.
            if (effect.equals(stack.getKey())) {
                return stack;
            }
        }
        return null;
    }

    public static boolean hasEntry(class_1291 effect) {
        return find(effect) != null;
    }

    /** Shows the effect's recipes; false when EMI has no stack for it. */
    public static boolean displayRecipes(class_1291 effect) {
        EmiStack stack = find(effect);
        if (stack == null) {
            return false;
        }
        // Reached only once a stack is found, so false means nothing was shown.
        EmiApi.displayRecipes(stack);
        return true;
    }
}
