/*
 * Sets up the server side of the mod. At startup it loads the config and registers the status
 * effect and the wall-zone commands. It resends zone data to a player on join, world change and
 * respawn. Every 20 ticks it prunes block-placement records and re-applies the curse in each world
 * to each player who passes both mode checks.
 */
package dev.dalvelia.curseofworldrot;

import dev.dalvelia.curseofworldrot.config.CurseConfig;
import dev.dalvelia.curseofworldrot.effect.ModStatusEffects;
import dev.dalvelia.curseofworldrot.util.BlockPlacementTracker;
import dev.dalvelia.curseofworldrot.wallzone.WallZoneCommands;
import dev.dalvelia.curseofworldrot.wallzone.WallZoneEffectApplicator;
import dev.dalvelia.curseofworldrot.wallzone.WallZoneTracker;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CurseOfWorldrot implements ModInitializer {
	public static final String MOD_ID = "curse-of-worldrot";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Ticks since the last curse pass. This is shared static state, reset to 0 each time it
	 * reaches the interval.
	 */
	private static int tickCounter = 0;
	/**
	 * At the usual 20 server ticks per second, the curse pass runs about once a second.
	 */
	private static final int EFFECT_UPDATE_INTERVAL = 20;

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Curse of Worldrot");

		// Called only for its side effect: the config file is read, or written with defaults, at
		// startup rather than on the first effect tick.
		CurseConfig.getInstance();

		ModStatusEffects.register();
		WallZoneCommands.register();

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			WallZoneTracker.syncToPlayer(handler.field_14140);
		});

		ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> {
			WallZoneTracker.syncToPlayer(player);
		});

		// The new player object is synced, because after respawn the old one is no longer the
		// player in the world.
		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
			WallZoneTracker.syncToPlayer(newPlayer);
		});

		// Re-evaluate the curse for every survival player once per interval
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			tickCounter++;

			if (tickCounter >= EFFECT_UPDATE_INTERVAL) {
				tickCounter = 0;
				// Old placement records are pruned on the same interval, before any effect is
				// applied in this pass.
				BlockPlacementTracker.cleanupOldEntries();

				for (class_3218 world : server.method_3738()) {
					for (class_3222 player : world.method_18456()) {
						if (!player.method_7325() && !player.method_7337()) {
							WallZoneEffectApplicator.applyWorldrotBasedOnDistance(world, player);
						}
					}
				}
			}
		});

		LOGGER.info("Curse of Worldrot initialized successfully");
	}
}
