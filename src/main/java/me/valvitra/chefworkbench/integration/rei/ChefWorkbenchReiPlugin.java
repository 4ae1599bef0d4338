/*
 * Registers client-side REI recipe-viewer categories and displays for the mod's cooking blocks.
 * Five filler callbacks pick ChefRecipeDisplay entries by kind and wrap each in a BasicDisplay
 * subclass that turns the slot displays into entry ingredients and precomputes timing and
 * tooltips. Each category then turns a display into widgets: a recipe background, a drawable that
 * paints the matching block screen layout with animated progress, slots placed from the layout's
 * coordinates, and hover tooltips. Categories and displays are linked only through the shared
 * CategoryIdentifier constants, so a display's identifier must match a registered category for it
 * to appear.
 */
package me.valvitra.chefworkbench.integration.rei;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.gui.widgets.Widgets;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.display.DisplaySerializer;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.util.EntryIngredients;
import me.shedaniel.rei.api.common.util.EntryStacks;
import me.valvitra.chefworkbench.block.entity.PanBlockEntity;
import me.valvitra.chefworkbench.client.PanUiLayout;
import me.valvitra.chefworkbench.client.PotUiLayout;
import me.valvitra.chefworkbench.client.SlotCookingUiLayout;
import me.valvitra.chefworkbench.client.StoveRecipeTooltips;
import me.valvitra.chefworkbench.client.StoveUiLayout;
import me.valvitra.chefworkbench.menu.PotMenu;
import me.valvitra.chefworkbench.recipe.ChefRecipeDisplay;
import me.valvitra.chefworkbench.recipe.SlotCookingRecipe;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.world.item.crafting.display.RecipeDisplayId;
import net.minecraft.network.chat.Component;

/**
 * REI calls this on the client, registering categories before displays, and routes each display to
 * the category whose identifier it returns.
 */
public final class ChefWorkbenchReiPlugin implements REIClientPlugin {
	/**
	 * Identifiers shared by categories, workstations and displays; oven baking and bamboo steaming
	 * use the same display type and differ only by identifier.
	 */
	private static final CategoryIdentifier<StoveCookingDisplay> STOVE_COOKING = CategoryIdentifier.of("chefworkbench", "stove_cooking");
	private static final CategoryIdentifier<PanFryingDisplay> PAN_FRYING = CategoryIdentifier.of("chefworkbench", "pan_frying");
	private static final CategoryIdentifier<SlotCookingDisplay> OVEN_BAKING = CategoryIdentifier.of("chefworkbench", "oven_baking");
	private static final CategoryIdentifier<SlotCookingDisplay> BAMBOO_STEAMING = CategoryIdentifier.of("chefworkbench", "bamboo_steaming");
	private static final CategoryIdentifier<BoilingDisplay> BOILING = CategoryIdentifier.of("chefworkbench", "boiling");
	/**
	 * These two point at categories from REI's built-in Minecraft plugin, so this plugin only
	 * attaches workstations to them and registers no category or display for them.
	 */
	private static final CategoryIdentifier<Display> SMOKING = CategoryIdentifier.of("minecraft", "plugins/smoking");
	private static final CategoryIdentifier<Display> FUEL = CategoryIdentifier.of("minecraft", "plugins/fuel");

	@Override
	public void registerCategories(CategoryRegistry registry) {
		// Only the categories created here can show displays; the smoking and fuel identifiers are
		// used solely for workstations below.
		registry.add(new StoveCookingCategory());
		registry.add(new PanFryingCategory());
		registry.add(new BoilingCategory());
		// One SlotCookingCategory class serves two blocks; each instance carries its own
		// identifier, translation key and icon, and the same identifier must be passed to the
		// matching filler in registerDisplays.
		registry.add(new SlotCookingCategory(
			OVEN_BAKING,
			"gui.chefworkbench.category.oven_baking",
			EntryStacks.of(ModRegistry.ovenBlock())));
		registry.add(new SlotCookingCategory(
			BAMBOO_STEAMING,
			"gui.chefworkbench.category.bamboo_steaming",
			EntryStacks.of(ModRegistry.bambooSteamerBlock())));
		// The stove also serves as a workstation for vanilla smoking and fuel categories.
		registry.addWorkstations(STOVE_COOKING, EntryStacks.of(ModRegistry.stoveBlock()));
		registry.addWorkstations(SMOKING, EntryStacks.of(ModRegistry.stoveBlock()));
		registry.addWorkstations(FUEL, EntryStacks.of(ModRegistry.stoveBlock()));
		registry.addWorkstations(PAN_FRYING, EntryStacks.of(ModRegistry.panBlock()));
		registry.addWorkstations(OVEN_BAKING, EntryStacks.of(ModRegistry.ovenBlock()));
		registry.addWorkstations(BAMBOO_STEAMING, EntryStacks.of(ModRegistry.bambooSteamerBlock()));
		registry.addWorkstations(BOILING, EntryStacks.of(ModRegistry.potBlock()));
	}

