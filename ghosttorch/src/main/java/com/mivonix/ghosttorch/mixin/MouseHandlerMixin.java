package com.mivonix.ghosttorch.mixin;

import com.mivonix.ghosttorch.client.ProfessorsGhostTorchClient;

import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands the mouse wheel to Shift+scroll mode cycling first; a scroll used there never reaches the
 * game.
 */
@Mixin(MouseHandler.class)
public class MouseHandlerMixin
{
    @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
    private void professorsGhostTorch$onScroll(
            long window,
            double horizontal,
            double vertical,
            CallbackInfo callbackInfo
    )
    {
        if (ProfessorsGhostTorchClient.handleGhostVisionScroll(vertical))
        {
            callbackInfo.cancel();
        }
    }
}
