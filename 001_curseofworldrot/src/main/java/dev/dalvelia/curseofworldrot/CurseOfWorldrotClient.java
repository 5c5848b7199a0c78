package dev.dalvelia.curseofworldrot;

import dev.dalvelia.curseofworldrot.network.BridgingDataClientHandler;
import dev.dalvelia.curseofworldrot.wallzone.WallZoneClientPacketHandler;
import dev.dalvelia.curseofworldrot.wallzone.WallZoneRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class CurseOfWorldrotClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Registers the renderer first, then the receivers for the zone and bridging data sent by
		// the server.
		WallZoneRenderer.register();

		WallZoneClientPacketHandler.registerReceiver();

		BridgingDataClientHandler.registerReceiver();
	}
}
