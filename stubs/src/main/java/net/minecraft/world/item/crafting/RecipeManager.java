// Stand-in for Minecraft's RecipeManager: the server's recipes, loaded from a data pack's data/*/recipe/ JSON files.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceKey<Recipe<?>>, RecipeHolder<?>> byKey = new LinkedHashMap<>();

    /** Adds one recipe, as a data pack entry would; a later recipe with the same key replaces the earlier. */
    public void add(RecipeHolder<?> holder) {
        byKey.put(holder.id(), holder);
    }

    /** Decodes one recipe file's JSON through the serializer its "type" names. */
    public RecipeHolder<?> add(Identifier id, JsonElement json) {
        Recipe<?> recipe = Recipe.CODEC.parse(JsonOps.INSTANCE, json)
                .getOrThrow(message -> new IllegalStateException("Couldn't parse recipe " + id + ": " + message));
        RecipeHolder<?> holder = new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, id), recipe);
        add(holder);
        return holder;
    }

    /** Loads every data/&lt;namespace&gt;/recipe/**.json below a data pack root (a folder or a jar's root). */
    public void load(Path packRoot) {
        Path data = packRoot.resolve("data");
        if (!Files.isDirectory(data)) {
            return;
        }
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".json")).sorted().toList()) {
                Path relative = data.relativize(file);
                if (relative.getNameCount() < 3 || !relative.getName(1).toString().equals("recipe")) {
                    continue;
                }
                String path = relative.subpath(2, relative.getNameCount()).toString().replace('\\', '/');
                try (Reader reader = Files.newBufferedReader(file)) {
                    add(Identifier.fromNamespaceAndPath(relative.getName(0).toString(), path.substring(0, path.length() - 5)),
                            JsonParser.parseReader(reader));
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    /**
     * Loads the data packs on the class path, as the loader treats each mod's jar or classes folder
     * as one: every root that holds a data/ folder.
     */
    public void loadClassPathPacks() {
        try {
            for (URL url : Collections.list(RecipeManager.class.getClassLoader().getResources("data"))) {
                if (url.getProtocol().equals("jar")) {
                    String jar = url.toString().substring(0, url.toString().indexOf("!/"));
                    try (FileSystem fileSystem = FileSystems.newFileSystem(URI.create(jar), Map.of())) {
                        load(fileSystem.getPath("/"));
                    }
                } else {
                    load(Path.of(url.toURI()).getParent());
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        } catch (URISyntaxException exception) {
            throw new IllegalStateException(exception);
        }
    }

    public RecipeMap recipeMap() {
        return new RecipeMap(byKey.values());
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return List.copyOf(byKey.values());
    }

    public <T extends Recipe<?>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return List.copyOf(recipeMap().byType(type));
    }

    public Optional<RecipeHolder<?>> byKey(ResourceKey<Recipe<?>> key) {
        return Optional.ofNullable(byKey.get(key));
    }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return recipeMap().byType(type).stream().filter(holder -> holder.value().matches(input, level)).findFirst();
    }
}
