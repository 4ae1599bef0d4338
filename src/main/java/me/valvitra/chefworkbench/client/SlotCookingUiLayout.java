/*
 * Draws a self-contained 150x90 preview of a slot-cooking recipe, choosing background art and a
 * slot grid from the recipe kind. OVEN_BAKING gets the oven art and a 4x2 grid; every other kind
 * gets the bamboo art and a 2x2 grid. An orange fill loops over the first slot, and two centred
 * text lines come from StoveRecipeTooltips.process. The public coordinate getters return the same
 * grid positions, so items placed by callers line up with the drawn frames.
 */
package me.valvitra.chefworkbench.client;

import me.valvitra.chefworkbench.recipe.SlotCookingRecipe;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;

public final class SlotCookingUiLayout {
    public static final int WIDTH = 150;
    public static final int HEIGHT = 90;
    public static final int PROCESS_WIDTH = 16;
    public static final int PROCESS_HEIGHT = 16;
    private static final int BACKGROUND_X = 43;
    private static final int BACKGROUND_Y = 2;
    private static final int TEXT_Y = 68;
    private static final Identifier FURNACE_BACKGROUND =
            Identifier.fromNamespaceAndPath("minecraft", "textures/gui/container/furnace.png");
    private static final Identifier OVEN_BACKGROUND =
            Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/oven_bg.png");
    private static final Identifier BAMBOO_BACKGROUND =
            Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/bamboo_steamer_bg.png");
    private static final int BACKGROUND = 0xFFC6C6C6;
    private static final int PROGRESS = 0x88E6A34A;
    private static final int TEXT_COLOR = 0xff404040;

    private SlotCookingUiLayout() {
    }

    public static void draw(GuiGraphicsExtractor graphics, int x, int y, SlotCookingRecipe recipe) {
        draw(graphics, x, y, recipe.kind(), recipe.cookingTime(), recipe.experience());
    }

    public static void draw(GuiGraphicsExtractor graphics, int x, int y, SlotCookingRecipe.Kind kind, int cookingTime, float experience) {
        graphics.fill(x, y, x + WIDTH, y + HEIGHT, BACKGROUND);
        graphics.blit(RenderPipelines.GUI_TEXTURED, background(kind), x + BACKGROUND_X, y + BACKGROUND_Y, 0, 0, 64, 64, 64, 64);
        int[] slotX = slotX(kind);
        int[] slotY = slotY(kind);
        // Draws a frame at every row and column pair: 8 frames for the oven and 4 otherwise.
        for (int rowY : slotY) {
            for (int columnX : slotX) {
                drawSlot(graphics, x + columnX - 1, y + rowY - 1);
            }
        }
        // Loops over cookingTime ticks of 50 ms, giving 1..16 pixels; e.g. 100 ticks at 2500 ms
        // into the cycle gives 1 + 2500*16/5000 = 9.
        long duration = Math.max(1, cookingTime) * 50L;
        int progress = 1 + (int) ((Util.getMillis() % duration) * PROCESS_WIDTH / duration);
        int height = Mth.clamp(progress, 0, PROCESS_HEIGHT);
        int inputX = x + inputX(kind);
        int inputBottom = y + inputY(kind) + PROCESS_HEIGHT;
        graphics.fill(inputX, inputBottom - height, inputX + PROCESS_WIDTH, inputBottom, PROGRESS);
        // Reads entries 0 and 1 of the process text, so that list needs at least two lines.
        drawCentered(graphics, StoveRecipeTooltips.process(cookingTime, experience).get(0), x, y + TEXT_Y);
        drawCentered(graphics, StoveRecipeTooltips.process(cookingTime, experience).get(1), x, y + TEXT_Y + 10);
    }

    /**
     * The input is the first column and row: (42, 18) for the oven and (56, 15) otherwise.
     */
    public static int inputX(SlotCookingRecipe.Kind kind) {
        return slotX(kind)[0];
    }

    public static int inputY(SlotCookingRecipe.Kind kind) {
        return slotY(kind)[0];
    }

    /**
     * The output is the last column and row: (93, 35) for the oven and (78, 37) otherwise.
     */
    public static int outputX(SlotCookingRecipe.Kind kind) {
        int[] values = slotX(kind);
        return values[values.length - 1];
    }

    public static int outputY(SlotCookingRecipe.Kind kind) {
        int[] values = slotY(kind);
        return values[values.length - 1];
    }

    public static int processX(SlotCookingRecipe.Kind kind) {
        return inputX(kind);
    }

    public static int processY(SlotCookingRecipe.Kind kind) {
        return inputY(kind);
    }

    private static Identifier background(SlotCookingRecipe.Kind kind) {
        // Any kind other than OVEN_BAKING falls through to the bamboo background.
        return kind == SlotCookingRecipe.Kind.OVEN_BAKING ? OVEN_BACKGROUND : BAMBOO_BACKGROUND;
    }

    private static int[] slotX(SlotCookingRecipe.Kind kind) {
        // A new array is built on every call.
        return kind == SlotCookingRecipe.Kind.OVEN_BAKING ? new int[]{42, 59, 76, 93} : new int[]{56, 78};
    }

    private static int[] slotY(SlotCookingRecipe.Kind kind) {
        return kind == SlotCookingRecipe.Kind.OVEN_BAKING ? new int[]{18, 35} : new int[]{15, 37};
    }

    private static void drawCentered(GuiGraphicsExtractor graphics, Component text, int x, int y) {
        int textX = x + (WIDTH - Minecraft.getInstance().font.width(text)) / 2;
        graphics.text(Minecraft.getInstance().font, text, textX, y, TEXT_COLOR, false);
    }

    private static void drawSlot(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, FURNACE_BACKGROUND, x, y, 55, 16, 18, 18, 256, 256);
    }
}
