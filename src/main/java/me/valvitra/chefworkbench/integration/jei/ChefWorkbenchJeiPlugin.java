/*
 * Shows the mod's cooking recipes in JEI. It registers five categories: stove, pan, pot boiling,
 * and two instances of one slot-cooking category for the oven and the bamboo steamer. Recipes are
 * read from the integrated singleplayer server's overworld and added to JEI, and each category is
 * tied to its block as a catalyst. Two static fields hold shared state: the live JEI runtime and
 * the server whose recipes JEI already holds. registerRecipes records that server,
 * onRuntimeAvailable calls refreshRecipes to add recipes from a server that appeared later, and
 * onRuntimeUnavailable clears both fields. Each category draws through its layout class at origin
 * 0,0 and uses the shared inside test to decide which tooltip to show.
 */
package me.valvitra.chefworkbench.integration.jei;

import java.util.List;

import me.valvitra.chefworkbench.api.cooking.RecipeLookup;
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

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.Block;

@JeiPlugin
public final class ChefWorkbenchJeiPlugin implements IModPlugin {
    private static final Identifier PLUGIN_ID = Identifier.fromNamespaceAndPath("chefworkbench", "jei_plugin");
    private static final Identifier STOVE_CATEGORY_ID = Identifier.fromNamespaceAndPath("chefworkbench", "stove_cooking");
    private static final RecipeType<StoveCookingRecipe> STOVE_COOKING =
            new RecipeType<>(STOVE_CATEGORY_ID, StoveCookingRecipe.class);
    private static final Identifier PAN_CATEGORY_ID = Identifier.fromNamespaceAndPath("chefworkbench", "pan_frying");
    private static final RecipeType<PanFryingRecipe> PAN_FRYING =
            new RecipeType<>(PAN_CATEGORY_ID, PanFryingRecipe.class);
    /**
     * The oven and bamboo steamer types share the SlotCookingRecipe class but have distinct
     * identifiers, so JEI keeps them as separate categories while one category class renders both.
     */
    private static final RecipeType<SlotCookingRecipe> OVEN_BAKING =
            new RecipeType<>(Identifier.fromNamespaceAndPath("chefworkbench", "oven_baking"), SlotCookingRecipe.class);
    private static final RecipeType<SlotCookingRecipe> BAMBOO_STEAMING =
            new RecipeType<>(Identifier.fromNamespaceAndPath("chefworkbench", "bamboo_steaming"), SlotCookingRecipe.class);
    private static final RecipeType<BoilingRecipe> BOILING =
            new RecipeType<>(Identifier.fromNamespaceAndPath("chefworkbench", "boiling"), BoilingRecipe.class);
    /**
     * Singleplayer server whose recipes were last handed to JEI, or null. refreshRecipes compares
     * it by identity so the same server's recipes are not added a second time.
     */
    private static MinecraftServer registeredServer;

    /**
     * Non-null only between onRuntimeAvailable and onRuntimeUnavailable; while it is null,
     * refreshRecipes does nothing.
     */
    private static IJeiRuntime runtime;

