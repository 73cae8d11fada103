package dev.emi.emi.api;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.stack.EmiStackInteraction;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_437;

/** Stand-in for EMI's EmiApi: index and stack providers, filled by the "emi" entrypoints on first use. */
public final class EmiApi {
    private static final List<EmiStack> INDEX = new ArrayList<>();
    private static final List<EmiStackProvider<class_437>> PROVIDERS = new ArrayList<>();
    /** Stand-in only: the ingredient whose recipes were last shown. */
    public static EmiIngredient shownRecipes;

    static {
        EmiRegistry registry = new EmiRegistry() {
            @Override
            public void addGenericStackProvider(EmiStackProvider<class_437> provider) {
                PROVIDERS.add(provider);
            }

            @Override
            public void addEmiStack(EmiStack stack) {
                INDEX.add(stack);
            }
        };
        // In this stub the plugins run once, when the class loads; EMI runs them on each of its
        // reloads.
        FabricLoader.getInstance().getEntrypoints("emi", EmiPlugin.class).forEach(plugin -> plugin.register(registry));
    }

    public static List<EmiStack> getIndexStacks() {
        return INDEX;
    }

    /**
     * This stub only records the ingredient in shownRecipes; EMI opens its recipe screen for it.
     */
    public static void displayRecipes(EmiIngredient ingredient) {
        shownRecipes = ingredient;
    }

    public static EmiStackInteraction getHoveredStack(int x, int y, boolean notClick) {
        class_437 screen = class_310.method_1551().field_1755;
        for (EmiStackProvider<class_437> provider : PROVIDERS) {
            EmiStackInteraction found = provider.getStackAt(screen, x, y);
            if (found.getStack() != null) return found;
        }
        return EmiStackInteraction.EMPTY;
    }
}
