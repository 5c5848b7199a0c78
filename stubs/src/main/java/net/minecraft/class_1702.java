// Stand-in for Minecraft 1.20.1: HungerManager.
package net.minecraft;

public class class_1702 {
    private float exhaustion;

    public void method_7583(float exhaustion) {
        this.exhaustion = Math.min(this.exhaustion + exhaustion, 40.0F);
    }

    public float getExhaustion() {
        return exhaustion;
    }
}
