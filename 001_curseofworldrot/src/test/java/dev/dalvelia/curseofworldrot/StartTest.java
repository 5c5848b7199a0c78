package dev.dalvelia.curseofworldrot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.dalvelia.curseofworldrot.effect.ModStatusEffects;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void theStartLoadsTheMod() throws Exception {
        assertEquals("No wall zones found in minecraft:overworld", Game.fresh("/wallzone list").trim());
        assertEquals("curse-of-worldrot:worldrot", class_7923.field_41174.method_10221(ModStatusEffects.WORLDROT).toString());
        JsonObject config = JsonParser.parseString(Files.readString(Path.of("config/curse-of-worldrot.json"))).getAsJsonObject();
        assertEquals(50.0, config.get("maxDistanceForFullEffect").getAsDouble());
        assertEquals(0.75, config.get("boatMaxSpeedReduction").getAsDouble());
    }
}
