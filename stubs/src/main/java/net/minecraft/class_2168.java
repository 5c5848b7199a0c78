// Stand-in for Minecraft 1.20.1: ServerCommandSource (always a player here).
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_2168 {
    private final class_3222 player;
    private final int permissionLevel;
    private final Consumer<String> chat;

    public class_2168(class_3222 player, int permissionLevel, Consumer<String> chat) {
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.chat = chat;
    }

    public class_3222 method_44023() {
        return player;
    }

    public class_3218 method_9225() {
        return player.method_51469();
    }

    /**
     * broadcastToOps is ignored, while Minecraft also relays the message to operators when it is
     * set.
     */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        chat.accept(feedbackSupplier.get().getString());
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }
}
