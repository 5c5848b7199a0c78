/*
 * Makes field_14008 of the target class reachable from mixin code through a shadow field.
 */
package dev.dalvelia.curseofworldrot.mixin;

import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_3225.class)
public class ServerPlayerInteractionManagerMixin {

    /**
     * This field only mirrors the target's field; nothing here adds behaviour.
     */
    @Shadow
    public class_3222 field_14008;
}
