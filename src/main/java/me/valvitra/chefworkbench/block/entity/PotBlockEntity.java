/*
 * Runs a boiling pot on the server: each tick it needs a stove block entity directly below, picks
 * the first boiling recipe that matches its slots, and counts progress toward that recipe's
 * cooking time only on ticks when the output has room and the stove grants heat. A finished cycle
 * takes one item from each occupied input, adds the result to the output slot and banks the
 * recipe's experience, which awardStoredExperience later pays out as orbs. Progress and total time
 * reach the menu through a live ContainerData view, and they are saved with the recipe id and the
 * stored experience.
 */
package me.valvitra.chefworkbench.block.entity;

import me.valvitra.chefworkbench.api.cooking.ContainerRecipeInput;
import me.valvitra.chefworkbench.api.cooking.RecipeLookup;
import me.valvitra.chefworkbench.api.cooking.StoveTopHeatConsumer;
import me.valvitra.chefworkbench.menu.PotMenu;
import me.valvitra.chefworkbench.recipe.BoilingRecipe;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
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

/**
 * Boiling pot that sits on a stove, with input slots 0–5 and output slot 6. It runs one boiling
 * recipe at a time over all occupied inputs.
 */
public final class PotBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer, StoveTopHeatConsumer {
	public static final int INPUT_COUNT = BoilingRecipe.MAX_INPUTS;
	public static final int OUTPUT_SLOT = INPUT_COUNT;
	public static final int SLOT_COUNT = INPUT_COUNT + 1;
	/** Index 0 is progress, index 1 is total time. */
	public static final int DATA_COUNT = 2;

	/**
	 * Fixed per-face slot lists, returned as they are by getSlotsForFace.
	 */
	private static final int[] INPUT_SLOTS = { 0, 1, 2, 3, 4, 5 };
	private static final int[] OUTPUT_SLOTS = { OUTPUT_SLOT };

	private NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
	/**
	 * Id of the recipe that the current progress counts toward; null while the pot is idle.
	 */
	private Identifier activeRecipeId;
	private int progress;
	private int totalTime;
	/**
	 * Fractional experience that adds up across crafts until it is awarded.
	 */
	private float storedExperience;

	/**
	 * Reads and writes the live progress and totalTime fields, so the menu tracks the ticking
	 * state. Other indexes read 0 and ignore writes.
	 */
	private final ContainerData data = new ContainerData() {
		@Override
		public int get(int index) {
			return switch (index) {
				case 0 -> progress;
				case 1 -> totalTime;
				default -> 0;
			};
		}

		@Override
		public void set(int index, int value) {
			switch (index) {
				case 0 -> progress = value;
				case 1 -> totalTime = value;
				default -> {
				}
			}
		}

		@Override
		public int getCount() {
			return DATA_COUNT;
		}
	};

	public PotBlockEntity(BlockPos worldPosition, BlockState blockState) {
		super(ModRegistry.potBlockEntityType(), worldPosition, blockState);
	}

	public static void serverTick(Level level, BlockPos pos, BlockState state, PotBlockEntity pot) {
		// Without a stove directly below, progress is lost each tick.
		if (!(level.getBlockEntity(pos.below()) instanceof StoveBlockEntity stove)) {
			if (pot.resetProgress()) {
				setChanged(level, pos, state);
			}
			return;
		}

		// With no match, any progress made so far is dropped.
		RecipeHolder<BoilingRecipe> holder = pot.findRecipe(level);
		if (holder == null) {
			if (pot.resetProgress()) {
				setChanged(level, pos, state);
			}
			return;
		}

		boolean changed = false;
		BoilingRecipe recipe = holder.value();
		// Progress belongs to one recipe: a different match starts again from 0.
		Identifier recipeId = holder.id().identifier();
		if (!recipeId.equals(pot.activeRecipeId)) {
			pot.activeRecipeId = recipeId;
			pot.progress = 0;
			pot.totalTime = recipe.cookingTime();
			changed = true;
		}

		// Heat is only requested while the output has room, so a full output draws none.
		ItemStack result = recipe.result();
		// canAccept is checked first, and && short-circuits, so a full output never calls
		// requestHeat.
		if (pot.canAccept(result) && stove.requestHeat()) {
			pot.progress++;
			changed = true;
			// With a cooking time of 100, the craft happens on the 100th heated tick. craft sets
			// progress back to 0 but keeps activeRecipeId, so the next batch of the same recipe
			// starts counting without a reset.
			if (pot.progress >= recipe.cookingTime()) {
				pot.craft(recipe, result);
			}
		}

		// The block is marked dirty only when a field actually changed.
		if (changed) {
			setChanged(level, pos, state);
		}
	}

	/**
	 * Recipes are tried in lookup order and the first match wins.
	 */
	private RecipeHolder<BoilingRecipe> findRecipe(Level level) {
		for (RecipeHolder<BoilingRecipe> holder : RecipeLookup.allFor(level, ModRegistry.boilingType())) {
			// The input view covers all SLOT_COUNT slots, so matches also sees the output slot.
			if (holder.value().matches(new ContainerRecipeInput(this), level)) {
				return holder;
			}
		}
		return null;
	}

	/**
	 * Example: the output holds 60 of the same item, the maximum is 64 and the result is 4, so 64
	 * <= 64 and the result fits. A result of 5 does not fit and stalls the pot.
	 */
	private boolean canAccept(ItemStack result) {
		ItemStack existing = items.get(OUTPUT_SLOT);
		return existing.isEmpty()
			|| (ItemStack.isSameItemSameComponents(existing, result)
				&& existing.getCount() + result.getCount() <= existing.getMaxStackSize());
	}

