/*
 * Four-slot steamer that cooks its slots only with heat drawn from a StoveBlockEntity directly
 * below it. Each server tick runs the shared slot logic and, while working, sometimes puffs smoke.
 * Its menu shows both its own slot data and the stove's, so it can only be opened with a stove
 * underneath.
 */
package me.valvitra.chefworkbench.block.entity;

import me.valvitra.chefworkbench.api.cooking.StoveTopHeatConsumer;
import me.valvitra.chefworkbench.menu.BambooSteamerMenu;
import me.valvitra.chefworkbench.recipe.SlotCookingRecipe;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class BambooSteamerBlockEntity extends AbstractSlotCookingBlockEntity implements StoveTopHeatConsumer {
    public static final int SLOT_COUNT = 4;
    /**
     * Two synced values per slot, matching dataCount().
     */
    public static final int DATA_COUNT = SLOT_COUNT * 2;

    public BambooSteamerBlockEntity(BlockPos pos, BlockState state) {
        super(ModRegistry.bambooSteamerBlockEntityType(), pos, state, SLOT_COUNT);
    }

    public static void serverTick(
            Level level,
            BlockPos pos,
            BlockState state,
            BambooSteamerBlockEntity steamer) {
        boolean working = steamer.tickMachine(level, state);
        // Smoke appears on about one working tick in eight.
        if (working && level.getRandom().nextInt(8) == 0) {
            ((ServerLevel) level).sendParticles(
                    ParticleTypes.CAMPFIRE_COSY_SMOKE,
                    pos.getX() + 0.5D,
                    pos.getY() + 0.78D,
                    pos.getZ() + 0.5D,
                    1,
                    0.12D,
                    0.02D,
                    0.12D,
                    0.005D);
        }
    }

    @Override
    protected RecipeType<SlotCookingRecipe> recipeType() {
        return ModRegistry.bambooSteamingType();
    }

    @Override
    protected boolean requestHeat() {
        // Without a stove below there is no heat, so slots pause with their progress kept;
        // otherwise the stove decides.
        return level != null
                && level.getBlockEntity(worldPosition.below()) instanceof StoveBlockEntity stove
                && stove.requestHeat();
    }

    @Override
    protected boolean setWorkingState(Level level, BlockState state, boolean working) {
        // Nothing in the block state changes, so false keeps this from counting as a change.
        return false;
    }

    public StoveBlockEntity getStove() {
        // Null when the level is missing or the block below holds no stove.
        return level != null && level.getBlockEntity(worldPosition.below()) instanceof StoveBlockEntity stove
                ? stove
                : null;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.chefworkbench.bamboo_steamer");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory playerInventory) {
        StoveBlockEntity stove = getStove();
        // No menu is built without a stove below, since the menu needs both the stove and its
        // data.
        return stove == null ? null : new BambooSteamerMenu(
                containerId,
                playerInventory,
                this,
                stove,
                getData(),
                stove.getData());
    }
}
