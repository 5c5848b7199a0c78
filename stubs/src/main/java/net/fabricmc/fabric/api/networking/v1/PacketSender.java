// Stand-in for Fabric API: the side a handler could answer to (no member is called).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
