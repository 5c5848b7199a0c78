// Stand-in for Minecraft 1.20.1: Camera.
package net.minecraft;

public class class_4184 {
    private final class_1297 focusedEntity;

    public class_4184(class_1297 focusedEntity) {
        this.focusedEntity = focusedEntity;
    }

    public class_243 method_19326() {
        // Gives the entity's position; Minecraft's camera adds eye height.
        return focusedEntity.method_19538();
    }

    public class_1297 method_19331() {
        return focusedEntity;
    }
}