    @Override
    public Identifier getPluginUid() {
        return PLUGIN_ID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // The slot-cooking category is built twice. Each instance gets its own recipe type, icon
        // block and title key, so both share one drawing and slot layout.
        registration.addRecipeCategories(
                new StoveCookingCategory(registration.getJeiHelpers().getGuiHelper()),
                new PanFryingCategory(registration.getJeiHelpers().getGuiHelper()),
                new BoilingCategory(registration.getJeiHelpers().getGuiHelper()),
                new SlotCookingCategory(registration.getJeiHelpers().getGuiHelper(),
                        OVEN_BAKING, ModRegistry.ovenBlock(),
                        "gui.chefworkbench.category.oven_baking"),
                new SlotCookingCategory(registration.getJeiHelpers().getGuiHelper(),
                        BAMBOO_STEAMING, ModRegistry.bambooSteamerBlock(),
                        "gui.chefworkbench.category.bamboo_steaming")
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Each list comes from recipes(), which returns an empty list when there is no integrated
        // server, for example on a client joined to a remote server.
        registration.addRecipes(STOVE_COOKING, recipes(ModRegistry.stoveCookingType()));
        registration.addRecipes(PAN_FRYING, recipes(ModRegistry.panFryingType()));
        registration.addRecipes(BOILING, recipes(ModRegistry.boilingType()));
        registration.addRecipes(OVEN_BAKING, recipes(ModRegistry.ovenBakingType()));
        registration.addRecipes(BAMBOO_STEAMING, recipes(ModRegistry.bambooSteamingType()));
        // Records the server these lists were read from; this may be null. If it is null, the next
        // refreshRecipes with a running server will see a difference and add the recipes.
        registeredServer = Minecraft.getInstance().getSingleplayerServer();
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        // The runtime must be stored before refreshing, because refreshRecipes returns early while
        // runtime is null.
        runtime = jeiRuntime;
        refreshRecipes();
    }

    @Override
    public void onRuntimeUnavailable() {
        // Clearing registeredServer as well means that when a runtime becomes available again, any
        // running singleplayer server counts as new and its recipes are re-added.
        runtime = null;
        registeredServer = null;
    }

    /**
     * Adds recipes to the live JEI recipe manager only when all three conditions hold: a runtime
     * exists, a singleplayer server is running, and it is not the server already recorded. Calling
     * it again with the same server returns immediately. The call order is runtime available, then
     * server present, then a refresh.
     */
    public static void refreshRecipes() {
        MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
        if (runtime == null || server == null || server == registeredServer) {
            return;
        }
        runtime.getRecipeManager().addRecipes(STOVE_COOKING, recipes(ModRegistry.stoveCookingType()));
        runtime.getRecipeManager().addRecipes(PAN_FRYING, recipes(ModRegistry.panFryingType()));
        runtime.getRecipeManager().addRecipes(BOILING, recipes(ModRegistry.boilingType()));
        runtime.getRecipeManager().addRecipes(OVEN_BAKING, recipes(ModRegistry.ovenBakingType()));
        runtime.getRecipeManager().addRecipes(BAMBOO_STEAMING, recipes(ModRegistry.bambooSteamingType()));
        // Recorded only after every type has been added, so a later call with this server is a
        // no-op.
        registeredServer = server;
    }

    /**
     * Looks up every recipe of the given vanilla recipe type in the integrated server's overworld
     * through RecipeLookup.allFor and unwraps each entry with value(). When no singleplayer server
     * exists it returns an empty immutable list rather than failing.
     */
    private static <T extends Recipe<?>> List<T> recipes(net.minecraft.world.item.crafting.RecipeType<T> type) {
        MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
        if (server == null) return List.of();
        return RecipeLookup.allFor(server.overworld(), type).stream().map(r -> r.value()).toList();
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Besides its own category, the stove is listed as a catalyst for the vanilla smoking and
        // smoking-fuel pages, so it appears there as well.
        registration.addRecipeCatalyst(ModRegistry.stoveBlock(), STOVE_COOKING);
        registration.addRecipeCatalyst(ModRegistry.stoveBlock(), RecipeTypes.SMOKING);
        registration.addRecipeCatalyst(ModRegistry.stoveBlock(), RecipeTypes.SMOKING_FUEL);
        registration.addRecipeCatalyst(ModRegistry.panBlock(), PAN_FRYING);
        registration.addRecipeCatalyst(ModRegistry.potBlock(), BOILING);
        registration.addRecipeCatalyst(ModRegistry.ovenBlock(), OVEN_BAKING);
        registration.addRecipeCatalyst(ModRegistry.bambooSteamerBlock(), BAMBOO_STEAMING);
    }

    /**
     * Four fixed slots placed from StoveUiLayout: input, fuel, result and byproduct. Fire and fuel
     * hover areas each have their own tooltip.
     */
    private static final class StoveCookingCategory implements IRecipeCategory<StoveCookingRecipe> {
        private final IDrawable icon;

        private StoveCookingCategory(IGuiHelper guiHelper) {
            this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModRegistry.stoveBlock()));
        }

        @Override
        public RecipeType<StoveCookingRecipe> getRecipeType() {
            return STOVE_COOKING;
        }

