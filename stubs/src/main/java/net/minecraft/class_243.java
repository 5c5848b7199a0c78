// Stand-in for Minecraft 1.20.1: Vec3d.
package net.minecraft;

public class class_243 {
    public final double field_1352; // x
    public final double field_1351; // y
    public final double field_1350; // z

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243 method_18805(double x, double y, double z) {
        return new class_243(field_1352 * x, field_1351 * y, field_1350 * z);
    }

    /** Horizontal length, as the host prints speeds. */
    public double horizontalLength() {
        return Math.sqrt(field_1352 * field_1352 + field_1350 * field_1350);
    }

    @Override
    public String toString() {
        // Prints four decimals per coordinate, where Minecraft's Vec3d prints each double in full.
        return String.format("(%.4f, %.4f, %.4f)", field_1352, field_1351, field_1350);
    }
}