	@Override
	public void registerDisplays(DisplayRegistry registry) {
		// Each filler receives every ChefRecipeDisplay and keeps only one kind, so the five
		// filters are mutually exclusive and a recipe lands in at most one category; a kind not
		// tested here produces no display.
		registry.beginRecipeFiller(ChefRecipeDisplay.class)
			.filter(display -> display.kind() == ChefRecipeDisplay.Kind.STOVE)
			.fill(StoveCookingDisplay::new);
		registry.beginRecipeFiller(ChefRecipeDisplay.class)
			.filter(display -> display.kind() == ChefRecipeDisplay.Kind.PAN)
			.fill(PanFryingDisplay::new);
		// The lambda supplies the category identifier that the shared SlotCookingDisplay class
		// cannot work out from the recipe alone.
		registry.beginRecipeFiller(ChefRecipeDisplay.class)
			.filter(display -> display.kind() == ChefRecipeDisplay.Kind.OVEN)
			.fill((recipe, id) -> new SlotCookingDisplay(recipe, id, OVEN_BAKING));
		registry.beginRecipeFiller(ChefRecipeDisplay.class)
			.filter(display -> display.kind() == ChefRecipeDisplay.Kind.BAMBOO_STEAMER)
			.fill((recipe, id) -> new SlotCookingDisplay(recipe, id, BAMBOO_STEAMING));
		registry.beginRecipeFiller(ChefRecipeDisplay.class)
			.filter(display -> display.kind() == ChefRecipeDisplay.Kind.POT)
			.fill(BoilingDisplay::new);
	}

	/**
	 * Stove layout with an ingredient, a fuel, a result and a byproduct slot.
	 */
	private static final class StoveCookingCategory implements DisplayCategory<StoveCookingDisplay> {
		@Override
		public CategoryIdentifier<? extends StoveCookingDisplay> getCategoryIdentifier() {
			return STOVE_COOKING;
		}

		@Override
		public Component getTitle() {
			return Component.translatable("gui.chefworkbench.category.stove_cooking");
		}

		@Override
		public Renderer getIcon() {
			return EntryStacks.of(ModRegistry.stoveBlock());
		}

		/**
		 * Fixed panel size in pixels; setupDisplay centers the stove layout inside whatever bounds
		 * REI gives, so the layout may be smaller than this.
		 */
		@Override
		public int getDisplayHeight() {
			return 68;
		}

		@Override
		public int getDisplayWidth(StoveCookingDisplay display) {
			return 116;
		}

