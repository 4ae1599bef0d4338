// Stand-in for JEI's IRecipeLayoutBuilder: adds a recipe's input and output slots at their positions.
package mezz.jei.api.gui.builder;

public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addInputSlot(int x, int y);

    IRecipeSlotBuilder addOutputSlot(int x, int y);
}
