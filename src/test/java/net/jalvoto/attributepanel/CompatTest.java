/*
 * Checks EmiCompat and OriginsCompat, with the stubs.mods property set per test to say which mods
 * count as loaded. The nested EffectStacks plugin puts SPEED and HASTE into EMI's index when
 * EmiApi first loads. The static block registers the elf origin once, and granted builds players
 * whose power sources the Origins test varies. The hover test sets field_1724 of the shared CLIENT
 * and switches its screen, so the panel rows follow the player's two effects.
 */
package net.jalvoto.attributepanel;

import static net.jalvoto.attributepanel.TestHost.CLIENT;
import static org.junit.jupiter.api.Assertions.*;

import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.stack.EmiStack;
import io.github.apace100.apoli.component.PowerHolderComponent;
import io.github.apace100.apoli.power.Power;
import io.github.apace100.apoli.power.type.AttributePowerType;
import io.github.apace100.apoli.util.AttributedEntityAttributeModifier;
import io.github.apace100.origins.origin.Origin;
import io.github.apace100.origins.origin.OriginManager;

import java.util.List;
import java.util.Optional;

import net.jalvoto.attributepanel.compat.EmiCompat;
import net.jalvoto.attributepanel.compat.OriginsCompat;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class CompatTest {
    static final class_1291 SPEED = new class_1291();
    static final class_1291 HASTE = new class_1291();
    private static final class_2960 ELF = class_2960.method_60655("origins", "elf");
    /**
     * This id is never registered with OriginManager, so it stands for a source that is not an
     * origin.
     */
    private static final class_2960 COMMAND = class_2960.method_60655("apoli", "command");
    private static final class_2960 BOOST = class_2960.method_60655("test", "boost");
    private static final OriginsCompat.Source ELF_SOURCE =
            new OriginsCompat.Source(new class_2561("Elf"), new class_1799(class_2960.method_60655("minecraft", "feather")));

    static {
        OriginManager.register(new Origin(ELF, ELF_SOURCE.name(), ELF_SOURCE.icon()));
    }

    /** Lists SPEED and HASTE in EMI's index, as an add-on would; see fabric.mod.json. */
    public static class EffectStacks implements EmiPlugin {
        @Override
        public void register(EmiRegistry registry) {
            for (class_1291 effect : List.of(SPEED, HASTE)) {
                registry.addEmiStack(new EmiStack() {
                    @Override
                    public Object getKey() {
                        return effect;
                    }
                });
            }
        }
    }

    private static Object hovered(int x, int y) {
        EmiStack found = (EmiStack) EmiApi.getHoveredStack(x, y, true).getStack();
        return found == null ? null : found.getKey();
    }

    @Test
    void emiAnswersForTheEffectsItLists() {
        System.setProperty("stubs.mods", "");
        assertFalse(EmiCompat.hasEffectEntry(SPEED));
        assertFalse(EmiCompat.showEffectRecipes(SPEED));
        assertNull(EmiApi.shownRecipes);

        System.setProperty("stubs.mods", "emi");
        assertTrue(EmiCompat.hasEffectEntry(SPEED));
        assertTrue(EmiCompat.showEffectRecipes(HASTE));
        assertSame(HASTE, ((EmiStack) EmiApi.shownRecipes).getKey());
        // A fresh effect has no index stack, so both answers are false even with EMI listed, and
        // null gives false rather than throwing.
        assertFalse(EmiCompat.hasEffectEntry(new class_1291()));
        assertFalse(EmiCompat.showEffectRecipes(new class_1291()));
        assertFalse(EmiCompat.hasEffectEntry(null));
    }

    @Test
    void hoveredPanelRowIsItsEffectsEmiStack() {
        class_746 player = new class_746();
        player.method_6092(new class_1293(() -> SPEED));
        player.method_6092(new class_1293(() -> HASTE));
        CLIENT.field_1724 = player;
        // A class_437 screen gets no panel, so nothing is hovered.
        CLIENT.method_1507(new class_437());
        assertNull(hovered(310, 40));

        // The 176x166 background is centred on the 427x240 screen: the panel starts at 301, 37.
        CLIENT.method_1507(new class_490(player));
        // Rows are 18 high from y 37. (40 - 37) / 18 = 0 is SPEED and (58 - 37) / 18 = 1 is HASTE,
        // while y 80 gives row 2, past the last effect, and x 290 lies left of 301.
        assertSame(SPEED, hovered(310, 40));
        assertSame(HASTE, hovered(310, 58));
        assertNull(hovered(310, 80));
        assertNull(hovered(290, 40));
    }

    /** A player granted, from each source, a power with the modifier BOOST. */
    private static class_746 granted(boolean active, class_2960... sources) {
        // The one type object is granted from every source, so its sources pile up in a single
        // list in grant order.
        class_746 player = new class_746();
        AttributePowerType type = new AttributePowerType(new Power(class_2960.method_60655("test", "swift")), active,
                List.of(new AttributedEntityAttributeModifier(new class_1322(BOOST))));
        for (class_2960 source : sources) {
            PowerHolderComponent.grant(player, type, source);
        }
        return player;
    }

    @Test
    void originsNamesTheOriginBehindAModifierOrNothing() {
        System.setProperty("stubs.mods", "origins");
        assertEquals(Optional.of(ELF_SOURCE), OriginsCompat.findSource(granted(true, ELF), BOOST));
        // The inactive power still counts, and the COMMAND source ahead of ELF is passed over.
        assertEquals(Optional.of(ELF_SOURCE), OriginsCompat.findSource(granted(false, COMMAND, ELF), BOOST));

        assertEquals(Optional.empty(), OriginsCompat.findSource(new class_746(), BOOST));
        // ELF is not a modifier id of the power, and a power granted only by COMMAND has no origin
        // to name.
        assertEquals(Optional.empty(), OriginsCompat.findSource(granted(true, ELF), ELF));
        assertEquals(Optional.empty(), OriginsCompat.findSource(granted(true, COMMAND), BOOST));
        // With origins not listed, the lookup gives empty even for the elf grant; the property is
        // left empty when the test ends.
        System.setProperty("stubs.mods", "");
        assertEquals(Optional.empty(), OriginsCompat.findSource(granted(true, ELF), BOOST));
    }
}
