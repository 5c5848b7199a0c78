/*
 * Hooks living-entity ticking, jumping, travel velocity and incoming damage so the WORLDROT effect
 * weakens movement and raises damage taken. Every hook reads the effect's amplifier capped at 99
 * and the shared CurseConfig singleton. Hooks other than damage scale only the X and Z velocity
 * components. The tick and travel hooks skip entities that are on the ground.
 */
package dev.dalvelia.curseofworldrot.mixin;

import dev.dalvelia.curseofworldrot.config.CurseConfig;
import dev.dalvelia.curseofworldrot.effect.ModStatusEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    @Inject(method = "tick", at = @At("TAIL"))
    private void enforceWorldrotAirMovement(CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;

        // On the ground, or without the effect, nothing is changed here.
        if (!entity.method_6059(ModStatusEffects.WORLDROT) || entity.method_24828()) {
            return;
        }

        // method_6059 has already confirmed the effect is present, so this lookup is expected to
        // be non-null.
        class_1293 effect = entity.method_6112(ModStatusEffects.WORLDROT);
        int amplifier = Math.min(effect.method_5578(), 99);

        // Amplifier 99: No horizontal air movement
        if (amplifier >= 99) {
            class_243 vel = entity.method_18798();
            // Only horizontal speed above 0.001 is zeroed, and the vertical component is kept, so
            // falling and rising continue unaffected.
            if (Math.abs(vel.field_1352) > 0.001 || Math.abs(vel.field_1350) > 0.001) {
                entity.method_18800(0, vel.field_1351, 0);
            }
        }
    }

    @Inject(method = "jump", at = @At("TAIL"))
    private void reduceJumpVelocity(CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;

        if (!entity.method_6059(ModStatusEffects.WORLDROT)) {
            return;
        }

        class_1293 effect = entity.method_6112(ModStatusEffects.WORLDROT);
        int amplifier = Math.min(effect.method_5578(), 99);
        class_243 velocity = entity.method_18798();

        CurseConfig config = CurseConfig.getInstance();

        // Calculate multiplier using exponential formula
        float normalizedLevel = (amplifier + 1) / 100.0f;
        // Example: amplifier 49 gives a level of 0.5. With an exponent of 2 the multiplier is
        // 0.25. At amplifier 99 the base is 0, so any positive exponent yields 0.
        float multiplier = (float) Math.pow(1.0 - normalizedLevel, config.jumpExponent);

        // Special jump reductions for high levels
        if (amplifier >= 90) {
            // Amplifier 90 and above: Extra harsh reduction
            multiplier *= (float) config.highLevelJumpMultiplier90;
        } else if (amplifier >= 75) {
            // Amplifier 75-89: Moderate additional reduction
            multiplier *= (float) config.highLevelJumpMultiplier75;
        }

        // The Y velocity set by the jump is passed through unchanged; only the horizontal
        // components are scaled.
        entity.method_18800(velocity.field_1352 * multiplier, velocity.field_1351, velocity.field_1350 * multiplier);
    }

    /**
     * This replaces the vector passed to setVelocity inside travel, so the scaling applies to the
     * velocity being written each travel step.
     */
    @ModifyArg(method = "travel", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/LivingEntity;setVelocity(Lnet/minecraft/util/math/Vec3d;)V"), index = 0)
    private class_243 reduceAirMovement(class_243 velocity) {
        class_1309 entity = (class_1309) (Object) this;

        if (entity.method_24828() || !entity.method_6059(ModStatusEffects.WORLDROT)) {
            return velocity;
        }

        class_1293 effect = entity.method_6112(ModStatusEffects.WORLDROT);
        int amplifier = Math.min(effect.method_5578(), 99);

        CurseConfig config = CurseConfig.getInstance();

        // Calculate reduction using exponential formula
        float normalizedLevel = (amplifier + 1) / 100.0f;
        // This uses the same curve as jumping, with its own exponent taken from the config.
        float multiplier = (float) Math.pow(1.0 - normalizedLevel, config.airMovementExponent);

        return new class_243(velocity.field_1352 * multiplier, velocity.field_1351, velocity.field_1350 * multiplier);
    }

    @ModifyVariable(method = "damage(Lnet/minecraft/entity/damage/DamageSource;F)Z", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private float amplifyWorldrotDamage(float amount) {
        class_1309 entity = (class_1309) (Object) this;

        if (!entity.method_6059(ModStatusEffects.WORLDROT)) {
            return amount;
        }

        class_1293 effect = entity.method_6112(ModStatusEffects.WORLDROT);
        int amplifier = Math.min(effect.method_5578(), 99);

        CurseConfig config = CurseConfig.getInstance();

        // Linear increase up to configured maximum at level 99
        float damageMultiplier = 1.0f + (amplifier / 99.0f) * ((float) config.maxDamageMultiplier - 1.0f);

        return amount * damageMultiplier;
    }
}
