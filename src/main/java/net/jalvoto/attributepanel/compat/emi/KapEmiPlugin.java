/*
 * Registers an EMI generic stack provider that maps a cursor position to an EMI stack. It only
 * resolves on screens that implement AttributePanelAccessor and currently hold an attribute panel:
 * the panel reports the status effect under the cursor, and EmiEffectBridge turns that effect into
 * an EMI stack.
 */
package net.jalvoto.attributepanel.compat.emi;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.stack.EmiStackInteraction;

import net.minecraft.class_1291;
import net.jalvoto.attributepanel.accessor.AttributePanelAccessor;
import net.jalvoto.attributepanel.client.AttributePanelDrawable;

/**
 * Gives hovered status effects an EMI target in any screen that carries an attribute panel.
 */
@EmiEntrypoint
public class KapEmiPlugin implements EmiPlugin {

    @Override
    public void register(EmiRegistry registry) {
        registry.addGenericStackProvider((screen, x, y) -> {
            // Each failed step (wrong screen type, no panel, no effect at the point, no EMI stack)
            // returns EMPTY, so the provider offers nothing there.
            if (!(screen instanceof AttributePanelAccessor accessor)) {
                return EmiStackInteraction.EMPTY;
            }
            AttributePanelDrawable panel = accessor.attributespanel$getAttributePanel();
            if (panel == null) {
                return EmiStackInteraction.EMPTY;
            }
            class_1291 effect = panel.getEffectAt(x, y);
            if (effect == null) {
                return EmiStackInteraction.EMPTY;
            }
            EmiStack stack = EmiEffectBridge.find(effect);
            return stack == null
                    ? EmiStackInteraction.EMPTY
                    : new EmiStackInteraction(stack, null, false);
        });
    }
}
