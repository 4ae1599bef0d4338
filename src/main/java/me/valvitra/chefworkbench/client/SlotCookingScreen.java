/*
 * Base container screen shared by the oven and bamboo steamer screens, which pass slot positions,
 * a fuel flag and machine background placement to the constructor. extractBackground draws the
 * furnace sheet as a 176x166 panel, then a gray inset, the machine image, a frame per slot, and an
 * optional fuel slot and bar. extractRenderState then lays translucent orange bars over the slots
 * from the menu's per-slot cooking progress. Both passes read menu state on every frame.
 */
package me.valvitra.chefworkbench.client;

import me.valvitra.chefworkbench.menu.SlotCookingMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

public abstract class SlotCookingScreen<T extends SlotCookingMenu> extends AbstractContainerScreen<T> {
    private static final Identifier FURNACE_BACKGROUND =
            Identifier.withDefaultNamespace("textures/gui/container/furnace.png");
    private static final Identifier PROCESS_BAR_EMPTY =
            Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/process_bar_empty.png");
    private static final Identifier PROCESS_BAR_FILLED =
            Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/process_bar_filled.png");
    /**
     * ARGB with alpha 0x99, so items under the cooking overlay stay visible.
     */
    private static final int OVERLAY_COLOR = 0x99E6A34A;
    private static final int MACHINE_BACKGROUND_COLOR = 0xFFC6C6C6;
    /**
     * slotX and slotY are parallel arrays indexed by slot; slotX sets the count, so slotY must be
     * at least as long.
     */
    private final int[] slotX;
    private final int[] slotY;
    private final boolean showFuel;
    private final Identifier machineBackground;
    private final int backgroundWidth;
    private final int backgroundHeight;
    private final int backgroundX;
    private final int backgroundY;

    protected SlotCookingScreen(
            T menu,
            Inventory inventory,
            Component title,
            int[] slotX,
            int[] slotY,
            boolean showFuel,
            Identifier machineBackground,
            int backgroundWidth,
            int backgroundHeight,
            int backgroundX,
            int backgroundY) {
        super(menu, inventory, title, 176, 166);
        this.slotX = slotX;
        this.slotY = slotY;
        this.showFuel = showFuel;
        this.machineBackground = machineBackground;
        this.backgroundWidth = backgroundWidth;
        this.backgroundHeight = backgroundHeight;
        this.backgroundX = backgroundX;
        this.backgroundY = backgroundY;
        // The label goes at row 72, where the gray machine inset ends.
        this.inventoryLabelY = 72;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The overlay is drawn after the superclass pass so it lands on top.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        for (int slot = 0; slot < this.slotX.length; slot++) {
            int progress = this.menu.cookingProgress(slot);
            if (progress > 0) {
                // Progress is used directly as pixel height, rising from the slot's bottom edge at
                // slotY + 16; e.g. 8 covers the lower half of a 16-pixel slot.
                int height = Mth.ceil(progress);
                int x = this.leftPos + this.slotX[slot];
                int bottom = this.topPos + this.slotY[slot] + 16;
                graphics.fill(x, bottom - height, x + 16, bottom, OVERLAY_COLOR);
            }
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, FURNACE_BACKGROUND,
                this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, 256, 256);
        // The gray inset spans x 8..168 and y 14..72 of the panel and sits under the machine
        // image.
        graphics.fill(this.leftPos + 8, this.topPos + 14, this.leftPos + 168, this.topPos + 72, MACHINE_BACKGROUND_COLOR);
        graphics.blit(RenderPipelines.GUI_TEXTURED, this.machineBackground,
                this.leftPos + this.backgroundX, this.topPos + this.backgroundY,
                0, 0, this.backgroundWidth, this.backgroundHeight,
                this.backgroundWidth, this.backgroundHeight);

        for (int slot = 0; slot < this.slotX.length; slot++) {
            graphics.blit(RenderPipelines.GUI_TEXTURED, FURNACE_BACKGROUND,
                    this.leftPos + this.slotX[slot] - 1, this.topPos + this.slotY[slot] - 1,
                    55, 16, 18, 18, 256, 256);
        }
        // The fuel slot frame is placed at (141, 34) and its bar at (163, 31), whatever the
        // subclass layout.
        if (this.showFuel) {
            graphics.blit(RenderPipelines.GUI_TEXTURED, FURNACE_BACKGROUND,
                    this.leftPos + 141, this.topPos + 34,
                    55, 16, 18, 18, 256, 256);
            this.drawFuelBar(graphics, this.leftPos + 163, this.topPos + 31);
        }
    }

    /**
     * Uses the same quarter-turn trick as the other fuel bars, with fuelProgress on a 0..16 scale
     * scaled to 24 pixels; e.g. 4 gives ceil(6) = 6. Only zero or negative values skip the fill,
     * and there is no clamp.
     */
    private void drawFuelBar(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.pose().pushMatrix();
        graphics.pose().translate(x + 3, y);
        graphics.pose().rotate((float) (Math.PI / 2.0D));
        graphics.blit(RenderPipelines.GUI_TEXTURED, PROCESS_BAR_EMPTY, 0, 0, 0, 0, 24, 3, 24, 3);
        int progress = this.menu.fuelProgress();
        if (progress > 0) {
            int width = Mth.ceil((progress * 24) / 16.0f);
            graphics.blit(RenderPipelines.GUI_TEXTURED, PROCESS_BAR_FILLED, 0, 0, 0, 0, width, 3, 24, 3);
        }
        graphics.pose().popMatrix();
    }
}
