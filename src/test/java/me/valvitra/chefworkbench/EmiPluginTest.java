/*
 * Checks the EMI integration by building a registry from a server's recipe manager and running
 * every "emi" entrypoint on it. The first test uses the test game's server and checks the category
 * order, one recipe and a matching workstation per category, the stove's extra vanilla workstation
 * roles, and the stove recipe's outputs, slot widgets, tooltips and drawing. The second test
 * registers hand-written recipes on a fresh server to cover edge cases: a stove recipe with only
 * fuel, and pan recipes with and without the combined flag.
 */
package me.valvitra.chefworkbench;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.List;

import me.valvitra.chefworkbench.registry.ModRegistry;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class EmiPluginTest {
    private static EmiRegistry register(MinecraftServer server) {
        EmiRegistry registry = new EmiRegistry(server.getRecipeManager());
        // Every plugin registers into the same registry, so the assertions below see their
        // combined result.
        FabricLoader.getInstance().getEntrypoints("emi", EmiPlugin.class).forEach(plugin -> plugin.register(registry));
        return registry;
    }

    private static WidgetHolder widgets(BasicEmiRecipe recipe) {
        WidgetHolder widgets = new WidgetHolder();
        recipe.addWidgets(widgets);
        return widgets;
    }

    private static List<String> slots(WidgetHolder widgets) {
        // Each slot becomes "x,y stacks", so one list comparison checks both position and
        // contents.
        return widgets.slots().stream().map(slot -> slot.getX() + "," + slot.getY() + " " + slot.getStack().getEmiStacks()).toList();
    }

    @Test
    void pluginRegistersCategoriesWorkstationsAndRecipeWidgets() {
        TestGame.start();
        EmiRegistry registry = register(TestGame.server());
        List<EmiRecipeCategory> categories = registry.categories();
        // The order matters: later lines pick the stove category at index 0 and the pan category
        // at index 1.
        assertEquals(List.of("stove_cooking", "pan_frying", "oven_baking", "bamboo_steaming", "boiling"), categories.stream().map(c -> c.id().getPath()).toList());
        for (EmiRecipeCategory category : categories) {
            assertEquals(1, registry.recipes(category).size(), category.id().toString());
            // Each category's icon item must also be its first workstation.
            assertEquals(category.icon().getItemStack().getItem(), registry.workstations(category).get(0).getItemStack().getItem());
        }
        // The stove is also a workstation for vanilla smoking and fuel, with identical workstation
        // lists for both.
        assertEquals(ModRegistry.stoveBlock().asItem(), registry.workstations(VanillaEmiRecipeCategories.SMOKING).get(0).getItemStack().getItem());
        assertEquals(registry.workstations(VanillaEmiRecipeCategories.SMOKING), registry.workstations(VanillaEmiRecipeCategories.FUEL));

        BasicEmiRecipe stove = registry.recipes(categories.get(0)).get(0);
        assertEquals("chefworkbench:stove_cooking", stove.getId().toString());
        // The byproduct is an output carrying a 0.25 chance alongside the cooked result.
        assertEquals("[1 minecraft:cooked_cod, 1 minecraft:bone_meal (chance 0.25)]", stove.getOutputs().toString());
        WidgetHolder widgets = widgets(stove);
        // Input at (7,2), fuel at (7,34), result at (79,2) and byproduct at (79,34); this recipe
        // shows no fuel stack.
        assertEquals(List.of("7,2 [1 minecraft:cod]", "7,34 []", "79,2 [1 minecraft:cooked_cod]", "79,34 [1 minecraft:bone_meal (chance 0.25)]"), slots(widgets));
        // Every slot links back to this recipe and draws no slot background of its own.
        assertTrue(widgets.slots().stream().allMatch(slot -> slot.getRecipe() == stove && !slot.drawsBack()));
        // The first hover area lists cooking time 5.0 and experience 0.35.
        assertEquals("[gui.chefworkbench.stove.cooking_time[5.0], gui.chefworkbench.stove.experience[0.35]]", widgets.tooltips().get(0).lines().toString());
        // The 0.25 chance is shown as a whole percentage, 25.
        assertTrue(widgets.tooltips().get(1).lines().toString().endsWith("stove.byproduct_chance[25]]"));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        widgets.render(graphics, 0, 0, 0.0F);
        // Rendering the widgets draws the empty fire texture.
        assertTrue(graphics.draws().stream().anyMatch(draw -> draw.texture() != null && draw.texture().getPath().endsWith("fire_empty.png")));
    }

    @Test
    void emptyStovePartsStayOutOfInputsAndOutputsAndPanTooltipsFollowCombined() {
        TestGame.start();
        // A fresh server, so only the three recipes below are registered.
        MinecraftServer server = new MinecraftServer();
        TestGame.recipe(server, "fuel_only", "{\"type\": \"chefworkbench:stove_cooking\", \"fuel\": \"minecraft:coal\", \"byproduct\": {\"id\": \"minecraft:bone_meal\"}}");
        TestGame.recipe(server, "separate", "{\"type\": \"chefworkbench:pan_frying\", \"ingredients\": [\"minecraft:beef\", \"minecraft:cod\"], \"results\": [{\"id\": \"minecraft:cooked_beef\"}]}");
        TestGame.recipe(server, "combined", "{\"type\": \"chefworkbench:pan_frying\", \"ingredients\": [\"minecraft:beef\", \"minecraft:cod\"], \"results\": [{\"id\": \"minecraft:cooked_beef\"}], \"combined\": true}");
        EmiRegistry registry = register(server);
        List<EmiRecipeCategory> categories = registry.categories();

        // No ingredient, no result and a byproduct of zero chance: only the fuel is indexed, yet all four slots show.
        BasicEmiRecipe fuelOnly = registry.recipes(categories.get(0)).get(0);
        assertEquals("[[1 minecraft:coal]]", fuelOnly.getInputs().stream().map(EmiIngredient::getEmiStacks).toList().toString());
        assertEquals(List.of(), fuelOnly.getOutputs());
        assertEquals(4, widgets(fuelOnly).slots().size());

        // Index 0 is the separate recipe and index 1 the combined one, following the order they
        // were added above.
        List<BasicEmiRecipe> pan = registry.recipes(categories.get(1));
        // Separate frying has a hover area per ingredient column, combined frying one shared area.
        assertEquals(List.of(10, 32), widgets(pan.get(0)).tooltips().stream().map(WidgetHolder.Tooltip::x).toList());
        // A single hover area at x=13 covers both ingredients.
        assertEquals(List.of(13), widgets(pan.get(1)).tooltips().stream().map(WidgetHolder.Tooltip::x).toList());
    }
}
