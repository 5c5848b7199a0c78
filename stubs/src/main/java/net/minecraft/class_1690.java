// Stand-in for Minecraft 1.20.1: BoatEntity.
package net.minecraft;

public class class_1690 extends class_1297 {
    public class_1690(class_1937 world) {
        super(world);
    }

    @Override
    public void method_5773() {
        // There is no gravity or water here, unlike Minecraft's boat.
        class_243 velocity = method_18798();
        setPosition(method_23317() + velocity.field_1352, method_23318() + velocity.field_1351, method_23321() + velocity.field_1350);
    }
}
