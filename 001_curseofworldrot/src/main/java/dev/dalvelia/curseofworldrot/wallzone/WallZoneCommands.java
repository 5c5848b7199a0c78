/*
 * Registers the /wallzone command tree. add creates a disc or ring zone centered on the player who
 * runs it. remove deletes a zone by list index, by 8-character id prefix or by full UUID. list
 * prints the zones, and clear removes them all. config reloads, shows or resets CurseConfig. Zone
 * changes go through WallZoneTracker for the source's world. The add, remove, clear, config reload
 * and config reset branches are gated by method_9259(2); list and config show have no such check.
 */
package dev.dalvelia.curseofworldrot.wallzone;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import dev.dalvelia.curseofworldrot.config.CurseConfig;

import java.util.Collection;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class WallZoneCommands {

    public static void register() {
        // The tree is registered from inside the callback, so register must be called before the
        // callback fires, or the command never appears.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The argument parser limits both radius arguments to 1.0 through 10000.0, so
            // out-of-range values are rejected before any executes runs. With one number, add
            // makes a disc of that radius. With two numbers, the first becomes the inner radius
            // and the second the outer radius.
            dispatcher.register(
                    class_2170.method_9247("wallzone")
                            .then(class_2170.method_9247("add")
                                    .then(class_2170.method_9244("radius", DoubleArgumentType.doubleArg(1.0, 10000.0))
                                            .requires(source -> source.method_9259(2))
                                            .executes(context -> {
                                                class_2168 source = context.getSource();
                                                class_3222 player = source.method_44023();

                                                // When method_44023 gives null, nothing is created,
                                                // but the command still returns 1.
                                                if (player != null) {
                                                    double radius = DoubleArgumentType.getDouble(context, "radius");
                                                    // The zone is centered on the player's current x and
                                                    // z; no height is kept.
                                                    double x = player.method_23317();
                                                    double z = player.method_23321();

                                                    // addZone returns the new zone so its generated id
                                                    // can be shown in the reply.
                                                    WallZone zone = WallZoneTracker.addZone(source.method_9225(), x, z, radius);

                                                    // The id shown is the first eight characters of the
                                                    // UUID string, which is the part before its first
                                                    // hyphen. remove accepts this as a prefix.
                                                    source.method_9226(() -> class_2561.method_43470(String.format(
                                                            "Wall zone created at X=%.1f, Z=%.1f with radius %.1f (ID: %s)", x, z, radius,
                                                            zone.getId().toString().substring(0, 8))).method_27692(class_124.field_1060), false);
                                                }
                                                return 1;
                                            })
                                    .then(class_2170.method_9244("outerRadius", DoubleArgumentType.doubleArg(1.0, 10000.0))
                                            .requires(source -> source.method_9259(2))
                                            .executes(context -> {
                                                class_2168 source = context.getSource();
                                                class_3222 player = source.method_44023();

                                                if (player != null) {
                                                    // The first argument, named radius, is read here as
                                                    // the inner radius.
                                                    double innerRadius = DoubleArgumentType.getDouble(context, "radius");
                                                    double outerRadius = DoubleArgumentType.getDouble(context, "outerRadius");
                                                    double x = player.method_23317();
                                                    double z = player.method_23321();

                                                    // Equal radii are rejected too, so a ring made here
                                                    // always has some width. For example, add 50 40 and
                                                    // add 40 40 fail, while add 20 50 makes a ring from
                                                    // 20 to 50. This is the only branch that returns 0.
                                                    if (innerRadius >= outerRadius) {
                                                        source.method_9226(() -> class_2561.method_43470(
                                                                "Inner radius must be smaller than outer radius").method_27692(class_124.field_1061), false);
                                                        return 0;
                                                    }

                                                    WallZone zone = WallZoneTracker.addRingZone(source.method_9225(), x, z, innerRadius, outerRadius);

                                                    // %.1f rounds to one decimal, so a radius of 12.34
                                                    // shows as 12.3.
                                                    source.method_9226(() -> class_2561.method_43470(String.format(
                                                            "Ring zone created at X=%.1f, Z=%.1f with inner radius %.1f and outer radius %.1f (ID: %s)", 
                                                            x, z, innerRadius, outerRadius,
                                                            zone.getId().toString().substring(0, 8))).method_27692(class_124.field_1060), false);
                                                }
                                                return 1;
                                            }))))
                            .then(class_2170.method_9247("remove")
                                    .then(class_2170.method_9244("identifier", StringArgumentType.string())
                                            .requires(source -> source.method_9259(2))
                                            .executes(context -> {
                                                // The identifier is a single string argument, so an
                                                // unquoted UUID with hyphens still arrives as one
                                                // value.
                                                class_2168 source = context.getSource();
                                                String identifier = StringArgumentType.getString(context, "identifier");

                                                // An 8-character identifier is the id prefix shown by
                                                // add and list, even an all-digit one such as
                                                // "12345678"; any other is tried as a list index first.
                                                try {
                                                    if (identifier.length() == 8) {
                                                        throw new NumberFormatException("id prefix");
                                                    }
                                                    // With three zones, "1" removes the second zone
                                                    // listed, while "-1" or "7" parse but find no id and
                                                    // print the not-found message.
                                                    int index = Integer.parseInt(identifier);
                                                    UUID id = findZoneByIndex(source.method_9225(), index);
                                                    // Removal is tried only when an id was found. The
                                                    // same failure message appears whether the index was
                                                    // out of range or removeZone returned false.
                                                    if (id != null && WallZoneTracker.removeZone(source.method_9225(), id)) {
                                                        source.method_9226(() -> class_2561.method_43470(String.format(
                                                                "Wall zone at index %d removed successfully", index)).method_27692(class_124.field_1060), false);
                                                    } else {
                                                        source.method_9226(() -> class_2561.method_43470(String.format(
                                                                "Wall zone at index %d not found", index)).method_27692(class_124.field_1061), false);
                                                    }
                                                } catch (NumberFormatException e) {
                                                    // Fall back to ID lookup if not a number or a prefix
                                                    try {
                                                        // UUID.fromString throws IllegalArgumentException
                                                        // for malformed text, and the inner catch turns that
                                                        // into the invalid message. For example, "abc" ends
                                                        // as invalid, while a well-formed 36-character UUID
                                                        // that names no zone ends as not found.
                                                        UUID id = identifier.length() == 8 ?
                                                                findZoneByPartialId(source.method_9225(), identifier) :
                                                                UUID.fromString(identifier);

                                                        // A prefix that matches no zone gives null and
                                                        // reports not found.
                                                        if (id != null && WallZoneTracker.removeZone(source.method_9225(), id)) {
                                                            source.method_9226(() -> class_2561.method_43470(
                                                                    "Wall zone removed successfully").method_27692(class_124.field_1060), false);
                                                        } else {
                                                            source.method_9226(() -> class_2561.method_43470(
                                                                    "Wall zone not found").method_27692(class_124.field_1061), false);
                                                        }
                                                    } catch (IllegalArgumentException ex) {
                                                        source.method_9226(() -> class_2561.method_43470(
                                                                "Invalid zone ID or index").method_27692(class_124.field_1061), false);
                                                    }
                                                }
                                                // remove returns 1 whether or not anything was
                                                // removed; only the messages differ.
                                                return 1;
                                            })))
                            .then(class_2170.method_9247("list")
                                    .executes(context -> {
                                        class_2168 source = context.getSource();
                                        // Only the zones of the source's world are listed, and
                                        // dimensionName appears in the header.
                                        class_3218 world = source.method_9225();
                                        Collection<WallZone> zones = WallZoneTracker.getAllZones(world);
                                        String dimensionName = world.method_27983().method_29177().toString();

                                        // An empty collection prints one line naming the dimension
                                        // in place of the header.
                                        if (zones.isEmpty()) {
                                            source.method_9226(() -> class_2561.method_43470(String.format(
                                                    "No wall zones found in %s", dimensionName)).method_27692(class_124.field_1054), false);
                                        } else {
                                            source.method_9226(() -> class_2561.method_43470(String.format(
                                                    "=== Wall Zones in %s (%d) ===", dimensionName, zones.size())).method_27692(class_124.field_1075), false);

                                            // Indices start at 0 and follow the iteration order of
                                            // getAllZones, which is the same walk findZoneByIndex
                                            // makes for remove.
                                            int index = 0;
                                            for (WallZone zone : zones) {
                                                // The lambda needs an effectively final copy because
                                                // index changes on each pass.
                                                final int currentIndex = index;
                                                // Rings print their inner and outer radius; discs
                                                // print only the outer radius.
                                                if (zone.isRingZone()) {
                                                    source.method_9226(() -> class_2561.method_43470(String.format(
                                                            "  [%d] ID: %s | X=%.1f, Z=%.1f | Ring: %.1f-%.1f",
                                                            currentIndex,
                                                            zone.getId().toString().substring(0, 8),
                                                            zone.getCenterX(),
                                                            zone.getCenterZ(),
                                                            zone.getInnerRadius(),
                                                            zone.getRadius())).method_27692(class_124.field_1080), false);
                                                } else {
                                                    source.method_9226(() -> class_2561.method_43470(String.format(
                                                            "  [%d] ID: %s | X=%.1f, Z=%.1f | Radius=%.1f",
                                                            currentIndex,
                                                            zone.getId().toString().substring(0, 8),
                                                            zone.getCenterX(),
                                                            zone.getCenterZ(),
                                                            zone.getRadius())).method_27692(class_124.field_1080), false);
                                                }
                                                index++;
                                            }
                                        }
                                        return 1;
                                    }))
                            .then(class_2170.method_9247("clear")
                                    .requires(source -> source.method_9259(2))
                                    .executes(context -> {
                                        class_2168 source = context.getSource();
                                        // The count is read before clearing, so the message
                                        // reports how many zones existed. Clearing an empty world
                                        // still returns 1 and prints "Removed 0 wall zone(s)".
                                        int count = WallZoneTracker.getZoneCount(source.method_9225());
                                        WallZoneTracker.clearAllZones(source.method_9225());

                                        source.method_9226(() -> class_2561.method_43470(String.format(
                                                "Removed %d wall zone(s)", count)).method_27692(class_124.field_1060), false);
                                        return 1;
                                    }))
                            .then(class_2170.method_9247("config")
                                    .then(class_2170.method_9247("reload")
                                            .requires(source -> source.method_9259(2))
                                            .executes(context -> {
                                                class_2168 source = context.getSource();
                                                CurseConfig.reload();
                                                source.method_9226(() -> class_2561.method_43470(
                                                        "Configuration reloaded successfully!").method_27692(class_124.field_1060), false);
                                                return 1;
                                            }))
                                    .then(class_2170.method_9247("show")
                                            .executes(context -> {
                                                class_2168 source = context.getSource();
                                                // show reads the fields of whatever instance
                                                // getInstance returns when the command runs.
                                                CurseConfig config = CurseConfig.getInstance();

                                                source.method_9226(() -> class_2561.method_43470(
                                                        "=== Curse Configuration ===").method_27692(class_124.field_1075), false);
                                                // Each setting is sent as a separate line in the
                                                // order written here. A new CurseConfig field shows
                                                // up only if a line is added for it.
                                                source.method_9226(() -> class_2561.method_43470(String.format(
                                                        "Max Distance for Full Effect: %.1f", config.maxDistanceForFullEffect)).method_27692(class_124.field_1080), false);
                                                source.method_9226(() -> class_2561.method_43470(String.format(
                                                        "Sigmoid Steepness: %.1f", config.sigmoidSteepness)).method_27692(class_124.field_1080), false);
                                                source.method_9226(() -> class_2561.method_43470(String.format(
                                                        "Block Placement Threshold: %d", config.blockPlacementThreshold)).method_27692(class_124.field_1080), false);
                                                source.method_9226(() -> class_2561.method_43470(String.format(
                                                        "Speed Bridging Base Multiplier: %.2f", config.speedBridgingBaseMultiplier)).method_27692(class_124.field_1080), false);
                                                source.method_9226(() -> class_2561.method_43470(String.format(
                                                        "Min Speed Multiplier: %.2f", config.minSpeedMultiplier)).method_27692(class_124.field_1080), false);
                                                source.method_9226(() -> class_2561.method_43470(String.format(
                                                        "Mining Speed Reduction: %.2f",
                                                        config.miningSpeedReduction)).method_27692(
                                                        class_124.field_1080), false);
                                                source.method_9226(() -> class_2561.method_43470(String.format(
                                                        "Air Movement Exponent: %.1f",
                                                        config.airMovementExponent)).method_27692(
                                                        class_124.field_1080), false);
                                                source.method_9226(() -> class_2561.method_43470(String.format(
                                                        "Jump Exponent: %.1f",
                                                        config.jumpExponent)).method_27692(
                                                        class_124.field_1080), false);
                                                source.method_9226(() -> class_2561.method_43470(String.format(
                                                        "Max Damage Multiplier: %.1fx",
                                                        config.maxDamageMultiplier)).method_27692(
                                                        class_124.field_1080), false);
                                                // Hunger prints base and max exhaustion to three
                                                // decimals, followed by the exponent.
                                                source.method_9226(() -> class_2561.method_43470(String.format(
                                                        "Hunger: %.3f - %.3f (exponent: %.1f)",
                                                        config.baseHungerExhaustion, config.maxHungerExhaustion, config.hungerExponent)).method_27692(
                                                        class_124.field_1080), false);
                                                // The fog values are fractions printed as
                                                // percentages, and %% gives a literal percent sign;
                                                // for example, 0.4 prints as 40.0%.
                                                source.method_9226(() -> class_2561.method_43470(String.format(
                                                        "Fog Reduction: %.1f%% - %.1f%% (min distance: %.1f)",
                                                        config.baseFogReduction * 100, config.maxFogReduction * 100, config.minViewDistance)).method_27692(
                                                        class_124.field_1080), false);
                                                // Slowness is printed as the share of speed removed,
                                                // so a multiplier of 0.7 shows as 30.0%.
                                                source.method_9226(() -> class_2561.method_43470(String.format(
                                                        "Slowness: %.1f%% (Overworld/End) | %.1f%% (Nether)",
                                                        (1.0 - config.maxSlownessMultiplier) * 100,
                                                        (1.0 - config.netherMaxSlownessMultiplier) * 100)).method_27692(
                                                        class_124.field_1080), false);
                                                return 1;
                                            }))
                                    .then(class_2170.method_9247("reset")
                                            .requires(source -> source.method_9259(2))
                                            .executes(context -> {
                                                class_2168 source = context.getSource();
                                                CurseConfig.resetToDefaults();
                                                source.method_9226(() -> class_2561.method_43470(
                                                        "Configuration reset to defaults and saved!").method_27692(class_124.field_1060), false);
                                                return 1;
                                            })))
            );
        });
    }

    /**
     * Returns the id of the first zone, in getAllZones order, whose id string starts with the
     * prefix, or null if none does. UUID strings are lowercase hex, so an uppercase prefix matches
     * nothing.
     */
    private static UUID findZoneByPartialId(class_3218 world, String partialId) {
        Collection<WallZone> zones = WallZoneTracker.getAllZones(world);

        for (WallZone zone : zones) {
            if (zone.getId().toString().startsWith(partialId)) {
                return zone.getId();
            }
        }
        return null;
    }

    private static UUID findZoneByIndex(class_3218 world, int index) {
        Collection<WallZone> zones = WallZoneTracker.getAllZones(world);
        // Negative or too-large indices return null before the walk. With three zones, 0 to 2 are
        // valid and 3 is not.
        if (index < 0 || index >= zones.size()) {
            return null;
        }

        int currentIndex = 0;
        // The collection is walked because a Collection has no positional access.
        for (WallZone zone : zones) {
            if (currentIndex == index) {
                return zone.getId();
            }
            currentIndex++;
        }
        return null;
    }
}
