/*
 * Checks which players get the worldrot effect and at which amplifier, read from the status output
 * with Game.worldrot, which gives -1 when the effect is absent. Most checks move the player and
 * run 20 ticks before printing status.
 */
package dev.dalvelia.curseofworldrot.wallzone;

import static dev.dalvelia.curseofworldrot.Game.worldrot;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import dev.dalvelia.curseofworldrot.Game;

import org.junit.jupiter.api.Test;

class WallZoneEffectApplicatorTest {
    @Test
    void theCurseGrowsWithTheDistanceOutside() {
        assertEquals(75, worldrot(Game.cursed("status")));
        // Sixty blocks outside gives 98; twenty gives amplifier 0, which still counts as worldrot.
        assertEquals(98, worldrot(Game.run("/tp 0 64 -70", "tick 20", "status")));
        assertEquals(0, worldrot(Game.run("/tp 30 64 0", "tick 20", "status")));
    }

    @Test
    void insideAnyZoneOrWithNoZonesTheCurseIsRemoved() {
        // Standing exactly on the radius counts as inside.
        assertEquals(-1, worldrot(Game.cursed("/tp 10 64 0", "tick 20", "status")));
        Game.run("/tp 200 64 0", "/wallzone add 40 80", "/tp 45 64 0", "tick 20");
        // Sixty blocks from the ring's centre lies between its radii, so the player is inside the
        // ring.
        assertEquals(-1, worldrot(Game.run("/tp 260 64 0", "tick 20", "status")));
        // In the ring's hole, 40 blocks from its inner wall.
        assertEquals(90, worldrot(Game.run("/tp 200 64 0", "tick 20", "status")));
        assertEquals(-1, worldrot(Game.run("/wallzone clear", "tick 20", "status")));
    }

    @Test
    void creativeAndSpectatorPlayersAreLeftAsTheyAre() {
        assertEquals(-1, worldrot(Game.fresh("/wallzone add 10", "/gamemode creative", "/tp 45 64 0", "tick 20", "status")));
        assertEquals(-1, worldrot(Game.run("/gamemode spectator", "tick 20", "status")));
        assertEquals(75, worldrot(Game.run("/gamemode survival", "tick 20", "status")));
        // Creative play leaves the existing effect in place, even after the player walks inside
        // the zone.
        assertEquals(75, worldrot(Game.run("/gamemode creative", "/tp 0 64 0", "tick 20", "status")));
    }

    @Test
    void worldrotDrainsHungerAndRemovesDarkness() {
        // 20 ticks at amplifier 75: 20 x (0.01 + 0.03 x 0.76^2).
        double before = Game.number(Game.cursed("status"), "exhaustion");
        // That is 20 x 0.027328 = 0.54656.
        assertEquals(20 * (0.01 + 0.03 * 0.76 * 0.76), Game.number(Game.run("tick 20", "status"), "exhaustion") - before, 1e-4);
        // In creative, with the effect still on, 20 ticks add no exhaustion.
        assertEquals(0.0, Game.number(Game.run("/gamemode creative", "status"), "exhaustion") - Game.number(Game.run("tick 20", "status"), "exhaustion"), 1e-4);
        String printed = Game.run("/gamemode survival", "darkness", "status", "tick 20", "status");
        // A split with limit -1 counts occurrences: darkness shows in the first status and is gone
        // 20 ticks later.
        assertEquals(1, printed.split("minecraft:darkness", -1).length - 1, printed);
        printed = Game.run("darkness", "/tp 0 64 0", "tick 20", "status");
        // Inside the zone, darkness and worldrot are both gone.
        assertFalse(printed.contains("darkness"), printed);
        assertEquals(-1, worldrot(printed));
    }
}
