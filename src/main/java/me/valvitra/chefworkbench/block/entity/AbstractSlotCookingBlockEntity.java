/*
 * Runs a row of independent cooking slots, each holding a single item that turns into its recipe's
 * result after enough heated ticks. Subclasses supply the recipe type, the heat source and the
 * block-state update, and tickMachine calls them once per tick after matching every slot. Each
 * slot's recipe id, progress and total time live in parallel arrays, exposed to menus through a
 * ContainerData and saved with the items. Slots from slotCount upward are extra inventory whose
 * placement and extraction rules subclasses decide, and experience from finished items accumulates
 * until awardStoredExperience pays it out.
 */
package me.valvitra.chefworkbench.block.entity;

import java.util.Arrays;

import me.valvitra.chefworkbench.api.cooking.RecipeLookup;
import me.valvitra.chefworkbench.recipe.SlotCookingRecipe;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * Shared per-slot recipe runtime: a single item in a cooking slot turns into
 * its recipe result while the machine is heated.
 */
public abstract class AbstractSlotCookingBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer {
    /**
     * Number of cooking slots; they always take the first indices of the inventory.
     */
    private final int slotCount;
    private final int inventorySize;
    /**
     * Every inventory index, returned for each face so automation sees all slots.
     */
    private final int[] exposedSlots;
    private NonNullList<ItemStack> items;
    /**
     * Recipe last started in each cooking slot; a mismatch with the slot's current recipe restarts
     * its progress.
     */
    private final Identifier[] activeRecipeIds;
    private final int[] progress;
    private final int[] totalTime;
    /**
     * Experience from finished items, kept with its fraction until awarded.
     */
    private float storedExperience;
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            // Two values per slot: an even index is progress and an odd index is total time, so
            // index 5 reads totalTime[2].
            int slot = index / 2;
            return index % 2 == 0 ? progress[slot] : totalTime[slot];
        }

        @Override
        public void set(int index, int value) {
            int slot = index / 2;
            if (index % 2 == 0) {
                progress[slot] = value;
            } else {
                totalTime[slot] = value;
            }
        }

        @Override
        public int getCount() {
            return slotCount * 2;
        }
    };

    protected AbstractSlotCookingBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int slotCount) {
        this(type, pos, state, slotCount, slotCount);
    }

    /**
     * inventorySize must be at least slotCount, since tickMachine reads items at every cooking
     * index; indices from slotCount up are non-cooking slots.
     */
    protected AbstractSlotCookingBlockEntity(
            BlockEntityType<?> type,
            BlockPos pos,
            BlockState state,
            int slotCount,
            int inventorySize) {
        super(type, pos, state);
        this.slotCount = slotCount;
        this.inventorySize = inventorySize;
        this.exposedSlots = new int[inventorySize];
        for (int i = 0; i < inventorySize; i++) {
            exposedSlots[i] = i;
        }
        this.items = NonNullList.withSize(inventorySize, ItemStack.EMPTY);
        this.activeRecipeIds = new Identifier[slotCount];
        this.progress = new int[slotCount];
        this.totalTime = new int[slotCount];
    }

    protected final boolean tickMachine(Level level, BlockState state) {
        // First pass: find each slot's process and sync its tracked recipe without advancing
        // anything.
        SlotProcess[] activeProcesses = new SlotProcess[slotCount];
        boolean anyProcess = false;
        boolean changed = false;
        for (int slot = 0; slot < slotCount; slot++) {
            activeProcesses[slot] = findProcess(level, items.get(slot));
            if (activeProcesses[slot] == null) {
                changed |= resetProgress(slot);
                continue;
            }
            anyProcess = true;
            // A new or changed recipe starts from zero, while a recipe id restored from save data
            // that still matches keeps its saved progress.
            if (!activeProcesses[slot].id().equals(activeRecipeIds[slot])) {
                activeRecipeIds[slot] = activeProcesses[slot].id();
                progress[slot] = 0;
                totalTime[slot] = activeProcesses[slot].cookingTime();
                changed = true;
            }
        }

        boolean working = anyProcess && requestHeat();
        // Without heat every slot keeps its progress and resumes when heat returns.
        if (working) {
            for (int slot = 0; slot < slotCount; slot++) {
                SlotProcess process = activeProcesses[slot];
                if (process == null) {
                    continue;
                }
                progress[slot]++;
                changed = true;
                // With a total time of 100, the item is replaced on the hundredth heated tick, its
                // experience is banked and the slot is cleared for whatever recipe the result
                // matches next tick.
                if (progress[slot] >= totalTime[slot]) {
                    items.set(slot, process.result().copy());
                    storedExperience += process.experience();
                    changed |= resetProgress(slot);
                }
            }
        }

        // The working state is pushed on every tick, on or off, and the entity is marked dirty
        // once if anything changed.
        changed |= setWorkingState(level, state, working);
        if (changed) {
            setChanged(level, worldPosition, getBlockState());
        }
        return working;
    }

    /**
     * Returns the first matching recipe in lookup order, or null for an empty stack, a stack of
     * more than one item or no match.
     */
    protected SlotProcess findProcess(Level level, ItemStack stack) {
        if (stack.getCount() != 1) {
            return null;
        }
        // This lookup runs on every call: once per cooking slot per tick and again on each
        // placement or extraction check.
        for (RecipeHolder<SlotCookingRecipe> holder : RecipeLookup.allFor(level, recipeType())) {
            SlotCookingRecipe recipe = holder.value();
            if (recipe.matches(stack)) {
                return new SlotProcess(
                        holder.id().identifier(),
                        recipe.result().copy(),
                        recipe.experience(),
                        recipe.cookingTime());
            }
        }
        return null;
    }

    protected abstract RecipeType<SlotCookingRecipe> recipeType();

    protected abstract boolean requestHeat();

    protected abstract boolean setWorkingState(Level level, BlockState state, boolean working);

    public final ContainerData getData() {
        return data;
    }

    public final int dataCount() {
        return slotCount * 2;
    }

    public final void awardStoredExperience(Player player) {
        // Only a server level awards orbs; on the client the stored amount is left untouched.
        if (!(player.level() instanceof ServerLevel serverLevel) || storedExperience <= 0.0F) {
            return;
        }
        // The fractional part becomes a chance of one extra point: 2.35 stored gives 2 points, or
        // 3 with probability 0.35.
        int whole = (int) Math.floor(storedExperience);
        if (serverLevel.getRandom().nextFloat() < storedExperience - whole) {
            whole++;
        }
        if (whole > 0) {
            ExperienceOrb.award(serverLevel, Vec3.atCenterOf(worldPosition), whole);
        }
        // Cleared even when rounding gives zero, so a small fraction is dropped rather than
        // carried over.
        storedExperience = 0.0F;
        setChanged();
    }

    @Override
    public final int getContainerSize() {
        return inventorySize;
    }

    @Override
    public final int getMaxStackSize() {
        return 64;
    }

    @Override
    public final boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public final ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public final ItemStack removeItem(int slot, int amount) {
        ItemStack removed = ContainerHelper.removeItem(items, slot, amount);
        if (!removed.isEmpty()) {
            // Only cooking slots have progress to clear; extra slots just mark the entity dirty.
            if (slot < slotCount) {
                resetProgress(slot);
            }
            setChanged();
        }
        return removed;
    }

    @Override
    public final ItemStack removeItemNoUpdate(int slot) {
        ItemStack removed = ContainerHelper.takeItem(items, slot);
        if (!removed.isEmpty() && slot < slotCount) {
            resetProgress(slot);
        }
        return removed;
    }

    @Override
    public final void setItem(int slot, ItemStack stack) {
        ItemStack previous = items.get(slot);
        // The whole stack is stored, as the container reports a limit of 64. A cooking slot cooks
        // only a single item, so a larger stack waits there until it is taken out.
        items.set(slot, stack.copy());
        // Progress survives when the same item with the same components is put back, as on a count
        // change, and is reset for anything else.
        if (slot < slotCount && !ItemStack.isSameItemSameComponents(previous, stack)) {
            resetProgress(slot);
        }
        setChanged();
    }

    @Override
    public final boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public final boolean canPlaceItem(int slot, ItemStack stack) {
        // A cooking slot takes only stacks that have a recipe, which also refuses any stack of
        // more than one item; with no level every stack is allowed. Other slots defer to
        // canPlaceAdditionalItem.
        return slot < slotCount ? level == null || findProcess(level, stack) != null
                : canPlaceAdditionalItem(slot, stack);
    }

    @Override
    public final int[] getSlotsForFace(Direction side) {
        return exposedSlots;
    }

    @Override
    public final boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction side) {
        return canPlaceItem(slot, stack);
    }

    @Override
    public final boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
        // Automation may pull from a cooking slot only once its item no longer matches a recipe,
        // which normally means it has finished cooking.
        return slot < slotCount ? level == null || findProcess(level, stack) == null
                : canTakeAdditionalItem(slot, stack);
    }

    @Override
    public final void clearContent() {
        // Also forgets every slot's tracked recipe and progress, so nothing resumes on refilled
        // slots.
        items.clear();
        Arrays.fill(activeRecipeIds, null);
        Arrays.fill(progress, 0);
        Arrays.fill(totalTime, 0);
    }

    protected final NonNullList<ItemStack> getItems() {
        return items;
    }

    protected final void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A fresh list makes slots absent from the saved data load as empty instead of keeping old
        // stacks.
        this.items = NonNullList.withSize(inventorySize, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
        this.storedExperience = input.getFloatOr("StoredExperience", 0.0F);
        for (int slot = 0; slot < slotCount; slot++) {
            String suffix = Integer.toString(slot);
            // Keys carry the slot number, such as Recipe0 and Progress0; a missing or unparsable
            // id becomes null, which makes the next tick restart that slot from zero.
            activeRecipeIds[slot] = input.getString("Recipe" + suffix)
                    .map(Identifier::tryParse)
                    .orElse(null);
            progress[slot] = input.getIntOr("Progress" + suffix, 0);
            totalTime[slot] = input.getIntOr("TotalTime" + suffix, 0);
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, items);
        output.putFloat("StoredExperience", storedExperience);
        for (int slot = 0; slot < slotCount; slot++) {
            String suffix = Integer.toString(slot);
            // A slot with no tracked recipe writes no Recipe key, which loading reads back as
            // null.
            if (activeRecipeIds[slot] != null) {
                output.putString("Recipe" + suffix, activeRecipeIds[slot].toString());
            }
            output.putInt("Progress" + suffix, progress[slot]);
            output.putInt("TotalTime" + suffix, totalTime[slot]);
        }
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        if (level != null) {
            // Drops every slot, cooking and extra, into the world before the block goes.
            Containers.dropContents(level, pos, this);
        }
        super.preRemoveSideEffects(pos, state);
    }

    private boolean resetProgress(int slot) {
        // Reports whether the slot held any state, so callers mark the entity dirty only on a real
        // change.
        boolean changed = activeRecipeIds[slot] != null || progress[slot] != 0 || totalTime[slot] != 0;
        activeRecipeIds[slot] = null;
        progress[slot] = 0;
        totalTime[slot] = 0;
        return changed;
    }

    /**
     * By default extra slots accept nothing, either directly or through faces.
     */
    protected boolean canPlaceAdditionalItem(int slot, ItemStack stack) {
        return false;
    }

    /**
     * By default extra slots can always be emptied through faces.
     */
    protected boolean canTakeAdditionalItem(int slot, ItemStack stack) {
        return true;
    }

    /**
     * The id is what tickMachine compares against the tracked recipe to detect a recipe change.
     */
    protected record SlotProcess(Identifier id, ItemStack result, float experience, int cookingTime) {
    }
}
