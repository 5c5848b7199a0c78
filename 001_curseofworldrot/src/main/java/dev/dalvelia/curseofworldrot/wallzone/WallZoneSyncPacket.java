/*
 * Sends a player the full current list of zones on the SYNC_ZONES_ID channel. The layout is an int
 * count followed, for each zone, by its UUID and four doubles: centre X, centre Z, radius and
 * inner radius.
 */
package dev.dalvelia.curseofworldrot.wallzone;

import java.util.Collection;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/*
 * Packet for syncing wall zone data from server to client for rendering
 */
public class WallZoneSyncPacket {
    
    public static final class_2960 SYNC_ZONES_ID = new class_2960("curse-of-worldrot", "sync_zones");
    
    public static void sendToPlayer(class_3222 player, Collection<WallZone> zones) {
        class_2540 buf = PacketByteBufs.create();
        
        // Write zone count
        buf.writeInt(zones.size());
        
        // Write each zone
        for (WallZone zone : zones) {
            
            buf.method_10797(zone.getId());
            buf.writeDouble(zone.getCenterX());
            buf.writeDouble(zone.getCenterZ());
            buf.writeDouble(zone.getRadius());
            // The inner radius is written for every zone, ring or not, so every entry has the same
            // size and the reader must consume all four doubles.
            buf.writeDouble(zone.getInnerRadius());
        }
        
        ServerPlayNetworking.send(player, SYNC_ZONES_ID, buf);
    }
}
