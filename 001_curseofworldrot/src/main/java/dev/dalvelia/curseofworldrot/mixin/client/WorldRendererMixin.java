/*
 * Shortens and tints the fog for an entity the camera follows when that entity has the WORLDROT
 * effect, and the fog gets shorter as the effect's amplifier rises. The injection runs at the tail
 * of applyFog, so the fog start, end and color set here replace the values that method set. With
 * no effect present, the method returns early and leaves those values alone.
 */
package dev.dalvelia.curseofworldrot.mixin.client;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.dalvelia.curseofworldrot.config.CurseConfig;
import dev.dalvelia.curseofworldrot.effect.ModStatusEffects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_4184;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_758.class)
public class WorldRendererMixin {

    @Inject(method = "applyFog", at = @At("TAIL"))
    private static void applyWorldrotFog(class_4184 camera, class_758.class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta, CallbackInfo ci) {
        // Only a living entity carries status effects here. Any other entity the camera follows
        // leaves the vanilla fog untouched.
        if (!(camera.method_19331() instanceof class_1309 entity)) {
            return;
        }

        class_1293 worldrotEffect = entity.method_6112(ModStatusEffects.WORLDROT);
        if (worldrotEffect == null) {
            return;
        }

        int amplifier = worldrotEffect.method_5578();
        CurseConfig config = CurseConfig.getInstance();

        // The amplifier is capped at 99 and mapped onto 0..1. For example, 0 gives 0, 49 gives
        // about 0.495, and 99 or more gives 1.
        float normalizedLevel = Math.min(amplifier, 99) / 99.0F;
        float fogReduction = (float) config.baseFogReduction - (normalizedLevel * (float) config.maxFogReduction);
        // The view distance is scaled by the reduction factor and never falls below
        // minViewDistance. With a factor of 0.5 and a view distance of 192, the fog ends at 96
        // unless the minimum is larger.
        float customDistance = Math.max((float) config.minViewDistance, viewDistance * fogReduction);

        // A fog start of 0 makes the fog begin at the camera, and the color gives it a dark red
        // tint.
        RenderSystem.setShaderFogStart(0.0F);
        RenderSystem.setShaderFogEnd(customDistance);
        RenderSystem.setShaderFogColor(0.1F, 0.05F, 0.05F, 1.0F);
    }
}
