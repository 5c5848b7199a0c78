/*
 * Static entry points over a world's WallZonePersistentState: each call fetches the state for the
 * given world. Every method that changes zones then pushes the full zone list to the players in
 * that world through WallZoneSyncPacket. Because the state comes from that world's own saved data,
 * zones are kept per world, and a sync reaches only the players of the world passed in.
 * syncToPlayer sends a single player the zones of the world that player is in.
 */
package dev.dalvelia.curseofworldrot.wallzone;

import java.util.Collection;
import java.util.UUID;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class WallZoneTracker {
    
    /*
     * Adds a new circular wall zone
     */
    public static WallZone addZone(class_3218 world, double x, double z, double radius) {
        WallZonePersistentState state = WallZonePersistentState.getOrCreate(world);
        WallZone zone = new WallZone(x, z, radius);
        state.addZone(zone);
        
        syncToAllPlayers(world);
        
        return zone;
    }
    
    /*
     * Adds a new ring wall zone (donut shape)
     */
    public static WallZone addRingZone(class_3218 world, double x, double z, double innerRadius, double outerRadius) {
        WallZonePersistentState state = WallZonePersistentState.getOrCreate(world);
        WallZone zone = new WallZone(x, z, innerRadius, outerRadius);
        state.addZone(zone);
        
        syncToAllPlayers(world);
        
        return zone;
    }
    
    /*
     * Removes a wall zone by ID
     */
    public static boolean removeZone(class_3218 world, UUID id) {
        WallZonePersistentState state = WallZonePersistentState.getOrCreate(world);
        // An unknown id changes nothing, sends no packet and returns false.
        if (state.hasZone(id)) {
            state.removeZone(id);
            syncToAllPlayers(world);
            return true;
        }
        return false;
    }
    
    public static void clearAllZones(class_3218 world) {
        WallZonePersistentState state = WallZonePersistentState.getOrCreate(world);
        // Players are synced even when no zones existed before.
        state.clearZones();
        syncToAllPlayers(world);
    }
    
    /*
     * Gets all wall zones
     */
    public static Collection<WallZone> getAllZones(class_3218 world) {
        WallZonePersistentState state = WallZonePersistentState.getOrCreate(world);
        return state.getAllZones();
    }
    
    /*
     * Gets a specific wall zone by ID
     */
    public static WallZone getZone(class_3218 world, UUID id) {
        WallZonePersistentState state = WallZonePersistentState.getOrCreate(world);
        return state.getZone(id);
    }
    
    public static int getZoneCount(class_3218 world) {
        WallZonePersistentState state = WallZonePersistentState.getOrCreate(world);
        return state.getZoneCount();
    }
    
    public static void syncToPlayer(class_3222 player) {
        // Uses the player's current world, so a player who changed world gets that world's zones.
        class_3218 world = player.method_51469();
        Collection<WallZone> zones = getAllZones(world);
        WallZoneSyncPacket.sendToPlayer(player, zones);
    }
    
    public static void syncToAllPlayers(class_3218 world) {
        // One snapshot of the zones is shared by every send, while each send builds its own
        // buffer.
        Collection<WallZone> zones = getAllZones(world);
        for (class_3222 player : world.method_18456()) {
            WallZoneSyncPacket.sendToPlayer(player, zones);
        }
    }

}
