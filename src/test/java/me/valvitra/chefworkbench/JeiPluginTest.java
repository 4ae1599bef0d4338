/*
 * Drives the JEI plugin found through the Fabric entrypoint against a test viewer. It registers
 * categories, recipes and catalysts while a given server holds the open world. It then checks the
 * five categories, one bundled recipe each, the catalyst map, and the stove recipe's slot layout,
 * drawn texture and tooltips. A second test adds a combined pan recipe and probes tooltip hit
 * boxes on both sides of their edges.
 */
package me.valvitra.chefworkbench;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.valvitra.chefworkbench.recipe.PanFryingRecipe;
import me.valvitra.chefworkbench.recipe.StoveCookingRecipe;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.viewer.JeiViewer;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Runs in a JVM of its own (see mod/pom.xml); the plugin keeps its runtime and server in static fields. */
class JeiPluginTest {
    static {
        // Sits above PLUGIN, so static initialisation starts the game before the entrypoint lookup
        // runs.
        TestGame.start();
    }

    /**
     * Takes the first plugin registered under the jei_mod_plugin entrypoint.
     */
    private static final IModPlugin PLUGIN = FabricLoader.getInstance().getEntrypoints("jei_mod_plugin", IModPlugin.class).get(0);

    /** What JEI does on loading the plugin while the given server runs the open world. */
    private static JeiViewer register(MinecraftServer server) {
        // Set first, so the registration calls below see this server as the open world; categories
        // are registered before recipes and catalysts.
        Minecraft.getInstance().setSingleplayerServer(server);
        JeiViewer viewer = new JeiViewer();
        PLUGIN.registerCategories(viewer);
        PLUGIN.registerRecipes(viewer);
        PLUGIN.registerRecipeCatalysts(viewer);
        return viewer;
    }

    @SuppressWarnings("unchecked")
    private static <T> IRecipeCategory<T> category(JeiViewer viewer, int index) {
        // The index follows the order in which categories were registered: 0 is stove cooking and
        // 1 is pan frying.
        return (IRecipeCategory<T>) viewer.categories().get(index);
    }

    private static <T> List<String> tooltip(IRecipeCategory<T> category, T recipe, double x, double y) {
        // Collects the lines for point x,y using a fresh layout and returns them as plain strings,
        // which here read as a key followed by its arguments in brackets.
        JeiViewer.Tooltip tooltip = new JeiViewer.Tooltip();
        category.getTooltip(tooltip, recipe, new JeiViewer.Layout(), x, y);
        return tooltip.lines().stream().map(Component::getString).toList();
    }

    @Test
    void pluginRegistersFiveCategoriesTheirRecipesAndCatalystsAndLaysOutDrawsAndExplainsAStoveRecipe() {
        JeiViewer viewer = register(TestGame.server());
        // Categories come in registration order, and each one must have exactly one recipe.
        assertEquals(List.of("stove_cooking", "pan_frying", "boiling", "oven_baking", "bamboo_steaming"),
                viewer.categories().stream().map(c -> c.getRecipeType().uid().getPath()).toList());
        for (IRecipeCategory<?> category : viewer.categories()) {
            assertEquals(1, viewer.recipes(category.getRecipeType()).size(), category.getTitle().getString());
        }
        // The stove is the catalyst for its own category and also for vanilla smoking and smoking
        // fuel, while each other machine serves only its own category; the entry order is part of
        // the expected string.
        assertEquals("[chefworkbench:stove_cooking=[1 chefworkbench:stove], minecraft:smoking=[1 chefworkbench:stove], "
                + "minecraft:smoking_fuel=[1 chefworkbench:stove], chefworkbench:pan_frying=[1 chefworkbench:pan], "
                + "chefworkbench:boiling=[1 chefworkbench:pot], chefworkbench:oven_baking=[1 chefworkbench:oven], "
                + "chefworkbench:bamboo_steaming=[1 chefworkbench:bamboo_steamer]]",
                viewer.catalysts().entrySet().stream().map(e -> e.getKey().uid() + "=" + e.getValue()).toList().toString());

        IRecipeCategory<StoveCookingRecipe> stove = category(viewer, 0);
        StoveCookingRecipe recipe = (StoveCookingRecipe) viewer.recipes(stove.getRecipeType()).get(0);
        JeiViewer.Layout layout = new JeiViewer.Layout();
        stove.setRecipe(layout, recipe, JeiViewer.NO_FOCUS);
        // Cod goes into the input at 8,3, and the second input at 8,35 stays empty. Cooked cod and
        // the bone meal byproduct are the outputs in the column at x 80.
        assertEquals("[input 8,3 [1 minecraft:cod], input 8,35 [], output 80,3 [1 minecraft:cooked_cod], output 80,35 [1 minecraft:bone_meal]]",
                layout.slots().stream().map(s -> s.role() + " " + s.x() + "," + s.y() + " " + s.contents()).toList().toString());
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        stove.draw(recipe, layout, graphics, 0, 0);
        // At least one draw must use a texture whose path ends in fire_empty.png.
        assertTrue(graphics.draws().stream().anyMatch(d -> d.texture() != null && d.texture().getPath().endsWith("fire_empty.png")));
        // Point 42,1 falls in the box that reports cooking time and experience, each with its
        // value.
        assertEquals(List.of("gui.chefworkbench.stove.cooking_time[5.0]", "gui.chefworkbench.stove.experience[0.35]"),
                tooltip(stove, recipe, 42, 1));
    }

    @Test
    void tooltipsAnswerOnlyInsideTheirHalfOpenHitBoxes() {
        MinecraftServer server = TestGame.server();
        // Added before registering, so the pan category lists this combined recipe after the
        // bundled separate one.
        TestGame.recipe(server, "combined", "{\"type\": \"chefworkbench:pan_frying\", \"ingredients\": [\"minecraft:beef\"],"
                + " \"results\": [{\"id\": \"minecraft:cooked_beef\"}], \"combined\": true}");
        JeiViewer viewer = register(server);
        IRecipeCategory<StoveCookingRecipe> stove = category(viewer, 0);
        StoveCookingRecipe recipe = (StoveCookingRecipe) viewer.recipes(stove.getRecipeType()).get(0);
        // At 61.9,20.9 there are still two lines, while x 62 gives none, so the right edge is
        // excluded. At 40,38 a third line adds the byproduct chance of 25.
        assertEquals(2, tooltip(stove, recipe, 61.9, 20.9).size());
        assertEquals(List.of(), tooltip(stove, recipe, 62, 1));
        assertEquals("gui.chefworkbench.stove.byproduct_chance[25]", tooltip(stove, recipe, 40, 38).get(2));

        IRecipeCategory<PanFryingRecipe> pan = category(viewer, 1);
        List<Object> pans = viewer.recipes(pan.getRecipeType());
        PanFryingRecipe separate = (PanFryingRecipe) pans.get(0);
        PanFryingRecipe combined = (PanFryingRecipe) pans.get(1);
        // The separate recipe answers at 32,21 but not at 13,31, and the combined one is the
        // reverse; each layout has its own boxes.
        assertEquals(2, tooltip(pan, separate, 32, 21).size());
        assertEquals(List.of(), tooltip(pan, separate, 13, 31));
        assertEquals(List.of(), tooltip(pan, combined, 10, 21));
        assertEquals(2, tooltip(pan, combined, 13, 31).size());
    }
}