		@Override
		public List<Widget> setupDisplay(StoveCookingDisplay display, Rectangle bounds) {
			List<Widget> widgets = new ArrayList<>();
			// Offsets center the layout: with a bounds width of 116 and a layout width of 100, x
			// starts (116 - 100) / 2 = 8 pixels inside the bounds. Integer division drops half a
			// pixel when the difference is odd.
			int x = bounds.x + (bounds.width - StoveUiLayout.WIDTH) / 2;
			int y = bounds.y + (bounds.height - StoveUiLayout.HEIGHT) / 2;
			widgets.add(Widgets.createRecipeBase(bounds));
			// Progress is computed inside the draw callback rather than at setup, so it is
			// recalculated on every render from the recipe's cooking time.
			widgets.add(Widgets.createDrawableWidget((graphics, mouseX, mouseY, delta) ->
				StoveUiLayout.draw(graphics, x, y, StoveUiLayout.animatedCookingProgress(display.cookingTime), StoveUiLayout.animatedFuelProgress(display.cookingTime))
			));
			// Slot points sit one pixel up and left of the layout's slot coordinates, matching the
			// 18-pixel slot frame around a 16-pixel item; every slot in this file uses the same
			// offset.
			widgets.add(Widgets.createSlot(new Point(x + StoveUiLayout.INPUT_SLOT_X - 1, y + StoveUiLayout.INPUT_SLOT_Y - 1))
				.entries(display.getInputEntries().get(0))
				.disableBackground()
				.markInput());
			// Assumes stove recipes supply at least two ingredients, the second being fuel; a
			// recipe with one ingredient would throw IndexOutOfBoundsException here.
			widgets.add(Widgets.createSlot(new Point(x + StoveUiLayout.FUEL_SLOT_X - 1, y + StoveUiLayout.FUEL_SLOT_Y - 1))
				.entries(display.getInputEntries().get(1))
				.disableBackground()
				.markInput());
			widgets.add(Widgets.createSlot(new Point(x + StoveUiLayout.RESULT_SLOT_X - 1, y + StoveUiLayout.RESULT_SLOT_Y - 1))
				.entries(display.getOutputEntries().get(0))
				.disableBackground()
				.markOutput());
			// Output index 1 always exists because StoveCookingDisplay builds exactly two outputs,
			// result then byproduct.
			widgets.add(Widgets.createSlot(new Point(x + StoveUiLayout.BYPRODUCT_SLOT_X - 1, y + StoveUiLayout.BYPRODUCT_SLOT_Y - 1))
				.entries(display.getOutputEntries().get(1))
				.disableBackground()
				.markOutput());
			// Hovering the fire area shows product details, while the fuel area shows the
			// byproduct tooltip, which is also built from the byproduct chance.
			widgets.add(Widgets.createTooltip(
				new Rectangle(x + StoveUiLayout.FIRE_X, y + StoveUiLayout.FIRE_Y, StoveUiLayout.FIRE_SIZE, StoveUiLayout.FIRE_SIZE),
				display.productTooltip));
			widgets.add(Widgets.createTooltip(
				new Rectangle(x + StoveUiLayout.FUEL_X, y + StoveUiLayout.FUEL_HOVER_Y, StoveUiLayout.FUEL_WIDTH, StoveUiLayout.FUEL_HOVER_HEIGHT),
				display.byproductTooltip));
			return widgets;
		}
	}

	/**
	 * Holds what the stove widgets need beyond the entries: cooking time for the animation and two
	 * tooltip lists built once per recipe.
	 */
	private static final class StoveCookingDisplay extends BasicDisplay {
		private final int cookingTime;
		private final List<Component> productTooltip;
		private final List<Component> byproductTooltip;

		private StoveCookingDisplay(ChefRecipeDisplay recipe, Optional<RecipeDisplayId> id) {
			// Outputs are fixed at two entries: only the first recipe result is kept, followed by
			// the byproduct slot; extra results are dropped.
			super(
				recipe.ingredients().stream().map(EntryIngredients::ofSlotDisplay).toList(),
				List.of(
					EntryIngredients.ofSlotDisplay(recipe.results().get(0)),
					EntryIngredients.ofSlotDisplay(recipe.byproduct())
				),
				Optional.empty());
			this.cookingTime = recipe.cookingTime();
			this.productTooltip = StoveRecipeTooltips.product(recipe.cookingTime(), recipe.experience());
			this.byproductTooltip = StoveRecipeTooltips.byproduct(
				recipe.cookingTime(),
				recipe.experience(),
				recipe.byproductChance());
		}

		@Override
		public CategoryIdentifier<?> getCategoryIdentifier() {
			return STOVE_COOKING;
		}

		@Override
		public DisplaySerializer<? extends Display> getSerializer() {
			return null;
		}
	}

	/**
	 * Pan layout where inputs and outputs share the column positions in PanUiLayout.SLOT_X, and a
	 * recipe is shown either as separate per-slot processes or as one combined process.
	 */
	private static final class PanFryingCategory implements DisplayCategory<PanFryingDisplay> {
		@Override
		public CategoryIdentifier<? extends PanFryingDisplay> getCategoryIdentifier() {
			return PAN_FRYING;
		}