        @Override
        public Component getTitle() {
            return Component.translatable("gui.chefworkbench.category.stove_cooking");
        }

        @Override
        public int getWidth() {
            return StoveUiLayout.WIDTH;
        }

        @Override
        public int getHeight() {
            return StoveUiLayout.HEIGHT;
        }

        @Override
        public IDrawable getIcon() {
            return this.icon;
        }

        @Override
        public void setRecipe(IRecipeLayoutBuilder builder, StoveCookingRecipe recipe, IFocusGroup focuses) {
            // All four slots are always created so the layout never shifts; a slot is filled only
            // when the recipe has an input, a fuel, or a non-empty result or byproduct.
            IRecipeSlotBuilder input = builder.addInputSlot(StoveUiLayout.INPUT_SLOT_X, StoveUiLayout.INPUT_SLOT_Y);
            if (recipe.hasInput()) {
                input.addIngredients(recipe.inputIngredient());
            }
            IRecipeSlotBuilder fuel = builder.addInputSlot(StoveUiLayout.FUEL_SLOT_X, StoveUiLayout.FUEL_SLOT_Y);
            if (recipe.hasFuel()) {
                fuel.addIngredients(recipe.fuelIngredient());
            }
            IRecipeSlotBuilder result = builder.addOutputSlot(StoveUiLayout.RESULT_SLOT_X, StoveUiLayout.RESULT_SLOT_Y);
            if (!recipe.result().isEmpty()) {
                result.addItemStack(recipe.result());
            }
            IRecipeSlotBuilder byproduct = builder.addOutputSlot(StoveUiLayout.BYPRODUCT_SLOT_X, StoveUiLayout.BYPRODUCT_SLOT_Y);
            if (!recipe.byproduct().isEmpty()) {
                byproduct.addItemStack(recipe.byproduct());
            }
        }

        @Override
        public void draw(StoveCookingRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphicsExtractor graphics,
                         double mouseX, double mouseY) {
            // Both the cooking animation and the fuel animation are driven by the recipe's
            // cookingTime, and the drawing sits at the category origin.
            StoveUiLayout.draw(graphics, 0, 0, StoveUiLayout.animatedCookingProgress(recipe.cookingTime()),
                    StoveUiLayout.animatedFuelProgress(recipe.cookingTime()));
        }

