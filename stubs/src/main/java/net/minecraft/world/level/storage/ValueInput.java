// Stand-in for Minecraft's ValueInput: named values read back from a saved JSON object.
package net.minecraft.world.level.storage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.Optional;

public class ValueInput {
    private final JsonObject json;

    public ValueInput(JsonObject json) {
        this.json = json;
    }

    public int getIntOr(String key, int defaultValue) {
        // A stored primitive that is not numeric makes Gson throw here, while Minecraft's
        // NBT-backed input falls back to the default.
        return primitive(key) ? json.get(key).getAsInt() : defaultValue;
    }

    public float getFloatOr(String key, float defaultValue) {
        return primitive(key) ? json.get(key).getAsFloat() : defaultValue;
    }

    public boolean getBooleanOr(String key, boolean defaultValue) {
        return primitive(key) ? json.get(key).getAsBoolean() : defaultValue;
    }

    public Optional<String> getString(String key) {
        return primitive(key) ? Optional.of(json.get(key).getAsString()) : Optional.empty();
    }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        JsonElement element = json.get(key);
        return element == null ? Optional.empty() : codec.parse(JsonOps.INSTANCE, element).result();
    }

    private boolean primitive(String key) {
        return json.has(key) && json.get(key).isJsonPrimitive();
    }
}