		@Override
		public Component getTitle() {
			return Component.translatable("gui.chefworkbench.category.pan_frying");
		}

		@Override
		public Renderer getIcon() {
			return EntryStacks.of(ModRegistry.panBlock());
		}

		@Override
		public int getDisplayHeight() {
			return 68;
		}

		@Override
		public int getDisplayWidth(PanFryingDisplay display) {
			return 136;
		}

		@Override
		public List<Widget> setupDisplay(PanFryingDisplay display, Rectangle bounds) {
			List<Widget> widgets = new ArrayList<>();
			int x = bounds.x + (bounds.width - PanUiLayout.WIDTH) / 2;
			int y = bounds.y + (bounds.height - PanUiLayout.HEIGHT) / 2;
			widgets.add(Widgets.createRecipeBase(bounds));
			widgets.add(Widgets.createDrawableWidget((graphics, mouseX, mouseY, delta) -> {
				// The array is sized by the block entity's input count, so a recipe with more
				// ingredients than that would overflow it, and SLOT_X alike.
				int[] progress = new int[PanBlockEntity.INPUT_COUNT];
				int animated = PanUiLayout.animatedProgress(display.cookingTime);
				// Non-combined recipes animate one small bar per filled input and pass 0 for the
				// combined bar; combined recipes leave every per-slot entry at 0 and animate only
				// the combined bar. For two inputs not combined, progress becomes [p, p, 0, ...]
				// with combined 0.
				if (!display.combined) {
					for (int index = 0; index < display.getInputEntries().size(); index++) {
						progress[index] = animated;
					}
				}
				PanUiLayout.draw(graphics, x, y, progress, display.combined ? animated : 0, 16);
			}));
			// Input i and output i use the same column SLOT_X[i] and differ only in row.
			for (int index = 0; index < display.getInputEntries().size(); index++) {
				widgets.add(Widgets.createSlot(new Point(
					x + PanUiLayout.SLOT_X[index] - 1,
					y + PanUiLayout.INPUT_Y - 1))
					.entries(display.getInputEntries().get(index))
					.disableBackground()
					.markInput());
			}
			for (int index = 0; index < display.getOutputEntries().size(); index++) {
				widgets.add(Widgets.createSlot(new Point(
					x + PanUiLayout.SLOT_X[index] - 1,
					y + PanUiLayout.OUTPUT_Y - 1))
					.entries(display.getOutputEntries().get(index))
					.disableBackground()
					.markOutput());
			}
			// Tooltip areas mirror the drawing: one over the combined bar, or one per input over
			// its mini bar, placed 6 pixels right of that slot's column.
			if (display.combined) {
				widgets.add(Widgets.createTooltip(new Rectangle(
					x + PanUiLayout.COMBINED_PROCESS_X,
					y + PanUiLayout.COMBINED_PROCESS_Y,
					PanUiLayout.COMBINED_PROCESS_WIDTH,
					PanUiLayout.COMBINED_PROCESS_HEIGHT), display.processTooltip));
			} else {
				for (int index = 0; index < display.getInputEntries().size(); index++) {
					widgets.add(Widgets.createTooltip(new Rectangle(
						x + PanUiLayout.SLOT_X[index] + 6,
						y + PanUiLayout.MINI_PROCESS_Y,
						PanUiLayout.MINI_PROCESS_WIDTH,
						PanUiLayout.MINI_PROCESS_HEIGHT), display.processTooltip));
				}
			}
			return widgets;
		}
	}

	/**
	 * The combined flag is copied from the recipe and decides both the drawing and the tooltip
	 * layout in PanFryingCategory.
	 */
	private static final class PanFryingDisplay extends BasicDisplay {
		private final int cookingTime;
		private final boolean combined;
		private final List<Component> processTooltip;

		private PanFryingDisplay(ChefRecipeDisplay recipe, Optional<RecipeDisplayId> id) {
			super(
				recipe.ingredients().stream().map(EntryIngredients::ofSlotDisplay).toList(),
				recipe.results().stream().map(EntryIngredients::ofSlotDisplay).toList(),
				Optional.empty());
			this.cookingTime = recipe.cookingTime();
			this.combined = recipe.combined();
			this.processTooltip = StoveRecipeTooltips.process(recipe.cookingTime(), recipe.experience());
		}

