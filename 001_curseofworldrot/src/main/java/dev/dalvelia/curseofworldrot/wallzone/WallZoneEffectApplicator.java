package dev.dalvelia.curseofworldrot.wallzone;

import dev.dalvelia.curseofworldrot.config.CurseConfig;
import dev.dalvelia.curseofworldrot.effect.ModStatusEffects;

import java.util.Collection;

import net.minecraft.class_1293;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class WallZoneEffectApplicator {
    
    /**
     * Each call below builds a new effect with this duration, so the level is refreshed on every
     * call, never left to run out.
     */
    private static final int EFFECT_DURATION = -1; // Infinite duration
    
    /*
     * Applies worldrot to a player based on their distance outside the wall zones
     * Players farther outside walls get stronger corruption effects
     * Players inside a wall zone, or when no zones exist, have worldrot removed
     */
    public static void applyWorldrotBasedOnDistance(class_3218 world, class_3222 player) {
        Collection<WallZone> zones = WallZoneTracker.getAllZones(world);
        
        if (zones.isEmpty()) {
            // No active walls - remove worldrot
            player.method_6016(ModStatusEffects.WORLDROT);
            return;
        }
        
        // Calculate distance outside walls for this player
        double playerX = player.method_23317();
        double playerZ = player.method_23321();
        
        // Starts above any real distance, so the first zone checked outside replaces it. Zones is
        // non-empty past the early return.
        double minDistanceOutside = Double.MAX_VALUE;
        boolean isInsideAnyZone = false;
        
        // The loop stops at the first zone that contains the player, so minDistanceOutside is only
        // meaningful when isInsideAnyZone stays false.
        for (WallZone zone : zones) {
            if (zone.isInside(playerX, playerZ)) {
                isInsideAnyZone = true;
                break;
            }
            
            double distanceOutside = zone.getDistanceOutside(playerX, playerZ);
            if (distanceOutside < minDistanceOutside) {
                minDistanceOutside = distanceOutside;
            }
        }
        
        if (isInsideAnyZone) {
            // Inside a wall zone - remove worldrot
            player.method_6016(ModStatusEffects.WORLDROT);
        } else {
            // Outside all wall zones - apply curse effect based on distance
            int amplifier = calculateAmplifier(minDistanceOutside);
            
            class_1293 currentEffect = player.method_6112(ModStatusEffects.WORLDROT);
            // Any present worldrot is dropped even if its level matches, so the new effect always
            // carries the freshly computed amplifier.
            if (currentEffect != null) {
                player.method_6016(ModStatusEffects.WORLDROT);
            }
            
            class_1293 worldrotEffect = new class_1293(
                ModStatusEffects.WORLDROT,
                EFFECT_DURATION,
                amplifier,
                false, // ambient
                false, // particles
                true   // icon
            );
            
            // Apply the calculated worldrot effect
            player.method_6092(worldrotEffect);
        }
    }
    
    // Calculates the worldrot amplifier based on the distance the player is outside wall zones
    private static int calculateAmplifier(double distanceOutside) {
        // Zero or negative distance gives level 0 without reading the config.
        if (distanceOutside <= 0) {
            return 0;
        }
        
        // A maxDistanceForFullEffect of 0 makes a positive distance divide to infinity, which the
        // min caps at 1.0.
        CurseConfig config = CurseConfig.getInstance();
        
        // Normalize: 0 = at wall, 1 = at max distance
        double normalizedDistance = Math.min(distanceOutside / config.maxDistanceForFullEffect, 1.0);
        
        // Apply sigmoid curve with configurable steepness
        double k = config.sigmoidSteepness;
        // Strength is negative for the nearer half of the range and the final clamp turns it to 0.
        // With k = 10, normalized 1.0 gives sigmoid ≈ 0.9933, strength ≈ 0.987, amplifier 98, so
        // 99 is only approached as k grows.
        double sigmoid = 1.0 / (1.0 + Math.exp(-k * (normalizedDistance - 0.5)));

        // Remap sigmoid to use full range [0, 1]
        double effectStrength = (sigmoid - 0.5) * 2.0;

        // Map to amplifier range 0-99 (showing levels 1-100)
        int amplifier = (int) Math.round(effectStrength * 99);
        
        // Ensure amplifier stays in valid range
        return Math.min(99, Math.max(0, amplifier));
    }
}
