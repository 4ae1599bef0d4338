/*
 * Boils a pot on a fuelled stove, using up the ingredients in the six input slots together to make
 * one result in the seventh slot. Boiling stops when an extra item is present, when the output
 * cannot take more, or when the stove is gone. Progress and contents survive a save and load. The
 * result pays its experience when taken. The fields place a new stove and pot for each test.
 */
package me.valvitra.chefworkbench;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.valvitra.chefworkbench.block.entity.PotBlockEntity;
import me.valvitra.chefworkbench.block.entity.StoveBlockEntity;
import me.valvitra.chefworkbench.menu.PotMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.junit.jupiter.api.Test;

class PotTest {
    private static final BlockPos POT = BlockPos.ZERO.above();
    private final MinecraftServer server = TestGame.server();
    private final ServerLevel level = server.overworld();
    private final StoveBlockEntity stove = TestGame.place(level, "stove", BlockPos.ZERO);
    private final PotBlockEntity pot = TestGame.place(level, "pot", POT);

    /**
     * Puts `sets` each of bowl, red mushroom and brown mushroom into slots 0, 3 and 5, so each set
     * makes one batch.
     */
    private void fill(int sets) {
        pot.setItem(0, new ItemStack(Items.BOWL, sets));
        pot.setItem(3, new ItemStack(Items.RED_MUSHROOM, sets));
        pot.setItem(5, new ItemStack(Items.BROWN_MUSHROOM, sets));
    }

    @Test
    void boilsItsIngredientsIntoOneResultUntilTheOutputIsFull() {
        stove.setItem(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.COAL));
        fill(2);
        Player player = TestGame.player(level);
        TestGame.use(player, POT);
        PotMenu menu = assertInstanceOf(PotMenu.class, player.containerMenu);
        TestGame.tick(server, 60);
        // After 60 ticks the menu shows progress 32 and fuel 15, and after 120 ticks the first
        // batch is done.
        assertEquals(32, menu.progress());
        assertEquals(15, menu.fuelProgress());
        TestGame.tick(server, 60);
        // One set is used up, leaving one of each ingredient and a stew in the output slot.
        assertEquals("1 minecraft:bowl, 0 minecraft:air, 0 minecraft:air, 1 minecraft:red_mushroom, 0 minecraft:air, "
                + "1 minecraft:brown_mushroom, 1 minecraft:mushroom_stew", TestGame.contents(pot));
        // A stew does not stack, so the second batch waits and draws no heat.
        TestGame.tick(server, 200);
        // After 200 more ticks progress is still 0 and the bowl is still there.
        assertEquals(0, pot.getData().get(0));
        assertEquals(1, pot.getItem(0).getCount());
    }

    @Test
    void extraItemsOrNoStoveStopBoiling() {
        stove.setItem(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.COAL));
        fill(1);
        pot.setItem(1, new ItemStack(Items.WHEAT));
        // With wheat in slot 1, progress stays 0 over 10 ticks; once the wheat is removed, the
        // next 10 ticks all count.
        TestGame.tick(server, 10);
        assertEquals(0, pot.getData().get(0));
        pot.removeItem(1, 1);
        TestGame.tick(server, 10);
        assertEquals(10, pot.getData().get(0));

        ValueOutput output = new ValueOutput();
        // Saves the pot and loads the result into a new entity at the same position; the progress
        // of 10 and every slot must match.
        pot.saveWithoutMetadata(output);
        PotBlockEntity loaded = new PotBlockEntity(POT, pot.getBlockState());
        loaded.loadWithComponents(new ValueInput(output.json()));
        assertEquals(10, loaded.getData().get(0));
        assertEquals(TestGame.contents(pot), TestGame.contents(loaded));

        // Without the stove, progress resets on the next tick and no menu opens.
        level.removeBlock(BlockPos.ZERO, false);
        TestGame.tick(server, 1);
        assertEquals(0, pot.getData().get(0));
        Player player = TestGame.player(level);
        TestGame.use(player, POT);
        assertNull(player.containerMenu);
    }

    @Test
    void paysItsXpOnTakingTheResultAndExposesOutputsBelow() {
        // A one-ingredient recipe that takes 5 ticks and pays 2.0 experience.
        TestGame.recipe(server, "bread", "{\"type\": \"chefworkbench:boiling\", \"ingredients\": [\"minecraft:wheat\"], \"result\": {\"id\": \"minecraft:bread\"}, \"experience\": 2.0, \"cookingtime\": 5}");
        // Wheat, which this recipe uses, is accepted in an input slot, while cod is not; the
        // output slot accepts nothing.
        assertTrue(pot.canPlaceItem(0, new ItemStack(Items.WHEAT)));
        assertFalse(pot.canPlaceItem(0, new ItemStack(Items.COD)));
        assertFalse(pot.canPlaceItem(PotBlockEntity.OUTPUT_SLOT, new ItemStack(Items.WHEAT)));
        // The down face lists the output slot first, and the up face exposes six slots.
        assertEquals(PotBlockEntity.OUTPUT_SLOT, pot.getSlotsForFace(Direction.DOWN)[0]);
        assertEquals(6, pot.getSlotsForFace(Direction.UP).length);

        stove.setItem(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.COAL));
        pot.setItem(2, new ItemStack(Items.WHEAT));
        TestGame.tick(server, 5);
        Player player = TestGame.player(level);
        TestGame.use(player, POT);
        // Menu slot 7 is the output, after the six inputs and the stove's fuel; picking it up
        // yields the bread and two orbs.
        player.containerMenu.clicked(7, 0, ClickType.PICKUP, player);
        assertEquals(Items.BREAD, player.containerMenu.getCarried().getItem());
        assertEquals(2, TestGame.orbs(level));
    }
}
