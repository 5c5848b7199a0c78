package dev.dalvelia.curseofworldrot.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dalvelia.curseofworldrot.Game;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

/** The HUD, the fog and the walls, drawn by the start's "render" line on a 427x240 scaled window. */
class ClientRenderTest {
    private static String radii(String printed) {
        return printed.substring(printed.indexOf("hud Radii: ") + 4, printed.lastIndexOf(" at "));
    }

    @Test
    void theHudShowsTheCurseAndTheRadiiAboveTheHotbar() {
        String printed = Game.cursed("render");
        // Centred (6 px a character) 59 and 47 px above the bottom.
        assertTrue(printed.contains("hud Curse: 76% at 183,181\nhud Radii: 10 | -1 at 171,193\n"), printed);
        Main.client.field_1690.field_1842 = true;
        try {
            assertFalse(Game.run("render").contains("hud"));
        } finally {
            Main.client.field_1690.field_1842 = false;
        }
        assertFalse(Game.run("/tp 0 64 0", "tick 20", "render").contains("hud"));
    }

    @Test
    void theHudRadiiAreTheZoneEdgesAroundThePlayer() {
        assertEquals("Radii: N/A | 50", radii(Game.fresh("/wallzone add 50 100", "/tp 20 64 0", "tick 20", "render")));
        assertEquals("Radii: 100 | -1", radii(Game.run("/tp 0 64 150", "tick 20", "render")));
        Game.fresh("/wallzone add 50", "/tp 1000 64 0", "/wallzone add 100");
        assertEquals("Radii: 50 | 100", radii(Game.run("/tp 0 64 75", "tick 20", "render")));
    }

    @Test
    void worldrotThickensTheFog() {
        // Vanilla fog over a 192-block view: from 192 - 19.2 to 192.
        assertTrue(Game.fresh("render").contains("fog 172.80 to 192.00"));
        // 192 x (0.6 - 75/99 x 0.53), from the camera on.
        assertTrue(Game.cursed("render").contains("fog 0.00 to 38.11"));
    }

    @Test
    void theWallsInViewAreDrawn() {
        assertEquals(0, Game.number(Game.fresh("render"), "vertices"));
        // 64 segments x 12 sections x 4 vertices a circle.
        assertEquals(3072, Game.number(Game.run("/wallzone add 50", "render"), "vertices"));
        assertEquals(3072 + 6144, Game.number(Game.run("/wallzone add 50 100", "render"), "vertices"));
        assertEquals(0, Game.number(Game.run("/tp 2000 64 0", "render"), "vertices"));
        // From outside, only the near part of a circle lies within the view distance.
        double near = Game.number(Game.run("/wallzone clear", "/tp 0 64 0", "/wallzone add 200", "/tp 300 64 0", "render"), "vertices");
        assertTrue(near > 0 && near < 3072, "" + near);
    }
}
