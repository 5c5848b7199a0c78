/*
 * Defines the Worldrot status effect. When either attribute hook runs, it strips Darkness from the
 * entity. Its periodic update drains hunger from players who pass the creative and spectator
 * checks. The drain follows a power curve of the amplifier, using the hunger values from
 * CurseConfig.
 */
package dev.dalvelia.curseofworldrot.effect;

import dev.dalvelia.curseofworldrot.config.CurseConfig;

import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

public class WorldrotEffect extends class_1291 {
    
    public static final int MAX_LEVEL = 100;

    public WorldrotEffect() {
        super(class_4081.field_18272, 0x4A3C28);
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        // Both this hook and the one below remove Darkness from the entity before deferring to
        // the base behaviour.
        entity.method_6016(class_1294.field_38092);
        super.method_5555(entity, attributes, amplifier);
    }

    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        entity.method_6016(class_1294.field_38092);
        super.method_5562(entity, attributes, amplifier);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Returning true for every duration and amplifier makes the periodic update run each time
        // the game checks.
        return true;
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        if (!(entity instanceof class_1657 player)) {
            return;
        }

        if (player.method_7337() || player.method_7325()) {
            return;
        }

        // Caps the amplifier at 99, so normalizedLevel never exceeds 1.0.
        amplifier = Math.min(amplifier, MAX_LEVEL - 1);

        CurseConfig config = CurseConfig.getInstance();

        // Hunger drain grows with the curse level along a power curve
        double normalizedLevel = (amplifier + 1.0) / MAX_LEVEL;
        // With default values, amplifier 49 gives a level of 0.5 and 0.01 + 0.03 × 0.25 = 0.0175.
        // Amplifier 99 gives 0.04.
        float exhaustionAmount = (float) (config.baseHungerExhaustion + 
                (config.maxHungerExhaustion * Math.pow(normalizedLevel, config.hungerExponent)));

        player.method_7344().method_7583(exhaustionAmount);
    }
}
