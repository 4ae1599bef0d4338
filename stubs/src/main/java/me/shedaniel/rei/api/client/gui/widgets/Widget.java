// Stand-in for REI's Widget: one part of a display that the viewer draws in list order.
package me.shedaniel.rei.api.client.gui.widgets;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface Widget {
    void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta);
}
