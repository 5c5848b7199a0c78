// Stand-in for Minecraft 1.20.1: MinecraftServer, the integrated server with an overworld and a
// nether, saved under one folder.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_2170 commandManager;

    public MinecraftServer(Path folder) {
        worlds.put(class_1937.field_25179, new class_3218(class_1937.field_25179, folder));
        worlds.put(class_1937.field_25180, new class_3218(class_1937.field_25180, folder.resolve("DIM-1")));
        commandManager = new class_2170();
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public class_3218 getWorld(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_2170 getCommandManager() {
        return commandManager;
    }

    /** One game tick: every player, then END_SERVER_TICK. */
    public void tick() {
        // Only players tick and only END_SERVER_TICK fires; Fabric also fires START_SERVER_TICK
        // and the world tick events.
        for (class_3218 world : worlds.values()) {
            for (class_3222 player : world.method_18456()) {
                player.method_5773();
            }
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void save() throws IOException {
        // Only persistent state is written, not chunks or level data.
        for (class_3218 world : worlds.values()) {
            world.method_17983().save();
        }
    }
}
