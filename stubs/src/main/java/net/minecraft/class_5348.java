// Stand-in for Minecraft 1.20.1: StringVisitable.
package net.minecraft;

public interface class_5348 {
    String getString();
}
