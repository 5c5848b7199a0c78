/*
 * Holds the mod's tunable numbers as public fields, which Gson maps to and from a pretty-printed
 * JSON file in the Fabric config directory. getInstance loads the file lazily once and keeps the
 * result in a static singleton. reload replaces the singleton from disk, and resetToDefaults
 * replaces it with fresh defaults and writes them out. Code that kept a reference to the old
 * instance still sees the old values after either call.
 */
package dev.dalvelia.curseofworldrot.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class CurseConfig {
    private static final String CONFIG_FILE_NAME = "curse-of-worldrot.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Null until the first getInstance, reload or resetToDefaults call.
     */
    private static CurseConfig INSTANCE;

    /**
     * The class has a no-argument constructor, so Gson runs these initializers and any key missing
     * from the file keeps its default here.
     */
    public double maxDistanceForFullEffect = 50.0;
    public double sigmoidSteepness = 10.0;

    public int blockPlacementThreshold = 10;

    public double speedBridgingBaseMultiplier = 0.50;
    public double speedBridgingReduction = 0.45;
    public double minSpeedMultiplier = 0.3;
    public double blockPenaltyPerBlock = 0.1;
    
    public double airMovementExponent = 4.0;
    public double jumpExponent = 3.0;

    public double highLevelJumpMultiplier90 = 0.1;
    public double highLevelJumpMultiplier75 = 0.3;

    public double miningSpeedReduction = 0.9;

    /**
     * WorldrotEffect uses these three: the exhaustion added per update is base + max ×
     * (level/100)^exponent.
     */
    public double baseHungerExhaustion = 0.01;
    public double maxHungerExhaustion = 0.03;
    public double hungerExponent = 2.0;

    public double maxDamageMultiplier = 2.0;

    public double maxFogReduction = 0.53;
    public double baseFogReduction = 0.6;
    public double minViewDistance = 3.0;

    public double baseSlownessMultiplier = 0.9;
    public double maxSlownessMultiplier = 0.7;
    public double netherMaxSlownessMultiplier = 0.65;
    public double slownessExponent = 2.0;
    
    public double boatMaxSpeedReduction = 0.75;

    public static CurseConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = loadConfig();
        }
        return INSTANCE;
    }

    public static void reload() {
        INSTANCE = loadConfig();
    }

    private static CurseConfig loadConfig() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE_NAME);
        
        // If the file cannot be read, is not valid JSON or is empty, the code falls through to the
        // defaults, and the file is overwritten with them.
        if (Files.exists(configPath)) {
            try {
                String content = Files.readString(configPath);
                CurseConfig loaded = GSON.fromJson(content, CurseConfig.class);
                // An empty file deserializes to null; fall back to defaults then
                if (loaded != null) {
                    return loaded;
                }
            } catch (IOException | JsonParseException e) {
                // Failures are reported on stderr, not through the mod logger.
                System.err.println("Failed to load config file, using defaults: " + e.getMessage());
            }
        }

        CurseConfig defaultConfig = new CurseConfig();
        try {
            // Files.writeString does not create parent directories. If the config directory is
            // absent, this fails and the defaults live in memory only.
            Files.writeString(configPath, GSON.toJson(defaultConfig));
            System.out.println("Created default config file at: " + configPath);
        } catch (IOException e) {
            System.err.println("Failed to create default config file: " + e.getMessage());
        }
        
        return defaultConfig;
    }

    public void save() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE_NAME);
        try {
            Files.writeString(configPath, GSON.toJson(this));
        } catch (IOException e) {
            System.err.println("Failed to save config file: " + e.getMessage());
        }
    }

    public static void resetToDefaults() {
        // The in-memory values are discarded and the file is overwritten at once.
        INSTANCE = new CurseConfig();
        INSTANCE.save();
    }
}
