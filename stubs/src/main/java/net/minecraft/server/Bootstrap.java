// Stand-in for Minecraft's Bootstrap: loads the game's own blocks, items, recipe types and serializers into the registries.
package net.minecraft.server;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {
    }

    public static synchronized void bootStrap() {
        if (done) {
            return;
        }
        done = true;
        Blocks.AIR.getClass();
        Items.AIR.getClass();
        RecipeType.SMELTING.getClass();
        RecipeSerializer.SMELTING_RECIPE.getClass();
    }
}
