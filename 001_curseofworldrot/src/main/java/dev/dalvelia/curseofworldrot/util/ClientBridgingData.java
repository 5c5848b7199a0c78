/*
 * Holds the latest block count sent by the server for client code to read; it is 0 until the first
 * update.
 */
package dev.dalvelia.curseofworldrot.util;

public class ClientBridgingData {
    private static int blockCount = 0;

    public static void setBlockCount(int count) {
        blockCount = count;
    }

    public static int getBlockCount() {
        return blockCount;
    }
}
