// Stand-in for Minecraft 1.20.1: BackgroundRenderer.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_758 {
    /** The vanilla terrain fog: it fades in over the last tenth of the view distance (4 to 64 blocks). */
    public static void method_3211(class_4184 camera, class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta) {
        float fade = Math.min(Math.max(viewDistance / 10.0F, 4.0F), 64.0F);
        RenderSystem.setShaderFogStart(viewDistance - fade);
        RenderSystem.setShaderFogEnd(viewDistance);
    }

    public enum class_4596 { // FogType
        field_20945, // FOG_SKY
        field_20946  // FOG_TERRAIN
    }
}
