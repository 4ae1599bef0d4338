package me.valvitra.chefworkbench.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Shared by the stove, pan and pot screens: the vanilla furnace frame with the machine's panel
 * drawn over its machine area.
 */
abstract class MachineScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    private static final Identifier FURNACE_BACKGROUND =
            Identifier.withDefaultNamespace("textures/gui/container/furnace.png");

    protected MachineScreen(T menu, Inventory inventory, Component title) {
        super(menu, inventory, title, 176, 166);
        // The panels fill down to topPos + 72, so the inventory label sits just below them.
        this.inventoryLabelY = 72;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, FURNACE_BACKGROUND,
                this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, 256, 256);
        drawPanel(graphics);
    }

    protected abstract void drawPanel(GuiGraphicsExtractor graphics);
}
