/*
 * Lays out and draws a stove recipe panel: four slot frames (input, fuel, result and byproduct), a
 * fire icon that fills from the bottom, and a horizontal fuel bar. Everything is placed by offsets
 * from the panel's top-left corner. Progress values are texture steps, and the two animated
 * helpers derive them from the wall clock so the icons loop once per cooking duration.
 */
package me.valvitra.chefworkbench.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;

public final class StoveUiLayout {
    public static final int SCREEN_X = 36;
    public static final int SCREEN_Y = 14;
    public static final int WIDTH = 104;
    public static final int HEIGHT = 58;

    /**
     * Slot coordinates mark the 16-pixel item area, and draw steps back one pixel so each gets an
     * 18-pixel frame.
     */
    public static final int INPUT_SLOT_X = 8;
    public static final int INPUT_SLOT_Y = 3;
    public static final int FUEL_SLOT_X = 8;
    public static final int FUEL_SLOT_Y = 35;
    public static final int RESULT_SLOT_X = 80;
    public static final int RESULT_SLOT_Y = 3;
    public static final int BYPRODUCT_SLOT_X = 80;
    public static final int BYPRODUCT_SLOT_Y = 35;

    public static final int FIRE_X = 42;
    public static final int FIRE_Y = 1;
    public static final int FIRE_SIZE = 20;
    private static final int FIRE_TEXTURE_SIZE = 16;

    public static final int FUEL_X = 40;
    public static final int FUEL_Y = 41;
    public static final int FUEL_WIDTH = 24;
    public static final int FUEL_HEIGHT = 3;
    /**
     * The hover area covers rows 38 to 46, enclosing the 3-pixel bar at rows 41 to 43 with three
     * rows to spare above and below.
     */
    public static final int FUEL_HOVER_Y = 38;
    public static final int FUEL_HOVER_HEIGHT = 9;

    private static final Identifier FURNACE_BACKGROUND = Identifier.fromNamespaceAndPath("minecraft", "textures/gui/container/furnace.png");
    private static final Identifier FIRE_EMPTY = Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/fire_empty.png");
    private static final Identifier FIRE_FILLED = Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/fire_filled.png");
    private static final Identifier PROCESS_BAR_EMPTY = Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/process_bar_empty.png");
    private static final Identifier PROCESS_BAR_FILLED = Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/process_bar_filled.png");
    private static final int BACKGROUND = 0xFFC6C6C6;

    private StoveUiLayout() {
    }

    public static int animatedCookingProgress(int cookingTime) {
        // Ranges from 1 to 16, so the fire is never drawn empty; animatedFuelProgress runs the
        // other way, from 16 down to 1.
        return 1 + animationStep(cookingTime);
    }

    public static int animatedFuelProgress(int cookingTime) {
        return FIRE_TEXTURE_SIZE - animationStep(cookingTime);
    }

    private static int animationStep(int cookingTime) {
        // A tick lasts 50 ms, so 200 ticks loop every 10000 ms; the max with 1 keeps a zero or
        // negative time from dividing by zero.
        long duration = Math.max(1L, cookingTime) * 50L;
        // Scales the position within the current loop to 0..15 in long arithmetic: 5000 ms into a
        // 10000 ms loop gives 5000 * 16 / 10000 = 8.
        return (int) (Util.getMillis() % duration * FIRE_TEXTURE_SIZE / duration);
    }

    public static void draw(GuiGraphicsExtractor graphics, int x, int y, int cookingProgress, int fuelProgress) {
        // Paints an opaque light grey backdrop over the whole panel before the slots and icons are
        // drawn on top.
        graphics.fill(x, y, x + WIDTH, y + HEIGHT, BACKGROUND);
        drawVanillaSlot(graphics, x + INPUT_SLOT_X - 1, y + INPUT_SLOT_Y - 1);
        drawVanillaSlot(graphics, x + FUEL_SLOT_X - 1, y + FUEL_SLOT_Y - 1);
        drawVanillaSlot(graphics, x + RESULT_SLOT_X - 1, y + RESULT_SLOT_Y - 1);
        drawVanillaSlot(graphics, x + BYPRODUCT_SLOT_X - 1, y + BYPRODUCT_SLOT_Y - 1);
        drawFire(graphics, x + FIRE_X, y + FIRE_Y, cookingProgress);

        // Clamped to the fire texture's 16 steps, then stretched across the 24-pixel bar.
        int fuel = Mth.clamp(fuelProgress, 0, FIRE_TEXTURE_SIZE);
        int fuelX = x + FUEL_X;
        int fuelY = y + FUEL_Y;
        graphics.blit(RenderPipelines.GUI_TEXTURED, PROCESS_BAR_EMPTY, fuelX, fuelY, 0.0F, 0.0F, FUEL_WIDTH, FUEL_HEIGHT, FUEL_WIDTH, FUEL_HEIGHT);
        if (fuel > 0) {
            // Rounded up so that any nonzero fuel stays visible: 8 gives 12 pixels, 1 gives
            // ceil(1.5) = 2, and 16 fills all 24.
            int fillWidth = Mth.ceil(fuel * FUEL_WIDTH / (float) FIRE_TEXTURE_SIZE);
            graphics.blit(RenderPipelines.GUI_TEXTURED, PROCESS_BAR_FILLED, fuelX, fuelY, 0.0F, 0.0F, fillWidth, FUEL_HEIGHT, FUEL_WIDTH, FUEL_HEIGHT);
        }
    }

    private static void drawFire(GuiGraphicsExtractor graphics, int x, int y, int cookingProgress) {
        // 20 / 16 = 1.25, which enlarges the 16-pixel fire textures to 20 pixels; the push and pop
        // keep this scale and translation from leaking into later draws.
        float scale = FIRE_SIZE / (float) FIRE_TEXTURE_SIZE;
        graphics.pose().pushMatrix();
        graphics.pose().translate(x, y);
        graphics.pose().scale(scale, scale);
        graphics.blit(RenderPipelines.GUI_TEXTURED, FIRE_EMPTY, 0, 0, 0.0F, 0.0F, FIRE_TEXTURE_SIZE, FIRE_TEXTURE_SIZE, FIRE_TEXTURE_SIZE, FIRE_TEXTURE_SIZE);
        int cooking = Mth.clamp(cookingProgress, 0, FIRE_TEXTURE_SIZE);
        if (cooking > 0) {
            // Drawing only the bottom rows makes the fire fill from below: 4 gives offset 12, so
            // texture rows 12 to 15 land on the same screen rows.
            int offset = FIRE_TEXTURE_SIZE - cooking;
            graphics.blit(RenderPipelines.GUI_TEXTURED, FIRE_FILLED, 0, offset, 0.0F, offset, FIRE_TEXTURE_SIZE, cooking, FIRE_TEXTURE_SIZE, FIRE_TEXTURE_SIZE);
        }
        graphics.pose().popMatrix();
    }

    private static void drawVanillaSlot(GuiGraphicsExtractor graphics, int x, int y) {
        // Copies an 18 by 18 slot frame from the 256-square furnace sheet, starting at texture
        // position 55, 16.
        graphics.blit(RenderPipelines.GUI_TEXTURED, FURNACE_BACKGROUND, x, y, 55.0F, 16.0F, 18, 18, 256, 256);
    }
}
