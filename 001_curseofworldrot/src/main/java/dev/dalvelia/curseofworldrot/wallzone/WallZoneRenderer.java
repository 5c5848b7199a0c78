/*
 * Draws translucent, pulsing purple walls along the circles of the zones the server last sent,
 * during Fabric's after-translucent world render pass. updateZones replaces the client's zone
 * list. Once register has hooked it in, renderWalls runs every frame: it sets up blending and the
 * camera offset, then hands each zone to renderZoneWallSurfaces. That method picks the circles to
 * draw (one for a plain zone, outer and inner for a ring) and passes each to renderCircularWall,
 * which adds its quads. All quads go into one buffer that is drawn once per frame.
 */
package dev.dalvelia.curseofworldrot.wallzone;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.joml.Matrix4f;

/*
 * Client-side renderer for wall zone boundaries
 */
@Environment(EnvType.CLIENT)
public class WallZoneRenderer {

    private static WallZoneRenderer instance;
    /**
     * Fetched once when the class loads and reused by every frame.
     */
    private static final class_310 client = class_310.method_1551();

    // Configuration
    private static final int WORLD_BOTTOM = -64;
    private static final int WORLD_TOP = 320;
    private static final int BORDER_HEIGHT = WORLD_TOP - WORLD_BOTTOM; // 384 blocks
    private static final int BORDER_SEGMENTS = 64; // Circle resolution
    /**
     * A height of 384 gives sections of 32 blocks, and 12 sections times 64 segments gives up to
     * 768 quads per circle.
     */
    private static final int VERTICAL_SECTIONS = 12; // Split border into sections vertically
    
    // Texture configuration
    private static final class_2960 WALL_TEXTURE = new class_2960("curseofworldrot", "textures/misc/wall_texture.png");
    
    // Store synchronized zones from server
    private final List<WallZone> zones = new ArrayList<>();
    
    public static WallZoneRenderer getInstance() {
        if (instance == null) {
            instance = new WallZoneRenderer();
        }
        return instance;
    }
    
    /*
     * Register the renderer with Fabric's rendering events
     */
    public static void register() {
        WallZoneRenderer renderer = getInstance();
        WorldRenderEvents.AFTER_TRANSLUCENT.register(renderer::renderWalls);
    }
    
    /*
     * Update zones from server sync packet
     */
    public void updateZones(List<WallZone> newZones) {
        // Replaces rather than merges, so an empty list from the server removes every wall and
        // renderWalls then draws nothing.
        zones.clear();
        zones.addAll(newZones);
    }
    
    public List<WallZone> getZones() {
        return new ArrayList<>(zones);
    }
    
    private void renderWalls(WorldRenderContext context) {
        // Nothing is drawn without a world and a player, or before a zone has been synced.
        if (client.field_1687 == null || client.field_1724 == null || zones.isEmpty()) {
            return;
        }
        
        class_243 playerPos = client.field_1724.method_19538();
        // The option value is scaled by 16, so a value of 12 gives 192 blocks; this is the
        // distance limit used for each segment.
        double renderDistance = client.field_1690.method_42503().method_41753() * 16;
        
        class_4587 matrices = context.matrixStack();
        class_4184 camera = context.camera();
        class_243 cameraPos = camera.method_19326();
        
        matrices.method_22903();
        // Shifting by the negative camera position lets vertices be written in world coordinates.
        matrices.method_22904(-cameraPos.field_1352, -cameraPos.field_1351, -cameraPos.field_1350);
        
        // Set up rendering state for position and color only
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // With culling off, each quad shows from both inside and outside the circle. With the
        // depth mask off, the translucent wall does not block geometry drawn after it, while the
        // depth test still lets terrain hide the wall.
        RenderSystem.disableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        
        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_1349();
        
        Matrix4f positionMatrix = matrices.method_23760().method_23761();
        
        // Dynamic colors based on time
        float pulse = (float) (Math.sin(System.currentTimeMillis() / 2000.0) * 0.15 + 0.85);
        // pulse swings between 0.7 and 1.0 over about 12.6 seconds and corruptionPulse between 0.6
        // and 1.0 over about 5 seconds, so wallAlpha ranges from 0.54 to 0.9.
        float corruptionPulse = (float) (Math.sin(System.currentTimeMillis() / 800.0) * 0.2 + 0.8);
        
        // Corruption purple/dark theme for walls
        float r = 0.4f * pulse;
        float g = 0.1f * pulse;
        float b = 0.8f * pulse;
        float wallAlpha = 0.9f * corruptionPulse;
        
        // Render walls only
        buffer.method_1328(class_293.class_5596.field_27382, class_290.field_1576);
        
        // Every zone appends its vertices to the single buffer begun above, and nothing is drawn
        // until the tessellator call after the loop.
        for (WallZone zone : zones) {
            renderZoneWallSurfaces(zone, playerPos, renderDistance, buffer, positionMatrix, wallAlpha, r, g, b);
        }
        
        // Draws everything appended this frame in one call, before the render state is restored.
        tessellator.method_1350();
        
        // Restore render state
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        
        // Pops the push made at the start so the camera offset does not carry into later
        // rendering.
        matrices.method_22909();
    }
    
