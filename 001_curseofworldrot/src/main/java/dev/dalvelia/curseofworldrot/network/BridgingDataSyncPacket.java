/*
 * Sends one player a block count whose payload is exactly one writeInt, which matches the single
 * readInt in the client receiver.
 */
package dev.dalvelia.curseofworldrot.network;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class BridgingDataSyncPacket {
    public static final class_2960 SYNC_BLOCK_COUNT_ID = new class_2960("curse-of-worldrot", "sync_block_count");

    public static void sendToPlayer(class_3222 player, int blockCount) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(blockCount);

        ServerPlayNetworking.send(player, SYNC_BLOCK_COUNT_ID, buf);
    }
}
