// Stand-in for EMI's BasicEmiRecipe: a recipe's category, id, display size, inputs and outputs; it adds its own widgets.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public abstract class BasicEmiRecipe {
    protected final List<EmiIngredient> inputs = new ArrayList<>();
    protected final List<EmiStack> outputs = new ArrayList<>();
    private final EmiRecipeCategory category;
    private final Identifier id;

    /**
     * Width and height are dropped here; EMI's BasicEmiRecipe keeps them as the display size it
     * reports.
     */
    protected BasicEmiRecipe(EmiRecipeCategory category, Identifier id, int width, int height) {
        this.category = category;
        this.id = id;
    }

    public EmiRecipeCategory getCategory() {
        return category;
    }

    public Identifier getId() {
        return id;
    }

    public List<EmiIngredient> getInputs() {
        return inputs;
    }

    public List<EmiStack> getOutputs() {
        return outputs;
    }

    public abstract void addWidgets(WidgetHolder widgets);
}
