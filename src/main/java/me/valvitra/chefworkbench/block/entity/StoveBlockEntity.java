/*
 * Runs a fuel-burning stove on the server: each tick serverTick counts down the burn, finishes the
 * spent fuel item, looks up a cooking process from stove recipes or from smelting recipes whose
 * result is food, lights new fuel only when such a process exists and its outputs fit, and then
 * advances or decays progress. When a StoveTopHeatConsumer sits above, the input slot closes, only
 * fuel-only recipes match, and the consumer can light the stove through requestHeat. activeFuel,
 * litTime, fuelByproductProcessed and activeRecipeId carry state between ticks and between these
 * entry points. Four ints are exposed to the menu through ContainerData, and all state is saved
 * and loaded through ValueOutput and ValueInput.
 */
package me.valvitra.chefworkbench.block.entity;

import me.valvitra.chefworkbench.api.cooking.CookingProcess;
import me.valvitra.chefworkbench.api.cooking.RecipeLookup;
import me.valvitra.chefworkbench.api.cooking.StoveTopHeatConsumer;
import me.valvitra.chefworkbench.block.StoveBlock;
import me.valvitra.chefworkbench.menu.StoveMenu;
import me.valvitra.chefworkbench.recipe.StoveCookingRecipe;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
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
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * Persistent stove inventory and cooking state. The block can supply heat to a
 * consumer placed above it, consumes fuel without overfilling outputs, and exposes
 * a small amount of synced progress through ContainerData for screen rendering.
 */
public final class StoveBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer {
	/**
	 * Slot indices used by the item list, the menu and the face rules; DATA_COUNT matches the four
	 * indices handled by the ContainerData switch.
	 */
	public static final int SLOT_INPUT = 0;
	public static final int SLOT_FUEL = 1;
	public static final int SLOT_RESULT = 2;
	public static final int SLOT_BYPRODUCT = 3;
	public static final int SLOT_COUNT = 4;
	public static final int DATA_COUNT = 4;

	/**
	 * Per-face slot sets for automation; the bottom set includes fuel so that non-fuel leftovers
	 * can be pulled out, which canTakeItemThroughFace limits.
	 */
	private static final int[] TOP_SLOTS = new int[] {SLOT_INPUT};
	private static final int[] SIDE_SLOTS = new int[] {SLOT_FUEL};
	private static final int[] BOTTOM_SLOTS = new int[] {SLOT_RESULT, SLOT_BYPRODUCT, SLOT_FUEL};

	private NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
	/**
	 * One-count copy of the item now burning, kept so fuel-only recipes can still match after the
	 * slot stack has been shrunk; empty means no fuel is held.
	 */
	private ItemStack activeFuel = ItemStack.EMPTY;
	private int litTime;
	private int litDuration;
	private int cookingProgress;
	/**
	 * Default of 100 matches the load default used when no saved value exists.
	 */
	private int cookingTotalTime = 100;
	private float storedExperience;
	/**
	 * Recipe that the current progress belongs to; when a different recipe matches, progress
	 * restarts from zero.
	 */
	private Identifier activeRecipeId;
	/**
	 * Keeps the fuel-only craft to at most one run per burned fuel item.
	 */
	private boolean fuelByproductProcessed;

	/**
	 * Index 0 is lit time, 1 burn duration, 2 progress, 3 total time; other indices read as 0 and
	 * ignore writes.
	 */
	private final ContainerData data = new ContainerData() {
		@Override
		public int get(int index) {
			return switch (index) {
				case 0 -> litTime;
				case 1 -> litDuration;
				case 2 -> cookingProgress;
				case 3 -> cookingTotalTime;
				default -> 0;
			};
		}

		@Override
		public void set(int index, int value) {
			switch (index) {
				case 0 -> litTime = value;
				case 1 -> litDuration = value;
				case 2 -> cookingProgress = value;
				case 3 -> cookingTotalTime = value;
				default -> {
				}
			}
		}

		@Override
		public int getCount() {
			return DATA_COUNT;
		}
	};

