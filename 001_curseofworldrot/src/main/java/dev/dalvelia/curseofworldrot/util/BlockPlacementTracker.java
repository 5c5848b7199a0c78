/*
 * Tracks each player's run of block placements and breaks the run after more than 5000 ms with no
 * placement. The two static maps are keyed by player UUID and kept in step. Placements at 0, 2000
 * and 4000 ms give a count of 3. A placement at 10000 ms follows a 6000 ms gap, so the count
 * restarts at 1.
 */
package dev.dalvelia.curseofworldrot.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BlockPlacementTracker {
    private static final Map<UUID, Integer> blockPlacementCounts = new HashMap<>();
    private static final Map<UUID, Long> lastPlacementTime = new HashMap<>();
    private static final long RESET_TIME_MS = 5000;

    public static void incrementBlockCount(UUID playerId) {
        long currentTime = System.currentTimeMillis();

        Long lastTime = lastPlacementTime.get(playerId);
        if (lastTime != null && (currentTime - lastTime) > RESET_TIME_MS) {
            blockPlacementCounts.remove(playerId);
        }

        int count = blockPlacementCounts.getOrDefault(playerId, 0);
        blockPlacementCounts.put(playerId, count + 1);
        lastPlacementTime.put(playerId, currentTime);
    }

    public static int getBlockCount(UUID playerId) {
        long currentTime = System.currentTimeMillis();

        Long lastTime = lastPlacementTime.get(playerId);
        // An expired run drops both entries and reports 0. A gap of exactly 5000 ms still counts
        // as part of the run.
        if (lastTime != null && (currentTime - lastTime) > RESET_TIME_MS) {
            blockPlacementCounts.remove(playerId);
            lastPlacementTime.remove(playerId);
            return 0;
        }

        return blockPlacementCounts.getOrDefault(playerId, 0);
    }

    public static void resetBlockCount(UUID playerId) {
        blockPlacementCounts.remove(playerId);
        lastPlacementTime.remove(playerId);
    }

    public static void cleanupOldEntries() {
        long currentTime = System.currentTimeMillis();

        // Timestamps older than twice the reset window are removed first, and then any count left
        // without a timestamp is removed.
        lastPlacementTime.entrySet().removeIf(entry -> (currentTime - entry.getValue()) > RESET_TIME_MS * 2);
        blockPlacementCounts.keySet().removeIf(playerId -> !lastPlacementTime.containsKey(playerId));
    }
}