    private void renderZoneWallSurfaces(WallZone zone, class_243 playerPos, double renderDistance, 
                                      class_287 buffer, Matrix4f positionMatrix, float wallAlpha, float r, float g, float b) {
        double centerX = zone.getCenterX();
        double centerZ = zone.getCenterZ();
        double outerRadius = zone.getRadius();
        
        double playerDistance = Math.sqrt(Math.pow(playerPos.field_1352 - centerX, 2) + Math.pow(playerPos.field_1350 - centerZ, 2));
        
        // For a ring, each circle is tested on its own against twice the render distance, so a
        // player near only one boundary gets only that wall. A plain zone skips this test and
        // relies on the check in renderCircularWall.
        if (zone.isRingZone()) {
            double innerRadius = zone.getInnerRadius();
            
            // Only render if player is close to the boundaries
            if (Math.abs(playerDistance - outerRadius) <= renderDistance * 2) {
                renderCircularWall(centerX, centerZ, outerRadius, playerPos, renderDistance, buffer, positionMatrix, wallAlpha, r, g, b);
            }
            
            if (Math.abs(playerDistance - innerRadius) <= renderDistance * 2) {
                renderCircularWall(centerX, centerZ, innerRadius, playerPos, renderDistance, buffer, positionMatrix, wallAlpha, r, g, b);
            }
        } else {
            renderCircularWall(centerX, centerZ, outerRadius, playerPos, renderDistance, buffer, positionMatrix, wallAlpha, r, g, b);
        }
    }
    
    private void renderCircularWall(double centerX, double centerZ, double radius, class_243 playerPos, double renderDistance,
                                  class_287 buffer, Matrix4f positionMatrix, float wallAlpha, float r, float g, float b) {
        double playerDistance = Math.sqrt(Math.pow(playerPos.field_1352 - centerX, 2) + Math.pow(playerPos.field_1350 - centerZ, 2));
        // Coarse rejection at three times the render distance from the circle line. With 192 and a
        // radius of 500, a player at the centre is 500 away and passes, yet every segment midpoint
        // is then about 500 away and fails the per-segment test below, so nothing is added.
        if (Math.abs(playerDistance - radius) > renderDistance * 3) {
            return; // Wall is too far from player to render
        }
        
        float sectionHeight = (float)BORDER_HEIGHT / VERTICAL_SECTIONS;
        
        for (int section = 0; section < VERTICAL_SECTIONS; section++) {
            float bottomY = WORLD_BOTTOM + section * sectionHeight;
            float topY = WORLD_BOTTOM + (section + 1) * sectionHeight;
            
            // Alpha fades by up to 30% with height: section 0 starts at full wallAlpha and the top
            // of section 11 ends at 0.7 of it.
            float bottomAlpha = wallAlpha * (1.0f - (float)section / VERTICAL_SECTIONS * 0.3f);
            float topAlpha = wallAlpha * (1.0f - (float)(section + 1) / VERTICAL_SECTIONS * 0.3f);
            
            for (int i = 0; i < BORDER_SEGMENTS; i++) {
                double angle1 = 2.0 * Math.PI * i / BORDER_SEGMENTS;
                double angle2 = 2.0 * Math.PI * (i + 1) / BORDER_SEGMENTS;
                
                // Add wobble effect for corruption
                double wobbleAmount = 0.5;
                double wobbleTimeOffset = System.currentTimeMillis() / 400.0;
                double heightWobble = Math.sin(bottomY * 0.05 + wobbleTimeOffset * 0.5) * 0.1;
                
                // Each offset depends only on the vertex angle, so the end of one segment and the
                // start of the next get the same offset and the circle stays closed. Multiplying
                // the angle by 4 gives four wobble waves around the circle, each up to 0.5 blocks
                // plus the ±0.1 height term.
                double wobble1X = Math.sin(angle1 * 4 + wobbleTimeOffset) * wobbleAmount + heightWobble;
                double wobble1Z = Math.cos(angle1 * 4 + wobbleTimeOffset) * wobbleAmount + heightWobble;
                double wobble2X = Math.sin(angle2 * 4 + wobbleTimeOffset) * wobbleAmount + heightWobble;
                double wobble2Z = Math.cos(angle2 * 4 + wobbleTimeOffset) * wobbleAmount + heightWobble;
                
                double x1 = centerX + Math.cos(angle1) * radius + wobble1X;
                double z1 = centerZ + Math.sin(angle1) * radius + wobble1Z;
                double x2 = centerX + Math.cos(angle2) * radius + wobble2X;
                double z2 = centerZ + Math.sin(angle2) * radius + wobble2Z;
                
                double segmentDistance = Math.sqrt(Math.pow((x1 + x2) / 2 - playerPos.field_1352, 2) + 
                                                 Math.pow((z1 + z2) / 2 - playerPos.field_1350, 2));
                
                // Only segments whose midpoint lies within the render distance of the player are
                // added, so a large circle draws just the arc near the player.
                if (segmentDistance <= renderDistance) {
                    // The bottom of the wall is brighter, to look like a glow
                    float bottomIntensity = 1.2f;
                    float topIntensity = 0.8f;

                    // The order bottom-left, bottom-right, top-right, top-left gives one quad per
                    // segment and section. Bottom colours are scaled by 1.2 and top colours by
                    // 0.8, so at full pulse blue is 0.96 at the bottom and 0.64 at the top.
                    buffer.method_22918(positionMatrix, (float)x1, bottomY, (float)z1)
                          .method_22915(r * bottomIntensity, g * bottomIntensity, b * bottomIntensity, bottomAlpha).method_1344();
                    
                    buffer.method_22918(positionMatrix, (float)x2, bottomY, (float)z2)
                          .method_22915(r * bottomIntensity, g * bottomIntensity, b * bottomIntensity, bottomAlpha).method_1344();
                    
                    buffer.method_22918(positionMatrix, (float)x2, topY, (float)z2)
                          .method_22915(r * topIntensity, g * topIntensity, b * topIntensity, topAlpha).method_1344();
                    
                    buffer.method_22918(positionMatrix, (float)x1, topY, (float)z1)
                          .method_22915(r * topIntensity, g * topIntensity, b * topIntensity, topAlpha).method_1344();
                }
            }
        }
    }

}