	public StoveBlockEntity(BlockPos position, BlockState state) {
		super(ModRegistry.stoveBlockEntityType(), position, state);
	}

	/**
	 * The order matters: lit time is counted down first, so spent fuel is finished in the same
	 * tick the burn reaches zero, and only then is new fuel lit. If finishActiveFuel fails because
	 * outputs are full, activeFuel stays set, and the relight step below stays blocked until space
	 * frees up.
	 */
	public static void serverTick(Level level, BlockPos position, BlockState state, StoveBlockEntity stove) {
		boolean wasLit = stove.isLit();
		boolean changed = false;

		if (stove.isLit()) {
			stove.litTime--;
			changed = true;
		}

		if (!stove.isLit() && !stove.activeFuel.isEmpty() && stove.finishActiveFuel(level)) {
			changed = true;
		}

		// With a consumer above, matching switches to fuel-only recipes and the input slot is
		// ignored.
		boolean hasTopConsumer = level.getBlockEntity(position.above()) instanceof StoveTopHeatConsumer;
		CookingProcess process = stove.findProcess(level, hasTopConsumer);
		// Clears stale progress left from input cooking once a consumer sits above and nothing
		// matches.
		if (hasTopConsumer && process == null && (stove.cookingProgress > 0 || stove.activeRecipeId != null)) {
			stove.cookingProgress = 0;
			stove.activeRecipeId = null;
			changed = true;
		}
		if (process != null && stove.cookingProgress > 0 && !process.recipeId().equals(stove.activeRecipeId)) {
			stove.cookingProgress = 0;
			changed = true;
		}

		// Fuel is lit only when a process exists and its outputs fit, so fuel is not burned for
		// nothing. The process is looked up again because matching now uses the burning copy
		// rather than the shrunk slot stack.
		if (!stove.isLit() && stove.activeFuel.isEmpty() && process != null && stove.canAccept(process)) {
			ItemStack fuelStack = stove.items.get(SLOT_FUEL);
			int duration = level.fuelValues().burnDuration(fuelStack);
			if (duration > 0) {
				stove.activeFuel = fuelStack.copyWithCount(1);
				stove.litTime = duration;
				stove.litDuration = duration;
				stove.fuelByproductProcessed = false;
				consumeFuel(fuelStack, stove.items);
				process = stove.findProcess(level, hasTopConsumer);
				changed = true;
			}
		}

		// Fuel-only processes never advance progress here; they complete in finishActiveFuel. For
		// an input process with cookingTime 100, the craft happens on the 100th lit tick in a row.
		if (stove.isLit() && process != null && !process.fuelOnly() && stove.canAccept(process)) {
			stove.activeRecipeId = process.recipeId();
			stove.cookingTotalTime = process.cookingTime();
			stove.cookingProgress++;
			changed = true;
			if (stove.cookingProgress >= stove.cookingTotalTime) {
				stove.cookingProgress = 0;
				stove.craft(level, process);
				changed = true;
			}
		} else if (stove.cookingProgress > 0) {
			stove.cookingProgress = Math.max(0, stove.cookingProgress - 2);
			if (stove.cookingProgress == 0) stove.activeRecipeId = null;
			changed = true;
		}

		// The LIT block state is written only on a change, not on every tick.
		if (wasLit != stove.isLit()) {
			level.setBlock(position, state.setValue(StoveBlock.LIT, stove.isLit()), Block.UPDATE_ALL);
			changed = true;
		}

		if (changed) setChanged(level, position, state);
	}

