/*
 * Fries on a pan set on a fuelled stove. Each input lane cooks on its own into the output four
 * slots later. A combined recipe over several inputs takes precedence and fills whichever outputs
 * are free. Every job is cancelled and the menu refused once the stove is gone. The fields place a
 * new stove at the origin and a pan on it for each test.
 */
package me.valvitra.chefworkbench;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.valvitra.chefworkbench.block.entity.PanBlockEntity;
import me.valvitra.chefworkbench.block.entity.StoveBlockEntity;
import me.valvitra.chefworkbench.menu.PanMenu;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class PanTest {
    private static final BlockPos PAN = BlockPos.ZERO.above();
    private final MinecraftServer server = TestGame.server();
    private final ServerLevel level = server.overworld();
    private final StoveBlockEntity stove = TestGame.place(level, "stove", BlockPos.ZERO);
    private final PanBlockEntity pan = TestGame.place(level, "pan", PAN);

    @Test
    void separateJobsFryInTheirOwnLanesWithSoundAndSmoke() {
        stove.setItem(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.COAL));
        pan.setItem(0, new ItemStack(Items.BEEF));
        pan.setItem(2, new ItemStack(Items.PORKCHOP));
        // New jobs wait 10 ticks after an input changes, then fry for the recipe's 80 ticks.
        TestGame.tick(server, 89);
        // After 89 ticks, 10 of waiting and 79 of frying, lane 0 reads 79; the 90th tick finishes
        // both lanes.
        assertEquals(79, pan.getData().get(0));
        TestGame.tick(server, 1);
        // Four inputs are followed by four outputs: the beef from slot 0 lands in slot 4 and the
        // porkchop from slot 2 lands in slot 6.
        assertEquals("0 minecraft:air, 0 minecraft:air, 0 minecraft:air, 0 minecraft:air, "
                + "1 minecraft:cooked_beef, 0 minecraft:air, 1 minecraft:cooked_porkchop, 0 minecraft:air", TestGame.contents(pan));
        // The first sound played must be the frying sound, and the smoke particle must have been
        // sent.
        assertEquals(ModRegistry.fryingSound(), level.playedSounds.get(0));
        assertTrue(level.sentParticles.contains(ParticleTypes.CAMPFIRE_COSY_SMOKE));
    }

    @Test
    void aCombinedRecipeTakesPrecedenceFillsAnyOutputAndPaysItsXp() {
        // Egg and potato together cook into bread and baked potato in 20 ticks for 3.0 experience.
        TestGame.recipe(server, "breakfast", "{\"type\": \"chefworkbench:pan_frying\", \"ingredients\": [\"minecraft:egg\", \"minecraft:potato\"],"
                + " \"results\": [{\"id\": \"minecraft:bread\"}, {\"id\": \"minecraft:baked_potato\"}], \"combined\": true, \"experience\": 3.0, \"cookingtime\": 20}");
        stove.setItem(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.COAL));
        pan.setItem(1, new ItemStack(Items.EGG));
        pan.setItem(3, new ItemStack(Items.POTATO));
        // The first output slot is already taken, so the results have to go to the next free
        // slots.
        pan.setItem(PanBlockEntity.OUTPUT_START, new ItemStack(Items.COOKED_BEEF));
        Player player = TestGame.player(level);
        TestGame.use(player, PAN);
        PanMenu menu = assertInstanceOf(PanMenu.class, player.containerMenu);

        TestGame.tick(server, 20);
        assertEquals(1, pan.getData().get(8 + 1), "the combined job is keyed by its lowest input slot");
        // After 20 ticks lane 1 has no progress of its own, while the combined progress reads 32.
        assertEquals(0, menu.laneProgress(1));
        assertEquals(32, menu.combinedProgress());
        // After 10 ticks of waiting plus 20 of cooking, both results sit in slots 5 and 6 next to
        // the beef.
        TestGame.tick(server, 10);
        assertEquals("0 minecraft:air, 0 minecraft:air, 0 minecraft:air, 0 minecraft:air, "
                + "1 minecraft:cooked_beef, 1 minecraft:bread, 1 minecraft:baked_potato, 0 minecraft:air", TestGame.contents(pan));
        // Taking the bread from slot 5 pays the recipe's experience, counted here as three orbs.
        menu.clicked(5, 0, ClickType.PICKUP, player);
        assertEquals(3, TestGame.orbs(level));
    }

    @Test
    void jobsCancelWithoutAStoveAndNoMenuOpens() {
        stove.setItem(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.COAL));
        pan.setItem(0, new ItemStack(Items.BEEF));
        TestGame.tick(server, 30);
        // Frying has started by tick 30.
        assertTrue(pan.getData().get(0) > 0);
        // Removing the stove clears the progress of lanes 0 and 1 on the next tick.
        level.removeBlock(BlockPos.ZERO, false);
        TestGame.tick(server, 1);
        assertEquals(0, pan.getData().get(0));
        assertEquals(0, pan.getData().get(1));
        Player player = TestGame.player(level);
        TestGame.use(player, PAN);
        assertNull(player.containerMenu);
        // Bread is refused in slot 0.
        assertFalse(pan.canPlaceItem(0, new ItemStack(Items.BREAD)));
    }
}
