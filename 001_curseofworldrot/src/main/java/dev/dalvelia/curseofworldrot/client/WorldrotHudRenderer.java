/*
 * Draws two centred lines near the bottom of the screen while the local player has the Worldrot
 * effect: the curse level as a colour-banded percentage, and the pair of zone radii the player
 * sits between. The radii come from the zones held by the WallZoneRenderer instance. Every radius
 * is collected, with ring zones giving both inner and outer, and the list is sorted. The player's
 * distance to the nearest zone centre then picks the first radius at or beyond it as the upper
 * bound and the radius before it as the lower bound.
 */
package dev.dalvelia.curseofworldrot.client;

import dev.dalvelia.curseofworldrot.effect.ModStatusEffects;
import dev.dalvelia.curseofworldrot.wallzone.WallZone;
import dev.dalvelia.curseofworldrot.wallzone.WallZoneRenderer;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class WorldrotHudRenderer implements HudRenderCallback {
    /**
     * Client captured once at construction. It is read every frame for the player, options, font
     * and window size.
     */
    private final class_310 client;

    public WorldrotHudRenderer() {
        this.client = class_310.method_1551();
    }

    // Returns the pair of zone radii the player sits between; -1 marks a missing bound
    private double[] getPlayerWallZoneRadii(double playerX, double playerZ) {
        WallZoneRenderer renderer = WallZoneRenderer.getInstance();
        List<WallZone> zones = renderer.getZones();

        if (zones.isEmpty()) {
            return new double[]{-1, -1};
        }

        List<Double> allRadii = new ArrayList<>();
        for (WallZone zone : zones) {
            if (zone.isRingZone()) {
                allRadii.add(zone.getInnerRadius());
                allRadii.add(zone.getRadius());
            } else {
                allRadii.add(zone.getRadius());
            }
        }

        if (allRadii.isEmpty()) {
            return new double[]{-1, -1};
        }

        allRadii.sort(Double::compareTo);

        // Every zone's radii are compared against the distance to whichever zone centre is
        // nearest, not against each zone's own centre.
        double minDistanceFromCenter = Double.MAX_VALUE;
        for (WallZone zone : zones) {
            double distFromCenter = Math.sqrt(Math.pow(playerX - zone.getCenterX(), 2) + Math.pow(playerZ - zone.getCenterZ(), 2));
            if (distFromCenter < minDistanceFromCenter) {
                minDistanceFromCenter = distFromCenter;
            }
        }

        double smallerRadius = -1;
        double largerRadius = -1;

        // Example: with sorted radii [10, 30, 50], distance 25 gives 10 | 30, distance 5 gives -1
        // | 10, and distance 30 gives 10 | 30 because the test is inclusive.
        for (int i = 0; i < allRadii.size(); i++) {
            double radius = allRadii.get(i);
            if (minDistanceFromCenter <= radius) {
                largerRadius = radius;
                smallerRadius = (i > 0) ? allRadii.get(i - 1) : -1;
                break;
            }
        }

        // Beyond every radius the loop never breaks, so the largest radius becomes the lower bound
        // and the upper stays -1. With [10, 30, 50] and distance 60 this gives 50 | -1.
        if (largerRadius == -1 && !allRadii.isEmpty()) {
            smallerRadius = allRadii.get(allRadii.size() - 1);
        }

        return new double[]{smallerRadius, largerRadius};
    }

    @Override
    public void onHudRender(class_332 drawContext, float tickDelta) {
        // Nothing is drawn without a player or while the HUD is hidden.
        if (this.client.field_1724 == null || this.client.field_1690.field_1842) {
            return;
        }

        // Null means the player lacks the effect, so nothing is drawn.
        class_1293 worldrotEffect = this.client.field_1724.method_6112(ModStatusEffects.WORLDROT);
        if (worldrotEffect == null) {
            return;
        }

        // The amplifier is zero-based, so amplifier 0 shows as 1% and amplifier 49 as 50%.
        int curseLevel = worldrotEffect.method_5578() + 1;

        class_327 textRenderer = this.client.field_1772;
        int screenWidth = this.client.method_22683().method_4486();
        int screenHeight = this.client.method_22683().method_4502();

        int baseX = screenWidth / 2;
        // The curse line is 59 pixels above the bottom edge, and the radii line is drawn 12 pixels
        // below it.
        int baseY = screenHeight - 59;

        // The bands are 1–25, 26–50, 51–75 and above 75, each mapped to one formatting colour.
        class_124 color;
        if (curseLevel <= 25) {
            color = class_124.field_1054;
        } else if (curseLevel <= 50) {
            color = class_124.field_1065;
        } else if (curseLevel <= 75) {
            color = class_124.field_1061;
        } else {
            color = class_124.field_1079;
        }

        class_2561 curseText = class_2561.method_43470("Curse: " + curseLevel + "%").method_27692(color);

        double[] radii = getPlayerWallZoneRadii(this.client.field_1724.method_23317(), this.client.field_1724.method_23321());
        double smallerRadius = radii[0];
        double largerRadius = radii[1];
        
        String radiiText;
        // An absent lower bound prints "N/A", and an absent upper bound prints "-1". %.0f rounds
        // radii to whole numbers.
        if (largerRadius == -1) {
            radiiText = "Radii: " + ((smallerRadius == -1) ? "N/A" : String.format("%.0f", smallerRadius)) + " | -1";
        } else {
            radiiText = "Radii: " + ((smallerRadius == -1) ? "N/A" : String.format("%.0f", smallerRadius)) + " | " + String.format("%.0f", largerRadius);
        }
        
        class_2561 radiusText = class_2561.method_43470(radiiText)
            .method_27692(class_124.field_1080);

        // Each line is centred by subtracting half its measured pixel width from the screen
        // midpoint.
        int curseTextWidth = textRenderer.method_27525(curseText);
        drawContext.method_27535(textRenderer, curseText, baseX - curseTextWidth / 2, baseY, 0xFFFFFF);

        int radiusTextWidth = textRenderer.method_27525(radiusText);
        drawContext.method_27535(textRenderer, radiusText, baseX - radiusTextWidth / 2, baseY + 12, 0xFFFFFF);
    }
}
