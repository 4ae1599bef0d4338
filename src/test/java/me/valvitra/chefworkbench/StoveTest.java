/*
 * Exercises the stove block entity on a server holding the mod's recipes: cooking with a recipe's
 * own fuel, the byproduct chance, progress that decays without heat, the smelting fallback,
 * locking when a block sits on top, hopper faces and fuel remainders, and saving, loading and
 * dropping. Each test gets a new server and a stove placed at the origin through the instance
 * fields, adds its own recipe under the "test" namespace and ticks the server. The contents
 * strings list the slots in the order input, fuel, result, byproduct.
 */
package me.valvitra.chefworkbench;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.valvitra.chefworkbench.block.StoveBlock;
import me.valvitra.chefworkbench.block.entity.StoveBlockEntity;
import me.valvitra.chefworkbench.menu.StoveMenu;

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

class StoveTest {
    private final MinecraftServer server = TestGame.server();
    private final ServerLevel level = server.overworld();
    /**
     * The fields run for every test instance, so no state carries over between tests.
     */
    private final StoveBlockEntity stove = TestGame.place(level, "stove", BlockPos.ZERO);

    @Test
    void cooksItsInputWithFuelAndPaysTheStoredXpWhenTheResultIsTaken() {
        TestGame.recipe(server, "beef", "{\"type\": \"chefworkbench:stove_cooking\", \"ingredient\": \"minecraft:beef\", \"fuel\": \"minecraft:coal\","
                + " \"result\": {\"id\": \"minecraft:cooked_beef\"}, \"byproduct\": {\"id\": \"minecraft:bone_meal\"}, \"byproduct_chance\": 1.0,"
                + " \"experience\": 2.0, \"cookingtime\": 40}");
        // Two beef, so one is left after a single 40-tick cook.
        stove.setItem(StoveBlockEntity.SLOT_INPUT, new ItemStack(Items.BEEF, 2));
        stove.setItem(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.CHARCOAL));
        TestGame.tick(server, 5);
        assertFalse(stove.isLit(), "fuel the recipe does not take is not burned");

