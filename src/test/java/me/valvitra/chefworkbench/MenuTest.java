/*
 * Opens machine menus by using each placed block as a test player, then uses shift-clicks and
 * clicks to check where stacks go. It covers stove fuel and input slots, take-only outputs that
 * move to the hotbar end, pan and pot menus that show the stove's fuel slot below them, and one
 * item per oven slot. It also checks that experience is paid when a result is shift-clicked out.
 * The fields are built again for each test, since JUnit makes a new instance per test method.
 */
package me.valvitra.chefworkbench;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.valvitra.chefworkbench.block.entity.OvenBlockEntity;
import me.valvitra.chefworkbench.block.entity.PanBlockEntity;
import me.valvitra.chefworkbench.block.entity.StoveBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class MenuTest {
    private final MinecraftServer server = TestGame.server();
    private final ServerLevel level = server.overworld();
    private final Player player = TestGame.player(level);
    private final Inventory inventory = player.getInventory();

    /**
     * Uses the block at pos and returns whatever menu the player has open afterwards.
     */
    private AbstractContainerMenu open(BlockPos pos) {
        TestGame.use(player, pos);
        return player.containerMenu;
    }

    @Test
    void stoveShiftClickRoutesFuelAndInputAndOutputsAreTakeOnly() {
        StoveBlockEntity stove = TestGame.place(level, "stove", BlockPos.ZERO);
        AbstractContainerMenu menu = open(BlockPos.ZERO);
        // Menu slots: input, fuel, result, byproduct, 27 main inventory slots, then the hotbar.
        inventory.setItem(0, new ItemStack(Items.COAL, 5));
        inventory.setItem(1, new ItemStack(Items.COD, 3));
        inventory.setItem(2, new ItemStack(Items.BONE_MEAL));
        // Hotbar slots 0, 1 and 2 are menu slots 31, 32 and 33. Coal goes to fuel and cod to
        // input, while bone meal has nowhere to go, so its move returns empty.
        menu.quickMoveStack(player, 31);
        menu.quickMoveStack(player, 32);
        assertTrue(menu.quickMoveStack(player, 33).isEmpty());
        // The order is input, fuel, result, byproduct; the bone meal stays with the player.
        assertEquals("3 minecraft:cod, 5 minecraft:coal, 0 minecraft:air, 0 minecraft:air", TestGame.contents(stove));
        assertFalse(menu.getSlot(2).mayPlace(new ItemStack(Items.COD)));

        stove.setItem(StoveBlockEntity.SLOT_RESULT, new ItemStack(Items.COOKED_COD, 2));
        // Menu slot 2 is the result, and shift-clicking it moves both cooked cod to the player.
        menu.quickMoveStack(player, 2);
        assertEquals(2, inventory.getItem(8).getCount(), "outputs go to the hotbar end first");
        // At 40 blocks away the menu is no longer valid.
        player.setPos(40.0D, 0.0D, 0.0D);
        assertFalse(menu.stillValid(player));
    }

    @Test
    void panAndPotShowTheStovesFuelSlot() {
        StoveBlockEntity stove = TestGame.place(level, "stove", BlockPos.ZERO);
        PanBlockEntity pan = TestGame.place(level, "pan", BlockPos.ZERO.above());
        AbstractContainerMenu menu = open(BlockPos.ZERO.above());
        inventory.setItem(9, new ItemStack(Items.BEEF, 2));
        inventory.setItem(10, new ItemStack(Items.CHARCOAL));
        // Menu slots 9 and 10 hold inventory slots 9 and 10; the beef reaches pan slot 0 and the
        // charcoal reaches the stove's fuel slot through the pan.
        menu.quickMoveStack(player, 9);
        menu.quickMoveStack(player, 10);
        assertEquals(2, pan.getItem(0).getCount());
        assertEquals(Items.CHARCOAL, stove.getItem(StoveBlockEntity.SLOT_FUEL).getItem());

        BlockPos potStove = new BlockPos(2, 0, 0);
        StoveBlockEntity stoveUnderPot = TestGame.place(level, "stove", potStove);
        TestGame.place(level, "pot", potStove.above());
        inventory.setItem(11, new ItemStack(Items.COAL));
        // Pot menu slots: six inputs, the stove's fuel, the output, then the main inventory from 8.
        open(potStove.above()).quickMoveStack(player, 10);
        assertEquals(Items.COAL, stoveUnderPot.getItem(StoveBlockEntity.SLOT_FUEL).getItem());
    }

    @Test
    void slotCookersTakeOneItemPerSlotAndFuelInItsSlot() {
        OvenBlockEntity oven = TestGame.place(level, "oven", BlockPos.ZERO);
        AbstractContainerMenu menu = open(BlockPos.ZERO);
        inventory.setItem(9, new ItemStack(Items.WHEAT, 10));
        inventory.setItem(0, new ItemStack(Items.COAL, 4));
        // Menu slot 9 is inventory slot 9, and slot 36 (9 + 27) is hotbar slot 0. Ten wheat spread
        // one per oven slot leave 2 behind, which means eight input slots; all four coal go to
        // fuel.
        menu.quickMoveStack(player, 9);
        menu.quickMoveStack(player, 9 + 27);
        for (int slot = 0; slot < OvenBlockEntity.SLOT_COUNT; slot++) {
            assertEquals(1, oven.getItem(slot).getCount());
        }
        assertEquals(2, inventory.getItem(9).getCount());
        assertEquals(4, oven.getItem(OvenBlockEntity.SLOT_FUEL).getCount());
        assertFalse(menu.getSlot(OvenBlockEntity.SLOT_FUEL).mayPlace(new ItemStack(Items.WHEAT)));

        // Picking up menu slot 3 puts its single wheat on the cursor.
        menu.clicked(3, 0, ClickType.PICKUP, player);
        assertEquals(Items.WHEAT, menu.getCarried().getItem());

        // A one-tick recipe, so a single tick bakes the potato in slot 0; shift-clicking it out
        // must then spawn one experience orb.
        TestGame.recipe(server, "baked_potato", "{\"type\": \"chefworkbench:oven_baking\", \"ingredient\": \"minecraft:potato\","
                + " \"result\": {\"id\": \"minecraft:baked_potato\"}, \"experience\": 1.0, \"cookingtime\": 1}");
        oven.setItem(0, new ItemStack(Items.POTATO));
        TestGame.tick(server, 1);
        menu.quickMoveStack(player, 0);
        assertEquals(1, TestGame.orbs(level), "a shift-click out pays the stored experience");
    }
}
