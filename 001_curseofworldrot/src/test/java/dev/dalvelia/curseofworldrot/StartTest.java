/*
 * Checks that one fresh start loads the mod: the wallzone command answers with an empty overworld
 * list, the worldrot effect is registered under the mod's id, and the config file holds its
 * default values.
 */
package dev.dalvelia.curseofworldrot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;

import dev.dalvelia.curseofworldrot.effect.ModStatusEffects;

import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void theStartLoadsTheMod() throws Exception {
        assertEquals("No wall zones found in minecraft:overworld", Game.fresh("/wallzone list").trim());
        assertEquals("curse-of-worldrot:worldrot", class_7923.field_41174.method_10221(ModStatusEffects.WORLDROT).toString());
        JsonObject config = Game.config();
        assertEquals(50.0, config.get("maxDistanceForFullEffect").getAsDouble());
        assertEquals(0.75, config.get("boatMaxSpeedReduction").getAsDouble());
    }
}
