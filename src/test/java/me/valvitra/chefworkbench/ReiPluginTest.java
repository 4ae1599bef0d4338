/*
 * Drives the mod's REI client plugin: it is found as the first "rei_client" entrypoint, registers
 * its categories and displays into registries owned by the test instance, and is then offered each
 * loaded recipe's display. The tests check the number of categories, that each display lands in
 * the category whose only workstation is the recipe's crafting station, and the slot and tooltip
 * widgets a category lays out, including the pan tooltips that change with the combined flag.
 * JUnit makes a new instance per test by default, so both registries start empty in each test.
 */
package me.valvitra.chefworkbench;

import static me.valvitra.chefworkbench.recipe.ChefRecipeDisplay.Kind.PAN;
import static me.valvitra.chefworkbench.recipe.ChefRecipeDisplay.Kind.STOVE;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Slot;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.gui.widgets.Widgets;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.valvitra.chefworkbench.recipe.ChefRecipeDisplay;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;
import net.minecraft.world.item.crafting.display.SlotDisplay;

import org.junit.jupiter.api.Test;

class ReiPluginTest {
    private final CategoryRegistry categories = new CategoryRegistry();
    private final DisplayRegistry displays = new DisplayRegistry();

    private void startRei() {
        TestGame.start();
        // Only the first entrypoint of that name is used, so the test assumes the mod declares
        // one.
        REIClientPlugin plugin = FabricLoader.getInstance().getEntrypoints("rei_client", REIClientPlugin.class).get(0);
        plugin.registerCategories(categories);
        plugin.registerDisplays(displays);
    }

    /** Offers each recipe's display; each makes one display, in the one category whose workstation is the recipe's station. */
    private Map<ChefRecipeDisplay.Kind, Display> fill(MinecraftServer server) {
        Map<ChefRecipeDisplay.Kind, Display> filled = new LinkedHashMap<>();
        for (RecipeHolder<?> holder : server.getRecipeManager().getRecipes()) {
            ChefRecipeDisplay recipe = (ChefRecipeDisplay) holder.value().display().get(0);
            // The count before adding doubles as the new display's id, and the display just added
            // is then found at that index.
            int before = displays.displays().size();
            displays.addRecipeDisplay(recipe, Optional.of(new RecipeDisplayId(before)));
            assertEquals(before + 1, displays.displays().size());
            Display display = displays.displays().get(before);
            // A category's workstations print as a list of stacks, so this demands exactly one
            // workstation, the recipe's station; for the stove recipe that reads "[1
            // chefworkbench:stove]".
            assertEquals("[1 " + ((SlotDisplay.ItemSlotDisplay) recipe.craftingStation()).item() + "]",
                    categories.workstations(display.getCategoryIdentifier()).toString());
            // A later recipe of the same kind replaces an earlier one, so the size check of 5 in
            // the caller means five distinct kinds.
            filled.put(recipe.kind(), display);
        }
        return filled;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<Widget> setup(Display display, int x, int y) {
        DisplayCategory category = categories.categories().get(display.getCategoryIdentifier());
        // The bounds start at x, y, so widget positions print as absolute coordinates: with the
        // stove laid out at 10, 20 its first input at 23,27 sits 13 right and 7 down inside the
        // bounds.
        return category.setupDisplay(display, new Rectangle(x, y, category.getDisplayWidth(display), category.getDisplayHeight()));
    }

    private static List<String> slotsAndTooltips(List<Widget> widgets) {
        // Drops every widget that is neither a slot nor a tooltip and keeps the toString forms the
        // assertions compare.
        return widgets.stream().filter(widget -> widget instanceof Slot || widget instanceof Widgets.Tooltip).map(Object::toString).toList();
    }

    @Test
    void pluginRegistersFiveCategoriesAndLaysOutEachRecipeInTheCategoryOfItsKind() {
        startRei();
        // Five categories, one per display kind.
        assertEquals(5, categories.categories().size());
        // The stove is also a workstation of REI's fuel category.
        assertEquals("[1 chefworkbench:stove]", categories.workstations(CategoryIdentifier.of("minecraft", "plugins/fuel")).toString());
        Map<ChefRecipeDisplay.Kind, Display> filled = fill(TestGame.server());
        assertEquals(5, filled.size());

        List<String> stove = slotsAndTooltips(setup(filled.get(STOVE), 10, 20));
        // Both stove tooltips open with these cooking time and experience lines; the one over the
        // byproduct slot adds the chance, shown as 25 for the recipe's 0.25.
        String lines = "[gui.chefworkbench.stove.cooking_time[5.0], gui.chefworkbench.stove.experience[0.35]";
        // An input slot with no entries still appears, printed as [].
        assertEquals(List.of("INPUT 23,27 [1 minecraft:cod]", "INPUT 23,59 []", "OUTPUT 95,27 [1 minecraft:cooked_cod]",
                "OUTPUT 95,59 [1 minecraft:bone_meal]", "Tooltip[area=58,26 20x20, lines=" + lines + "]]",
                "Tooltip[area=56,63 24x9, lines=" + lines + ", gui.chefworkbench.stove.byproduct_chance[25]]]"), stove);
    }

    @Test
    void panTooltipsFollowTheRecipesCombinedFlag() {
        startRei();
        // Separate frying has a strip beside each input; combined frying one across the shared bar.
        assertEquals(List.of("16,26 4x8", "38,26 4x8"), tooltipAreas(fill(TestGame.server()).get(PAN)));
        // Built without TestGame.server, so loadClassPathPacks is not called for it and the
        // combined recipe added below is what fill returns for PAN.
        MinecraftServer combined = new MinecraftServer();
        TestGame.recipe(combined, "combined", "{\"type\": \"chefworkbench:pan_frying\", \"ingredients\": [\"minecraft:beef\", "
                + "\"minecraft:potato\"], \"results\": [{\"id\": \"minecraft:cooked_beef\"}], \"combined\": true}");
        // Combined frying shows one wide tooltip strip instead of one per input.
        assertEquals(List.of("19,36 64x6"), tooltipAreas(fill(combined).get(PAN)));
    }

    private List<String> tooltipAreas(Display display) {
        // Laid out at 0, 0, so these areas are positions inside the category's bounds.
        return setup(display, 0, 0).stream().filter(Widgets.Tooltip.class::isInstance).map(tip -> ((Widgets.Tooltip) tip).area().toString()).toList();
    }
}
