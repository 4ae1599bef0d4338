// Stand-in for Fabric Loader: reads each fabric.mod.json on the class path, knows the loaded mod ids and builds entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FabricLoader {
    private static FabricLoader instance;
    private final Map<String, JsonObject> mods = new LinkedHashMap<>();

    private FabricLoader() {
    }

    public static synchronized FabricLoader getInstance() {
        if (instance == null) {
            instance = new FabricLoader();
            try {
                for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        instance.loadMod(reader);
                    }
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return instance;
    }

    /** Adds one mod from its fabric.mod.json, as finding it in the mods folder would. */
    public void loadMod(Reader modJson) {
        JsonObject json = JsonParser.parseReader(modJson).getAsJsonObject();
        // A repeated id quietly replaces the earlier mod here, while Fabric Loader refuses to
        // start with duplicate mod ids.
        mods.put(json.get("id").getAsString(), json);
    }

    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    /** Instantiates every class the loaded mods list under the entrypoint key, in mod order. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods.values()) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(key)) {
                continue;
            }
            for (JsonElement entry : all.getAsJsonArray(key)) {
                try {
                    // Only plain class-name strings work here; Fabric Loader also accepts object
                    // entries that name an adapter and a value.
                    entrypoints.add(type.cast(Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException exception) {
                    throw new IllegalStateException("Cannot create entrypoint " + entry, exception);
                }
            }
        }
        return entrypoints;
    }
}
