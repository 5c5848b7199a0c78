// Stand-in for Minecraft 1.20.1: Entity (a flat world: the ground is at y=64).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1297 {
    protected UUID uuid = UUID.randomUUID();
    private class_1937 world;
    private double x;
    private double y = 64;
    private double z;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean onGround = true;
    private boolean sneaking;
    private final List<class_1297> passengers = new ArrayList<>();

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    /**
     * Only the three coordinates change, while Minecraft's setPosition also moves the bounding box
     * and the block and chunk positions.
     */
    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    public void setWorld(class_1937 world) {
        this.world = world;
    }

    public class_1297 method_31483() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public void addPassenger(class_1297 passenger) {
        passengers.add(passenger);
    }

    /**
     * This is empty, where Minecraft's entity tick runs the base tick for fire, air and portals.
     */
    public void method_5773() {
    }
}
