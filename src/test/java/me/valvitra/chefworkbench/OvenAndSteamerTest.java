/*
 * Runs the oven, the bamboo steamer and the counter on a test server. The oven bakes with its own
 * fuel, falls back to smelting recipes for food, and leaves stacks of more than one item
 * untouched. The steamer cooks and opens its menu only with a stove under it. The counter turns to
 * face its placer and has no block entity.
 */
package me.valvitra.chefworkbench;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.valvitra.chefworkbench.block.HorizontalBlock;
import me.valvitra.chefworkbench.block.OvenBlock;
import me.valvitra.chefworkbench.block.entity.BambooSteamerBlockEntity;
import me.valvitra.chefworkbench.block.entity.OvenBlockEntity;
import me.valvitra.chefworkbench.block.entity.StoveBlockEntity;
import me.valvitra.chefworkbench.menu.BambooSteamerMenu;
import me.valvitra.chefworkbench.menu.OvenMenu;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.BlockItem;

import org.junit.jupiter.api.Test;

class OvenAndSteamerTest {
    private final MinecraftServer server = TestGame.server();
    private final ServerLevel level = server.overworld();

    @Test
    void theOvenBakesWithItsOwnFuelThenFallsBackToFoodSmelting() {
        // Two smelting recipes, one for food and one not; raw iron is refused below even though it
        // has one.
        TestGame.recipe(server, "potato", "{\"type\": \"minecraft:smelting\", \"ingredient\": \"minecraft:potato\", \"result\": {\"id\": \"minecraft:baked_potato\"}}");
        TestGame.recipe(server, "iron", "{\"type\": \"minecraft:smelting\", \"ingredient\": \"minecraft:raw_iron\", \"result\": {\"id\": \"minecraft:iron_ingot\"}}");
        OvenBlockEntity oven = TestGame.place(level, "oven", BlockPos.ZERO);
        Player player = TestGame.player(level);
        TestGame.use(player, BlockPos.ZERO);
        assertInstanceOf(OvenMenu.class, player.containerMenu);
        assertFalse(oven.canPlaceItem(0, new ItemStack(Items.RAW_IRON)));
        assertFalse(oven.canPlaceItem(OvenBlockEntity.SLOT_FUEL, new ItemStack(Items.WHEAT)));

        // The single items in slots 0 and 7 cook, while the stacks of 5 wheat and 2 potatoes stay
        // as they are.
        oven.setItem(0, new ItemStack(Items.WHEAT));
        oven.setItem(1, new ItemStack(Items.WHEAT, 5));
        oven.setItem(6, new ItemStack(Items.POTATO, 2));
        oven.setItem(7, new ItemStack(Items.POTATO));
        oven.setItem(OvenBlockEntity.SLOT_FUEL, new ItemStack(Items.STICK, 3));
        // After 160 ticks the bread is done but the potato in slot 7 is not; 40 more ticks bake
        // it.
        TestGame.tick(server, 160);
        assertTrue(level.getBlockState(BlockPos.ZERO).getValue(OvenBlock.LIT));
        assertEquals(Items.BREAD, oven.getItem(0).getItem());
        assertEquals("5 minecraft:wheat", oven.getItem(1).toString(), "a stack is kept whole and not baked into one");
        assertEquals(Items.POTATO, oven.getItem(7).getItem());
        TestGame.tick(server, 40);
        assertEquals(Items.BAKED_POTATO, oven.getItem(7).getItem());
        assertEquals("2 minecraft:potato", oven.getItem(6).toString());
        // After 200 ticks two of the three sticks are spent.
        assertEquals(1, oven.getItem(OvenBlockEntity.SLOT_FUEL).getCount());
        // One tick later nothing is left to cook, so the oven goes unlit even though a stick
        // remains.
        TestGame.tick(server, 1);
        assertFalse(level.getBlockState(BlockPos.ZERO).getValue(OvenBlock.LIT));
    }

    @Test
    void theSteamerCooksOnlyOnAStove() {
        BambooSteamerBlockEntity steamer = TestGame.place(level, "bamboo_steamer", BlockPos.ZERO.above());
        // There is no stove below yet.
        steamer.setItem(3, new ItemStack(Items.CHICKEN));
        TestGame.tick(server, 5);
        // Without a stove, data index 6 stays 0 and using the steamer opens no menu.
        assertEquals(0, steamer.getData().get(6));
        Player player = TestGame.player(level);
        TestGame.use(player, BlockPos.ZERO.above());
        assertNull(player.containerMenu);

        StoveBlockEntity stove = TestGame.place(level, "stove", BlockPos.ZERO);
        stove.setItem(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.COAL));
        TestGame.use(player, BlockPos.ZERO.above());
        BambooSteamerMenu menu = assertInstanceOf(BambooSteamerMenu.class, player.containerMenu);
        // After 60 ticks slot 3 shows progress 8, and after 120 ticks the chicken is cooked.
        TestGame.tick(server, 60);
        assertEquals(8, menu.cookingProgress(3));
        TestGame.tick(server, 60);
        assertEquals(Items.COOKED_CHICKEN, steamer.getItem(3).getItem());
    }

    @Test
    void theCounterFacesThePlayerWhoPlacesIt() {
        Player player = TestGame.player(level);
        // A yaw of 90 makes the counter face east.
        player.setYRot(90.0F);
        ((BlockItem) ModRegistry.BLOCK_ITEMS.get("counter")).place(new BlockPlaceContext(level, player, BlockPos.ZERO));
        assertEquals(Direction.EAST, level.getBlockState(BlockPos.ZERO).getValue(HorizontalBlock.FACING));
        assertNull(level.getBlockEntity(BlockPos.ZERO));
    }
}
