/*
 * Describes a disc on the X/Z plane, or a ring when innerRadius is above 0, together with an id
 * that is either random or supplied by the caller. All fields are final. toNbt writes all five
 * fields and fromNbt reads them back. The query methods measure horizontal distance from the
 * center only.
 */
package dev.dalvelia.curseofworldrot.wallzone;

import java.util.UUID;

import net.minecraft.class_2487;

public class WallZone {
    private final UUID id;
    private final double centerX;
    private final double centerZ;
    private final double radius;
    /**
     * Is 0 for a plain disc; radius holds the outer edge in every constructor.
     */
    private final double innerRadius;

    public WallZone(double centerX, double centerZ, double radius) {
        this.id = UUID.randomUUID();
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.radius = radius;
        this.innerRadius = 0.0;
    }

    public WallZone(double centerX, double centerZ, double innerRadius, double outerRadius) {
        this.id = UUID.randomUUID();
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.radius = outerRadius;
        this.innerRadius = innerRadius;
    }

    public WallZone(UUID id, double centerX, double centerZ, double radius) {
        this.id = id;
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.radius = radius;
        this.innerRadius = 0.0;
    }

    public WallZone(UUID id, double centerX, double centerZ, double innerRadius, double outerRadius) {
        this.id = id;
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.radius = outerRadius;
        this.innerRadius = innerRadius;
    }

    public UUID getId() {
        return id;
    }

    public double getCenterX() {
        return centerX;
    }

    public double getCenterZ() {
        return centerZ;
    }

    public double getRadius() {
        return radius;
    }

    public double getInnerRadius() {
        return innerRadius;
    }

    /**
     * Only a positive innerRadius makes a ring, so a zero or negative inner radius behaves as a
     * full disc.
     */
    public boolean isRingZone() {
        return innerRadius > 0;
    }

    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_25927("id", id);
        nbt.method_10549("centerX", centerX);
        nbt.method_10549("centerZ", centerZ);
        nbt.method_10549("radius", radius);
        // innerRadius is written as 0.0 even for a disc. fromNbt then passes it to the ring
        // constructor, and isRingZone still treats the result as a disc.
        nbt.method_10549("innerRadius", innerRadius);
        return nbt;
    }

    /**
     * Rebuilds a zone with its saved id. The ring constructor takes innerRadius before radius, so
     * the saved outer edge goes back into radius. When the innerRadius check fails, the disc
     * constructor is used and the inner radius is 0.
     */
    public static WallZone fromNbt(class_2487 nbt) {
        if (nbt.method_10545("innerRadius")) {
            return new WallZone(
                    nbt.method_25926("id"),
                    nbt.method_10574("centerX"),
                    nbt.method_10574("centerZ"),
                    nbt.method_10574("innerRadius"),
                    nbt.method_10574("radius")
            );
        } else {
            return new WallZone(
                    nbt.method_25926("id"),
                    nbt.method_10574("centerX"),
                    nbt.method_10574("centerZ"),
                    nbt.method_10574("radius")
            );
        }
    }

    public boolean isInside(double x, double z) {
        double dx = x - centerX;
        double dz = z - centerZ;
        double distanceSquared = dx * dx + dz * dz;

        // Both ring bounds are inclusive. With inner 10 and outer 20 around the origin, (15, 0)
        // gives 225, which lies between 100 and 400, so the point is inside; points exactly 10 or
        // 20 away are inside too.
        if (isRingZone()) {
            return distanceSquared >= innerRadius * innerRadius && distanceSquared <= radius * radius;
        } else {
            return distanceSquared <= radius * radius;
        }
    }

    public double getDistanceOutside(double x, double z) {
        double dx = x - centerX;
        double dz = z - centerZ;
        double distance = Math.sqrt(dx * dx + dz * dz);

        if (isRingZone()) {
            // In a ring, points in the hole are measured to the inner edge and points beyond the
            // ring to the outer edge. With inner 10 and outer 20, a point 5 away gives 5, and a
            // point 25 away also gives 5.
            if (distance <= innerRadius) {
                return innerRadius - distance;
            } else if (distance >= radius) {
                return distance - radius;
            } else {
                return 0.0;
            }
        } else {
            return Math.max(0, distance - radius);
        }
    }

    public double getDistanceToCenter(double x, double z) {
        double dx = x - centerX;
        double dz = z - centerZ;
        return Math.sqrt(dx * dx + dz * dz);
    }

    public double getDistanceToDangerZone(double x, double z) {
        double dx = x - centerX;
        double dz = z - centerZ;
        double distance = Math.sqrt(dx * dx + dz * dz);

        // Unlike getDistanceOutside, a point anywhere in a ring's hole gives 0 here, however far
        // it is from the inner edge.
        if (isRingZone()) {
            // For ring zones, danger zones are both inside inner radius and outside outer radius
            if (distance <= innerRadius) {
                return 0.0; // In danger zone (inside inner radius)
            } else if (distance >= radius) {
                return distance - radius; // In danger zone (outside outer radius)
            } else {
                return -1; // Safe (between inner and outer radius)
            }
        } else {
            // For regular zones, danger zone is outside the radius
            double distanceOutside = distance - radius;
            // A point exactly on a disc's edge gives 0, which is not above 0, so the method
            // returns -1 for it.
            return distanceOutside > 0 ? distanceOutside : -1; // Negative means safe
        }
    }
}
