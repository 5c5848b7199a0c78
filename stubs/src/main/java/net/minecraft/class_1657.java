// Stand-in for Minecraft 1.20.1: PlayerEntity.
package net.minecraft;

import java.util.UUID;

public class class_1657 extends class_1309 {
    private final class_1702 hungerManager = new class_1702();
    private String gameMode = "survival";

    public class_1657(class_1937 world, UUID uuid) {
        super(world);
        this.uuid = uuid;
    }

    public boolean method_7337() {
        return gameMode.equals("creative");
    }

    public boolean method_7325() {
        return gameMode.equals("spectator");
    }

    public String getGameMode() {
        return gameMode;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    @Override
    public void method_6091(class_243 input) {
        super.method_6091(input);
    }

    /**
     * This is always 1, while Minecraft scales it by the tool, enchantments, effects, water and
     * being airborne.
     */
    public float method_7351(class_2680 block) {
        float f = 1.0F;
        return f;
    }
}
