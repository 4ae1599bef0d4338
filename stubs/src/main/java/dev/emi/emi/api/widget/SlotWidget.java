// Stand-in for EMI's SlotWidget: a slot placed in a recipe's display, with its position, stacks and recipe.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.stack.EmiIngredient;

public final class SlotWidget {
    private final EmiIngredient stack;
    private final int x;
    private final int y;
    private boolean drawBack = true;
    private BasicEmiRecipe recipe;

    SlotWidget(EmiIngredient stack, int x, int y) {
        this.stack = stack;
        this.x = x;
        this.y = y;
    }

    /** Whether the viewer draws the slot's own 18px background. */
    public SlotWidget drawBack(boolean drawBack) {
        this.drawBack = drawBack;
        return this;
    }

    /** The recipe that the slot's stacks lead to. */
    public SlotWidget recipeContext(BasicEmiRecipe recipe) {
        this.recipe = recipe;
        return this;
    }

    public EmiIngredient getStack() {
        return stack;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean drawsBack() {
        return drawBack;
    }

    public BasicEmiRecipe getRecipe() {
        return recipe;
    }
}
