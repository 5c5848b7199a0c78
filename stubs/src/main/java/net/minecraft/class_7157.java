// Stand-in for Minecraft 1.20.1: CommandRegistryAccess (no member is called).
package net.minecraft;

public class class_7157 {
}
