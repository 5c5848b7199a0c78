/*
 * Keeps the wall zones of one world in a map keyed by zone id and stores them in the world's saved
 * data under "wallzone_data". getOrCreate either rebuilds the state through createFromNbt from the
 * stored "zones" list or makes an empty one, and method_75 writes the map back out as that same
 * list of zone compounds. Each mutator calls method_80 after changing the map so that the change
 * is saved.
 */
package dev.dalvelia.curseofworldrot.wallzone;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_26;
import net.minecraft.class_3218;

public class WallZonePersistentState extends class_18 {
    
    private static final String DATA_NAME = "wallzone_data";
    /**
     * Keyed by WallZone id, so adding a zone whose id is already present replaces the old entry.
     */
    private final Map<UUID, WallZone> zones = new HashMap<>();
    
    public static WallZonePersistentState getOrCreate(class_3218 world) {
        class_26 persistentStateManager = world.method_17983();
        return persistentStateManager.method_17924(
            WallZonePersistentState::createFromNbt,
            WallZonePersistentState::new,
            DATA_NAME
        );
    }
    
    public static WallZonePersistentState createFromNbt(class_2487 nbt) {
        WallZonePersistentState state = new WallZonePersistentState();
        class_2499 zonesList = nbt.method_10554("zones", 10); // 10 = compound tag type
        
        for (int i = 0; i < zonesList.size(); i++) {
            class_2487 zoneNbt = zonesList.method_10602(i);
            WallZone zone = WallZone.fromNbt(zoneNbt);
            // If two saved entries share an id, the later one in the list wins.
            state.zones.put(zone.getId(), zone);
        }
        
        return state;
    }
    
    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2499 zonesList = new class_2499();
        
        // Iterates in HashMap order, so the saved list order is not stable from one save to the
        // next.
        for (WallZone zone : zones.values()) {
            zonesList.add(zone.toNbt());
        }
        
        nbt.method_10566("zones", zonesList);
        return nbt;
    }
    
    public void addZone(WallZone zone) {
        zones.put(zone.getId(), zone);
        method_80();
    }
    
    public void removeZone(UUID id) {
        zones.remove(id);
        method_80();
    }
    
    public void clearZones() {
        zones.clear();
        method_80();
    }
    
    public WallZone getZone(UUID id) {
        return zones.get(id);
    }
    
    public Collection<WallZone> getAllZones() {
        // Returns a copy, so callers can iterate it while zones are added or removed.
        return new ArrayList<>(zones.values());
    }
    
    public boolean hasZone(UUID id) {
        return zones.containsKey(id);
    }
    
    public int getZoneCount() {
        return zones.size();
    }
}
