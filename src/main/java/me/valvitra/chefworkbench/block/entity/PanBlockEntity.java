/*
 * Runs a pan that sits on a stove block: four input slots feed up to four frying jobs at once, and
 * finished results go into four output slots. Each job is stored in parallel arrays under the
 * lowest input slot it consumes. serverTick cancels every job when no StoveBlockEntity is directly
 * below. Otherwise it revalidates jobs, starts new ones and finishes completed ones, then advances
 * progress only while some job is unfinished and the stove grants heat. The job arrays reach the
 * menu through a ContainerData and persist through saveAdditional and loadAdditional.
 */
package me.valvitra.chefworkbench.block.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import me.valvitra.chefworkbench.api.cooking.ContainerRecipeInput;
import me.valvitra.chefworkbench.api.cooking.RecipeLookup;
import me.valvitra.chefworkbench.api.cooking.StoveTopHeatConsumer;
import me.valvitra.chefworkbench.menu.PanMenu;
import me.valvitra.chefworkbench.recipe.PanFryingRecipe;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public final class PanBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer, StoveTopHeatConsumer {
	public static final int INPUT_COUNT = 4;
	public static final int OUTPUT_START = INPUT_COUNT;
	public static final int OUTPUT_COUNT = 4;
	public static final int SLOT_COUNT = INPUT_COUNT + OUTPUT_COUNT;
	/**
	 * Two values per input slot (progress and total time) plus one flag per slot, so 4 * 3 = 12
	 * entries.
	 */
	public static final int DATA_COUNT = INPUT_COUNT * 3;

	/**
	 * Must match the slot layout above, with inputs at 0 to 3 and outputs starting at
	 * OUTPUT_START; getSlotsForFace hands these arrays out.
	 */
	private static final int[] INPUT_SLOTS = { 0, 1, 2, 3 };
	private static final int[] OUTPUT_SLOTS = { 4, 5, 6, 7 };

	private NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
	/**
	 * A job exists for a slot while its recipe id is non-null; cancelJob resets all five arrays
	 * for that slot together.
	 */
	private final Identifier[] activeRecipeIds = new Identifier[INPUT_COUNT];
	/**
	 * Bit i set means the job consumes one item from input slot i when it finishes.
	 */
	private final int[] activeInputMasks = new int[INPUT_COUNT];
	private final int[] activeIngredientIndices = { -1, -1, -1, -1 };
	private final int[] progress = new int[INPUT_COUNT];
	private final int[] totalTime = new int[INPUT_COUNT];
	/**
	 * Accumulates fractional experience from finished jobs until awardStoredExperience pays it
	 * out.
	 */
	private float storedExperience;
	private int fryingSoundCooldown;
	/**
	 * Ticks left before startAvailableJobs may pick recipes again; any change to an input slot
	 * sets it to 10.
	 */
	private int recipeSelectionDelay;

	private final ContainerData data = new ContainerData() {
		@Override
		public int get(int index) {
			// Indices 0 to 7 are progress/totalTime pairs and 8 to 11 are per-slot flags; for
			// example index 5 reads totalTime[2], and index 9 reads 1 only when slot 1 has a job
			// whose ingredient index is negative.
			if (index >= INPUT_COUNT * 2) {
				int slot = index - (INPUT_COUNT * 2);
				return activeRecipeIds[slot] != null && activeIngredientIndices[slot] < 0 ? 1 : 0;
			}
			int slot = index / 2;
			return index % 2 == 0 ? progress[slot] : totalTime[slot];
		}

		@Override
		public void set(int index, int value) {
			// Flag entries are derived from job state, so writes to them are ignored.
			if (index >= INPUT_COUNT * 2) {
				return;
			}
			int slot = index / 2;
			if (index % 2 == 0) {
				progress[slot] = value;
			} else {
				totalTime[slot] = value;
			}
		}

		@Override
		public int getCount() {
			return DATA_COUNT;
		}
	};

	public PanBlockEntity(BlockPos worldPosition, BlockState blockState) {
		super(ModRegistry.panBlockEntityType(), worldPosition, blockState);
	}

	public static void serverTick(Level level, BlockPos worldPosition, BlockState blockState, PanBlockEntity blockEntity) {
		// A pan without a stove below loses all in-progress jobs, and their progress is reset.
		if (!(level.getBlockEntity(worldPosition.below()) instanceof StoveBlockEntity stove)) {
			blockEntity.cancelAllJobs();
			return;
		}

		// The |= form runs all three steps every tick; validating first frees slots claimed by
		// broken jobs before new jobs are chosen.
		boolean changed = blockEntity.validateJobs(level);
		changed |= blockEntity.startAvailableJobs(level);
		changed |= blockEntity.finishCompletedJobs(level);

		// Because of the short circuit, the stove is asked for heat only when some job still has
		// progress to make.
		boolean working = blockEntity.hasUnfinishedJobs() && stove.requestHeat();
		if (working) {
			// Smoke appears on about one tick in eight.
			if (level.getRandom().nextInt(8) == 0) {
				((ServerLevel) level).sendParticles(
					ParticleTypes.CAMPFIRE_COSY_SMOKE,
					worldPosition.getX() + 0.5D,
					worldPosition.getY() + 0.24D,
					worldPosition.getZ() + 0.5D,
					1,
					0.18D,
					0.01D,
					0.18D,
					0.004D
				);
			}
			// Post-decrement: the sound plays when the counter is at zero and then resets to 99,
			// so it repeats every 100 working ticks; resetting to 0 when idle makes it play at
			// once when work resumes.
			if (blockEntity.fryingSoundCooldown-- <= 0) {
				level.playSound(
					null,
					worldPosition,
					ModRegistry.fryingSound(),
					SoundSource.BLOCKS,
					0.012F,
					1.0F
				);
				blockEntity.fryingSoundCooldown = 99;
			}
		} else {
			blockEntity.fryingSoundCooldown = 0;
		}

		if (working) {
			for (int slot = 0; slot < INPUT_COUNT; slot++) {
				if (blockEntity.activeRecipeIds[slot] == null) {
					continue;
				}
				// The recipe is looked up by id every tick, so a recipe that has disappeared
				// cancels its job.
				PanFryingRecipe recipe = blockEntity.findRecipe(level, slot);
				if (recipe == null) {
					blockEntity.cancelJob(slot);
					changed = true;
					continue;
				}
				// Progress stops at totalTime; if the outputs are full, the job waits there until
				// finishCompletedJobs finds room on a later tick.
				if (blockEntity.progress[slot] < blockEntity.totalTime[slot]) {
					blockEntity.progress[slot]++;
					changed = true;
				}
				if (blockEntity.progress[slot] >= blockEntity.totalTime[slot] && blockEntity.canInsertResults(recipe, slot)) {
					blockEntity.finishJob(recipe, slot);
					changed = true;
				}
			}
		}

		if (changed) {
			setChanged(level, worldPosition, blockState);
		}
	}

	private boolean validateJobs(Level level) {
		boolean changed = false;
		for (int slot = 0; slot < INPUT_COUNT; slot++) {
			if (activeRecipeIds[slot] == null) {
				continue;
			}
			PanFryingRecipe recipe = findRecipe(level, slot);
			// The job survives only if the same input slots still match the same ingredient;
			// removing one input item cancels it and discards its progress.
			if (recipe == null || !recipe.matchesSlots(new ContainerRecipeInput(this), activeInputMasks[slot], activeIngredientIndices[slot])) {
				cancelJob(slot);
				changed = true;
			}
		}
		return changed;
	}

	private boolean startAvailableJobs(Level level) {
		// The delay counts down one per tick, so recipe selection pauses for ten ticks after an
		// input edit.
		if (recipeSelectionDelay > 0) {
			recipeSelectionDelay--;
			return false;
		}
		boolean changed = false;
		List<RecipeHolder<PanFryingRecipe>> recipes = new ArrayList<>(
			RecipeLookup.allFor(level, ModRegistry.panFryingType())
		);
		// reversed() applies to the whole chain, so combined recipes are tried first, and within
		// each group recipes with more ingredients come first.
		recipes.sort(
			Comparator
				.comparing((RecipeHolder<PanFryingRecipe> holder) -> holder.value().combined())
				.thenComparingInt(holder -> holder.value().getIngredients().size())
				.reversed()
		);
		boolean found;
		// Each pass starts at most one job, then rescans with a fresh blocked mask that includes
		// the new job's slots; the loop ends after a pass that starts nothing.
		do {
			found = false;
			int blocked = reservedInputMask();
			for (RecipeHolder<PanFryingRecipe> holder : recipes) {
				PanFryingRecipe recipe = holder.value();
				PanFryingRecipe.Match match = recipe.findMatch(new ContainerRecipeInput(this), blocked);
				// A zero mask means the recipe found no match among the unblocked input slots.
				if (match.slotMask() == 0) {
					continue;
				}
				// The job is stored under the lowest input slot it uses; for example mask 0b0110
				// gives job slot 1.
				int jobSlot = Integer.numberOfTrailingZeros(match.slotMask());
				if (activeRecipeIds[jobSlot] != null) {
					continue;
				}
				activeRecipeIds[jobSlot] = holder.id().identifier();
				activeInputMasks[jobSlot] = match.slotMask();
				activeIngredientIndices[jobSlot] = match.ingredientIndex();
				progress[jobSlot] = 0;
				totalTime[jobSlot] = recipe.cookingTime();
				changed = true;
				found = true;
				break;
			}
		} while (found);
		return changed;
	}

	/**
	 * Returns null when there is no id, the id is not found, or the recipe is not a
	 * PanFryingRecipe.
	 */
	private PanFryingRecipe findRecipe(Level level, int slot) {
		Identifier recipeId = activeRecipeIds[slot];
		if (recipeId == null) {
			return null;
		}
		return RecipeLookup.byId(level, recipeId)
			.map(RecipeHolder::value)
			.filter(PanFryingRecipe.class::isInstance)
			.map(PanFryingRecipe.class::cast)
			.orElse(null);
	}

	/**
	 * The union of every active job's input mask, marking slots no new job may claim.
	 */
	private int reservedInputMask() {
		int mask = 0;
		for (int inputMask : activeInputMasks) {
			mask |= inputMask;
		}
		return mask;
	}

	private boolean hasActiveJobs() {
		for (Identifier recipeId : activeRecipeIds) {
			if (recipeId != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike hasActiveJobs, this ignores jobs already at full progress, so jobs that are only
	 * waiting for output room do not draw heat.
	 */
	private boolean hasUnfinishedJobs() {
		for (int slot = 0; slot < INPUT_COUNT; slot++) {
			if (activeRecipeIds[slot] != null && progress[slot] < totalTime[slot]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs even without heat, so jobs that finished earlier can deliver once output space frees
	 * up.
	 */
	private boolean finishCompletedJobs(Level level) {
		boolean changed = false;
		for (int slot = 0; slot < INPUT_COUNT; slot++) {
			if (activeRecipeIds[slot] == null || progress[slot] < totalTime[slot]) {
				continue;
			}
			PanFryingRecipe recipe = findRecipe(level, slot);
			if (recipe != null && canInsertResults(recipe, slot)) {
				finishJob(recipe, slot);
				changed = true;
			}
		}
		return changed;
	}

	private boolean canInsertResults(PanFryingRecipe recipe, int slot) {
		// Works on copies, so this trial run leaves the real output slots untouched.
		NonNullList<ItemStack> outputs = NonNullList.withSize(OUTPUT_COUNT, ItemStack.EMPTY);
		for (int outputSlot = 0; outputSlot < OUTPUT_COUNT; outputSlot++) {
			outputs.set(outputSlot, items.get(OUTPUT_START + outputSlot).copy());
		}
		return insertResults(outputs, recipe, slot, activeIngredientIndices[slot]);
	}

	private void finishJob(PanFryingRecipe recipe, int slot) {
		int inputMask = activeInputMasks[slot];
		// Takes one item from each input slot whose bit is set in the job's mask.
		for (int inputSlot = 0; inputSlot < INPUT_COUNT; inputSlot++) {
			if ((inputMask & (1 << inputSlot)) != 0) {
				items.get(inputSlot).shrink(1);
			}
		}
		// This list holds the real output stacks, so mergeInto's grow changes them in place; new
		// stacks it places are written back by the loop below.
		NonNullList<ItemStack> outputs = NonNullList.withSize(OUTPUT_COUNT, ItemStack.EMPTY);
		for (int outputSlot = 0; outputSlot < OUTPUT_COUNT; outputSlot++) {
			outputs.set(outputSlot, items.get(OUTPUT_START + outputSlot));
		}
		// The boolean is ignored because both callers call canInsertResults on the same state
		// first.
		insertResults(outputs, recipe, slot, activeIngredientIndices[slot]);
		for (int outputSlot = 0; outputSlot < OUTPUT_COUNT; outputSlot++) {
			items.set(OUTPUT_START + outputSlot, outputs.get(outputSlot));
		}
		storedExperience += recipe.experience();
		// Clearing the job slot lets startAvailableJobs reuse those inputs on the next tick.
		cancelJob(slot);
	}

	private static boolean insertResults(
		NonNullList<ItemStack> outputs,
		PanFryingRecipe recipe,
		int originSlot,
		int ingredientIndex
	) {
		// A non-combined recipe puts every result into the output with the same index as its job
		// slot (job slot 2 goes to slot 6); a combined recipe fills outputs in order.
		boolean pinned = !recipe.combined();
		for (ItemStack template : recipe.resultsFor(ingredientIndex)) {
			ItemStack remainder = template.copy();
			if (pinned) {
				remainder = mergeInto(outputs, originSlot, remainder);
				if (!remainder.isEmpty()) {
					// Returns on the first result that does not fit, with earlier results already
					// merged, which is why callers try it on copies first.
					return false;
				}
				continue;
			}
			for (int slot = 0; slot < OUTPUT_COUNT && !remainder.isEmpty(); slot++) {
				remainder = mergeInto(outputs, slot, remainder);
			}
			if (!remainder.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * An empty slot takes up to one full stack, a matching item with the same components is topped
	 * up, and any other stack leaves the remainder untouched; the caller receives the shrunk
	 * remainder.
	 */
	private static ItemStack mergeInto(NonNullList<ItemStack> outputs, int slot, ItemStack remainder) {
		ItemStack existing = outputs.get(slot);
		if (existing.isEmpty()) {
			int inserted = Math.min(remainder.getCount(), remainder.getMaxStackSize());
			outputs.set(slot, remainder.copyWithCount(inserted));
			remainder.shrink(inserted);
		} else if (ItemStack.isSameItemSameComponents(existing, remainder)) {
			int space = existing.getMaxStackSize() - existing.getCount();
			int inserted = Math.min(space, remainder.getCount());
			existing.grow(inserted);
			remainder.shrink(inserted);
		}
		return remainder;
	}

	private void cancelAllJobs() {
		// Checked before clearing, because cancelJob wipes the ids this test reads.
		boolean changed = hasActiveJobs();
		for (int slot = 0; slot < INPUT_COUNT; slot++) {
			cancelJob(slot);
		}
		if (changed) {
			setChanged();
		}
	}

	private void cancelJob(int slot) {
		activeRecipeIds[slot] = null;
		activeInputMasks[slot] = 0;
		activeIngredientIndices[slot] = -1;
		progress[slot] = 0;
		totalTime[slot] = 0;
	}

	public ContainerData getData() {
		return data;
	}

	public StoveBlockEntity getStove() {
		return level != null && level.getBlockEntity(worldPosition.below()) instanceof StoveBlockEntity stove ? stove : null;
	}

	public boolean canFry(ItemStack stack) {
		// Without a level, any non-empty stack is accepted and an empty one is refused.
		if (stack.isEmpty() || level == null) {
			return !stack.isEmpty();
		}
		// A stack qualifies if it matches any ingredient of any pan frying recipe.
		return RecipeLookup.allFor(level, ModRegistry.panFryingType())
			.stream()
			.map(RecipeHolder::value)
			.flatMap(recipe -> recipe.getIngredients().stream())
			.anyMatch(ingredient -> ingredient.test(stack));
	}

	public void awardStoredExperience(Player player) {
		// The fractional part is paid out by chance: 2.3 stored gives 2 experience, or 3 with a
		// 30% chance. The store is cleared even when nothing is awarded.
		if (player.level() instanceof ServerLevel serverLevel && !(storedExperience <= 0.0F)) {
			int whole = (int) Math.floor(storedExperience);
			if (serverLevel.getRandom().nextFloat() < storedExperience - whole) {
				whole++;
			}
			if (whole > 0) {
				ExperienceOrb.award(serverLevel, Vec3.atCenterOf(worldPosition), whole);
			}
			storedExperience = 0.0F;
			setChanged();
		}
	}

	@Override
	protected Component getDefaultName() {
		return Component.translatable("container.chefworkbench.pan");
	}

	@Override
	protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
		StoveBlockEntity stove = getStove();
		// No menu opens while the pan lacks a stove below it.
		return stove == null ? null : new PanMenu(containerId, inventory, this, stove, data, stove.getData());
	}

	@Override
	public int getContainerSize() {
		return SLOT_COUNT;
	}

	@Override
	public boolean isEmpty() {
		return items.stream().allMatch(ItemStack::isEmpty);
	}

	@Override
	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	@Override
	public ItemStack removeItem(int slot, int amount) {
		ItemStack removed = ContainerHelper.removeItem(items, slot, amount);
		if (!removed.isEmpty()) {
			if (slot < INPUT_COUNT) {
				// Only removals from input slots delay recipe selection; taking from outputs does
				// not.
				recipeSelectionDelay = 10;
			}
			setChanged();
		}
		return removed;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		// Unlike removeItem, this path does not call setChanged.
		ItemStack removed = ContainerHelper.takeItem(items, slot);
		if (!removed.isEmpty() && slot < INPUT_COUNT) {
			recipeSelectionDelay = 10;
		}
		return removed;
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
		// The stack is clamped after it is stored; because it is the same object, the slot's
		// contents shrink too.
		if (stack.getCount() > getMaxStackSize()) {
			stack.setCount(getMaxStackSize());
		}
		if (slot < INPUT_COUNT) {
			recipeSelectionDelay = 10;
		}
		setChanged();
	}

	@Override
	public boolean stillValid(Player player) {
		return Container.stillValidBlockEntity(this, player);
	}

	@Override
	public boolean canPlaceItem(int slot, ItemStack stack) {
		return slot < INPUT_COUNT && canFry(stack);
	}

	@Override
	public int[] getSlotsForFace(Direction side) {
		// The bottom face exposes only outputs, and every other face exposes only inputs.
		return side == Direction.DOWN ? OUTPUT_SLOTS : INPUT_SLOTS;
	}

	@Override
	public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction side) {
		return slot < INPUT_COUNT && canPlaceItem(slot, stack);
	}

	@Override
	public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
		// Automation may extract only from output slots.
		return slot >= INPUT_COUNT;
	}

	@Override
	public void clearContent() {
		items.clear();
	}

	protected NonNullList<ItemStack> getItems() {
		return items;
	}

	protected void setItems(NonNullList<ItemStack> stacks) {
		items = stacks;
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);
		// A fresh list means slots absent from saved data load as empty.
		items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
		ContainerHelper.loadAllItems(input, items);
		storedExperience = input.getFloatOr("StoredExperience", 0.0F);
		for (int slot = 0; slot < INPUT_COUNT; slot++) {
			String key = Integer.toString(slot);
			// A missing or unparsable id leaves that slot without a job.
			activeRecipeIds[slot] = input.getString("Recipe" + key).map(Identifier::tryParse).orElse(null);
			activeInputMasks[slot] = input.getIntOr("InputMask" + key, 0);
			activeIngredientIndices[slot] = input.getIntOr("IngredientIndex" + key, -1);
			progress[slot] = input.getIntOr("Progress" + key, 0);
			totalTime[slot] = input.getIntOr("TotalTime" + key, 0);
		}
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);
		ContainerHelper.saveAllItems(output, items);
		output.putFloat("StoredExperience", storedExperience);
		for (int slot = 0; slot < INPUT_COUNT; slot++) {
			String key = Integer.toString(slot);
			// A null id is left out of the saved data, and loading reads that absence as no job.
			if (activeRecipeIds[slot] != null) {
				output.putString("Recipe" + key, activeRecipeIds[slot].toString());
			}
			output.putInt("InputMask" + key, activeInputMasks[slot]);
			output.putInt("IngredientIndex" + key, activeIngredientIndices[slot]);
			output.putInt("Progress" + key, progress[slot]);
			output.putInt("TotalTime" + key, totalTime[slot]);
		}
	}

	@Override
	public void preRemoveSideEffects(BlockPos worldPosition, BlockState blockState) {
		if (level != null) {
			// Drop the pan's inventory into the world.
			Containers.dropContents(level, worldPosition, this);
			// Tells neighbours that read output signals, such as comparators, that the contents
			// have gone.
			level.updateNeighbourForOutputSignal(worldPosition, blockState.getBlock());
		}
		super.preRemoveSideEffects(worldPosition, blockState);
	}
}
