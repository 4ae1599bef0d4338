/*
 * Shows this mod's cooking recipes in EMI: five custom categories are registered with their blocks
 * as workstations, and the stove is also added to the vanilla smoking and fuel categories. Each
 * recipe type is read from the recipe manager and wrapped in a display recipe. Each wrapper lists
 * its inputs and outputs for EMI and, in addWidgets, draws the matching block screen layout with
 * looping progress, fixed slots and hover tooltips. The category constants are the shared link:
 * the same instance is registered, given workstations and passed to each wrapper's constructor.
 */
package me.valvitra.chefworkbench.integration.emi;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.ArrayList;
import java.util.List;

import me.valvitra.chefworkbench.block.entity.PanBlockEntity;
import me.valvitra.chefworkbench.client.PanUiLayout;
import me.valvitra.chefworkbench.client.PotUiLayout;
import me.valvitra.chefworkbench.client.SlotCookingUiLayout;
import me.valvitra.chefworkbench.client.StoveRecipeTooltips;
import me.valvitra.chefworkbench.client.StoveUiLayout;
import me.valvitra.chefworkbench.menu.PotMenu;
import me.valvitra.chefworkbench.recipe.BoilingRecipe;
import me.valvitra.chefworkbench.recipe.PanFryingRecipe;
import me.valvitra.chefworkbench.recipe.SlotCookingRecipe;
import me.valvitra.chefworkbench.recipe.StoveCookingRecipe;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeHolder;

@EmiEntrypoint
public final class ChefWorkbenchEmiPlugin implements EmiPlugin {
    /**
     * Each category pairs an id in the chefworkbench namespace with its block as the icon; the
     * oven, steamer and pot ids are built inline because nothing else refers to them.
     */
    private static final Identifier STOVE_CATEGORY_ID = Identifier.fromNamespaceAndPath("chefworkbench", "stove_cooking");
    private static final EmiRecipeCategory STOVE_COOKING = new EmiRecipeCategory(STOVE_CATEGORY_ID, EmiStack.of(ModRegistry.stoveBlock()));
    private static final Identifier PAN_CATEGORY_ID = Identifier.fromNamespaceAndPath("chefworkbench", "pan_frying");
    private static final EmiRecipeCategory PAN_FRYING = new EmiRecipeCategory(PAN_CATEGORY_ID, EmiStack.of(ModRegistry.panBlock()));
    private static final EmiRecipeCategory OVEN_BAKING = new EmiRecipeCategory(Identifier.fromNamespaceAndPath("chefworkbench", "oven_baking"), EmiStack.of(ModRegistry.ovenBlock()));
    private static final EmiRecipeCategory BAMBOO_STEAMING = new EmiRecipeCategory(Identifier.fromNamespaceAndPath("chefworkbench", "bamboo_steaming"), EmiStack.of(ModRegistry.bambooSteamerBlock()));
    private static final EmiRecipeCategory BOILING = new EmiRecipeCategory(Identifier.fromNamespaceAndPath("chefworkbench", "boiling"), EmiStack.of(ModRegistry.potBlock()));

