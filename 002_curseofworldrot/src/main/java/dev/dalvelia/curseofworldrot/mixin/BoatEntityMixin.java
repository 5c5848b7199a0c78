/*
 * Slows a boat while its controlling living entity has the worldrot effect, scaling only
 * horizontal velocity down by a power curve of the effect level after each tick.
 */
package dev.dalvelia.curseofworldrot.mixin;

import dev.dalvelia.curseofworldrot.effect.ModStatusEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1690;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1690.class)
public abstract class BoatEntityMixin {

    /**
     * Modifies boat speed when worldrot is active
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void modifyBoatSpeed(CallbackInfo ci) {
        class_1690 boat = (class_1690) (Object) this;
        class_1297 controller = boat.method_31483();

        if (controller instanceof class_1309 livingEntity) {
            class_1293 worldrotEffect = livingEntity.method_6112(ModStatusEffects.WORLDROT);

            if (worldrotEffect != null) {
                int amplifier = Math.min(worldrotEffect.method_5578(), 99);
                // The amplifier is capped at 99, so the level runs from 0.01 to 1.0. For example,
                // amplifier 49 gives 0.5, and 0.5^1.5 ≈ 0.354 gives a multiplier of 1 − 0.318 ≈
                // 0.68.
                double normalizedLevel = (amplifier + 1) / 100.0;

                // Boat speed reduction: 90% at level 100
                double multiplier = 1.0 - (0.9 * Math.pow(normalizedLevel, 1.5));

                class_243 velocity = boat.method_18798();
                // A Y factor of 1.0 leaves falling and bobbing untouched.
                boat.method_18799(velocity.method_18805(multiplier, 1.0, multiplier));
            }
        }
    }
}
