package dev.dalvelia.curseofworldrot;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.dalvelia.curseofworldrot.util.BlockPlacementTracker;
import dev.dalvelia.curseofworldrot.util.ClientBridgingData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.main.Main;

/**
 * The one stand-in game of this test JVM, started on first use and driven with the start's lines.
 */
public final class Game {
    private static final Path CONFIG = Path.of("config/curse-of-worldrot.json");
    private static boolean started;

    /** Plays the lines and gives back what they printed; the first starts the game in an empty folder. */
    public static synchronized String run(String... lines) {
        try {
            if (!started) {
                for (String folder : new String[] {"config", "world"}) {
                    if (Files.exists(Path.of(folder))) {
                        Files.walk(Path.of(folder)).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                    }
                }
                Main.start();
                started = true;
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        StringBuilder printed = new StringBuilder();
        for (String line : lines) {
            printed.append(Main.run(line));
        }
        return printed.toString();
    }

    /**
     * The player respawned at 0 64 0 in survival, at rest, with no placement streak, no zones in
     * the overworld and the default config; then the lines.
     */
    public static String fresh(String... lines) {
        run("respawn", "/gamemode survival", "/wallzone clear", "/wallzone config reset");
        Main.permissionLevel = 4;
        Main.client.field_1724.method_18800(0, 0, 0);
        BlockPlacementTracker.resetBlockCount(Main.connection.field_14140.method_5667());
        ClientBridgingData.setBlockCount(0);
        return run(lines);
    }

    /** A zone of radius 10 at 0 0 and the player 35 blocks outside it: worldrot 75. */
    public static String cursed(String... lines) {
        fresh("/wallzone add 10", "/tp 45 64 0", "tick 20");
        return run(lines);
    }

    /** The config file as it stands. */
    public static JsonObject config() throws IOException {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    /** Edits one value of the config file, as a player would by hand. */
    public static void editConfig(String key, double value) throws IOException {
        JsonObject config = config();
        config.addProperty(key, value);
        Files.writeString(CONFIG, config.toString());
    }

    /** The number after the label in the printed text. */
    public static double number(String printed, String label) {
        Matcher matcher = Pattern.compile(Pattern.quote(label) + " \\(?(-?[0-9.]+)").matcher(printed);
        assertTrue(matcher.find(), printed);
        return Double.parseDouble(matcher.group(1));
    }

    /** The worldrot amplifier that status printed, or -1 without worldrot. */
    public static int worldrot(String printed) {
        return printed.contains("curse-of-worldrot:worldrot") ? (int) number(printed, "curse-of-worldrot:worldrot") : -1;
    }
}