        stove.setItem(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.COAL));
        // 40 ticks match the recipe's cookingtime of 40, finishing exactly one beef;
        // byproduct_chance 1.0 makes the bone meal certain.
        TestGame.tick(server, 40);
        assertTrue(stove.isLit());
        assertTrue(level.getBlockState(BlockPos.ZERO).getValue(StoveBlock.LIT));
        // The coal has burned away, leaving the fuel slot as air.
        assertEquals("1 minecraft:beef, 0 minecraft:air, 1 minecraft:cooked_beef, 1 minecraft:bone_meal", TestGame.contents(stove));

        Player player = TestGame.player(level);
        TestGame.use(player, BlockPos.ZERO);
        StoveMenu menu = assertInstanceOf(StoveMenu.class, player.containerMenu);
        // No orbs yet: the 2.0 experience is held by the stove until the result leaves it.
        assertEquals(0, TestGame.orbs(level));
        // Menu slot 2 is the result slot, matching container slot 2; taking the cooked beef pays
        // the stored experience as orbs worth 2 in all.
        menu.clicked(2, 0, ClickType.PICKUP, player);
        assertEquals(Items.COOKED_BEEF, menu.getCarried().getItem());
        assertEquals(2, TestGame.orbs(level));
    }

    @Test
    void chanceZeroNeverGivesTheByproductAndProgressDecaysWithoutHeat() {
        TestGame.recipe(server, "kelp", "{\"type\": \"chefworkbench:stove_cooking\", \"ingredient\": \"minecraft:kelp\","
                + " \"result\": {\"id\": \"minecraft:dried_kelp\"}, \"byproduct\": {\"id\": \"minecraft:bone_meal\"}, \"byproduct_chance\": 0.0, \"cookingtime\": 60}");
        stove.setItem(StoveBlockEntity.SLOT_INPUT, new ItemStack(Items.KELP, 8));
        stove.setItem(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.STICK));
        TestGame.tick(server, 100);
        // One stick burns 100 ticks: one kelp at cookingtime 60, then 40 ticks into the next.
        assertEquals("7 minecraft:kelp, 0 minecraft:air, 1 minecraft:dried_kelp, 0 minecraft:air", TestGame.contents(stove));
        // Data value 2 is the cooking progress, 40 ticks into the second kelp.
        assertEquals(40, stove.getData().get(2));
        TestGame.tick(server, 2);
        assertFalse(level.getBlockState(BlockPos.ZERO).getValue(StoveBlock.LIT));
        // Two unheated ticks take it from 40 to 36, a loss of 2 per tick.
        assertEquals(36, stove.getData().get(2));
    }

    @Test
    void smeltingFallbackTakesFoodOnlyAtHalfTheTime() {
        TestGame.recipe(server, "potato", "{\"type\": \"minecraft:smelting\", \"ingredient\": \"minecraft:potato\", \"result\": {\"id\": \"minecraft:baked_potato\"}}");
        TestGame.recipe(server, "iron", "{\"type\": \"minecraft:smelting\", \"ingredient\": \"minecraft:raw_iron\", \"result\": {\"id\": \"minecraft:iron_ingot\"}}");
        // Raw iron has a smelting recipe but is not food, so the stove refuses it as input.
        assertFalse(stove.canPlaceItem(StoveBlockEntity.SLOT_INPUT, new ItemStack(Items.RAW_IRON)));
        stove.setItem(StoveBlockEntity.SLOT_INPUT, new ItemStack(Items.POTATO));
        stove.setItem(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.COAL));
        // A smelting recipe with no cookingtime gets the vanilla 200 ticks; halved that is 100, so
        // after 99 ticks the result slot is still empty and the 100th tick bakes the potato.
        TestGame.tick(server, 99);
        assertTrue(stove.getItem(StoveBlockEntity.SLOT_RESULT).isEmpty());
        TestGame.tick(server, 1);
        assertEquals(Items.BAKED_POTATO, stove.getItem(StoveBlockEntity.SLOT_RESULT).getItem());
    }

    @Test
    void aConsumerAboveLocksTheInputAndRunsOnlyFuelRecipes() {
        // A fuel recipe names no ingredient, so it needs nothing in the input slot.
        TestGame.recipe(server, "ash", "{\"type\": \"chefworkbench:stove_cooking\", \"fuel\": \"minecraft:stick\", \"result\": {\"id\": \"minecraft:charcoal\"}, \"cookingtime\": 50}");
        assertTrue(stove.canPlaceItem(StoveBlockEntity.SLOT_INPUT, new ItemStack(Items.COD)));
        // A pan placed on top locks the input slot, both for placing and for the top face.
        TestGame.place(level, "pan", BlockPos.ZERO.above());
        assertFalse(stove.canPlaceItem(StoveBlockEntity.SLOT_INPUT, new ItemStack(Items.COD)));
        assertArrayEquals(new int[0], stove.getSlotsForFace(Direction.UP));

        stove.setItem(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.STICK));
        TestGame.tick(server, 100);
        // Although cookingtime is 50, the charcoal only appears on the tick after the stick's
        // 100-tick burn ends.
        assertTrue(stove.getItem(StoveBlockEntity.SLOT_RESULT).isEmpty(), "a fuel recipe finishes when the burn ends");
        TestGame.tick(server, 1);
        assertEquals(Items.CHARCOAL, stove.getItem(StoveBlockEntity.SLOT_RESULT).getItem());
    }

    @Test
    void hopperFacesAndFuelRemainders() {
        assertArrayEquals(new int[] {StoveBlockEntity.SLOT_INPUT}, stove.getSlotsForFace(Direction.UP));
        assertArrayEquals(new int[] {StoveBlockEntity.SLOT_FUEL}, stove.getSlotsForFace(Direction.NORTH));
        // The bottom face offers result, byproduct and then fuel, in that order.
        assertArrayEquals(new int[] {2, 3, 1}, stove.getSlotsForFace(Direction.DOWN));
        // Only fuel goes into the fuel slot through a side.
        assertFalse(stove.canPlaceItemThroughFace(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.COD), Direction.NORTH));
        assertFalse(stove.canTakeItemThroughFace(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.COAL), Direction.DOWN));
        // From below, the fuel slot gives up an empty bucket but not coal.
        assertTrue(stove.canTakeItemThroughFace(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.BUCKET), Direction.DOWN));

        // A consumer above asks for heat: the last lava bucket burns and leaves its bucket.
        stove.setItem(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.LAVA_BUCKET));
        // requestHeat lights the stove from the fuel slot and returns true; burning the lava
        // bucket leaves an empty bucket behind.
        assertTrue(stove.requestHeat());
        assertEquals(Items.BUCKET, stove.getItem(StoveBlockEntity.SLOT_FUEL).getItem());
    }

    @Test
    void savesLoadsAndDropsItsContents() {
        stove.setItem(StoveBlockEntity.SLOT_INPUT, new ItemStack(Items.COD, 3));
        stove.setItem(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.COAL, 2));
        // Lights the stove, burning one of the two coal, so the saved state is lit with one coal
        // left.
        stove.requestHeat();
        ValueOutput output = new ValueOutput();
        stove.saveWithoutMetadata(output);

        StoveBlockEntity loaded = new StoveBlockEntity(BlockPos.ZERO, stove.getBlockState());
        loaded.loadWithComponents(new ValueInput(output.json()));
        assertEquals(TestGame.contents(stove), TestGame.contents(loaded));
        // Data value 1 reads 1600 after loading, so the burn state survives the save with the
        // items.
        assertEquals(1600, loaded.getData().get(1));
        assertTrue(loaded.isLit());

        level.removeBlock(BlockPos.ZERO, false);
        // Removing the block drops the three cod and the coal requestHeat left unburned.
        assertEquals("[3 minecraft:cod, 1 minecraft:coal]", TestGame.drops(level));
    }
}
