// Example (not part of the mod's jar): does REI's part through the stand-ins in stubs/, after the
// Fabric start: finds the mod's REI plugin, fills displays from the recipes and lays one out per category.
package example;

import java.util.List;
import java.util.Optional;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Slot;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.display.Display;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;

final class ReiExample {
    private ReiExample() {
    }

    static void run(MinecraftServer server) {
        CategoryRegistry categories = new CategoryRegistry();
        DisplayRegistry displays = new DisplayRegistry();
        for (REIClientPlugin plugin : FabricLoader.getInstance().getEntrypoints("rei_client", REIClientPlugin.class)) {
            plugin.registerCategories(categories);
            plugin.registerDisplays(displays);
        }
        // The viewer offers every display of every recipe, each with the id of its index.
        int index = 0;
        for (RecipeHolder<?> holder : server.getRecipeManager().getRecipes()) {
            for (RecipeDisplay display : holder.value().display()) {
                displays.addRecipeDisplay(display, Optional.of(new RecipeDisplayId(index++)));
            }
        }
        categories.categories().forEach((id, category) -> {
            List<Display> shown = displays.displays().stream().filter(display -> display.getCategoryIdentifier().equals(id)).toList();
            System.out.println("REI category " + id + " (" + category.getTitle().getString() + "): " + shown.size()
                    + " display(s), workstations " + categories.workstations(id));
            shown.stream().limit(1).flatMap(display -> setup(category, display).stream())
                    .filter(Slot.class::isInstance).forEach(slot -> System.out.println("  " + slot));
        });
    }

    @SuppressWarnings("unchecked")
    private static <D extends Display> List<Widget> setup(DisplayCategory<D> category, Display display) {
        D typed = (D) display;
        return category.setupDisplay(typed, new Rectangle(0, 0, category.getDisplayWidth(typed), category.getDisplayHeight()));
    }
}
