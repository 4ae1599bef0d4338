/*
 * Static drawing helpers for the pot machine, with offsets relative to a caller-given origin. Both
 * background variants share drawMachine, which draws a 64x64 process image, input, fuel and output
 * slot frames at PotMenu coordinates, and a vertical fuel bar. drawBackground fills the whole
 * 176x72 panel, while drawScreenBackground fills only the inset x+8..x+168, y+14..y+72.
 * drawProgress is a separate call that lays the filled image over the empty one, rising from the
 * bottom. animatedProgress gives a looping value for it.
 */
package me.valvitra.chefworkbench.client;

import me.valvitra.chefworkbench.menu.PotMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;

public final class PotUiLayout {
    public static final int WIDTH = 176;
    public static final int HEIGHT = 72;
    public static final int PROCESS_X = 56;
    public static final int PROCESS_Y = 8;
    public static final int PROCESS_SIZE = 64;
    private static final Identifier FURNACE_BACKGROUND =
            Identifier.fromNamespaceAndPath("minecraft", "textures/gui/container/furnace.png");
    private static final Identifier PROCESS_EMPTY =
            Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/pot_process_empty.png");
    private static final Identifier PROCESS_FILLED =
            Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/pot_process_filled.png");
    private static final Identifier FUEL_EMPTY =
            Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/process_bar_empty.png");
    private static final Identifier FUEL_FILLED =
            Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/process_bar_filled.png");
    private static final int BACKGROUND = 0xFFC6C6C6;

    private PotUiLayout() {
    }

    /**
     * Loops over cookingTime ticks of 50 ms each, with zero or negative times treated as one tick.
     * The result is 1..PROCESS_SIZE; e.g. 100 ticks at 2500 ms into the cycle gives 1 +
     * 2500*64/5000 = 33.
     */
    public static int animatedProgress(int cookingTime) {
        long duration = Math.max(1, cookingTime) * 50L;
        return 1 + (int) ((Util.getMillis() % duration) * PROCESS_SIZE / duration);
    }

    public static void drawBackground(GuiGraphicsExtractor graphics, int x, int y, int fuelProgress) {
        graphics.fill(x, y, x + WIDTH, y + HEIGHT, BACKGROUND);
        drawMachine(graphics, x, y, fuelProgress);
    }

    public static void drawScreenBackground(GuiGraphicsExtractor graphics, int x, int y, int fuelProgress) {
        graphics.fill(x + 8, y + 14, x + 168, y + HEIGHT, BACKGROUND);
        drawMachine(graphics, x, y, fuelProgress);
    }

    private static void drawMachine(GuiGraphicsExtractor graphics, int x, int y, int fuelProgress) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, PROCESS_EMPTY, x + PROCESS_X, y + PROCESS_Y, 0, 0, PROCESS_SIZE, PROCESS_SIZE, PROCESS_SIZE, PROCESS_SIZE);
        // Iterates over INPUT_X's length, so PotMenu.INPUT_Y needs at least as many entries.
        for (int slot = 0; slot < PotMenu.INPUT_X.length; slot++) {
            drawSlot(graphics, x + PotMenu.INPUT_X[slot] - 1, y + PotMenu.INPUT_Y[slot] - 1);
        }
        drawSlot(graphics, x + PotMenu.FUEL_X - 1, y + PotMenu.FUEL_Y - 1);
        drawSlot(graphics, x + PotMenu.OUTPUT_X - 1, y + PotMenu.OUTPUT_Y - 1);
        // The fuel bar sits at the fixed offset (39, 28) from the origin.
        drawFuelBar(graphics, x + 39, y + 28, fuelProgress);
    }

    /**
     * Shows only the bottom height rows by moving both the screen y and the texture v down by 64 -
     * height; e.g. progress 16 draws texture rows 48..63 at y + 8 + 48. Zero or negative progress
     * draws nothing, and values above 64 are clamped.
     */
    public static void drawProgress(GuiGraphicsExtractor graphics, int x, int y, int progress) {
        int height = Mth.clamp(progress, 0, PROCESS_SIZE);
        if (height <= 0) {
            return;
        }
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                PROCESS_FILLED,
                x + PROCESS_X,
                y + PROCESS_Y + PROCESS_SIZE - height,
                0,
                PROCESS_SIZE - height,
                PROCESS_SIZE,
                height,
                PROCESS_SIZE,
                PROCESS_SIZE);
    }

    private static void drawFuelBar(GuiGraphicsExtractor graphics, int x, int y, int progress) {
        graphics.pose().pushMatrix();
        graphics.pose().translate(x + 3, y);
        graphics.pose().rotate((float) (Math.PI / 2.0D));
        graphics.blit(RenderPipelines.GUI_TEXTURED, FUEL_EMPTY, 0, 0, 0, 0, 24, 3, 24, 3);
        // Fuel uses a 0..16 scale rounded up to 24 pixels; e.g. 5 gives ceil(7.5) = 8.
        int width = Mth.ceil((Mth.clamp(progress, 0, 16) * 24) / 16.0f);
        if (width > 0) {
            graphics.blit(RenderPipelines.GUI_TEXTURED, FUEL_FILLED, 0, 0, 0, 0, width, 3, 24, 3);
        }
        graphics.pose().popMatrix();
    }

    private static void drawSlot(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, FURNACE_BACKGROUND, x, y, 55, 16, 18, 18, 256, 256);
    }
}
