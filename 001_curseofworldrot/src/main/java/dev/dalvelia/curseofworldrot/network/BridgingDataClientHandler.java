/*
 * Stores the block count the server sends on SYNC_BLOCK_COUNT_ID into ClientBridgingData.
 */
package dev.dalvelia.curseofworldrot.network;

import dev.dalvelia.curseofworldrot.util.ClientBridgingData;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class BridgingDataClientHandler {

    public static void registerReceiver() {
        ClientPlayNetworking.registerGlobalReceiver(BridgingDataSyncPacket.SYNC_BLOCK_COUNT_ID,
                (client, handler, buf, responseSender) -> {
                    int blockCount = buf.readInt();
                    // The int is read inside the handler, and only the plain value is passed to
                    // client.execute so it is applied on the client thread.
                    client.execute(() -> ClientBridgingData.setBlockCount(blockCount));
                });
    }
}