		@Override
		public CategoryIdentifier<?> getCategoryIdentifier() {
			return PAN_FRYING;
		}

		@Override
		public DisplaySerializer<? extends Display> getSerializer() {
			return null;
		}
	}

	/**
	 * Multi-input pot layout whose slot positions come from PotMenu, so the viewer lines up with
	 * the pot's own screen coordinates.
	 */
	private static final class BoilingCategory implements DisplayCategory<BoilingDisplay> {
		@Override
		public CategoryIdentifier<? extends BoilingDisplay> getCategoryIdentifier() {
			return BOILING;
		}

		@Override
		public Component getTitle() {
			return Component.translatable("gui.chefworkbench.category.boiling");
		}

		@Override
		public Renderer getIcon() {
			return EntryStacks.of(ModRegistry.potBlock());
		}

		@Override
		public int getDisplayHeight() {
			return 82;
		}

		@Override
		public int getDisplayWidth(BoilingDisplay display) {
			return 188;
		}

		@Override
		public List<Widget> setupDisplay(BoilingDisplay display, Rectangle bounds) {
			List<Widget> widgets = new ArrayList<>();
			int x = bounds.x + (bounds.width - PotUiLayout.WIDTH) / 2;
			int y = bounds.y + (bounds.height - PotUiLayout.HEIGHT) / 2;
			widgets.add(Widgets.createRecipeBase(bounds));
			// Background and progress are drawn in the same callback, background first so the
			// progress overlay paints above it.
			widgets.add(Widgets.createDrawableWidget((graphics, mouseX, mouseY, delta) -> {
				PotUiLayout.drawBackground(graphics, x, y, 16);
				PotUiLayout.drawProgress(graphics, x, y, PotUiLayout.animatedProgress(display.cookingTime));
			}));
			// Each input index reads PotMenu.INPUT_X and INPUT_Y, so recipes may not have more
			// ingredients than those arrays hold.
			for (int index = 0; index < display.getInputEntries().size(); index++) {
				widgets.add(Widgets.createSlot(new Point(
					x + PotMenu.INPUT_X[index] - 1,
					y + PotMenu.INPUT_Y[index] - 1))
					.entries(display.getInputEntries().get(index))
					.disableBackground()
					.markInput());
			}
			// Only the first output entry is shown; BoilingDisplay keeps all results but later
			// ones get no slot.
			widgets.add(Widgets.createSlot(new Point(
				x + PotMenu.OUTPUT_X - 1,
				y + PotMenu.OUTPUT_Y - 1))
				.entries(display.getOutputEntries().get(0))
				.disableBackground()
				.markOutput());
			widgets.add(Widgets.createTooltip(new Rectangle(
				x + PotUiLayout.PROCESS_X,
				y + PotUiLayout.PROCESS_Y,
				PotUiLayout.PROCESS_SIZE,
				PotUiLayout.PROCESS_SIZE), display.processTooltip));
			return widgets;
		}
	}

	/**
	 * Stores cooking time for the animated progress and a process tooltip built once per recipe.
	 */
	private static final class BoilingDisplay extends BasicDisplay {
		private final int cookingTime;
		private final List<Component> processTooltip;

		private BoilingDisplay(ChefRecipeDisplay recipe, Optional<RecipeDisplayId> id) {
			super(
				recipe.ingredients().stream().map(EntryIngredients::ofSlotDisplay).toList(),
				recipe.results().stream().map(EntryIngredients::ofSlotDisplay).toList(),
				Optional.empty());
			this.cookingTime = recipe.cookingTime();
			this.processTooltip = StoveRecipeTooltips.process(recipe.cookingTime(), recipe.experience());
		}

		@Override
		public CategoryIdentifier<?> getCategoryIdentifier() {
			return BOILING;
		}

		@Override
		public DisplaySerializer<? extends Display> getSerializer() {
			return null;
		}
	}

	/**
	 * Parameterized single-input, single-output category reused for oven baking and bamboo
	 * steaming; slot and process-area positions are looked up per display kind in
	 * SlotCookingUiLayout.
	 */
	private static final class SlotCookingCategory implements DisplayCategory<SlotCookingDisplay> {
		private final CategoryIdentifier<SlotCookingDisplay> category;
		private final String titleKey;
		private final Renderer icon;

