/*
 * Creates the one Worldrot effect instance and registers it in the status-effect registry as
 * curse-of-worldrot:worldrot. CurseOfWorldrot calls register during initialization.
 */
package dev.dalvelia.curseofworldrot.effect;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModStatusEffects {

    public static final class_1291 WORLDROT = new WorldrotEffect();

    public static void register() {
        class_2378.method_10230(class_7923.field_41174,
                new class_2960("curse-of-worldrot", "worldrot"),
                WORLDROT);
    }
}
