// Stand-in for Minecraft's RecipeMap: recipes grouped by type, in load order.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RecipeMap {
    private final Collection<RecipeHolder<?>> recipes;

    RecipeMap(Collection<RecipeHolder<?>> recipes) {
        this.recipes = recipes;
    }

    @SuppressWarnings("unchecked")
    public <T extends Recipe<?>> Collection<RecipeHolder<T>> byType(RecipeType<T> type) {
        // Scans every loaded recipe on each call and returns a new list, where Minecraft groups
        // recipes by type once when the map is built.
        List<RecipeHolder<T>> matching = new ArrayList<>();
        for (RecipeHolder<?> holder : recipes) {
            if (holder.value().getType() == type) {
                matching.add((RecipeHolder<T>) holder);
            }
        }
        return matching;
    }
}