		private SlotCookingCategory(
			CategoryIdentifier<SlotCookingDisplay> category,
			String titleKey,
			Renderer icon) {
			this.category = category;
			this.titleKey = titleKey;
			this.icon = icon;
		}

		@Override
		public CategoryIdentifier<? extends SlotCookingDisplay> getCategoryIdentifier() {
			return this.category;
		}

		@Override
		public Component getTitle() {
			return Component.translatable(this.titleKey);
		}

		@Override
		public Renderer getIcon() {
			return this.icon;
		}

		@Override
		public int getDisplayHeight() {
			return 100;
		}

		@Override
		public int getDisplayWidth(SlotCookingDisplay display) {
			return 162;
		}

		@Override
		public List<Widget> setupDisplay(SlotCookingDisplay display, Rectangle bounds) {
			List<Widget> widgets = new ArrayList<>();
			// Same centering as the other categories, here of SlotCookingUiLayout's size within a
			// 162 by 100 panel.
			int x = bounds.x + (bounds.width - SlotCookingUiLayout.WIDTH) / 2;
			int y = bounds.y + (bounds.height - SlotCookingUiLayout.HEIGHT) / 2;
			widgets.add(Widgets.createRecipeBase(bounds));
			// The drawable receives the kind so one category class can paint either block's
			// layout; progress inputs are the raw cooking time and experience.
			widgets.add(Widgets.createDrawableWidget((graphics, mouseX, mouseY, delta) ->
				SlotCookingUiLayout.draw(graphics, x, y, display.kind, display.cookingTime, display.experience)));
			// Only the first input and first output are shown; further ingredients or results in
			// the recipe get no slot.
			widgets.add(Widgets.createSlot(new Point(
				x + SlotCookingUiLayout.inputX(display.kind) - 1,
				y + SlotCookingUiLayout.inputY(display.kind) - 1))
				.entries(display.getInputEntries().get(0))
				.disableBackground()
				.markInput());
			widgets.add(Widgets.createSlot(new Point(
				x + SlotCookingUiLayout.outputX(display.kind) - 1,
				y + SlotCookingUiLayout.outputY(display.kind) - 1))
				.entries(display.getOutputEntries().get(0))
				.disableBackground()
				.markOutput());
			widgets.add(Widgets.createTooltip(new Rectangle(
				x + SlotCookingUiLayout.processX(display.kind),
				y + SlotCookingUiLayout.processY(display.kind),
				SlotCookingUiLayout.PROCESS_WIDTH,
				SlotCookingUiLayout.PROCESS_HEIGHT), display.processTooltip));
			return widgets;
		}
	}

	/**
	 * Shared display for both slot-cooking blocks; the category identifier is injected by the
	 * filler and returned unchanged.
	 */
	private static final class SlotCookingDisplay extends BasicDisplay {
		private final CategoryIdentifier<SlotCookingDisplay> category;
		private final SlotCookingRecipe.Kind kind;
		private final int cookingTime;
		private final float experience;
		private final List<Component> processTooltip;

		private SlotCookingDisplay(
			ChefRecipeDisplay recipe,
			Optional<RecipeDisplayId> id,
			CategoryIdentifier<SlotCookingDisplay> category) {
			super(
				recipe.ingredients().stream().map(EntryIngredients::ofSlotDisplay).toList(),
				recipe.results().stream().map(EntryIngredients::ofSlotDisplay).toList(),
				Optional.empty());
			this.category = category;
			// Any kind other than OVEN maps to bamboo steaming; this holds only because the
			// fillers build this display solely for OVEN and BAMBOO_STEAMER recipes.
			this.kind = recipe.kind() == ChefRecipeDisplay.Kind.OVEN
				? SlotCookingRecipe.Kind.OVEN_BAKING
				: SlotCookingRecipe.Kind.BAMBOO_STEAMING;
			this.cookingTime = recipe.cookingTime();
			this.experience = recipe.experience();
			this.processTooltip = StoveRecipeTooltips.process(this.cookingTime, this.experience);
		}

		@Override
		public CategoryIdentifier<?> getCategoryIdentifier() {
			return this.category;
		}

		@Override
		public DisplaySerializer<? extends Display> getSerializer() {
			return null;
		}
	}
}
