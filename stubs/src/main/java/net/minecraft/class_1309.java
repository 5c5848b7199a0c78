// Stand-in for Minecraft 1.20.1: LivingEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final class_5131 attributes = new class_5131();
    private class_1799 mainHand = new class_1799(new class_1792());
    private class_1799 offHand = new class_1799(new class_1792());
    private float health = 20.0F;

    public class_1309(class_1937 world) {
        super(world);
    }

    public Map<class_1291, class_1293> getActiveStatusEffects() {
        return effects;
    }

    public boolean method_6059(class_1291 effect) {
        return effects.containsKey(effect);
    }

    public class_1293 method_6112(class_1291 effect) {
        return effects.get(effect);
    }

    public boolean method_6016(class_1291 effect) {
        class_1293 removed = effects.remove(effect);
        if (removed == null) {
            return false;
        }
        // This hook runs on client worlds too, while Minecraft calls it only off the client, as
        // the add below does.
        effect.method_5555(this, attributes, removed.method_5578());
        return true;
    }

    /**
     * This always replaces and returns true, while Minecraft first checks the entity can have the
     * effect and upgrades an existing one, returning false if nothing changed.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        if (!method_37908().method_8608()) {
            effect.method_5579().method_5562(this, attributes, effect.method_5578());
        }
        return true;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : offHand;
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    public float getHealth() {
        return health;
    }

    @Override
    public void method_5773() {
        for (class_1293 effect : new ArrayList<>(effects.values())) {
            if (!effect.update(this)) {
                method_6016(effect.method_5579());
            }
        }
    }

    public void method_6043() {
        class_243 velocity = method_18798();
        method_18800(velocity.field_1352, 0.42, velocity.field_1350);
        method_24830(false);
    }

    /** One tick of movement from the input: 0.1 on the ground, 0.02 and drag 0.91 in the air, gravity 0.08. */
    public void method_6091(class_243 input) {
        boolean onGround = method_24828();
        double speed = onGround ? 0.1 : 0.02;
        double drag = onGround ? 0.0 : 0.91;
        class_243 velocity = method_18798();
        this.method_18799(new class_243(velocity.field_1352 * drag + input.field_1352 * speed, onGround ? 0.0 : velocity.field_1351 - 0.08,
                velocity.field_1350 * drag + input.field_1350 * speed));
        velocity = method_18798();
        double y = method_23318() + velocity.field_1351;
        boolean landed = y <= 64;
        setPosition(method_23317() + velocity.field_1352, landed ? 64 : y, method_23321() + velocity.field_1350);
        method_24830(landed);
        if (landed) {
            method_18800(velocity.field_1352, 0, velocity.field_1350);
        }
    }

    /**
     * Armor and invulnerability are not checked, unlike Minecraft.
     */
    public boolean method_5643(class_1282 source, float amount) {
        health = Math.max(0.0F, health - amount);
        return true;
    }
}
