// Stand-in for Minecraft's MinecraftServer: holds the recipe manager, the fuel values and one overworld level.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.entity.FuelValues;

public class MinecraftServer {
    private final RecipeManager recipeManager = new RecipeManager();
    private final FuelValues fuelValues = FuelValues.vanillaBurnTimes();
    private final ServerLevel overworld;

    public MinecraftServer() {
        Bootstrap.bootStrap();
        this.overworld = new ServerLevel(this);
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public FuelValues fuelValues() {
        return fuelValues;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    /** Runs one game tick of the overworld's block entities. */
    public void tickServer() {
        overworld.tickBlockEntities();
    }
}
