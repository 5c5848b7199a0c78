// Stand-in for Minecraft 1.20.1: BlockHitResult.
package net.minecraft;

public class class_3965 {
}
