// Stand-in for Minecraft 1.20.1: ClientPlayNetworkHandler (no member is called).
package net.minecraft;

public class class_634 {
}