    @Override
    public void register(EmiRegistry registry) {
        // One stove stack serves three workstation entries: its own category plus the vanilla
        // smoking and fuel categories.
        EmiStack stove = EmiStack.of(ModRegistry.stoveBlock());
        registry.addCategory(STOVE_COOKING);
        registry.addCategory(PAN_FRYING);
        registry.addCategory(OVEN_BAKING);
        registry.addCategory(BAMBOO_STEAMING);
        registry.addCategory(BOILING);
        registry.addWorkstation(STOVE_COOKING, stove);
        registry.addWorkstation(PAN_FRYING, EmiStack.of(ModRegistry.panBlock()));
        registry.addWorkstation(OVEN_BAKING, EmiStack.of(ModRegistry.ovenBlock()));
        registry.addWorkstation(BAMBOO_STEAMING, EmiStack.of(ModRegistry.bambooSteamerBlock()));
        registry.addWorkstation(BOILING, EmiStack.of(ModRegistry.potBlock()));
        registry.addWorkstation(VanillaEmiRecipeCategories.SMOKING, stove);
        registry.addWorkstation(VanillaEmiRecipeCategories.FUEL, stove);

        // Each pipeline turns every RecipeHolder of one recipe type into a display recipe, so
        // adding a recipe type here also needs a category registered above.
        registry.getRecipeManager()
                .getAllRecipesFor(ModRegistry.stoveCookingType())
                .stream()
                .map(StoveEmiRecipe::new)
                .forEach(registry::addRecipe);
        registry.getRecipeManager()
                .getAllRecipesFor(ModRegistry.panFryingType())
                .stream()
                .map(PanEmiRecipe::new)
                .forEach(registry::addRecipe);
        // Oven baking and bamboo steaming share SlotEmiRecipe and differ only by the category
        // passed in, so both types must yield SlotCookingRecipe holders.
        registry.getRecipeManager()
                .getAllRecipesFor(ModRegistry.ovenBakingType())
                .stream()
                .map(recipe -> new SlotEmiRecipe(recipe, OVEN_BAKING))
                .forEach(registry::addRecipe);
        registry.getRecipeManager()
                .getAllRecipesFor(ModRegistry.bambooSteamingType())
                .stream()
                .map(recipe -> new SlotEmiRecipe(recipe, BAMBOO_STEAMING))
                .forEach(registry::addRecipe);
        registry.getRecipeManager()
                .getAllRecipesFor(ModRegistry.boilingType())
                .stream()
                .map(BoilingEmiRecipe::new)
                .forEach(registry::addRecipe);
    }

    /**
     * Fixed four-slot stove view: the input and fuel on the left, the result and byproduct on the
     * right.
     */
    private static final class StoveEmiRecipe extends BasicEmiRecipe {
        private final StoveCookingRecipe recipe;
        private final EmiIngredient input;
        private final EmiIngredient fuel;
        private final EmiStack result;
        private final EmiStack byproduct;

        private StoveEmiRecipe(RecipeHolder<StoveCookingRecipe> holder) {
            super(STOVE_COOKING, holder.id().identifier(), StoveUiLayout.WIDTH, StoveUiLayout.HEIGHT);
            this.recipe = holder.value();
            this.input = EmiIngredient.of(recipe.inputIngredient());
            this.fuel = EmiIngredient.of(recipe.fuelIngredient());
            this.result = EmiStack.of(recipe.result());
            // The byproduct chance is attached to the stack, so EMI shows the roll odds on that
            // output.
            this.byproduct = EmiStack.of(recipe.byproduct()).setChance(recipe.byproductChance());

            // Empty stacks are left out of the inputs and outputs lists, but addWidgets still
            // gives them slots, so the layout keeps all four positions. A byproduct with chance 0
            // is not listed as an output even when the stack is set.
            if (!input.isEmpty()) {
                inputs.add(input);
            }
            if (!fuel.isEmpty()) {
                inputs.add(fuel);
            }
            if (!result.isEmpty()) {
                outputs.add(result);
            }
            if (!byproduct.isEmpty() && recipe.byproductChance() > 0.0f) {
                outputs.add(byproduct);
            }
        }

        @Override
        public void addWidgets(WidgetHolder widgets) {
            // The drawable runs every frame; the animated progress values are derived from
            // cookingTime, so longer recipes show slower arrows and fuel burn.
            widgets.addDrawable(0, 0, StoveUiLayout.WIDTH, StoveUiLayout.HEIGHT, (graphics, mouseX, mouseY, delta) ->
                    StoveUiLayout.draw(graphics, 0, 0,
                            StoveUiLayout.animatedCookingProgress(recipe.cookingTime()),
                            StoveUiLayout.animatedFuelProgress(recipe.cookingTime())));
            // drawBack(false) turns off EMI's own slot backgrounds, since StoveUiLayout.draw
            // already paints the slot frames at these coordinates.
            widgets.addSlot(input, 7, 2).drawBack(false).recipeContext(this);
            widgets.addSlot(fuel, 7, 34).drawBack(false).recipeContext(this);
            widgets.addSlot(result, 79, 2).drawBack(false).recipeContext(this);
            widgets.addSlot(byproduct, 79, 34).drawBack(false).recipeContext(this);
            // Hovering the fire icon shows the product tooltip and hovering the fuel gauge shows
            // the byproduct tooltip.
            widgets.addTooltipText(StoveRecipeTooltips.product(recipe), StoveUiLayout.FIRE_X, StoveUiLayout.FIRE_Y, StoveUiLayout.FIRE_SIZE, StoveUiLayout.FIRE_SIZE);
            widgets.addTooltipText(StoveRecipeTooltips.byproduct(recipe), StoveUiLayout.FUEL_X, StoveUiLayout.FUEL_HOVER_Y, StoveUiLayout.FUEL_WIDTH, StoveUiLayout.FUEL_HOVER_HEIGHT);
        }
    }