	/**
	 * Each occupied input slot loses exactly one item.
	 */
	private void craft(BoilingRecipe recipe, ItemStack result) {
		for (int slot = 0; slot < INPUT_COUNT; slot++) {
			if (!items.get(slot).isEmpty()) {
				items.get(slot).shrink(1);
			}
		}
		ItemStack existing = items.get(OUTPUT_SLOT);
		// Stored as a copy so the slot does not share the recipe's stack.
		if (existing.isEmpty()) {
			items.set(OUTPUT_SLOT, result.copy());
		} else {
			// Growing in place cannot overflow, because serverTick crafts only after canAccept
			// passed this tick.
			existing.grow(result.getCount());
		}
		storedExperience += recipe.experience();
		progress = 0;
	}

	/**
	 * Clears the recipe id, progress and total time, and reports whether any of them was set.
	 */
	private boolean resetProgress() {
		// The result lets callers skip setChanged when the pot was already idle.
		boolean changed = activeRecipeId != null || progress != 0 || totalTime != 0;
		activeRecipeId = null;
		progress = 0;
		totalTime = 0;
		return changed;
	}

	public ContainerData getData() {
		return data;
	}

	public StoveBlockEntity getStove() {
		return level != null && level.getBlockEntity(worldPosition.below()) instanceof StoveBlockEntity stove ? stove : null;
	}

	public boolean canBoil(ItemStack stack) {
		// An empty stack is always refused. With no level yet, any non-empty stack is accepted,
		// because recipes cannot be read.
		if (stack.isEmpty() || level == null) {
			return !stack.isEmpty();
		}
		// True when any ingredient of any boiling recipe accepts the stack, regardless of what the
		// other slots hold.
		return RecipeLookup.allFor(level, ModRegistry.boilingType())
			.stream()
			.map(RecipeHolder::value)
			.flatMap(recipe -> recipe.getIngredients().stream())
			.anyMatch(ingredient -> ingredient.test(stack));
	}

	public void awardStoredExperience(Player player) {
		// Runs only on a server level with a positive balance. Example: 2.3 stored gives 2 orbs'
		// worth, or 3 with a 30% chance. The balance is then cleared even when the roll gives 0.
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
		return Component.translatable("container.chefworkbench.pot");
	}

	@Override
	protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
		// Without a stove below, no menu is created, so using the pot opens nothing.
		StoveBlockEntity stove = getStove();
		return stove == null ? null : new PotMenu(containerId, inventory, this, stove, data, stove.getData());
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
			setChanged();
		}
		return removed;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		return ContainerHelper.takeItem(items, slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
		// The stack is stored first and then trimmed in place, so the caller's stack object is the
		// one that is cut to the limit.
		if (stack.getCount() > getMaxStackSize()) {
			stack.setCount(getMaxStackSize());
		}
		setChanged();
	}

	@Override
	public boolean stillValid(Player player) {
		return Container.stillValidBlockEntity(this, player);
	}

	@Override
	public boolean canPlaceItem(int slot, ItemStack stack) {
		// Only input slots take items, and only items that some boiling recipe can use. The output
		// slot is filled by craft alone.
		return slot < INPUT_COUNT && canBoil(stack);
	}

	@Override
	public int[] getSlotsForFace(Direction side) {
		// The bottom face exposes only the output; every other face exposes only inputs.
		return side == Direction.DOWN ? OUTPUT_SLOTS : INPUT_SLOTS;
	}

	@Override
	public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction side) {
		// Repeats the slot bound, so an automated insert can never reach the output, whatever face
		// it uses.
		return slot < INPUT_COUNT && canPlaceItem(slot, stack);
	}

	@Override
	public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
		// Automation may extract the output on any face but never inputs.
		return slot == OUTPUT_SLOT;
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
		// A fresh list means that slots absent from the saved data load as empty instead of
		// keeping old stacks.
		items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
		ContainerHelper.loadAllItems(input, items);
		storedExperience = input.getFloatOr("StoredExperience", 0.0F);
		// A missing or unparseable id loads as no active recipe.
		activeRecipeId = input.getString("Recipe").map(Identifier::tryParse).orElse(null);
		progress = input.getIntOr("Progress", 0);
		totalTime = input.getIntOr("TotalTime", 0);
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);
		ContainerHelper.saveAllItems(output, items);
		output.putFloat("StoredExperience", storedExperience);
		// The key is omitted without a recipe, which loads back as null.
		if (activeRecipeId != null) {
			output.putString("Recipe", activeRecipeId.toString());
		}
		// Progress and TotalTime are always written, so they load back as the same numbers,
		// including 0.
		output.putInt("Progress", progress);
		output.putInt("TotalTime", totalTime);
	}

	@Override
	public void preRemoveSideEffects(BlockPos worldPosition, BlockState blockState) {
		if (level != null) {
			// Drop the pot's inventory into the world.
			Containers.dropContents(level, worldPosition, this);
			// Comparators next to the pot are updated after the contents are dropped, so they read
			// the emptied pot.
			level.updateNeighbourForOutputSignal(worldPosition, blockState.getBlock());
		}
		super.preRemoveSideEffects(worldPosition, blockState);
	}
}
