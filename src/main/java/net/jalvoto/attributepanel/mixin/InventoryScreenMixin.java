/*
 * Gives class_490 screens an AttributePanelDrawable, which is built after method_25426 and handed
 * out through AttributePanelAccessor, so code holding the screen can ask which effect row is under
 * the mouse.
 */
package net.jalvoto.attributepanel.mixin;

import net.minecraft.class_465;
import net.minecraft.class_490;
import net.jalvoto.attributepanel.accessor.AttributePanelAccessor;
import net.jalvoto.attributepanel.client.AttributePanelDrawable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_490.class)
public abstract class InventoryScreenMixin extends class_465 implements AttributePanelAccessor {

    @Unique
    private AttributePanelDrawable attributespanel$panel;

    /**
     * Builds the panel once init has placed the background, so it sits against its right edge.
     */
    @Inject(method = "method_25426", at = @At("TAIL"))
    private void attributespanel$buildPanel(CallbackInfo info) {
        // Each run of method_25426 builds a new panel; CompatTest expects it at 301, 37 for a
        // 176x166 background centred on a 427x240 screen.
        attributespanel$panel = new AttributePanelDrawable(field_2776 + field_2792, field_2800);
    }

    @Override
    public AttributePanelDrawable attributespanel$getAttributePanel() {
        return attributespanel$panel;
    }
}
