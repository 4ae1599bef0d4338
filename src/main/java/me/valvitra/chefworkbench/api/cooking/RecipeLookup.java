package me.valvitra.chefworkbench.api.cooking;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/**
 * Reads recipes from the server recipe manager of a level. A level without a server has none.
 */
public final class RecipeLookup {
    private RecipeLookup() {
    }

    /** Every recipe of the type, in the recipe manager's order. */
    public static <T extends Recipe<?>> List<RecipeHolder<T>> allFor(Level level, RecipeType<T> type) {
        MinecraftServer server = level.getServer();
        return server == null ? List.of() : List.copyOf(server.getRecipeManager().recipeMap().byType(type));
    }

    public static Optional<RecipeHolder<?>> byId(Level level, Identifier id) {
        MinecraftServer server = level.getServer();
        return server == null ? Optional.empty() : server.getRecipeManager().byKey(ResourceKey.create(Registries.RECIPE, id));
    }
}
