// Stand-in for Minecraft 1.20.1: GameOptions.
package net.minecraft;

public class class_315 {
    public boolean field_1842; // hudHidden
    /**
     * Fixed at 12 chunks; nothing here sets it.
     */
    private final class_7172<Integer> viewDistance = new class_7172<>(12);

    public class_7172<Integer> method_42503() {
        return viewDistance;
    }
}
