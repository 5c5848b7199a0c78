/*
 * Receives the full zone list on SYNC_ZONES_ID, rebuilds the WallZone objects, and swaps them in
 * on the client thread. Each message replaces the stored list instead of merging into it.
 * getClientZones returns a copy, so callers cannot change the stored list.
 */
package dev.dalvelia.curseofworldrot.wallzone;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class WallZoneClientPacketHandler {
    private static List<WallZone> clientZones = new ArrayList<>();

    public static void registerReceiver() {
        ClientPlayNetworking.registerGlobalReceiver(WallZoneSyncPacket.SYNC_ZONES_ID,
                (client, handler, buf, responseSender) -> {
                    // The wire format is an int count, then for each zone a UUID and four doubles
                    // in the order x, z, outer radius, inner radius; the sender must write them in
                    // the same order.
                    int count = buf.readInt();
                    List<WallZone> zones = new ArrayList<>();

                    for (int i = 0; i < count; i++) {
                        UUID id = buf.method_10790();
                        double x = buf.readDouble();
                        double z = buf.readDouble();
                        double radius = buf.readDouble();
                        double innerRadius = buf.readDouble();

                        // A positive inner radius picks the ring constructor, which is the same
                        // test isRingZone uses.
                        if (innerRadius > 0) {
                            zones.add(new WallZone(id, x, z, innerRadius, radius));
                        } else {
                            zones.add(new WallZone(id, x, z, radius));
                        }
                    }

                    client.execute(() -> {
                        clientZones = zones;
                        // The renderer is updated only when its instance exists, but the stored
                        // list is replaced either way.
                        if (WallZoneRenderer.getInstance() != null) {
                            WallZoneRenderer.getInstance().updateZones(zones);
                        }
                    });
                });
    }

    public static List<WallZone> getClientZones() {
        return new ArrayList<>(clientZones);
    }
}
