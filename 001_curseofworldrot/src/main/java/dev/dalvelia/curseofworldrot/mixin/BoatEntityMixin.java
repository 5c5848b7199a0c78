/*
 * Slows a vehicle's horizontal motion while the living entity returned by method_31483 has the
 * WORLDROT effect, applying a stronger slowdown at higher amplifiers.
 */
package dev.dalvelia.curseofworldrot.mixin;

import dev.dalvelia.curseofworldrot.config.CurseConfig;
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
     * This runs at the end of every tick on the current velocity, so the damping compounds from
     * tick to tick rather than being applied once.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void modifyBoatSpeed(CallbackInfo ci) {
        class_1690 boat = (class_1690) (Object) this;
        class_1297 controller = boat.method_31483();

        if (controller instanceof class_1309 livingEntity) {
            class_1293 worldrotEffect = livingEntity.method_6112(ModStatusEffects.WORLDROT);
            if (worldrotEffect != null) {
                // The amplifier is capped at 99, so normalizedLevel stays between 0.01 and 1.0.
                int amplifier = Math.min(worldrotEffect.method_5578(), 99);
                double normalizedLevel = (amplifier + 1) / 100.0;

                // Get configured maximum reduction
                double maxReduction = CurseConfig.getInstance().boatMaxSpeedReduction;
                // Example: amplifier 49 gives a level of 0.5 and a factor of about 0.354. With
                // maxReduction 0.5 the multiplier is about 0.823. At amplifier 99 the multiplier
                // is 1 - maxReduction.
                double multiplier = 1.0 - (maxReduction * Math.pow(normalizedLevel, 1.5));

                class_243 velocity = boat.method_18798();
                // Only the X and Z components are scaled; the Y component keeps its value.
                boat.method_18799(velocity.method_18805(multiplier, 1.0, multiplier));
            }
        }
    }
}
