// Example (not part of the mod's jar): does JEI's part through the stand-in viewer in stubs/: loads
// the mod's JEI plugin, shows one recipe of each category and refreshes on the client tick.
package example;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.viewer.JeiViewer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.server.MinecraftServer;

final class JeiExample {
    private JeiExample() {
    }

    /** Runs after the Fabric client start with the mod "jei" loaded, in a world that server hosts. */
    static void run(MinecraftServer server) {
        Minecraft client = Minecraft.getInstance();
        client.setSingleplayerServer(server);
        JeiViewer viewer = new JeiViewer();
        for (IModPlugin plugin : FabricLoader.getInstance().getEntrypoints("jei_mod_plugin", IModPlugin.class)) {
            plugin.registerCategories(viewer);
            plugin.registerRecipes(viewer);
            plugin.registerRecipeCatalysts(viewer);
            plugin.onRuntimeAvailable(viewer.runtime());
        }
        for (IRecipeCategory<?> category : viewer.categories()) {
            show(category, viewer.recipes(category.getRecipeType()));
            System.out.println("  catalysts " + viewer.catalysts().get(category.getRecipeType()));
        }

        // Another world opens; on its 21st client tick the plugin adds that world's recipes.
        MinecraftServer other = new MinecraftServer();
        other.getRecipeManager().loadClassPathPacks();
        client.setSingleplayerServer(other);
        for (int tick = 0; tick < 21; tick++) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
        System.out.println("After 21 client ticks in another world, JEI's runtime holds "
                + viewer.categories().stream().mapToInt(c -> viewer.runtime().recipes(c.getRecipeType()).size()).sum() + " added recipes");
        client.setSingleplayerServer(null);
    }

    private static <T> void show(IRecipeCategory<T> category, List<Object> recipes) {
        System.out.println("JEI category " + category.getRecipeType().uid() + " (" + category.getTitle().getString() + ", icon "
                + category.getIcon() + "): " + recipes.size() + " recipe(s)");
        if (recipes.isEmpty()) {
            return;
        }
        T recipe = category.getRecipeType().recipeClass().cast(recipes.get(0));
        JeiViewer.Layout layout = new JeiViewer.Layout();
        category.setRecipe(layout, recipe, JeiViewer.NO_FOCUS);
        layout.slots().forEach(slot -> System.out.println("  " + slot.role() + " slot at " + slot.x() + "," + slot.y() + ": " + slot.contents()));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        category.draw(recipe, layout, graphics, 0, 0);
        System.out.println("  draw: " + graphics.draws().size() + " calls");
        // Hovers over the page, row by row, until a tooltip shows.
        JeiViewer.Tooltip tooltip = new JeiViewer.Tooltip();
        for (int y = 0; y < category.getHeight() && tooltip.lines().isEmpty(); y++) {
            for (int x = 0; x < category.getWidth() && tooltip.lines().isEmpty(); x++) {
                category.getTooltip(tooltip, recipe, layout, x, y);
                if (!tooltip.lines().isEmpty()) {
                    System.out.println("  tooltip at " + x + "," + y + ": " + tooltip.lines().stream().map(line -> line.getString()).toList());
                }
            }
        }
    }
}
