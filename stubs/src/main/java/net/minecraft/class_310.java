// Stand-in for Minecraft 1.20.1: MinecraftClient.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724; // player
    public class_638 field_1687; // world
    public final class_315 field_1690 = new class_315(); // options
    public final class_327 field_1772 = new class_327(); // textRenderer
    private final class_1041 window = new class_1041();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Runs the task on the client thread: there is one thread, so now. */
    public void execute(Runnable task) {
        task.run();
    }
}
