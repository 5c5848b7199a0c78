package dev.dalvelia.curseofworldrot.mixin;

import dev.dalvelia.curseofworldrot.config.CurseConfig;
import dev.dalvelia.curseofworldrot.effect.ModStatusEffects;
import dev.dalvelia.curseofworldrot.util.BlockPlacementTracker;
import dev.dalvelia.curseofworldrot.util.ClientBridgingData;

import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {

    /**
     * CAPTURE_FAILHARD fails at load if the captured locals no longer match this signature. The
     * return value is rebuilt from f, not from cir's current value.
     */
    @Inject(method = "getBlockBreakingSpeed", at = @At("RETURN"), locals = LocalCapture.CAPTURE_FAILHARD, cancellable = true)
    private void applyWorldrotMiningSpeed(class_2680 block, CallbackInfoReturnable<Float> cir, float f) {
        class_1657 player = (class_1657) (Object) this;

        if (player.method_6059(ModStatusEffects.WORLDROT)) {
            class_1293 effect = player.method_6112(ModStatusEffects.WORLDROT);
            int amplifier = effect.method_5578();
            // Only the upper end is capped.
            amplifier = Math.min(amplifier, 99);

            CurseConfig config = CurseConfig.getInstance();

            // Linear scaling: at level 1 -> multiplier near 1, at level 99 -> up to configured reduction
            float normalizedLevel = amplifier / 99.0f;
            // Amplifier 0 gives 1.0 and 99 gives 1 - miningSpeedReduction. Example: a reduction of
            // 0.9 at amplifier 49 gives about 0.55.
            float multiplier = 1.0f - (float) config.miningSpeedReduction * normalizedLevel;

            cir.setReturnValue(f * multiplier);
        }
    }

    /**
     * This targets the LivingEntity.travel call made from the player's travel, so only the vector
     * passed down is scaled; its y component is kept.
     */
    @ModifyArg(method = "travel", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/LivingEntity;travel(Lnet/minecraft/util/math/Vec3d;)V"), index = 0)
    private class_243 applyWorldrotSpeedReduction(class_243 travelVector) {
        class_1657 player = (class_1657) (Object) this;

        if (!player.method_6059(ModStatusEffects.WORLDROT)) {
            return travelVector;
        }

        CurseConfig config = CurseConfig.getInstance();

        class_1293 effect = player.method_6112(ModStatusEffects.WORLDROT);
        int amplifier = Math.min(effect.method_5578(), 99);

        // Get the slownessMultiplier based on level (0-indexed from amplifier)
        double normalizedLevel = (amplifier + 1) / 100.0;

        // Check if player is in the Nether
        boolean isInNether = player.method_37908().method_27983() == class_1937.field_25180;
        // The Nether changes only the end point of the curve; the base and exponent are shared.
        double maxSlowness = isInNether ? config.netherMaxSlownessMultiplier : config.maxSlownessMultiplier;

        // Apply slowness curve with base slowness
        double slownessRange = config.baseSlownessMultiplier - maxSlowness;
        // Example: base 1.0, max 0.2, exponent 2, amplifier 49. The range is 0.8 and 0.25 × 0.8 =
        // 0.2, giving 0.8. At amplifier 99 this equals the max exactly.
        double baseMultiplier = config.baseSlownessMultiplier - (slownessRange * Math.pow(normalizedLevel, config.slownessExponent));

        // Get block count (synced data on the client, tracker on the server)
        int blockCount;
        if (player.method_37908().method_8608()) {
            // The client read takes no player id; it holds whatever count the server last sent.
            blockCount = ClientBridgingData.getBlockCount();
        } else {
            UUID playerId = player.method_5667();
            blockCount = BlockPlacementTracker.getBlockCount(playerId);
        }

        // Check if player is speed bridging: sneaking + holding block + at block edge or airborne
        boolean isBridging = isSpeedBridging(player);

        // Bridging only changes speed once the count reaches the threshold. Below it, the plain
        // slowness applies.
        if (isBridging && blockCount >= config.blockPlacementThreshold) {
            // Speed bridging succeeded!

            // Bridging multiplier follows its own curve
            double bridgingMultiplier = config.speedBridgingBaseMultiplier - (config.speedBridgingReduction * Math.pow(normalizedLevel, 1.5));

            // Apply diminishing returns based on blocks placed beyond threshold
            int excessBlocks = blockCount - config.blockPlacementThreshold;
            // Example: threshold 5, 9 blocks, 0.1 per block gives excess 4 and a penalty of 0.6.
            // The penalty bottoms out at 0, and minSpeedMultiplier then sets the floor.
            double blockPenalty = Math.max(0.0, 1.0 - (excessBlocks * config.blockPenaltyPerBlock));

            bridgingMultiplier *= blockPenalty;

            // Ensure minimum speed
            bridgingMultiplier = Math.max(config.minSpeedMultiplier, bridgingMultiplier);

            // Apply both: base slowness multiplier * bridging multiplier
            double finalMultiplier = baseMultiplier * bridgingMultiplier;
            return new class_243(travelVector.field_1352 * finalMultiplier, travelVector.field_1351, travelVector.field_1350 * finalMultiplier);
        }

        // Normal movement with base slowness
        return new class_243(travelVector.field_1352 * baseMultiplier, travelVector.field_1351, travelVector.field_1350 * baseMultiplier);
    }

    /**
     * Check if the player is trying to speed bridge.
     * Requires sneaking and holding blocks; on the ground the player must also be at a block edge.
     */
    private boolean isSpeedBridging(class_1657 player) {
        // Must be sneaking to bridge
        if (!player.method_5715()) {
            return false;
        }

        // Check if holding blocks in either hand
        class_1799 mainHand = player.method_6047();
        class_1799 offHand = player.method_6079();

        boolean holdingBlocks = mainHand.method_7909() instanceof class_1747
                             || offHand.method_7909() instanceof class_1747;

        if (!holdingBlocks) {
            return false;
        }

        // Airborne players count as bridging
        if (!player.method_24828()) {
            return true;
        }

        // Check if at block edge
        class_243 pos = player.method_19538();
        double x = pos.field_1352;
        double z = pos.field_1350;

        // Check if player is near a block edge (within 0.4 blocks of the edge)
        double blockEdgeThreshold = 0.4;
        // Java's % keeps the sign of the dividend, so abs is needed: x = -3.3 gives 0.3. After
        // folding, each value is the distance to the nearest grid line, in 0..0.5.
        double xFraction = Math.abs(x % 1.0);
        double zFraction = Math.abs(z % 1.0);

        // Player is at an edge if fractional part is near 0 or near 1
        if (xFraction > 0.5) xFraction = 1.0 - xFraction;
        if (zFraction > 0.5) zFraction = 1.0 - zFraction;

        // With 0.4 against a 0.5 maximum, a position is off-edge only when both fractions are 0.4
        // or more, that is within 0.1 of a block centre on both axes.
        return xFraction < blockEdgeThreshold || zFraction < blockEdgeThreshold;
    }
}
