/*
 * Builds one serializable RecipeDisplay from any of the four cooking recipe classes so they can
 * all be shown the same way. Each from overload chooses a Kind, turns the recipe's ingredients and
 * results into slot lists and adds the station item's slot. MAP_CODEC defines the data form, and
 * STREAM_CODEC reuses it for the network. TYPE bundles both codecs and is what type() reports.
 * Because results may hold several entries, result() folds them into the single slot the interface
 * expects.
 */
package me.valvitra.chefworkbench.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Locale;

import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record ChefRecipeDisplay(
        Kind kind,
        List<SlotDisplay> ingredients,
        List<SlotDisplay> results,
        SlotDisplay byproduct,
        int cookingTime,
        float experience,
        float byproductChance,
        boolean combined,
        SlotDisplay craftingStation
) implements RecipeDisplay {
    /**
     * Kinds are written as lowercase enum names, so BAMBOO_STEAMER becomes "bamboo_steamer", and
     * read back by uppercasing; a name with no matching constant makes valueOf throw.
     */
    private static final Codec<Kind> KIND_CODEC = Codec.STRING.xmap(
            value -> Kind.valueOf(value.toUpperCase(Locale.ROOT)),
            value -> value.name().toLowerCase(Locale.ROOT)
    );

    /**
     * Only kind, ingredients, results and crafting_station are required. Missing fields take
     * cooking_time 100, experience 0, byproduct_chance 0, combined false and the
     * SlotDisplay.Empty.INSTANCE byproduct. Field order must match the record components.
     */
    public static final MapCodec<ChefRecipeDisplay> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            KIND_CODEC.fieldOf("kind").forGetter(ChefRecipeDisplay::kind),
            SlotDisplay.CODEC.listOf().fieldOf("ingredients").forGetter(ChefRecipeDisplay::ingredients),
            SlotDisplay.CODEC.listOf().fieldOf("results").forGetter(ChefRecipeDisplay::results),
            SlotDisplay.CODEC.optionalFieldOf("byproduct", SlotDisplay.Empty.INSTANCE).forGetter(ChefRecipeDisplay::byproduct),
            Codec.INT.optionalFieldOf("cooking_time", 100).forGetter(ChefRecipeDisplay::cookingTime),
            Codec.FLOAT.optionalFieldOf("experience", 0.0F).forGetter(ChefRecipeDisplay::experience),
            Codec.FLOAT.optionalFieldOf("byproduct_chance", 0.0F).forGetter(ChefRecipeDisplay::byproductChance),
            Codec.BOOL.optionalFieldOf("combined", false).forGetter(ChefRecipeDisplay::combined),
            SlotDisplay.CODEC.fieldOf("crafting_station").forGetter(ChefRecipeDisplay::craftingStation)
    ).apply(instance, ChefRecipeDisplay::new));

    /**
     * Encoding goes through the map codec with registry access, so network data keeps the same
     * fields and defaults as MAP_CODEC.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ChefRecipeDisplay> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(MAP_CODEC.codec());
    /**
     * Pairs the two codecs; type() returns this instance for every display.
     */
    public static final RecipeDisplay.Type<ChefRecipeDisplay> TYPE = new RecipeDisplay.Type<>(MAP_CODEC, STREAM_CODEC);

    /**
     * Copying makes the lists immutable and detached from the caller's lists; List.copyOf throws
     * on a null list or element, which is why both slot helpers never return null.
     */
    public ChefRecipeDisplay {
        ingredients = List.copyOf(ingredients);
        results = List.copyOf(results);
    }

    /**
     * Stove ingredients are ordered input first, then fuel; this is the only overload that carries
     * a byproduct and its chance.
     */
    public static ChefRecipeDisplay from(StoveCookingRecipe recipe) {
        return new ChefRecipeDisplay(
                Kind.STOVE,
                List.of(slot(recipe.inputIngredient()), slot(recipe.fuelIngredient())),
                List.of(slot(recipe.result())),
                slot(recipe.byproduct()),
                recipe.cookingTime(),
                recipe.experience(),
                recipe.byproductChance(),
                false,
                station(ModRegistry.stoveBlock().asItem())
        );
    }

    /**
     * Every pan result is kept, so a recipe with two results yields a Composite from result(); the
     * combined flag comes straight from the recipe.
     */
    public static ChefRecipeDisplay from(PanFryingRecipe recipe) {
        return new ChefRecipeDisplay(
                Kind.PAN,
                recipe.getIngredients().stream().map(ChefRecipeDisplay::slot).toList(),
                recipe.results().stream().map(ChefRecipeDisplay::slot).toList(),
                SlotDisplay.Empty.INSTANCE,
                recipe.cookingTime(),
                recipe.experience(),
                0.0F,
                recipe.combined(),
                station(ModRegistry.panBlock().asItem())
        );
    }

    public static ChefRecipeDisplay from(SlotCookingRecipe recipe) {
        // Only OVEN_BAKING maps to OVEN; every other SlotCookingRecipe kind becomes
        // BAMBOO_STEAMER, and the station block follows the same choice.
        Kind kind = recipe.kind() == SlotCookingRecipe.Kind.OVEN_BAKING ? Kind.OVEN : Kind.BAMBOO_STEAMER;
        return new ChefRecipeDisplay(
                kind,
                List.of(slot(recipe.ingredient())),
                List.of(slot(recipe.result())),
                SlotDisplay.Empty.INSTANCE,
                recipe.cookingTime(),
                recipe.experience(),
                0.0F,
                false,
                station((kind == Kind.OVEN ? ModRegistry.ovenBlock() : ModRegistry.bambooSteamerBlock()).asItem())
        );
    }

    /**
     * Every pot ingredient is listed in recipe order, with one result and no byproduct.
     */
    public static ChefRecipeDisplay from(BoilingRecipe recipe) {
        return new ChefRecipeDisplay(
                Kind.POT,
                recipe.getIngredients().stream().map(ChefRecipeDisplay::slot).toList(),
                List.of(slot(recipe.result())),
                SlotDisplay.Empty.INSTANCE,
                recipe.cookingTime(),
                recipe.experience(),
                0.0F,
                false,
                station(ModRegistry.potBlock().asItem())
        );
    }

    /**
     * A null ingredient becomes the SlotDisplay.Empty.INSTANCE slot, so List.of never receives null.
     */
    private static SlotDisplay slot(Ingredient ingredient) {
        return ingredient == null ? SlotDisplay.Empty.INSTANCE : ingredient.display();
    }

    /**
     * When isEmpty is true, the same SlotDisplay.Empty.INSTANCE slot is used instead of a stack
     * slot.
     */
    private static SlotDisplay slot(ItemStack stack) {
        // The stack is copied, so later changes to the recipe's stack do not alter the display.
        return stack.isEmpty()
                ? SlotDisplay.Empty.INSTANCE
                : new SlotDisplay.ItemStackSlotDisplay(stack.copy());
    }

    /**
     * The station is shown as a bare item, without a count or stack data.
     */
    private static SlotDisplay station(Item item) {
        return new SlotDisplay.ItemSlotDisplay(item);
    }

    // Single result is shown directly; several results are shown as a composite slot
    @Override
    public SlotDisplay result() {
        // No results gives the SlotDisplay.Empty.INSTANCE slot rather than an empty composite.
        if (results.isEmpty()) {
            return SlotDisplay.Empty.INSTANCE;
        }
        // One result is returned as is; with two results, say A and B, a Composite over [A, B] is
        // returned.
        return results.size() == 1 ? results.get(0) : new SlotDisplay.Composite(results);
    }

    @Override
    public RecipeDisplay.Type<ChefRecipeDisplay> type() {
        return TYPE;
    }

    /**
     * Returns the stored station slot as the RecipeDisplay implementation.
     */
    @Override
    public SlotDisplay craftingStation() {
        return craftingStation;
    }

    /**
     * The Kind declared here is written lowercase by KIND_CODEC, so renaming a constant changes
     * the serialized name.
     */
    public enum Kind {
        STOVE,
        PAN,
        OVEN,
        BAMBOO_STEAMER,
        POT
    }
}
