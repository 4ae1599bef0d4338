// Stand-in for JEI's recipe viewer: the registrations, helpers and runtime it hands to plugins,
// recording what each plugin gives them, and the layout and tooltip builders of one recipe page.
package mezz.jei.viewer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public final class JeiViewer implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
        IJeiHelpers, IGuiHelper {
    /** The focus of a page opened without looking anything up. */
    public static final IFocusGroup NO_FOCUS = new IFocusGroup() {
    };
    private final List<IRecipeCategory<?>> categories = new ArrayList<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    private final Runtime runtime = new Runtime();

    public List<IRecipeCategory<?>> categories() {
        return categories;
    }

    /** The recipes registered for the type, empty if none. */
    public List<Object> recipes(RecipeType<?> type) {
        return recipes.getOrDefault(type, List.of());
    }

    public Map<RecipeType<?>, List<ItemStack>> catalysts() {
        return catalysts;
    }

    public Runtime runtime() {
        return runtime;
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        categories.addAll(List.of(added));
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(added);
    }

    @Override
    public void addRecipeCatalyst(ItemLike catalyst, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> type : recipeTypes) {
            catalysts.computeIfAbsent(type, key -> new ArrayList<>()).add(new ItemStack(catalyst));
        }
    }

    @Override
    public IDrawable createDrawableItemStack(ItemStack stack) {
        return new ItemStackDrawable(stack);
    }

    /** An icon that shows one stack. */
    public record ItemStackDrawable(ItemStack stack) implements IDrawable {
    }

    /** The running viewer; its recipe manager keeps the recipes added after registration. */
    public static final class Runtime implements IJeiRuntime, IRecipeManager {
        private final Map<RecipeType<?>, List<Object>> added = new LinkedHashMap<>();

        @Override
        public IRecipeManager getRecipeManager() {
            return this;
        }

        @Override
        public <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes) {
            added.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(recipes);
        }

        /** The recipes added for the type, empty if none. */
        public List<Object> recipes(RecipeType<?> type) {
            return added.getOrDefault(type, List.of());
        }
    }

    /** One recipe page's slots, in the order the category added them. */
    public static final class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
        private final List<Slot> slots = new ArrayList<>();

        public List<Slot> slots() {
            return slots;
        }

        @Override
        public IRecipeSlotBuilder addInputSlot(int x, int y) {
            return add(new Slot("input", x, y));
        }

        @Override
        public IRecipeSlotBuilder addOutputSlot(int x, int y) {
            return add(new Slot("output", x, y));
        }

        private Slot add(Slot slot) {
            slots.add(slot);
            return slot;
        }
    }

    /** A slot at its position with its role and the stacks it shows, an ingredient's items one by one. */
    public record Slot(String role, int x, int y, List<ItemStack> contents) implements IRecipeSlotBuilder {
        Slot(String role, int x, int y) {
            this(role, x, y, new ArrayList<>());
        }

        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            ingredient.items().forEach(item -> contents.add(new ItemStack(item)));
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            contents.add(stack);
            return this;
        }
    }

    /** The lines of one tooltip. */
    public static final class Tooltip implements ITooltipBuilder {
        private final List<Component> lines = new ArrayList<>();

        public List<Component> lines() {
            return lines;
        }

        @Override
        public void addAll(Collection<? extends Component> added) {
            lines.addAll(added);
        }
    }
}