        @Override
        public void getTooltip(ITooltipBuilder tooltip, StoveCookingRecipe recipe, IRecipeSlotsView recipeSlotsView,
                               double mouseX, double mouseY) {
            // The fire area takes precedence and shows the product tooltip. Only when the mouse is
            // outside it is the fuel hover area checked, which shows the byproduct tooltip.
            // Anywhere else, nothing is added.
            if (inside(mouseX, mouseY, StoveUiLayout.FIRE_X, StoveUiLayout.FIRE_Y, StoveUiLayout.FIRE_SIZE, StoveUiLayout.FIRE_SIZE)) {
                tooltip.addAll(StoveRecipeTooltips.product(recipe));
            } else if (inside(mouseX, mouseY, StoveUiLayout.FUEL_X, StoveUiLayout.FUEL_HOVER_Y, StoveUiLayout.FUEL_WIDTH, StoveUiLayout.FUEL_HOVER_HEIGHT)) {
                tooltip.addAll(StoveRecipeTooltips.byproduct(recipe));
            }
        }

    }

    /**
     * Pan recipes put input i and output i in the same column, SLOT_X[i], with inputs on INPUT_Y
     * and outputs on OUTPUT_Y. The number of ingredients and of results must not exceed SLOT_X's
     * length.
     */
    private static final class PanFryingCategory implements IRecipeCategory<PanFryingRecipe> {
        private final IDrawable icon;

        private PanFryingCategory(IGuiHelper guiHelper) {
            this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModRegistry.panBlock()));
        }

        @Override
        public RecipeType<PanFryingRecipe> getRecipeType() { return PAN_FRYING; }

        @Override
        public Component getTitle() {
            return Component.translatable("gui.chefworkbench.category.pan_frying");
        }

        @Override
        public int getWidth() { return PanUiLayout.WIDTH; }

        @Override
        public int getHeight() { return PanUiLayout.HEIGHT; }

        @Override
        public IDrawable getIcon() { return this.icon; }

        @Override
        public void setRecipe(IRecipeLayoutBuilder builder, PanFryingRecipe recipe, IFocusGroup focuses) {
            // One input slot per ingredient, in order.
            for (int i = 0; i < recipe.getIngredients().size(); i++) {
                builder.addInputSlot(PanUiLayout.SLOT_X[i], PanUiLayout.INPUT_Y)
                        .addIngredients(recipe.getIngredients().get(i));
            }
            // Outputs reuse the input column positions, so result 0 sits below ingredient 0.
            for (int i = 0; i < recipe.results().size(); i++) {
                builder.addOutputSlot(PanUiLayout.SLOT_X[i], PanUiLayout.OUTPUT_Y)
                        .addItemStack(recipe.results().get(i));
            }
        }

        @Override
        public void draw(PanFryingRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphicsExtractor graphics,
                         double mouseX, double mouseY) {
            // Per-slot progress is sized to the block entity's input count. For non-combined
            // recipes, only the first ingredient-count entries get the animated value; for
            // example, two ingredients fill entries 0 and 1 and the rest stay 0. Combined recipes
            // leave every entry at 0 and pass the progress as the single combined value instead.
            int[] itemProgress = new int[PanBlockEntity.INPUT_COUNT];
            int progress = PanUiLayout.animatedProgress(recipe.cookingTime());
            if (!recipe.combined()) {
                for (int i = 0; i < recipe.getIngredients().size(); i++) {
                    itemProgress[i] = progress;
                }
            }
            PanUiLayout.draw(graphics, 0, 0, itemProgress, recipe.combined() ? progress : 0, 16);
        }

        @Override
        public void getTooltip(ITooltipBuilder tooltip, PanFryingRecipe recipe, IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY) {
            // A combined recipe has just one process bar, so only that area gives a tooltip. The
            // early return skips the per-slot bars, which are not drawn for combined recipes.
            if (recipe.combined()) {
                if (inside(mouseX, mouseY, PanUiLayout.COMBINED_PROCESS_X, PanUiLayout.COMBINED_PROCESS_Y, PanUiLayout.COMBINED_PROCESS_WIDTH, PanUiLayout.COMBINED_PROCESS_HEIGHT)) {
                    tooltip.addAll(StoveRecipeTooltips.process(recipe));
                }
                return;
            }
            for (int i = 0; i < recipe.getIngredients().size(); i++) {
                // Each mini progress bar starts 6 pixels to the right of its slot column. The
                // method returns on the first hit, so the process tooltip is added at most once.
                if (inside(mouseX, mouseY, PanUiLayout.SLOT_X[i] + 6, PanUiLayout.MINI_PROCESS_Y, PanUiLayout.MINI_PROCESS_WIDTH, PanUiLayout.MINI_PROCESS_HEIGHT)) {
                    tooltip.addAll(StoveRecipeTooltips.process(recipe));
                    return;
                }
            }
        }
    }

    /**
     * Single-input, single-output category shared by the oven and bamboo steamer instances. Slot,
     * drawing and process-area positions all depend on recipe.kind(), so recipes of different
     * kinds within one category can lay out differently.
     */
    private static final class SlotCookingCategory implements IRecipeCategory<SlotCookingRecipe> {
        private final RecipeType<SlotCookingRecipe> type;
        private final IDrawable icon;
        private final String titleKey;

        private SlotCookingCategory(IGuiHelper guiHelper, RecipeType<SlotCookingRecipe> type,
                                    Block block, String titleKey) {
            this.type = type;
            this.titleKey = titleKey;
            this.icon = guiHelper.createDrawableItemStack(new ItemStack(block));
        }

        @Override
        public RecipeType<SlotCookingRecipe> getRecipeType() { return type; }

        @Override
        public Component getTitle() { return Component.translatable(titleKey); }

        @Override
        public int getWidth() { return SlotCookingUiLayout.WIDTH; }

        @Override
        public int getHeight() { return SlotCookingUiLayout.HEIGHT; }

        @Override
        public IDrawable getIcon() { return this.icon; }

        @Override
        public void setRecipe(IRecipeLayoutBuilder builder, SlotCookingRecipe recipe, IFocusGroup focuses) {
            // Input and output positions come from the same kind-based lookups the layout class
            // uses for drawing, which keeps the slots aligned with the drawn background.
            builder.addInputSlot(SlotCookingUiLayout.inputX(recipe.kind()), SlotCookingUiLayout.inputY(recipe.kind()))
                    .addIngredients(recipe.ingredient());
            builder.addOutputSlot(SlotCookingUiLayout.outputX(recipe.kind()), SlotCookingUiLayout.outputY(recipe.kind()))
                    .addItemStack(recipe.result());
        }

        @Override
        public void draw(SlotCookingRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphicsExtractor graphics,
                         double mouseX, double mouseY) {
            SlotCookingUiLayout.draw(graphics, 0, 0, recipe);
        }

        @Override
        public void getTooltip(ITooltipBuilder tooltip, SlotCookingRecipe recipe,
                               IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY) {
            // The hit area is placed per kind using the same processX/processY lookups, with a
            // fixed width and height.
            if (inside(mouseX, mouseY, SlotCookingUiLayout.processX(recipe.kind()), SlotCookingUiLayout.processY(recipe.kind()), SlotCookingUiLayout.PROCESS_WIDTH, SlotCookingUiLayout.PROCESS_HEIGHT)) {
                tooltip.addAll(StoveRecipeTooltips.process(recipe));
            }
        }
    }

    /**
     * Uses PotMenu's slot coordinates for inputs and output, so JEI places items where the in-game
     * pot screen does. INPUT_X and INPUT_Y must have at least as many entries as the recipe has
     * ingredients.
     */
    private static final class BoilingCategory implements IRecipeCategory<BoilingRecipe> {
        private final IDrawable icon;

        private BoilingCategory(IGuiHelper guiHelper) {
            this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModRegistry.potBlock()));
        }

        @Override
        public RecipeType<BoilingRecipe> getRecipeType() { return BOILING; }

        @Override
        public Component getTitle() { return Component.translatable("gui.chefworkbench.category.boiling"); }

        @Override
        public int getWidth() { return PotUiLayout.WIDTH; }

        @Override
        public int getHeight() { return PotUiLayout.HEIGHT; }

        @Override
        public IDrawable getIcon() { return this.icon; }

        @Override
        public void setRecipe(IRecipeLayoutBuilder builder, BoilingRecipe recipe, IFocusGroup focuses) {
            for (int i = 0; i < recipe.getIngredients().size(); i++) {
                builder.addInputSlot(PotMenu.INPUT_X[i], PotMenu.INPUT_Y[i]).addIngredients(recipe.getIngredients().get(i));
            }
            builder.addOutputSlot(PotMenu.OUTPUT_X, PotMenu.OUTPUT_Y).addItemStack(recipe.result());
        }

        @Override
        public void draw(BoilingRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphicsExtractor graphics,
                         double mouseX, double mouseY) {
            // The background is drawn before the progress overlay so the overlay stays on top.
            PotUiLayout.drawBackground(graphics, 0, 0, 16);
            PotUiLayout.drawProgress(graphics, 0, 0, PotUiLayout.animatedProgress(recipe.cookingTime()));
        }

        @Override
        public void getTooltip(ITooltipBuilder tooltip, BoilingRecipe recipe,
                               IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY) {
            // The process area is a square PROCESS_SIZE on each side; hovering it shows the
            // process tooltip, and nothing else in this category has a tooltip.
            if (inside(mouseX, mouseY, PotUiLayout.PROCESS_X, PotUiLayout.PROCESS_Y, PotUiLayout.PROCESS_SIZE, PotUiLayout.PROCESS_SIZE)) {
                tooltip.addAll(StoveRecipeTooltips.process(recipe));
            }
        }
    }

    /**
     * Half-open rectangle test in the same coordinates as the drawing at origin 0,0. For example,
     * with x 10 and width 14, mouseX 10 through just under 24 counts and 24 does not, so adjacent
     * areas never both match on a shared edge.
     */
    private static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
