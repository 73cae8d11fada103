/*
 * Injects at the head of class_310's runTick, so AnimatedTextures.startFrame runs at the start of
 * every runTick call, before the rest of that method's work.
 */
package net.jalvoto.attributepanel.mixin;

import net.minecraft.class_310;
import net.jalvoto.attributepanel.client.AnimatedTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class AnimatedFrameMixin {

    @Inject(method = "runTick", at = @At("HEAD"))
    private void attributespanel$startAnimatedFrame(boolean renderLevel, CallbackInfo info) {
        AnimatedTextures.startFrame();
    }
}
