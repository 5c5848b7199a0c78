// Stand-in for Minecraft 1.20.1: the game in single player. It makes the client, has the loader
// call the mods' entrypoints, starts the integrated server and lets one player join, then plays
// the lines read from standard input (see README.md), and saves when the input ends.
package net.minecraft.client.main;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1690;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2885;
import net.minecraft.class_289;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_758;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class Main {
    private static final UUID PLAYER_ID = UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes());
    private static final StringBuilder output = new StringBuilder();
    /** The joined player's permission level. */
    public static int permissionLevel = 4;
    public static class_310 client;
    public static MinecraftServer server;
    public static class_3244 connection;

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            System.out.print(run(line));
        }
        // Saves once, when input ends; Minecraft's server also saves at intervals while it runs.
        server.save();
    }

    /** The client, the mods' entrypoints, then the server with the player joined. */
    public static void start() throws Exception {
        client = new class_310();
        Knot.invokeEntrypoints();
        startServer();
    }

    /** Starts the integrated server on the world/ folder; the player joins the overworld at 0 64 0. */
    public static void startServer() {
        server = new MinecraftServer(Path.of("world"));
        connection = new class_3244(spawn());
        client.field_1724 = new class_746(client.field_1687, PLAYER_ID);
        client.field_1724.setStackInHand(class_1268.field_5808, new class_1799(new class_1747()));
        // Passes null as the packet sender, where Fabric hands listeners a usable one.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, null, server);
        mirror();
    }

    private static class_3222 spawn() {
        class_3218 overworld = server.getWorld(class_1937.field_25179);
        class_3222 player = new class_3222(overworld, PLAYER_ID);
        player.setStackInHand(class_1268.field_5808, new class_1799(new class_1747()));
        overworld.method_18456().add(player);
        client.field_1687 = new class_638(class_1937.field_25179);
        return player;
    }

    /** Plays one line and gives back what it printed. */
    public static String run(String line) {
        output.setLength(0);
        String[] words = line.trim().split("\\s+");
        class_3222 player = connection.field_14140;
        class_746 self = client.field_1724;
        switch (words[0]) {
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 20; i > 0; i--) {
                    server.tick();
                    mirror();
                    self.method_5773();
                }
            }
            case "status" -> {
                print(String.format("position %.2f %.2f %.2f in %s, %s, health %.1f, exhaustion %.4f", player.method_23317(), player.method_23318(),
                        player.method_23321(), player.method_37908().method_27983().method_29177(), player.getGameMode(), player.getHealth(),
                        player.method_7344().getExhaustion()));
                player.getActiveStatusEffects().forEach((effect, instance) -> print("effect " + class_7923.field_41174.method_10221(effect) + " " + instance.method_5578()));
            }
            case "walk" -> {
                boolean sneak = words.length > 1 && words[1].equals("sneak");
                self.setSneaking(sneak);
                self.method_6091(new class_243(0, 0, sneak ? 0.3 : 1.0));
                // Sends the client's position once per command, where Minecraft's client sends it
                // every tick.
                sendMovement();
                print(String.format("speed %.5f", self.method_18798().horizontalLength()));
            }
            case "jump" -> {
                self.method_18800(0, 0, 0.2);
                self.method_6043();
                sendMovement();
                print("velocity " + self.method_18798());
            }
            case "place" -> {
                connection.method_12046(new class_2885(class_1268.field_5808, new class_3965()));
                print("place " + connection.lastResult);
            }
            case "mine" -> print(String.format("breaking speed %.4f", self.method_7351(new class_2680())));
            case "hurt" -> {
                player.method_5643(new class_1282(), Float.parseFloat(words[1]));
                print(String.format("health %.2f", player.getHealth()));
            }
            case "boat" -> {
                class_1690 boat = new class_1690(client.field_1687);
                boat.addPassenger(self);
                boat.method_18800(0, 0, 0.4);
                boat.method_5773();
                print(String.format("boat speed %.4f", boat.method_18798().horizontalLength()));
            }
            case "darkness" -> player.method_6092(new class_1293(class_1294.field_38092, 260, 0, false, true, true));
            case "portal" -> {
                class_3218 origin = player.method_51469();
                class_3218 destination = server.getWorld(origin.method_27983() == class_1937.field_25180 ? class_1937.field_25179 : class_1937.field_25180);
                origin.method_18456().remove(player);
                destination.method_18456().add(player);
                // Keeps the coordinates as they were; Minecraft's portals scale x and z by eight
                // between the overworld and the nether.
                player.setWorld(destination);
                client.field_1687 = new class_638(destination.method_27983());
                self.setWorld(client.field_1687);
                ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(player, origin, destination);
                print("now in " + destination.method_27983().method_29177());
            }
            case "respawn" -> {
                player.method_51469().method_18456().remove(player);
                connection.field_14140 = spawn();
                connection.field_14140.setGameMode(player.getGameMode());
                self.setWorld(client.field_1687);
                // Always passes false for alive; Fabric gives true when a player comes back from
                // the End alive.
                ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(player, connection.field_14140, false);
            }
            case "render" -> {
                class_4184 camera = new class_4184(self);
                class_758.method_3211(camera, class_758.class_4596.field_20946, client.field_1690.method_42503().method_41753() * 16, false, 0);
                print(String.format("fog %.2f to %.2f", RenderSystem.getShaderFogStart(), RenderSystem.getShaderFogEnd()));
                WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext(new class_4587(), camera));
                print("vertices " + class_289.method_1348().takeVerticesDrawn());
                class_332 drawContext = new class_332();
                HudRenderCallback.EVENT.invoker().onHudRender(drawContext, 0);
                drawContext.getDrawn().forEach(text -> print("hud " + text));
            }
            default -> {
                if (line.startsWith("/")) {
                    server.getCommandManager().execute(new class_2168(player, permissionLevel, Main::print), line.substring(1));
                } else if (!line.isBlank()) {
                    print("Unknown line: " + line);
                }
            }
        }
        mirror();
        return output.toString();
    }

    private static void print(String line) {
        output.append(line).append(System.lineSeparator());
    }

    /** What the server sends the client: the player's position, ground, game mode and effects. */
    private static void mirror() {
        class_3222 player = connection.field_14140;
        class_746 self = client.field_1724;
        // Copies the server's position to the client on every call, where Minecraft does so only
        // for teleports.
        self.setPosition(player.method_23317(), player.method_23318(), player.method_23321());
        self.method_24830(player.method_24828());
        self.setGameMode(player.getGameMode());
        self.getActiveStatusEffects().clear();
        // Replaces every client effect at once; Minecraft sends a packet per added or removed
        // effect.
        player.getActiveStatusEffects().forEach((effect, instance) -> self.getActiveStatusEffects().put(effect, new class_1293(instance)));
    }

    /** What the client sends the server: its own movement. */
    private static void sendMovement() {
        class_746 self = client.field_1724;
        class_3222 player = connection.field_14140;
        player.setPosition(self.method_23317(), self.method_23318(), self.method_23321());
        player.method_24830(self.method_24828());
        player.setSneaking(self.method_5715());
    }
}
