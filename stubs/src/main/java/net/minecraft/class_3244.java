// Stand-in for Minecraft 1.20.1: ServerPlayNetworkHandler.
package net.minecraft;

public class class_3244 {
    public class_3222 field_14140; // player
    /** What the last block interaction gave, for the host to show. */
    public class_1269 lastResult;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    public void method_12046(class_2885 packet) {
        class_1268 hand = packet.method_12546();
        lastResult = field_14140.field_13974.method_14262(field_14140, field_14140.method_51469(), field_14140.method_5998(hand), hand, packet.method_12543());
    }
}
