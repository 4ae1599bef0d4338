/*
 * Draws the pot panel over the shared furnace frame. The background with its fuel gauge goes first
 * and the boiling progress is drawn after it, so the bar lands on top; both take the screen's
 * corner directly, with no panel offset.
 */
package me.valvitra.chefworkbench.client;

import me.valvitra.chefworkbench.menu.PotMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public final class PotScreen extends MachineScreen<PotMenu> {
    public PotScreen(PotMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void drawPanel(GuiGraphicsExtractor graphics) {
        PotUiLayout.drawScreenBackground(graphics, this.leftPos, this.topPos, this.menu.fuelProgress());
        PotUiLayout.drawProgress(graphics, this.leftPos, this.topPos, this.menu.progress());
    }
}
