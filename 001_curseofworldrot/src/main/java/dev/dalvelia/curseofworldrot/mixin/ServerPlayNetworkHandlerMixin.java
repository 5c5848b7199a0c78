package dev.dalvelia.curseofworldrot.mixin;

import dev.dalvelia.curseofworldrot.effect.ModStatusEffects;
import dev.dalvelia.curseofworldrot.network.BridgingDataSyncPacket;
import dev.dalvelia.curseofworldrot.util.BlockPlacementTracker;

import net.minecraft.class_1268;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2885;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public class ServerPlayNetworkHandlerMixin {

    @Shadow
    public class_3222 field_14140;

    /**
     * This is injected just before interactBlock, so the count rises on every qualifying packet,
     * whatever that call returns.
     */
    @Inject(method = "onPlayerInteractBlock", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/network/ServerPlayerInteractionManager;interactBlock(Lnet/minecraft/server/network/ServerPlayerEntity;Lnet/minecraft/world/World;Lnet/minecraft/item/ItemStack;Lnet/minecraft/util/Hand;Lnet/minecraft/util/hit/BlockHitResult;)Lnet/minecraft/util/ActionResult;"))
    private void onBlockPlacementPacket(class_2885 packet, CallbackInfo ci) {
        // Server-side block placement detection for speed bridging
        if (field_14140.method_6059(ModStatusEffects.WORLDROT) && isSpeedBridging(field_14140)) {
            class_1268 hand = packet.method_12546();
            // This uses the hand named in the packet, while isSpeedBridging accepts a block in
            // either hand. Both checks must pass.
            class_1799 stack = field_14140.method_5998(hand);

            if (stack.method_7909() instanceof class_1747) {
                BlockPlacementTracker.incrementBlockCount(field_14140.method_5667());

                // Sync the new count to the client
                int newCount = BlockPlacementTracker.getBlockCount(field_14140.method_5667());
                // The count is read back after incrementing, so the packet carries the updated
                // value.
                BridgingDataSyncPacket.sendToPlayer(field_14140, newCount);
            }
        }
    }

    /**
     * Check if the player is trying to speed bridge.
     * Requires sneaking and holding blocks; on the ground the player must also be at a block edge.
     */
    private boolean isSpeedBridging(class_3222 player) {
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
        // This is the same edge test as in PlayerEntityMixin. Keep the two in step so the server
        // counts placements under the rule the movement scaling checks.
        double xFraction = Math.abs(x % 1.0);
        double zFraction = Math.abs(z % 1.0);

        // Player is at an edge if fractional part is near 0 or near 1
        if (xFraction > 0.5) xFraction = 1.0 - xFraction;
        if (zFraction > 0.5) zFraction = 1.0 - zFraction;

        return xFraction < blockEdgeThreshold || zFraction < blockEdgeThreshold;
    }
}
