// Stand-in for NeoForge's ModList: the mod ids named by each META-INF/neoforge.mods.toml on the class path.
package net.neoforged.fml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ModList {
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static ModList instance;
    private final Set<String> mods = new LinkedHashSet<>();

    private ModList() {
    }

    public static synchronized ModList get() {
        if (instance == null) {
            instance = new ModList();
            try {
                for (URL url : Collections.list(ModList.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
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

    /** Adds the mods a neoforge.mods.toml lists, as finding its jar in the mods folder would. */
    public void loadMod(Reader modsToml) {
        // Only a line that starts with modId and has a double-quoted value counts, so other valid
        // TOML spellings, such as single quotes, are missed.
        new BufferedReader(modsToml).lines().map(MOD_ID::matcher).filter(Matcher::find).forEach(match -> mods.add(match.group(1)));
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }
}
