// Stand-in for Minecraft 1.20.1: PlayerInteractBlockC2SPacket.
package net.minecraft;

public class class_2885 {
    private final class_1268 hand;
    private final class_3965 hitResult;

    public class_2885(class_1268 hand, class_3965 hitResult) {
        this.hand = hand;
        this.hitResult = hitResult;
    }

    public class_1268 method_12546() {
        return hand;
    }

    public class_3965 method_12543() {
        return hitResult;
    }
}
