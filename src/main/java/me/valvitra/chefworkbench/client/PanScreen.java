package me.valvitra.chefworkbench.client;

import me.valvitra.chefworkbench.menu.PanMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/**
 * The furnace frame with the pan's four-lane panel drawn over its machine area.
 */
public final class PanScreen extends AbstractContainerScreen<PanMenu> {
    private static final Identifier FURNACE_BACKGROUND =
            Identifier.withDefaultNamespace("textures/gui/container/furnace.png");

    public PanScreen(PanMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, 176, 166);
        // The panel fills down to topPos + 72, so the inventory label sits just below it.
        this.inventoryLabelY = 72;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, FURNACE_BACKGROUND,
                this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, 256, 256);
        int[] laneProgress = new int[PanUiLayout.SLOT_X.length];
        for (int lane = 0; lane < laneProgress.length; lane++) {
            laneProgress[lane] = this.menu.laneProgress(lane);
        }
        PanUiLayout.draw(graphics, this.leftPos + PanUiLayout.SCREEN_X, this.topPos + PanUiLayout.SCREEN_Y,
                laneProgress, this.menu.combinedProgress(), this.menu.fuelProgress());
    }
}
