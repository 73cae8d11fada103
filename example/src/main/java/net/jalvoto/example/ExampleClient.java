/*
 * Runs the mod outside the game. Flags choose which optional mods count as loaded. A client over a
 * resource pack runs three passes that draw animated textures, and then it reloads. Next the code
 * opens the inventory screen to probe EMI hovers and recipe display, and then grants an Origins
 * power and looks up the source of that power's modifier. As an EMI plugin the class indexes SPEED
 * and HASTE, which the EMI steps rely on.
 */
package net.jalvoto.example;

import architectury_inject_kevs_attributes_panel_common_829eefe9e5d24b07add368fb6d312dc7_4e84c7d6a37a1a9030c5bec9101302178ae169d96b85a98e0fe0733cac3b9272kevs_attributes_panelcommon136devjar.PlatformMethods;
import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import io.github.apace100.apoli.component.PowerHolderComponent;
import io.github.apace100.apoli.power.Power;
import io.github.apace100.apoli.power.type.AttributePowerType;
import io.github.apace100.apoli.util.AttributedEntityAttributeModifier;
import io.github.apace100.origins.origin.Origin;
import io.github.apace100.origins.origin.OriginManager;

import java.nio.file.Path;
import java.util.List;

import net.jalvoto.attributepanel.client.AnimatedTextures;
import net.jalvoto.attributepanel.compat.EmiCompat;
import net.jalvoto.attributepanel.compat.OriginsCompat;
import net.minecraft.*;

/**
 * Does the host's part on the stand-ins and calls the mod as its screens would, printing the answers.
 * As an EMI plugin (see fabric.mod.json) it lists two effects in EMI's index, as an add-on would.
 */
public class ExampleClient implements EmiPlugin {
    /**
     * name compares by identity, so each constant is the only value that prints as its own name.
     */
    static final class_1291 SPEED = new class_1291();
    static final class_1291 HASTE = new class_1291();

    @Override
    public void register(EmiRegistry registry) {
        // Each stack's key is the effect object itself, which is what EmiEffectBridge matches with
        // equals.
        for (class_1291 effect : List.of(SPEED, HASTE)) {
            registry.addEmiStack(new EmiStack() {
                @Override
                public Object getKey() {
                    return effect;
                }
            });
        }
    }

    static String name(EmiIngredient stack) {
        // A null stack, which EmiStackInteraction.EMPTY gives, prints nothing; any other stack
        // must be an EmiStack or the cast throws.
        Object effect = stack == null ? null : ((EmiStack) stack).getKey();
        return effect == SPEED ? "speed" : effect == HASTE ? "haste" : "nothing";
    }

    static class_2960 id(String namespace, String path) {
        return class_2960.method_60655(namespace, path);
    }

    public static void main(String[] args) {
        List<String> options = List.of(args);
        // With no flags this yields "emi,origins". With --no-origins it yields "emi,", whose
        // trailing empty part String.split drops. With both flags the value is empty, so neither
        // mod counts as loaded.
        System.setProperty("stubs.mods", (options.contains("--no-emi") ? "" : "emi,")
                + (options.contains("--no-origins") ? "" : "origins"));
        // The first argument not starting with -- names the pack folder, which defaults to "pack"
        // under the working directory.
        String pack = options.stream().filter(option -> !option.startsWith("--")).findFirst().orElse("pack");
        class_310 client = new class_310(List.of(Path.of(pack)));

        class_332 context = new class_332();
        // This sets clock values 0, 50 and 100, at 50 a tick as AnimatedTexturesTest does, and
        // each pass adds two blits to context.
        for (long tick = 0; tick < 3; tick++) {
            class_156.setClock(tick * 50);
            client.method_1523(true);
            AnimatedTextures.blit(context, id("example", "textures/gui/flame.png"), 0, 0, 16, 16);
            AnimatedTextures.blit(context, id("example", "textures/gui/glow.png"), 20, 0, 16, 16);
        }
        AnimatedTextures.blitScaled(context, id("example", "textures/gui/frame.png"), 0, 20, 40, 24);
        context.blits.forEach(System.out::println);
        class_2960 flame = id("kevs_attributes_panel", "animated_textures/example/textures/gui/flame.png");
        System.out.println("flame sheet registered: " + (client.method_1531().method_4619(flame) != null));
        // AnimatedTexturesTest expects reload to release the registered sheet, so it stays
        // unregistered until it is drawn again.
        client.method_1521();
        System.out.println("after reload: " + (client.method_1531().method_4619(flame) != null));

        class_746 player = client.field_1724 = new class_746();
        player.method_6092(new class_1293(() -> SPEED));
        player.method_6092(new class_1293(() -> HASTE));
        client.method_1507(new class_490(player));
        // If the panel sits at 301, 37 as in CompatTest, rows are 18 high: y 40 and 58 fall in
        // rows 0 and 1 (SPEED and HASTE), and y 80 falls in row 2, past the last effect.
        for (int y : new int[] {40, 58, 80}) {
            System.out.println("EMI hover at 310," + y + ": " + name(EmiApi.getHoveredStack(310, y, true).getStack()));
        }
        System.out.println("hasEffectEntry speed: " + EmiCompat.hasEffectEntry(SPEED)
                + ", showEffectRecipes haste: " + EmiCompat.showEffectRecipes(HASTE)
                + ", shown: " + name(EmiApi.shownRecipes));

        OriginManager.register(new Origin(id("origins", "elf"), new class_2561("Elf"), new class_1799(id("minecraft", "feather"))));
        PowerHolderComponent.grant(player, new AttributePowerType(new Power(id("example", "swift")), true,
                List.of(new AttributedEntityAttributeModifier(new class_1322(id("example", "swift_speed"))))), id("origins", "elf"));
        System.out.println("findSource: " + OriginsCompat.findSource(player, id("example", "swift_speed")));
        System.out.println("platform: " + PlatformMethods.getCurrentTarget());
    }
}
