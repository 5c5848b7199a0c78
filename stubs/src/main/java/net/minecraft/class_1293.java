// Stand-in for Minecraft 1.20.1: StatusEffectInstance (a duration of -1 never ends).
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private final int amplifier;
    private int duration;

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1293(class_1293 instance) {
        this(instance.type, instance.duration, instance.amplifier, false, false, true);
    }

    public class_1291 method_5579() {
        return type;
    }

    public int method_5578() {
        return amplifier;
    }

    /** One tick of the effect; false once it has run out. */
    public boolean update(class_1309 entity) {
        if (type.method_5552(duration, amplifier)) {
            type.method_5572(entity, amplifier);
        }
        if (duration > 0) {
            duration--;
        }
        return duration != 0;
    }
}
