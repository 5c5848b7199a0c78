// Stand-in for Minecraft 1.20.1: TextRenderer (every character 6 px wide).
package net.minecraft;

public class class_327 {
    public int method_27525(class_5348 text) {
        return text.getString().length() * 6;
    }
}
