/*
 * Static drawing helpers for a pan layout, with every offset relative to a caller-given origin.
 * draw paints a gray panel and four lanes, each with an input slot, an output slot and a small
 * vertical gauge. It then adds a shared horizontal bar, a fuel slot and a vertical fuel bar. Lane
 * and combined progress use a 0..PROGRESS_STEPS scale and fuel uses 0..16; out-of-range values are
 * clamped. animatedProgress supplies a looping value on the same 0..PROGRESS_STEPS scale, taken
 * from the wall clock.
 */
package me.valvitra.chefworkbench.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;

public final class PanUiLayout {
    /**
     * Shared scale for lane and combined progress; it equals COMBINED_PROCESS_WIDTH, so one step
     * is one pixel of the combined bar.
     */
    public static final int PROGRESS_STEPS = 64;
    public static final int SCREEN_X = 28;
    public static final int SCREEN_Y = 14;
    public static final int WIDTH = 124;
    public static final int HEIGHT = 58;
    /**
     * Lane count comes from this array's length, so the laneProgress array passed to draw needs at
     * least four entries.
     */
    public static final int[] SLOT_X = {4, 26, 48, 70};
    public static final int INPUT_Y = 2;
    public static final int OUTPUT_Y = 39;
    public static final int FUEL_SLOT_X = 96;
    public static final int FUEL_SLOT_Y = 23;
    public static final int FUEL_BAR_X = 116;
    public static final int FUEL_BAR_Y = 20;
    public static final int FUEL_BAR_WIDTH = 3;
    public static final int FUEL_BAR_HEIGHT = 24;
    public static final int MINI_PROCESS_Y = 21;
    public static final int MINI_PROCESS_WIDTH = 4;
    /**
     * The mini gauge texture is 14 pixels tall but is drawn squashed to MINI_PROCESS_HEIGHT (8)
     * pixels.
     */
    private static final int MINI_PROCESS_TEXTURE_HEIGHT = 14;
    public static final int MINI_PROCESS_HEIGHT = 8;
    public static final int COMBINED_PROCESS_X = 13;
    public static final int COMBINED_PROCESS_Y = 31;
    public static final int COMBINED_PROCESS_WIDTH = 64;
    public static final int COMBINED_PROCESS_HEIGHT = 6;
    private static final Identifier FURNACE_BACKGROUND =
            Identifier.fromNamespaceAndPath("minecraft", "textures/gui/container/furnace.png");
    private static final Identifier PROCESS_BAR_EMPTY =
            Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/process_bar_empty.png");
    private static final Identifier PROCESS_BAR_FILLED =
            Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/process_bar_filled.png");
    private static final Identifier PAN_PROCESS_EMPTY =
            Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/pan_process_empty.png");
    private static final Identifier PAN_PROCESS_FILLED =
            Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/pan_process_filled.png");
    private static final Identifier PAN_MINI_PROCESS_EMPTY =
            Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/pan_mini_process_empty.png");
    private static final Identifier PAN_MINI_PROCESS_FILLED =
            Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/pan_mini_process_filled.png");
    private static final int BACKGROUND = 0xFFC6C6C6;

    private PanUiLayout() {
    }

    /**
     * Treats cookingTime as ticks of 50 ms and loops over that span, with zero or negative times
     * treated as one tick; e.g. 200 ticks gives 10000 ms, and at 5000 ms into the cycle the result
     * is 1 + 5000*64/10000 = 33, so the range is 1..64.
     */
    public static int animatedProgress(int cookingTime) {
        long duration = Math.max(1, cookingTime) * 50L;
        return 1 + (int) ((Util.getMillis() % duration) * PROGRESS_STEPS / duration);
    }

    public static void draw(GuiGraphicsExtractor graphics, int x, int y, int[] laneProgress, int combinedProgress, int fuelProgress) {
        graphics.fill(x, y, x + WIDTH, y + HEIGHT, BACKGROUND);
        for (int lane = 0; lane < SLOT_X.length; lane++) {
            // The 18-pixel slot frame is drawn one pixel up and left so it surrounds the 16-pixel
            // item area at the slot position.
            drawVanillaSlot(graphics, x + SLOT_X[lane] - 1, y + INPUT_Y - 1);
            drawVanillaSlot(graphics, x + SLOT_X[lane] - 1, y + OUTPUT_Y - 1);
            // An offset of +6 centres the 4-pixel gauge in a 16-pixel slot, since (16-4)/2 = 6.
            drawMiniProcess(graphics, x + SLOT_X[lane] + 6, y + MINI_PROCESS_Y, laneProgress[lane]);
        }
        drawCombinedProcess(graphics, x + COMBINED_PROCESS_X, y + COMBINED_PROCESS_Y, combinedProgress);
        drawVanillaSlot(graphics, x + FUEL_SLOT_X - 1, y + FUEL_SLOT_Y - 1);
        drawFuelBar(graphics, x + FUEL_BAR_X, y + FUEL_BAR_Y, fuelProgress);
    }

