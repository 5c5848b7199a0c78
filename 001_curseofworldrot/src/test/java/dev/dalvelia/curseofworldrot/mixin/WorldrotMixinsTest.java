package dev.dalvelia.curseofworldrot.mixin;

import static dev.dalvelia.curseofworldrot.Game.cursed;
import static dev.dalvelia.curseofworldrot.Game.fresh;
import static dev.dalvelia.curseofworldrot.Game.number;
import static dev.dalvelia.curseofworldrot.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.dalvelia.curseofworldrot.Game;
import dev.dalvelia.curseofworldrot.util.ClientBridgingData;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

/** Each job against the same line without worldrot; the cursed lines are at amplifier 75 (level 0.76). */
class WorldrotMixinsTest {
    /**
     * Level 0.76 gives 0.9 - 0.2 x 0.5776 = 0.78448, the walking factor that also scales the sneak
     * speed below.
     */
    private static final double SLOWNESS = 0.9 - 0.2 * 0.76 * 0.76;

    /**
     * Sends the place line the given number of times and returns their joined output, one line
     * each.
     */
    private static String place(int times) {
        return run("place\n".repeat(times).split("\n"));
    }

    @Test
    void walkingIsSlowerAndSlowerStillInTheNether() {
        assertEquals(0.1, number(fresh("walk"), "speed"), 1e-5);
        assertEquals(0.1 * SLOWNESS, number(cursed("walk"), "speed"), 1e-5);
        // Builds the same cursed spot in the nether, then clears the nether's zones before going
        // back, since fresh resets only the overworld.
        String nether = run("portal", "/wallzone clear", "/tp 0 64 0", "/wallzone add 10", "/tp 45 64 0", "tick 20", "walk", "/wallzone clear", "portal");
        assertEquals(0.1 * (0.9 - 0.25 * 0.76 * 0.76), number(nether, "speed"), 1e-5);
    }

    @Test
    void speedBridgingSlowsTheSneakingWalkFromTheThresholdOn() {
        cursed("walk sneak");
        assertEquals("place SUCCESS\n".repeat(9), place(9));
        assertEquals(9, ClientBridgingData.getBlockCount());
        // Nine placements leave the sneak speed at 0.03 x 0.78448; the tenth reaches the
        // threshold.
        assertEquals(0.03 * SLOWNESS, number(run("walk sneak"), "speed"), 1e-5);
        place(1);
        assertEquals(10, ClientBridgingData.getBlockCount());
        // The bridging multiplier 0.5 - 0.45 x 0.76^1.5 is below the minimum 0.3.
        assertEquals(0.03 * SLOWNESS * 0.3, number(run("walk sneak"), "speed"), 1e-5);
    }

    @Test
    void placementsCountOnlyWhenSneakingWithABlockAtAnEdgeOrInTheAir() {
        cursed("walk");
        place(3);
        // Without sneaking nothing is counted.
        assertEquals(0, ClientBridgingData.getBlockCount());
        // Within 0.1 of a block centre on both axes is off the edge, until the player jumps.
        run("/tp 45.5 64 0.45", "walk sneak");
        place(3);
        assertEquals(0, ClientBridgingData.getBlockCount());
        run("jump");
        place(1);
        assertEquals(1, ClientBridgingData.getBlockCount());
        run("/tp 45 64 0", "walk sneak");
        // A plain item in the main hand is no block, so placing answers PASS and the count stays
        // at 1.
        Main.connection.field_14140.setStackInHand(class_1268.field_5808, new class_1799(new class_1792()));
        assertEquals("place PASS\n", place(1));
        assertEquals(1, ClientBridgingData.getBlockCount());
    }

    @Test
    void airControlIsWeakerAndStopsAtLevel99() throws Exception {
        assertEquals(0.02, number(fresh("/tp 0 70 0", "walk"), "speed"), 1e-5);
        // 30 blocks out: amplifier 46, level 0.47.
        String air = fresh("/wallzone add 10", "/tp 40 70 0", "tick 20", "walk");
        // 0.02 x (0.9 - 0.2 x 0.2209) x 0.0789 is about 0.00135.
        assertEquals(0.02 * (0.9 - 0.2 * 0.47 * 0.47) * Math.pow(0.53, 4), number(air, "speed"), 1e-5);

        // With steepness 12 and the player 60 blocks outside, one tick must zero the horizontal
        // velocity while the vertical 0.1 stays.
        Game.editConfig("sigmoidSteepness", 12.0);
        run("/wallzone config reload", "/tp 70 70 0", "tick 20");
        Main.client.field_1724.method_18800(0.3, 0.1, 0.2);
        run("tick 1");
        class_243 velocity = Main.client.field_1724.method_18798();
        assertEquals(0.0, velocity.horizontalLength());
        assertEquals(0.1, velocity.field_1351);
    }

    @Test
    void jumpsKeepLessHorizontalSpeed() {
        // The label ends just before the z component, so number reads the z speed kept after the
        // 0.42 upward push.
        assertEquals(0.2, number(fresh("jump"), "velocity (0.0000, 0.4200,"), 1e-4);
        // 0.2 x 0.24^3, and 0.3 more from amplifier 75 on.
        assertEquals(0.2 * Math.pow(0.24, 3) * 0.3, number(cursed("jump"), "velocity (0.0000, 0.4200,"), 1e-4);
    }

    @Test
    void damageGrowsWithTheLevel() {
        // Twenty blocks out the amplifier is 0, and 2 damage stays 2.
        assertEquals(18.0, number(fresh("/wallzone add 10", "/tp 30 64 0", "tick 20", "hurt 2"), "health"), 1e-2);
        // Amplifier 75 adds 75/99, so 2 becomes about 3.52 and leaves about 16.48.
        assertEquals(20.0 - 2.0 * (1 + 75 / 99.0), number(cursed("hurt 2"), "health"), 1e-2);
    }

    @Test
    void miningIsSlower() {
        assertEquals(1.0, number(fresh("mine"), "breaking speed"), 1e-4);
        // 1 - 0.9 x 75/99 is about 0.318.
        assertEquals(1.0 - 0.9 * 75 / 99.0, number(cursed("mine"), "breaking speed"), 1e-4);
    }

    @Test
    void boatsLoseHorizontalSpeed() {
        assertEquals(0.4, number(fresh("boat"), "boat speed"), 1e-4);
        // 0.75 is the default boatMaxSpeedReduction; 0.76^1.5 is about 0.663, so the speed is
        // about 0.201.
        assertEquals(0.4 * (1 - 0.75 * Math.pow(0.76, 1.5)), number(cursed("boat"), "boat speed"), 1e-4);
    }
}