    /**
     * Pan view with several inputs and results; the private lists copy the inherited inputs and
     * outputs in order, so addWidgets can place each entry by its index.
     */
    private static final class PanEmiRecipe extends BasicEmiRecipe {
        private final PanFryingRecipe recipe;
        private final List<EmiIngredient> recipeInputs = new ArrayList<>();
        private final List<EmiStack> recipeOutputs = new ArrayList<>();

        private PanEmiRecipe(RecipeHolder<PanFryingRecipe> holder) {
            super(PAN_FRYING, holder.id().identifier(), PanUiLayout.WIDTH, PanUiLayout.HEIGHT);
            this.recipe = holder.value();
            recipe.getIngredients().forEach(ingredient -> {
                EmiIngredient value = EmiIngredient.of(ingredient);
                recipeInputs.add(value);
                inputs.add(value);
            });
            recipe.results().forEach(result -> {
                EmiStack value = EmiStack.of(result);
                recipeOutputs.add(value);
                outputs.add(value);
            });
        }

        @Override
        public void addWidgets(WidgetHolder widgets) {
            widgets.addDrawable(0, 0, PanUiLayout.WIDTH, PanUiLayout.HEIGHT, (graphics, mouseX, mouseY, delta) -> {
                // Per-slot progress is sized to the pan's input count; the recipe's input count
                // must not exceed it or SLOT_X's length, or the loops here throw out of bounds.
                int[] progress = new int[PanBlockEntity.INPUT_COUNT];
                int animated = PanUiLayout.animatedProgress(recipe.cookingTime());
                // Separate frying animates every filled input column, for example indices 0 and 1
                // for two ingredients, and leaves the rest at 0. Combined frying leaves all
                // per-slot values at 0 and passes one shared progress instead.
                if (!recipe.combined()) {
                    for (int index = 0; index < recipeInputs.size(); index++) {
                        progress[index] = animated;
                    }
                }
                PanUiLayout.draw(graphics, 0, 0, progress, recipe.combined() ? animated : 0, 16);
            });
            // Input i and result i share column SLOT_X[i], with inputs at y 1 and results at y 38.
            // The one-pixel shift lines up EMI's 18-pixel slot box with the layout's 16-pixel item
            // position.
            for (int index = 0; index < recipeInputs.size(); index++) {
                widgets.addSlot(recipeInputs.get(index), PanUiLayout.SLOT_X[index] - 1, 1).drawBack(false).recipeContext(this);
            }
            for (int index = 0; index < recipeOutputs.size(); index++) {
                widgets.addSlot(recipeOutputs.get(index), PanUiLayout.SLOT_X[index] - 1, 38).drawBack(false).recipeContext(this);
            }
            // The process tooltip follows the drawing: one hover area over the combined arrow, or
            // one small area per input column, offset 6 pixels into that column.
            if (recipe.combined()) {
                widgets.addTooltipText(StoveRecipeTooltips.process(recipe), PanUiLayout.COMBINED_PROCESS_X, PanUiLayout.COMBINED_PROCESS_Y, PanUiLayout.COMBINED_PROCESS_WIDTH, PanUiLayout.COMBINED_PROCESS_HEIGHT);
            } else {
                for (int index = 0; index < recipeInputs.size(); index++) {
                    widgets.addTooltipText(StoveRecipeTooltips.process(recipe), PanUiLayout.SLOT_X[index] + 6, PanUiLayout.MINI_PROCESS_Y, PanUiLayout.MINI_PROCESS_WIDTH, PanUiLayout.MINI_PROCESS_HEIGHT);
                }
            }
        }
    }

