// Stand-in for Minecraft 1.20.1: Tessellator: counts the vertices drawn.
package net.minecraft;

public class class_289 {
    private static final class_289 INSTANCE = new class_289();
    private final class_287 buffer = new class_287();
    private int verticesDrawn;

    public static class_289 method_1348() {
        return INSTANCE;
    }

    public class_287 method_1349() {
        return buffer;
    }

    public void method_1350() {
        verticesDrawn += buffer.end();
    }

    /** The vertices drawn since the last call. */
    public int takeVerticesDrawn() {
        int drawn = verticesDrawn;
        verticesDrawn = 0;
        return drawn;
    }
}
