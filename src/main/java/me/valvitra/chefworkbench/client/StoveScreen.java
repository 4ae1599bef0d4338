/*
 * Draws the stove panel over the shared furnace frame. It passes the menu's cooking progress and
 * fuel level, each on 0-16, to StoveUiLayout at the SCREEN_X/SCREEN_Y offset the menu also used to
 * place its slots.
 */
package me.valvitra.chefworkbench.client;

import me.valvitra.chefworkbench.menu.StoveMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public final class StoveScreen extends MachineScreen<StoveMenu> {
    public StoveScreen(StoveMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void drawPanel(GuiGraphicsExtractor graphics) {
        StoveUiLayout.draw(graphics, this.leftPos + StoveUiLayout.SCREEN_X, this.topPos + StoveUiLayout.SCREEN_Y,
                this.menu.cookingProgress(), this.menu.fuelProgress());
    }
}