	/**
	 * In fuel-only mode, only recipes without an input are tried, matched against an empty input
	 * and the fuel. Stove recipes are checked first. The smelting fallback applies only with an
	 * input and only when the assembled result carries the FOOD component.
	 */
	private CookingProcess findProcess(Level level, boolean fuelOnly) {
		ItemStack input = items.get(SLOT_INPUT);
		ItemStack fuelContext = activeFuel.isEmpty() ? items.get(SLOT_FUEL) : activeFuel;
		for (RecipeHolder<StoveCookingRecipe> holder : RecipeLookup.allFor(level, ModRegistry.stoveCookingType())) {
			StoveCookingRecipe recipe = holder.value();
			if (fuelOnly ? (!recipe.hasInput() && recipe.matches(ItemStack.EMPTY, fuelContext))
					: recipe.matches(input, fuelContext))
				return CookingProcess.from(holder.id().identifier(), recipe);
		}
		if (fuelOnly || input.isEmpty()) return null;
		return level.getServer().getRecipeManager()
			.getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(input), level)
			.filter((recipe) -> recipe.value().assemble(new SingleRecipeInput(input)).has(DataComponents.FOOD))
			.map((recipe) -> fromSmelting(recipe.id().identifier(), input, recipe.value()))
			.orElse(null);
	}

	/** Returns true when the item can be cooked on the stove as input. */
	public boolean canCook(ItemStack stack) {
		// Empty stacks never count; with no level, or no server, the answer is true.
		if (stack.isEmpty()) return false;
		Level level = getLevel();
		if (level == null) return true;
		boolean custom = RecipeLookup.allFor(level, ModRegistry.stoveCookingType()).stream()
			.map(RecipeHolder::value)
			.anyMatch((recipe) -> recipe.hasInput() && recipe.inputIngredient().test(stack));
		if (custom) return true;
		if (level.getServer() == null) return true;
		return level.getServer().getRecipeManager()
			.getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(stack), level)
			.map(RecipeHolder::value)
			.map((recipe) -> recipe.assemble(new SingleRecipeInput(stack)).has(DataComponents.FOOD))
			.orElse(false);
	}

	/**
	 * Smelting recipes cook in half their normal time, with a floor of 1: 200 gives 100 and 1
	 * gives 1. They yield one result and no byproduct.
	 */
	private static CookingProcess fromSmelting(Identifier recipeId, ItemStack input, AbstractCookingRecipe recipe) {
		return new CookingProcess(
			recipeId,
			recipe.assemble(new SingleRecipeInput(input)).copyWithCount(1),
			ItemStack.EMPTY,
			0.0F,
			recipe.experience(),
			Math.max(1, recipe.cookingTime() / 2),
			true,
			false
		);
	}

	/**
	 * The byproduct slot is only checked when a byproduct with a positive chance could be
	 * produced.
	 */
	private boolean canAccept(CookingProcess process) {
		return canMerge(items.get(SLOT_RESULT), process.result())
			&& (process.byproduct().isEmpty() || process.byproductChance() <= 0.0F || canMerge(items.get(SLOT_BYPRODUCT), process.byproduct()));
	}

	/**
	 * For an empty slot the addition only needs to fit within its own max stack size; otherwise
	 * item and components must match and the sum must fit.
	 */
	private static boolean canMerge(ItemStack existing, ItemStack addition) {
		if (addition.isEmpty()) return true;
		if (existing.isEmpty()) return addition.getCount() <= addition.getMaxStackSize();
		return ItemStack.isSameItemSameComponents(existing, addition)
			&& existing.getCount() + addition.getCount() <= existing.getMaxStackSize();
	}

	/**
	 * The fuel-only craft runs when a fuel process matches, has not already run for this fuel, and
	 * the burn lasted at least its cooking time (for example 1600 against 200). It returns false
	 * without clearing activeFuel when outputs are full, so the caller retries later.
	 */
	private boolean finishActiveFuel(Level level) {
		CookingProcess fuelProcess = findProcess(level, true);
		if (fuelProcess != null && !fuelByproductProcessed && litDuration >= fuelProcess.cookingTime()) {
			if (!canAccept(fuelProcess)) return false;
			craft(level, fuelProcess);
			fuelByproductProcessed = true;
		}
		activeFuel = ItemStack.EMPTY;
		// The flag is reset only when no fuel process matched; after a successful fuel craft it
		// stays set until the next fuel is lit.
		if (fuelProcess == null) fuelByproductProcessed = false;
		return true;
	}

	/**
	 * Outputs are merged without a size check, so callers run canAccept first. nextFloat is below
	 * 1, so a chance of 1 always yields the byproduct and a chance of 0 never does. Experience
	 * builds up as a float across crafts.
	 */
	private void craft(Level level, CookingProcess process) {
		if (process.consumesInput()) items.get(SLOT_INPUT).shrink(1);
		mergeInto(SLOT_RESULT, process.result());
		if (!process.byproduct().isEmpty() && level.getRandom().nextFloat() < process.byproductChance()) {
			mergeInto(SLOT_BYPRODUCT, process.byproduct());
		}
		storedExperience += process.experience();
	}

	/**
	 * A copy goes into an empty slot so the process stack is not shared with the inventory.
	 */
	private void mergeInto(int slot, ItemStack addition) {
		if (addition.isEmpty()) return;
		ItemStack existing = items.get(slot);
		if (existing.isEmpty()) items.set(slot, addition.copy());
		else existing.grow(addition.getCount());
	}

	/**
	 * Lights the stove from the fuel slot if it is not already lit.
	 * Mirrors server-tick fuel consumption.
	 * @return true if the stove is lit afterwards
	 */
	public boolean requestHeat() {
		// Repeats the tick's fuel steps but lights whenever the fuel slot burns, with no process
		// check. The LIT state is set here directly because the next tick's wasLit will already be
		// true and will not see a change.
		if (level == null) return false;
		if (isLit()) return true;
		if (!activeFuel.isEmpty()) {
			if (!finishActiveFuel(level)) return false;
			setChanged();
		}

		ItemStack fuelStack = items.get(SLOT_FUEL);
		int duration = level.fuelValues().burnDuration(fuelStack);
		if (duration <= 0) return false;

		activeFuel = fuelStack.copyWithCount(1);
		litTime = duration;
		litDuration = duration;
		fuelByproductProcessed = false;
		consumeFuel(fuelStack, items);

		BlockState state = getBlockState();
		if (state.hasProperty(StoveBlock.LIT) && !state.getValue(StoveBlock.LIT)) {
			level.setBlock(worldPosition, state.setValue(StoveBlock.LIT, true), Block.UPDATE_ALL);
		}
		setChanged();
		return true;
	}

	/**
	 * The consumed copy is taken before shrinking so the crafting remainder can still be looked up
	 * after the stack empties; the remainder is placed only when the last item was used.
	 */
	private static void consumeFuel(ItemStack fuel, NonNullList<ItemStack> items) {
		if (fuel.isEmpty()) return;
		ItemStack consumed = fuel.copyWithCount(1);
		fuel.shrink(1);
		ItemStackTemplate remainder = consumed.getItem().getCraftingRemainder();
		if (fuel.isEmpty() && remainder != null) items.set(SLOT_FUEL, remainder.create());
	}

	public boolean isLit() {
		return litTime > 0;
	}

	public ContainerData getData() {
		return data;
	}

	/** Awards accumulated experience to the player as vanilla orbs. */
	public void awardStoredExperience(Player player) {
		// The whole part is always awarded and the fraction becomes one more point by chance: 2.3
		// gives 2, or 3 with a 30% chance. Nothing happens client-side or when the total is zero
		// or less.
		if (!(player.level() instanceof ServerLevel level) || storedExperience <= 0.0F) return;
		int amount = (int) Math.floor(storedExperience);
		float fractional = storedExperience - amount;
		if (fractional > 0.0F && level.getRandom().nextFloat() < fractional) amount++;
		if (amount > 0) ExperienceOrb.award(level, Vec3.atCenterOf(worldPosition), amount);
		storedExperience = 0.0F;
		setChanged();
	}

	@Override
	protected Component getDefaultName() {
		return Component.translatable("container.chefworkbench.stove");
	}

	@Override
	protected AbstractContainerMenu createMenu(int id, Inventory inventory) {
		return new StoveMenu(id, inventory, this, data);
	}

	@Override
	public int getContainerSize() {
		return SLOT_COUNT;
	}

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
		if (!removed.isEmpty()) setChanged();
		return removed;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		return ContainerHelper.takeItem(items, slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
		// The stored stack is clamped in place to the container's max stack size.
		if (stack.getCount() > getMaxStackSize()) stack.setCount(getMaxStackSize());
		setChanged();
	}

	@Override
	public boolean stillValid(Player player) {
		return ContainerHelperStillValid.isValid(this, player);
	}

	@Override
	public boolean canPlaceItem(int slot, ItemStack stack) {
		// The input slot closes while a consumer sits above; result and byproduct slots accept
		// nothing.
		boolean hasTopConsumer = level != null && level.getBlockEntity(worldPosition.above()) instanceof StoveTopHeatConsumer;
		return switch (slot) {
			case SLOT_INPUT -> !hasTopConsumer && canCook(stack);
			case SLOT_FUEL -> level == null || level.fuelValues().isFuel(stack);
			default -> false;
		};
	}

	@Override
	public int[] getSlotsForFace(Direction side) {
		boolean hasTopConsumer = level != null && level.getBlockEntity(worldPosition.above()) instanceof StoveTopHeatConsumer;
		// The top face exposes no slots while a consumer sits above.
		if (side == Direction.UP) return hasTopConsumer ? new int[0] : TOP_SLOTS;
		if (side == Direction.DOWN) return BOTTOM_SLOTS;
		return SIDE_SLOTS;
	}

	@Override
	public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction side) {
		return canPlaceItem(slot, stack);
	}

	@Override
	public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
		// Outputs can be taken from any face; from the fuel slot only non-fuel items, such as a
		// remainder, can be taken, and only from below.
		return slot == SLOT_RESULT
			|| slot == SLOT_BYPRODUCT
			|| (slot == SLOT_FUEL && side == Direction.DOWN && (level == null || !level.fuelValues().isFuel(stack)));
	}

	@Override
	public void clearContent() {
		items.clear();
	}

	protected NonNullList<ItemStack> getItems() {
		return items;
	}

	protected void setItems(NonNullList<ItemStack> items) {
		this.items = items;
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);
		// A fresh list keeps slots missing from saved data empty instead of holding earlier
		// contents.
		this.items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
		ContainerHelper.loadAllItems(input, this.items);
		litTime = input.getIntOr("LitTime", 0);
		litDuration = input.getIntOr("LitDuration", 0);
		cookingProgress = input.getIntOr("CookingProgress", 0);
		cookingTotalTime = input.getIntOr("CookingTotalTime", 100);
		storedExperience = input.getFloatOr("StoredExperience", 0.0F);
		fuelByproductProcessed = input.getBooleanOr("FuelByproductProcessed", false);
		activeFuel = input.read("ActiveFuel", ItemStack.CODEC).orElse(ItemStack.EMPTY);
		// An id that cannot be parsed loads as null, which means no active recipe.
		activeRecipeId = input.getString("ActiveRecipe").map(Identifier::tryParse).orElse(null);
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);
		ContainerHelper.saveAllItems(output, this.items);
		output.putInt("LitTime", litTime);
		output.putInt("LitDuration", litDuration);
		output.putInt("CookingProgress", cookingProgress);
		output.putInt("CookingTotalTime", cookingTotalTime);
		output.putFloat("StoredExperience", storedExperience);
		output.putBoolean("FuelByproductProcessed", fuelByproductProcessed);
		// Both entries are written only when set; the load defaults cover their absence.
		if (!activeFuel.isEmpty()) output.store("ActiveFuel", ItemStack.CODEC, activeFuel);
		if (activeRecipeId != null) output.putString("ActiveRecipe", activeRecipeId.toString());
	}

	@Override
	public void preRemoveSideEffects(BlockPos position, BlockState state) {
		if (level != null) {
			// Contents drop before removal, then neighbours reading output signals are updated.
			Containers.dropContents(level, position, this);
			level.updateNeighbourForOutputSignal(position, state.getBlock());
		}
		super.preRemoveSideEffects(position, state);
	}

	private static final class ContainerHelperStillValid {
		private static boolean isValid(StoveBlockEntity stove, Player player) {
			return Container.stillValidBlockEntity(stove, player);
		}
	}
}
