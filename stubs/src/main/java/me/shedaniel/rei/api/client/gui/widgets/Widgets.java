// Stand-in for REI's Widgets: makes the recipe base, drawable, slot and tooltip widgets.
package me.shedaniel.rei.api.client.gui.widgets;

import java.util.List;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.DrawableConsumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public final class Widgets {
    private Widgets() {
    }

    public static Widget createRecipeBase(Rectangle bounds) {
        // The panel behind a display fills its bounds.
        return (graphics, mouseX, mouseY, delta) -> graphics.fill(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y + bounds.height, 0xFFC6C6C6);
    }

    public static Widget createDrawableWidget(DrawableConsumer drawable) {
        return drawable::render;
    }

    public static Slot createSlot(Point point) {
        return new Slot(point);
    }

    public static Widget createTooltip(Rectangle area, List<Component> lines) {
        return new Tooltip(area, List.copyOf(lines));
    }

    /** Lines shown while the mouse is over the area; it draws nothing itself. */
    public record Tooltip(Rectangle area, List<Component> lines) implements Widget {
        @Override
        public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        }
    }
}
