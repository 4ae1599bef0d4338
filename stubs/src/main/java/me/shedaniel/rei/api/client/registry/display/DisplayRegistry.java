// Stand-in for REI's DisplayRegistry: records the recipe fillers plugins begin, runs the matching
// ones on each recipe display the viewer offers, and keeps the displays they make.
package me.shedaniel.rei.api.client.registry.display;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import me.shedaniel.rei.api.common.display.Display;

import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;

public final class DisplayRegistry {
    private final List<RecipeFiller<?>> fillers = new ArrayList<>();
    private final List<Display> displays = new ArrayList<>();

    public <T extends RecipeDisplay> RecipeFiller<T> beginRecipeFiller(Class<T> type) {
        RecipeFiller<T> filler = new RecipeFiller<>(type);
        fillers.add(filler);
        return filler;
    }

    /** Offers one recipe display, as the viewer does for each display of each recipe. */
    public void addRecipeDisplay(RecipeDisplay recipeDisplay, Optional<RecipeDisplayId> id) {
        for (RecipeFiller<?> filler : fillers) {
            filler.fill(recipeDisplay, id, displays);
        }
    }

    public List<Display> displays() {
        return Collections.unmodifiableList(displays);
    }

    /** Makes a display of each recipe display of its type that passes every filter, once fill says how. */
    public static final class RecipeFiller<T extends RecipeDisplay> {
        private final Class<T> type;
        private Predicate<T> filter = display -> true;
        private BiFunction<? super T, Optional<RecipeDisplayId>, ? extends Display> maker;

        private RecipeFiller(Class<T> type) {
            this.type = type;
        }

        public RecipeFiller<T> filter(Predicate<? super T> filter) {
            this.filter = this.filter.and(filter);
            return this;
        }

        public void fill(BiFunction<? super T, Optional<RecipeDisplayId>, ? extends Display> maker) {
            this.maker = maker;
        }

        private void fill(RecipeDisplay recipeDisplay, Optional<RecipeDisplayId> id, List<Display> displays) {
            if (maker != null && type.isInstance(recipeDisplay) && filter.test(type.cast(recipeDisplay))) {
                displays.add(maker.apply(type.cast(recipeDisplay), id));
            }
        }
    }
}
