// Stand-in for Minecraft 1.20.1: ShaderProgram (nothing is drawn).
package net.minecraft;

public class class_5944 {
}
