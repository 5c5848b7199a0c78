// Stand-in for Minecraft 1.20.1: StatusEffects.
package net.minecraft;

public class class_1294 {
    /**
     * There is no fade-in factor, unlike Minecraft's darkness.
     */
    public static final class_1291 field_38092 = class_2378.method_10230(class_7923.field_41174, new class_2960("minecraft", "darkness"), new class_1291(class_4081.field_18272, 0x292721)); // DARKNESS
}
