// Stand-in for Minecraft 1.20.1: AttributeContainer (no attributes are kept).
package net.minecraft;

public class class_5131 {
}
