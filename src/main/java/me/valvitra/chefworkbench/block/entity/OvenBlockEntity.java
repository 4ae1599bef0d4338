/*
 * Eight-slot oven with a ninth fuel slot that burns fuel like a furnace to heat the shared slot
 * logic. Besides its own baking recipes, it cooks any single item whose vanilla smelting result is
 * food. Burn time counts down every server tick, but a new fuel item is consumed only when the
 * shared tick finds something to cook and the previous burn has run out. The LIT block state
 * follows whether slots are actually cooking, and the burn counters reach the menu as a separate
 * two-value ContainerData.
 */
package me.valvitra.chefworkbench.block.entity;

import me.valvitra.chefworkbench.block.OvenBlock;
import me.valvitra.chefworkbench.menu.OvenMenu;
import me.valvitra.chefworkbench.recipe.SlotCookingRecipe;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class OvenBlockEntity extends AbstractSlotCookingBlockEntity {
    public static final int SLOT_COUNT = 8;
    /**
     * Fuel sits right after the cooking slots, at index 8.
     */
    public static final int SLOT_FUEL = SLOT_COUNT;
    public static final int INVENTORY_SIZE = SLOT_COUNT + 1;
    public static final int DATA_COUNT = SLOT_COUNT * 2;
    public static final int FUEL_DATA_COUNT = 2;

    private int litTime;
    /**
     * Burn length of the last fuel item, kept beside the ticks remaining in litTime.
     */
    private int litDuration;
    private final ContainerData fuelData = new ContainerData() {
        @Override
        public int get(int index) {
            return index == 0 ? litTime : litDuration;
        }

        @Override
        public void set(int index, int value) {
            if (index == 0) {
                litTime = value;
            } else {
                litDuration = value;
            }
        }

        @Override
        public int getCount() {
            return FUEL_DATA_COUNT;
        }
    };

    public OvenBlockEntity(BlockPos pos, BlockState state) {
        super(ModRegistry.ovenBlockEntityType(), pos, state, SLOT_COUNT, INVENTORY_SIZE);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, OvenBlockEntity oven) {
        // Counting down before tickMachine means a burn ending on this tick can be followed by new
        // fuel in the same tick, with no unheated gap.
        if (oven.litTime > 0) {
            oven.litTime--;
            oven.setChanged();
        }
        oven.tickMachine(level, state);
    }

    /**
     * Falls back to vanilla smelting recipes whose result is food.
     */
    @Override
    protected SlotProcess findProcess(Level level, ItemStack stack) {
        SlotProcess custom = super.findProcess(level, stack);
        // A custom recipe wins, and the count check keeps the one-item rule for the fallback too.
        if (custom != null || stack.getCount() != 1) {
            return custom;
        }
        // Only smelting results carrying the food component pass, so raw beef can cook to steak
        // while ore is refused.
        return level.getServer().getRecipeManager()
                .getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(stack), level)
                .filter(holder -> holder.value().assemble(new SingleRecipeInput(stack))
                        .has(DataComponents.FOOD))
                .map(holder -> fromSmelting(holder.id().identifier(), stack, holder.value()))
                .orElse(null);
    }

    private static SlotProcess fromSmelting(
            Identifier recipeId,
            ItemStack input,
            AbstractCookingRecipe recipe) {
        // One item in gives one item out, whatever count the smelting recipe yields.
        return new SlotProcess(
                recipeId,
                recipe.assemble(new SingleRecipeInput(input)).copyWithCount(1),
                recipe.experience(),
                recipe.cookingTime());
    }

    @Override
    protected RecipeType<SlotCookingRecipe> recipeType() {
        return ModRegistry.ovenBakingType();
    }

    @Override
    protected boolean requestHeat() {
        // A burn still running supplies heat without using more fuel.
        if (litTime > 0) {
            return true;
        }

        ItemStack fuel = getItem(SLOT_FUEL);
        // An empty or non-fuel stack, or a missing level, gives zero and therefore no heat.
        int burnTime = level == null ? 0 : level.fuelValues().burnDuration(fuel);
        if (burnTime <= 0) {
            return false;
        }

        litTime = burnTime;
        litDuration = burnTime;
        // The one-item copy is taken before shrinking, because shrinking the last item leaves an
        // empty stack whose item is gone.
        ItemStack consumed = fuel.copyWithCount(1);
        fuel.shrink(1);
        ItemStackTemplate remainder = consumed.getItem().getCraftingRemainder();
        // A remainder, such as the bucket left by a lava bucket, replaces the fuel only once the
        // stack is used up.
        if (fuel.isEmpty() && remainder != null) {
            setItem(SLOT_FUEL, remainder.create());
        }
        setChanged();
        return true;
    }

    @Override
    protected boolean setWorkingState(Level level, BlockState state, boolean working) {
        // The block is updated only when LIT must flip, and true tells tickMachine to mark the
        // entity dirty.
        if (state.getValue(OvenBlock.LIT) == working) {
            return false;
        }
        level.setBlock(worldPosition, state.setValue(OvenBlock.LIT, working), Block.UPDATE_ALL);
        return true;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.chefworkbench.oven");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory playerInventory) {
        return new OvenMenu(containerId, playerInventory, this, getData(), fuelData);
    }

    public ContainerData getFuelData() {
        return fuelData;
    }

    @Override
    protected boolean canPlaceAdditionalItem(int slot, ItemStack stack) {
        // Only the fuel slot accepts extra items, and only stacks the level counts as fuel; the
        // default rule still lets any face empty it.
        return slot == SLOT_FUEL && level != null && level.fuelValues().isFuel(stack);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Stored beside the base keys; an absent value loads as 0, leaving the oven unlit until it
        // takes new fuel.
        litTime = input.getIntOr("LitTime", 0);
        litDuration = input.getIntOr("LitDuration", 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("LitTime", litTime);
        output.putInt("LitDuration", litDuration);
    }
}
