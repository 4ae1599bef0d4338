// Example (not part of the mod's jar): does EMI's part through the stand-ins in stubs/: runs the
// mod's "emi" entrypoint with a registry over the server's recipes, then lays out and draws each recipe.
package example;

import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.widget.SlotWidget;
import dev.emi.emi.api.widget.WidgetHolder;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.server.MinecraftServer;

final class EmiExample {
    private EmiExample() {
    }

    static void run(MinecraftServer server) {
        EmiRegistry registry = new EmiRegistry(server.getRecipeManager());
        FabricLoader.getInstance().getEntrypoints("emi", EmiPlugin.class).forEach(plugin -> plugin.register(registry));
        boolean shown = false;
        for (EmiRecipeCategory category : registry.categories()) {
            System.out.println("EMI category " + category.id() + ": " + registry.recipes(category).size() + " recipe(s)");
            for (BasicEmiRecipe recipe : registry.recipes(category)) {
                WidgetHolder widgets = new WidgetHolder();
                recipe.addWidgets(widgets);
                widgets.render(new GuiGraphicsExtractor(), 0, 0, 0.0F);
                if (!shown) {
                    shown = true;
                    System.out.println("  slots of " + recipe.getId() + ":");
                    for (SlotWidget slot : widgets.slots()) {
                        System.out.println("    at " + slot.getX() + "," + slot.getY() + ": " + slot.getStack().getEmiStacks());
                    }
                }
            }
        }
    }
}
