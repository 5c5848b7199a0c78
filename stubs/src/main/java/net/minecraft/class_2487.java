// Stand-in for Minecraft 1.20.1: NbtCompound (kept on disk as JSON, not binary NBT).
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_25927(String key, UUID value) {
        // Stores the UUID as a string, where Minecraft's NbtCompound stores it as an int array.
        values.put(key, value.toString());
    }

    public void method_10549(String key, double value) {
        values.put(key, value);
    }

    public class_2520 method_10566(String key, class_2520 element) {
        Object previous = values.put(key, element);
        return previous instanceof class_2520 old ? old : null;
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public UUID method_25926(String key) {
        return UUID.fromString((String) values.get(key));
    }

    public double method_10574(String key) {
        return values.get(key) instanceof Number number ? number.doubleValue() : 0.0;
    }

    /** A missing key gives an empty list. */
    public class_2499 method_10554(String key, int type) {
        // The type argument is ignored here, where Minecraft also gives an empty list when the
        // list holds another element type.
        return values.get(key) instanceof class_2499 list ? list : new class_2499();
    }

    public static JsonElement toJson(Object value) {
        if (value instanceof class_2487 compound) {
            JsonObject object = new JsonObject();
            compound.values.forEach((key, element) -> object.add(key, toJson(element)));
            return object;
        }
        if (value instanceof class_2499 list) {
            JsonArray array = new JsonArray();
            list.forEach(element -> array.add(toJson(element)));
            return array;
        }
        return value instanceof Number number ? new JsonPrimitive(number) : new JsonPrimitive((String) value);
    }

    public static Object fromJson(JsonElement json) {
        if (json.isJsonObject()) {
            class_2487 compound = new class_2487();
            json.getAsJsonObject().entrySet().forEach(entry -> compound.values.put(entry.getKey(), fromJson(entry.getValue())));
            return compound;
        }
        if (json.isJsonArray()) {
            class_2499 list = new class_2499();
            json.getAsJsonArray().forEach(element -> list.add((class_2520) fromJson(element)));
            return list;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        return primitive.isNumber() ? (Object) primitive.getAsDouble() : primitive.getAsString();
    }
}
