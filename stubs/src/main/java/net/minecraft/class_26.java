// Stand-in for Minecraft 1.20.1: PersistentStateManager: one world's saved data, read from and written to its data folder.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Map<String, class_18> states = new HashMap<>();
    private final Path directory;

    public class_26(Path directory) {
        this.directory = directory;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        return (T) states.computeIfAbsent(id, key -> {
            Path file = directory.resolve(key + ".dat");
            try {
                return Files.exists(file) ? readFunction.apply((class_2487) class_2487.fromJson(JsonParser.parseString(Files.readString(file)))) : supplier.get();
            } catch (IOException e) {
                // Throws on a failed read, where Minecraft logs it and uses the supplier.
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Writes every changed state. */
    public void save() throws IOException {
        for (Map.Entry<String, class_18> entry : states.entrySet()) {
            if (entry.getValue().isDirty()) {
                Files.createDirectories(directory);
                // Writes the compound bare; Minecraft nests it under data beside a data version.
                Files.writeString(directory.resolve(entry.getKey() + ".dat"), class_2487.toJson(entry.getValue().method_75(new class_2487())).toString());
                entry.getValue().setDirty(false);
            }
        }
    }
}
