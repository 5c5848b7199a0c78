// Stand-in for Minecraft 1.20.1: DrawContext: records each text drawn and where.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final List<String> drawn = new ArrayList<>();

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        drawn.add(String.format("%s at %d,%d", text.getString(), x, y));
        return x + textRenderer.method_27525(text);
    }

    public List<String> getDrawn() {
        return drawn;
    }
}
