package me.valvitra.chefworkbench.client;

import me.valvitra.chefworkbench.menu.StoveMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/**
 * The furnace frame with the stove panel drawn over its machine area.
 */
public final class StoveScreen extends AbstractContainerScreen<StoveMenu> {
    private static final Identifier FURNACE_BACKGROUND =
            Identifier.withDefaultNamespace("textures/gui/container/furnace.png");

    public StoveScreen(StoveMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, 176, 166);
        // The panel fills down to topPos + 72, so the inventory label sits just below it.
        this.inventoryLabelY = 72;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, FURNACE_BACKGROUND,
                this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, 256, 256);
        StoveUiLayout.draw(graphics, this.leftPos + StoveUiLayout.SCREEN_X, this.topPos + StoveUiLayout.SCREEN_Y,
                this.menu.cookingProgress(), this.menu.fuelProgress());
    }
}