    /**
     * Rotating a quarter turn about the translated origin makes the 24x3 horizontal texture run
     * down the screen. The +FUEL_BAR_WIDTH shift keeps its 3-pixel thickness inside x..x+3. Push
     * and pop keep the transform from leaking into later draws.
     */
    private static void drawFuelBar(GuiGraphicsExtractor graphics, int x, int y, int fuelProgress) {
        graphics.pose().pushMatrix();
        graphics.pose().translate(x + FUEL_BAR_WIDTH, y);
        graphics.pose().rotate((float) (Math.PI / 2.0D));
        graphics.blit(RenderPipelines.GUI_TEXTURED, PROCESS_BAR_EMPTY, 0, 0, 0, 0, FUEL_BAR_HEIGHT, FUEL_BAR_WIDTH, FUEL_BAR_HEIGHT, FUEL_BAR_WIDTH);
        int fuel = Mth.clamp(fuelProgress, 0, 16);
        if (fuel > 0) {
            // Rounding up means any non-zero fuel shows; e.g. fuel 1 gives ceil(1.5) = 2 pixels
            // and fuel 8 gives 12 of 24.
            int fill = Mth.ceil((fuel * FUEL_BAR_HEIGHT) / 16.0f);
            graphics.blit(RenderPipelines.GUI_TEXTURED, PROCESS_BAR_FILLED, 0, 0, 0, 0, fill, FUEL_BAR_WIDTH, FUEL_BAR_HEIGHT, FUEL_BAR_WIDTH);
        }
        graphics.pose().popMatrix();
    }

    private static void drawMiniProcess(GuiGraphicsExtractor graphics, int x, int y, int progress) {
        // The scale is 8/14, so the full texture is drawn 8 pixels tall.
        float scaleY = (float) MINI_PROCESS_HEIGHT / MINI_PROCESS_TEXTURE_HEIGHT;
        graphics.pose().pushMatrix();
        graphics.pose().translate(x, y);
        graphics.pose().scale(1.0f, scaleY);
        graphics.blit(RenderPipelines.GUI_TEXTURED, PAN_MINI_PROCESS_EMPTY, 0, 0, 0, 0, MINI_PROCESS_WIDTH, MINI_PROCESS_TEXTURE_HEIGHT, MINI_PROCESS_WIDTH, MINI_PROCESS_TEXTURE_HEIGHT);
        int value = Mth.clamp(progress, 0, PROGRESS_STEPS);
        if (value > 0) {
            // Fill is counted in texture rows before scaling; e.g. progress 32 gives
            // ceil(32*14/64) = 7 rows, which shows about 4 screen pixels from the top.
            int filled = Mth.ceil((value * MINI_PROCESS_TEXTURE_HEIGHT) / (float) PROGRESS_STEPS);
            graphics.blit(RenderPipelines.GUI_TEXTURED, PAN_MINI_PROCESS_FILLED, 0, 0, 0, 0, MINI_PROCESS_WIDTH, filled, MINI_PROCESS_WIDTH, MINI_PROCESS_TEXTURE_HEIGHT);
        }
        graphics.pose().popMatrix();
    }

    private static void drawCombinedProcess(GuiGraphicsExtractor graphics, int x, int y, int progress) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, PAN_PROCESS_EMPTY, x, y, 0, 0, COMBINED_PROCESS_WIDTH, COMBINED_PROCESS_HEIGHT, COMBINED_PROCESS_WIDTH, COMBINED_PROCESS_HEIGHT);
        // Because the bar is PROGRESS_STEPS wide, the clamped progress is used directly as the
        // filled width in pixels.
        int filled = Mth.clamp(progress, 0, PROGRESS_STEPS);
        if (filled > 0) {
            graphics.blit(RenderPipelines.GUI_TEXTURED, PAN_PROCESS_FILLED, x, y, 0, 0, filled, COMBINED_PROCESS_HEIGHT, COMBINED_PROCESS_WIDTH, COMBINED_PROCESS_HEIGHT);
        }
    }

    private static void drawVanillaSlot(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, FURNACE_BACKGROUND, x, y, 55, 16, 18, 18, 256, 256);
    }
}
