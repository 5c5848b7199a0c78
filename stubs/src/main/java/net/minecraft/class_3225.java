// Stand-in for Minecraft 1.20.1: ServerPlayerInteractionManager.
package net.minecraft;

public class class_3225 {
    public class_3222 field_14008; // player

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    /** A block in the hand is placed; anything else passes. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult) {
        return stack.method_7909() instanceof class_1747 ? class_1269.field_5812 : class_1269.field_5811;
    }
}
