package dev.dalvelia.curseofworldrot;

import dev.dalvelia.curseofworldrot.client.WorldrotHudRenderer;
import dev.dalvelia.curseofworldrot.network.BridgingDataClientHandler;
import dev.dalvelia.curseofworldrot.wallzone.WallZoneClientPacketHandler;
import dev.dalvelia.curseofworldrot.wallzone.WallZoneRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

@Environment(EnvType.CLIENT)
public class CurseOfWorldrotClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Registers the renderers first (walls, then the HUD), then the receivers for the zone and
		// bridging data sent by the server.
		WallZoneRenderer.register();
		HudRenderCallback.EVENT.register(new WorldrotHudRenderer());

		WallZoneClientPacketHandler.registerReceiver();

		BridgingDataClientHandler.registerReceiver();
	}
}