    /**
     * One input and one output; every position comes from recipe.kind(), so one class can lay out
     * both oven and steamer recipes.
     */
    private static final class SlotEmiRecipe extends BasicEmiRecipe {
        private final SlotCookingRecipe recipe;
        private final EmiIngredient input;
        private final EmiStack output;

        private SlotEmiRecipe(RecipeHolder<SlotCookingRecipe> holder, EmiRecipeCategory category) {
            // The category comes from the caller rather than a constant, which is what lets one
            // wrapper serve two categories.
            super(category, holder.id().identifier(), SlotCookingUiLayout.WIDTH, SlotCookingUiLayout.HEIGHT);
            this.recipe = holder.value();
            this.input = EmiIngredient.of(recipe.ingredient());
            this.output = EmiStack.of(recipe.result());
            inputs.add(input);
            outputs.add(output);
        }

        @Override
        public void addWidgets(WidgetHolder widgets) {
            widgets.addDrawable(0, 0, SlotCookingUiLayout.WIDTH, SlotCookingUiLayout.HEIGHT, (graphics, mouseX, mouseY, delta) ->
                    SlotCookingUiLayout.draw(graphics, 0, 0, recipe));
            // Slot coordinates subtract one pixel from the layout's item position, the same
            // alignment used for the other views.
            widgets.addSlot(input, SlotCookingUiLayout.inputX(recipe.kind()) - 1, SlotCookingUiLayout.inputY(recipe.kind()) - 1)
                    .drawBack(false).recipeContext(this);
            widgets.addSlot(output, SlotCookingUiLayout.outputX(recipe.kind()) - 1, SlotCookingUiLayout.outputY(recipe.kind()) - 1)
                    .drawBack(false).recipeContext(this);
            widgets.addTooltipText(StoveRecipeTooltips.process(recipe), SlotCookingUiLayout.processX(recipe.kind()), SlotCookingUiLayout.processY(recipe.kind()), SlotCookingUiLayout.PROCESS_WIDTH, SlotCookingUiLayout.PROCESS_HEIGHT);
        }
    }

    /**
     * Pot view whose input slots reuse the pot menu's coordinates, so the EMI screen matches the
     * in-game pot menu.
     */
    private static final class BoilingEmiRecipe extends BasicEmiRecipe {
        private final BoilingRecipe recipe;
        private final List<EmiIngredient> recipeInputs = new ArrayList<>();
        private final EmiStack output;

        private BoilingEmiRecipe(RecipeHolder<BoilingRecipe> holder) {
            super(BOILING, holder.id().identifier(), PotUiLayout.WIDTH, PotUiLayout.HEIGHT);
            this.recipe = holder.value();
            // Ingredients keep recipe order; index i is later placed at PotMenu.INPUT_X[i] and
            // INPUT_Y[i], so the ingredient count must not exceed those arrays.
            recipe.getIngredients().forEach(ingredient -> {
                EmiIngredient input = EmiIngredient.of(ingredient);
                recipeInputs.add(input);
                inputs.add(input);
            });
            this.output = EmiStack.of(recipe.result());
            outputs.add(output);
        }

        @Override
        public void addWidgets(WidgetHolder widgets) {
            widgets.addDrawable(0, 0, PotUiLayout.WIDTH, PotUiLayout.HEIGHT, (graphics, mouseX, mouseY, delta) -> {
                // The background is drawn before the progress, so the animated indicator sits on
                // top of it.
                PotUiLayout.drawBackground(graphics, 0, 0, 16);
                PotUiLayout.drawProgress(graphics, 0, 0, PotUiLayout.animatedProgress(recipe.cookingTime()));
            });
            for (int index = 0; index < recipeInputs.size(); index++) {
                widgets.addSlot(recipeInputs.get(index), PotMenu.INPUT_X[index] - 1, PotMenu.INPUT_Y[index] - 1).drawBack(false).recipeContext(this);
            }
            // The single output slot sits at a fixed spot rather than a layout constant.
            widgets.addSlot(output, 138, 31).drawBack(false).recipeContext(this);
            // The process tooltip covers a square hover area at the pot's progress indicator.
            widgets.addTooltipText(StoveRecipeTooltips.process(recipe), PotUiLayout.PROCESS_X, PotUiLayout.PROCESS_Y, PotUiLayout.PROCESS_SIZE, PotUiLayout.PROCESS_SIZE);
        }
    }
}
