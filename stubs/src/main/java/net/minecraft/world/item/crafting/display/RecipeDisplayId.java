// Stand-in for Minecraft's RecipeDisplayId: the index the server gives a recipe display it sends.
package net.minecraft.world.item.crafting.display;

public record RecipeDisplayId(int index) {
}
