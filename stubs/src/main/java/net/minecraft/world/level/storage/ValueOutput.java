// Stand-in for Minecraft's ValueOutput: named values saved into a JSON object.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

public class ValueOutput {
    private final JsonObject json = new JsonObject();

    public JsonObject json() {
        return json;
    }

    public void putInt(String key, int value) {
        json.addProperty(key, value);
    }

    public void putFloat(String key, float value) {
        json.addProperty(key, value);
    }

    public void putBoolean(String key, boolean value) {
        json.addProperty(key, value);
    }

    public void putString(String key, String value) {
        json.addProperty(key, value);
    }

    public <T> void store(String key, Codec<T> codec, T value) {
        // An encoding failure throws here, while Minecraft reports the problem and stores nothing.
        json.add(key, codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow());
    }
}
