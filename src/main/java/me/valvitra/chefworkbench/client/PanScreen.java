/*
 * Draws the pan panel over the shared furnace frame. It reads each lane's separate-job progress,
 * the combined job's progress and the stove's fuel level from the menu, then hands them to
 * PanUiLayout at the same SCREEN_X/SCREEN_Y offset the menu uses for its slots.
 */
package me.valvitra.chefworkbench.client;

import me.valvitra.chefworkbench.menu.PanMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public final class PanScreen extends MachineScreen<PanMenu> {
    public PanScreen(PanMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void drawPanel(GuiGraphicsExtractor graphics) {
        // One entry per slot column. A lane running a combined job reads 0 here, and its progress
        // arrives through combinedProgress instead.
        int[] laneProgress = new int[PanUiLayout.SLOT_X.length];
        for (int lane = 0; lane < laneProgress.length; lane++) {
            laneProgress[lane] = this.menu.laneProgress(lane);
        }
        PanUiLayout.draw(graphics, this.leftPos + PanUiLayout.SCREEN_X, this.topPos + PanUiLayout.SCREEN_Y,
                laneProgress, this.menu.combinedProgress(), this.menu.fuelProgress());
    }
}
