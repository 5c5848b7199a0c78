package dev.dalvelia.curseofworldrot.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Configuration class loaded from config/curse-of-worldrot.json
 * Controls the tunable aspects of the curse behavior
 */
public class CurseConfig {
    /**
     * Shared by loadConfig and save, so both always target the same file in the loader's config
     * directory.
     */
    private static final String CONFIG_FILE_NAME = "curse-of-worldrot.json";
    /**
     * Pretty printing keeps the written file readable for hand editing.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static CurseConfig INSTANCE;

    // Distance tracking
    public double maxDistanceForFullEffect = 50.0;

    // Effect curve settings
    public double sigmoidSteepness = 10.0;
    public int blockPlacementThreshold = 10; // Blocks before speedbridging penalty starts

    // Speedbridging
    public double speedBridgingBaseMultiplier = 0.5;
    public double speedBridgingReduction = 0.45;
    public double minSpeedMultiplier = 0.3;

    // Air movement
    public double blockPenaltyPerBlock = 0.10; // 10% per block over threshold

    // Jump restriction (gradual)
    public double airMovementExponent = 4.0; // 4th level power curve - very gradual
    public double jumpExponent = 3.0; // 3rd level power curve for jump restriction

    // High-level jump multipliers
    public double highLevelJumpMultiplier90 = 0.1;
    public double highLevelJumpMultiplier75 = 0.3;

    // Mining
    public double miningSpeedReduction = 0.9;

    // Hunger mechanics
    public double baseHungerExhaustion = 0.01;
    public double maxHungerExhaustion = 0.03;
    public double hungerExponent = 2.0;

    // Damage mechanics
    public double maxDamageMultiplier = 2.0;

    // Fog mechanics
    public double maxFogReduction = 0.53;
    public double baseFogReduction = 0.6;

    // View distance mechanics
    public double minViewDistance = 3.0; // Minimum 3 chunks

    // Walking speed mechanics
    public double baseSlownessMultiplier = 0.9;
    public double maxSlownessMultiplier = 0.7; // Max speed reduction for overworld
    public double netherMaxSlownessMultiplier = 0.65; // Max speed reduction for the nether
    public double slownessExponent = 2.0; // Quadratic curve

    /**
     * Get the config instance, loading it if necessary
     */
    public static CurseConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = loadConfig();
        }
        return INSTANCE;
    }

    /**
     * Reload the config from disk
     */
    public static void reload() {
        // Replaces the instance rather than mutating it, so references obtained earlier keep the
        // old values.
        INSTANCE = loadConfig();
    }

    /**
     * Load config from disk or create default if not exists
     */
    private static CurseConfig loadConfig() {
        Path configPath = FabricLoader.getInstance()
                .getConfigDir()
                .resolve(CONFIG_FILE_NAME);

        // An absent file is created with defaults below so it can be edited afterwards.
        if (Files.exists(configPath)) {
            try {
                String content = Files.readString(configPath);
                // Gson builds the object through the no-arg constructor, so keys missing from the
                // file keep the field defaults declared above. An empty file gives null, and falls
                // through to the defaults.
                CurseConfig loaded = GSON.fromJson(content, CurseConfig.class);
                if (loaded != null) {
                    return loaded;
                }
            } catch (IOException | JsonParseException e) {
                // Falls through to the default path below, which overwrites the unreadable or
                // malformed file with defaults.
                System.err.println("Failed to load config file, using defaults: " + e.getMessage());
            }
        }

        // Create default config file
        CurseConfig defaultConfig = new CurseConfig();
        try {
            Files.writeString(configPath, GSON.toJson(defaultConfig));
            System.out.println("Created default config file at: " + configPath);
        } catch (IOException e) {
            System.err.println("Failed to create default config file: " + e.getMessage());
        }

        // Defaults are returned even when writing the file failed.
        return defaultConfig;
    }

    /**
     * Save current config to disk
     */
    public void save() {
        Path configPath = FabricLoader.getInstance()
                .getConfigDir()
                .resolve(CONFIG_FILE_NAME);

        try {
            Files.writeString(configPath, GSON.toJson(this));
        } catch (IOException e) {
            System.err.println("Failed to save config file: " + e.getMessage());
        }
    }

    /**
     * Reset config to default values and save
     */
    public static void resetToDefaults() {
        // The in-memory reset stands even if save fails, because that failure is only logged.
        INSTANCE = new CurseConfig();
        INSTANCE.save();
    }
}
