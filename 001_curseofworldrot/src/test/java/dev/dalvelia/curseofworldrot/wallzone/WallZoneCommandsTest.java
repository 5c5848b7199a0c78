package dev.dalvelia.curseofworldrot.wallzone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dalvelia.curseofworldrot.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class WallZoneCommandsTest {
    /**
     * The dispatcher's reply when no node takes a word; it also comes back for commands hidden by
     * their permission requirement.
     */
    private static final String UNKNOWN = "Unknown or incomplete command";

    /**
     * Takes the first ID in the text, so a caller holding two creation lines passes a substring to
     * reach the later one.
     */
    private static String id(String printed) {
        Matcher matcher = Pattern.compile("\\(ID: ([0-9a-f]{8})\\)").matcher(printed);
        assertTrue(matcher.find(), printed);
        return matcher.group(1);
    }

    private static List<WallZone> clientZones() {
        return WallZoneClientPacketHandler.getClientZones();
    }

    @Test
    void addMakesACircleOnThePlayer() {
        // The zone is centred on the player's X and Z, here 12.5 and -3.
        String printed = Game.fresh("/tp 12.5 64 -3", "/wallzone add 30");
        assertTrue(printed.contains("Wall zone created at X=12.5, Z=-3.0 with radius 30.0 (ID: " + id(printed) + ")"), printed);
    }

    @Test
    void addWithTwoRadiiMakesARingWhenInnerIsSmaller() {
        String printed = Game.fresh("/wallzone add 20 40");
        assertTrue(printed.contains("Ring zone created at X=0.0, Z=0.0 with inner radius 20.0 and outer radius 40.0 (ID: " + id(printed) + ")"), printed);
        // A larger inner radius and equal radii are both refused, so only the first ring is
        // listed.
        assertEquals("Inner radius must be smaller than outer radius\n".repeat(2), Game.run("/wallzone add 40 20", "/wallzone add 30 30"));
        assertTrue(Game.run("/wallzone list").contains("(1)"));
    }

    @Test
    void radiiOutsideOneToTenThousandAreRefused() {
        // The argument type bounds radii to 1 through 10000, and the outer radius is checked as
        // well.
        assertEquals("Double must not be less than 1.0, found 0.5", Game.fresh("/wallzone add 0.5").trim());
        assertEquals("Double must not be more than 10000.0, found 10001.0", Game.run("/wallzone add 10 10001").trim());
        // The bounds are inclusive: 1 alone makes a circle, and 1 with 10000 makes a ring.
        assertTrue(Game.run("/wallzone add 1", "/wallzone add 1 10000").contains("Ring zone created"));
        assertTrue(Game.run("/wallzone list").contains("(2)"));
    }

    @Test
    void listShowsEachZoneInItsForm() {
        String printed = Game.fresh("/wallzone add 30", "/tp 5 64 7", "/wallzone add 20 40", "/wallzone list");
        String list = printed.substring(printed.indexOf("==="));
        assertTrue(list.startsWith("=== Wall Zones in minecraft:overworld (2) ==="), list);
        assertTrue(list.contains("] ID: " + id(printed) + " | X=0.0, Z=0.0 | Radius=30.0"), list);
        // Searching after "Ring" skips the circle's ID and finds the ring's.
        assertTrue(list.contains("] ID: " + id(printed.substring(printed.indexOf("Ring"))) + " | X=5.0, Z=7.0 | Ring: 20.0-40.0"), list);
        assertTrue(Game.run("/wallzone clear", "/wallzone list").endsWith("No wall zones found in minecraft:overworld\n"));
    }

    @Test
    void removeTakesAnIndexAPrefixOrAFullId() {
        Game.fresh("/wallzone add 10");
        String prefix = id(Game.run("/wallzone add 20"));
        // The eight-hex prefix is enough to remove a zone; a second try with it finds nothing.
        assertEquals("Wall zone removed successfully", Game.run("/wallzone remove " + prefix).trim());
        assertEquals("Wall zone not found", Game.run("/wallzone remove " + prefix).trim());
        assertEquals("Wall zone at index 7 not found", Game.run("/wallzone remove 7").trim());
        assertEquals("Invalid zone ID or index", Game.run("/wallzone remove not-an-id").trim());
        assertEquals("Wall zone not found", Game.run("/wallzone remove " + UUID.randomUUID()).trim());

        Game.fresh("/wallzone add 10", "/wallzone add 20");
        UUID first = clientZones().get(0).getId();
        // The dispatcher strips the quotes, so the full UUID arrives as one word; once it is gone,
        // index 0 names the second zone.
        assertEquals("Wall zone removed successfully", Game.run("/wallzone remove \"" + first + "\"").trim());
        assertEquals("Wall zone at index 0 removed successfully", Game.run("/wallzone remove 0").trim());
        assertEquals("No wall zones found in minecraft:overworld", Game.run("/wallzone list").trim());
    }

    @Test
    void clearRemovesEveryZone() {
        // reduce keeps only the last printed line, the answer to clear.
        assertEquals("Removed 3 wall zone(s)", Game.fresh("/wallzone add 10", "/wallzone add 20", "/wallzone add 5 30", "/wallzone clear").lines().reduce((a, b) -> b).get());
    }

    @Test
    void configShowsReloadsAndResets() throws Exception {
        assertTrue(Game.fresh("/wallzone config show").contains("Sigmoid Steepness: 10.0\n"));
        Game.editConfig("sigmoidSteepness", 12.5);
        // The file edit is not seen until reload, because show reports the loaded values.
        assertTrue(Game.run("/wallzone config show").contains("Sigmoid Steepness: 10.0\n"));
        assertEquals("Configuration reloaded successfully!", Game.run("/wallzone config reload").trim());
        assertTrue(Game.run("/wallzone config show").contains("Sigmoid Steepness: 12.5\n"));
        // Reset loads the defaults and also writes them back to the file.
        assertEquals("Configuration reset to defaults and saved!", Game.run("/wallzone config reset").trim());
        assertTrue(Game.run("/wallzone config show").contains("Sigmoid Steepness: 10.0\n"));
        assertEquals(10.0, Game.config().get("sigmoidSteepness").getAsDouble());
        // A hand edit that breaks the JSON falls back to the defaults, which are written over it.
        Files.writeString(Path.of("config/curse-of-worldrot.json"), "{\"sigmoidSteepness\": 12.5,");
        // Reload still reports success when it falls back to the defaults.
        assertEquals("Configuration reloaded successfully!", Game.run("/wallzone config reload").trim());
        assertEquals(10.0, Game.config().get("sigmoidSteepness").getAsDouble());
    }

    @Test
    void changesNeedLevelTwoButListAndShowDoNot() {
        Game.fresh("/wallzone add 10");
        Main.permissionLevel = 0;
        // At level 0 each changing subcommand is hidden, so the dispatcher answers as it does for
        // an unknown command.
        for (String command : List.of("add 10", "add 10 20", "remove 0", "clear", "config reload", "config reset")) {
            assertEquals(UNKNOWN, Game.run("/wallzone " + command).trim(), command);
        }
        assertTrue(Game.run("/wallzone list").contains("(1)"));
        assertTrue(Game.run("/wallzone config show").startsWith("=== Curse Configuration ==="));
        // Level 2 is enough to change zones.
        Main.permissionLevel = 2;
        assertTrue(Game.run("/wallzone clear").contains("Removed 1"));
    }

    @Test
    void zonesBelongToTheirWorld() {
        // The overworld keeps its zone while the nether is cleared, so each world's list stands
        // alone.
        Game.fresh("/wallzone add 10", "portal", "/wallzone clear");
        assertEquals("No wall zones found in minecraft:the_nether", Game.run("/wallzone list").trim());
        assertTrue(Game.run("/wallzone add 20", "/wallzone list").contains("=== Wall Zones in minecraft:the_nether (1) ==="));
        assertTrue(Game.run("portal", "/wallzone list").contains("=== Wall Zones in minecraft:overworld (1) ==="));
        Game.run("portal", "/wallzone clear");
    }

    @Test
    void zonesAreSavedWithTheWorldAndSentOnJoin() throws Exception {
        String list = Game.fresh("/wallzone add 10", "/wallzone add 15 30", "/wallzone list");
        Main.server.save();
        // Empties the renderer so the size check below can pass only if joining sends the zones
        // again.
        WallZoneRenderer.getInstance().updateZones(List.of());
        Main.startServer();
        // After the save and a server restart, the list prints exactly as before.
        assertEquals(list.substring(list.indexOf("===")), Game.run("/wallzone list"));
        assertEquals(2, WallZoneRenderer.getInstance().getZones().size());
    }

    @Test
    void zonesReachTheClientAfterEveryChange() {
        // The nether gets one zone and the overworld two, and each portal trip must replace the
        // client's copy with the new world's zones.
        Game.fresh("portal", "/wallzone clear", "/wallzone add 10");
        assertEquals(1, clientZones().size());
        Game.run("portal", "/wallzone add 10", "/wallzone add 20 30");
        assertEquals(2, clientZones().size());
        assertTrue(clientZones().stream().anyMatch(WallZone::isRingZone));
        Game.run("portal");
        assertEquals(1, clientZones().size());
        // After respawn the renderer must hold the overworld's two zones.
        Game.run("respawn");
        assertEquals(2, WallZoneRenderer.getInstance().getZones().size());
        // Removing and clearing reach the client at once.
        Game.run("/wallzone remove 0");
        assertEquals(1, clientZones().size());
        Game.run("/wallzone clear");
        assertEquals(0, clientZones().size());
        Game.run("portal", "/wallzone clear");
    }
}
