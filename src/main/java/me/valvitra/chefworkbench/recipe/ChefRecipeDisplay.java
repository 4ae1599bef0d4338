package me.valvitra.chefworkbench.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Locale;

import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.class_10295;
import net.minecraft.class_10302;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ChefRecipeDisplay(
        Kind kind,
        List<class_10302> ingredients,
        List<class_10302> results,
        class_10302 byproduct,
        int cookingTime,
        float experience,
        float byproductChance,
        boolean combined,
        class_10302 craftingStation
) implements class_10295 {
    /**
     * Decoding upper-cases with Locale.ROOT, so "bamboo_steamer" maps to BAMBOO_STEAMER, and
     * encoding lower-cases it again. An unknown name makes valueOf throw rather than return an
     * error result. Renaming a constant changes the stored form.
     */
    private static final Codec<Kind> KIND_CODEC = Codec.STRING.xmap(
            value -> Kind.valueOf(value.toUpperCase(Locale.ROOT)),
            value -> value.name().toLowerCase(Locale.ROOT)
    );

    /**
     * Only kind, ingredients, results and crafting_station are required. Missing fields take
     * cooking_time 100, experience 0, byproduct_chance 0, combined false and the
     * class_10305.field_54681 byproduct. Field order must match the record components.
     */
    public static final MapCodec<ChefRecipeDisplay> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            KIND_CODEC.fieldOf("kind").forGetter(ChefRecipeDisplay::kind),
            class_10302.field_54671.listOf().fieldOf("ingredients").forGetter(ChefRecipeDisplay::ingredients),
            class_10302.field_54671.listOf().fieldOf("results").forGetter(ChefRecipeDisplay::results),
            class_10302.field_54671.optionalFieldOf("byproduct", class_10302.class_10305.field_54681).forGetter(ChefRecipeDisplay::byproduct),
            Codec.INT.optionalFieldOf("cooking_time", 100).forGetter(ChefRecipeDisplay::cookingTime),
            Codec.FLOAT.optionalFieldOf("experience", 0.0F).forGetter(ChefRecipeDisplay::experience),
            Codec.FLOAT.optionalFieldOf("byproduct_chance", 0.0F).forGetter(ChefRecipeDisplay::byproductChance),
            Codec.BOOL.optionalFieldOf("combined", false).forGetter(ChefRecipeDisplay::combined),
            class_10302.field_54671.fieldOf("crafting_station").forGetter(ChefRecipeDisplay::craftingStation)
    ).apply(instance, ChefRecipeDisplay::new));

    /**
     * Network form is the map codec itself, so it uses the same field names and defaults.
     */
    public static final class_9139<class_9129, ChefRecipeDisplay> STREAM_CODEC = class_9135.method_56896(MAP_CODEC.codec());
    public static final class_10295.class_10296<ChefRecipeDisplay> TYPE = new class_10295.class_10296<>(MAP_CODEC, STREAM_CODEC);

    /**
     * List.copyOf keeps the lists unmodifiable and throws on a null list or null element. The slot
     * helpers never return null, so that never arises from them.
     */
    public ChefRecipeDisplay {
        ingredients = List.copyOf(ingredients);
        results = List.copyOf(results);
    }

    /**
     * Slot order is input first, then fuel.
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
                station(ModRegistry.stoveBlock().method_8389())
        );
    }

    public static ChefRecipeDisplay from(PanFryingRecipe recipe) {
        return new ChefRecipeDisplay(
                Kind.PAN,
                recipe.getIngredients().stream().map(ChefRecipeDisplay::slot).toList(),
                recipe.results().stream().map(ChefRecipeDisplay::slot).toList(),
                class_10302.class_10305.field_54681,
                recipe.cookingTime(),
                recipe.experience(),
                0.0F,
                recipe.combined(),
                station(ModRegistry.panBlock().method_8389())
        );
    }

    public static ChefRecipeDisplay from(SlotCookingRecipe recipe) {
        // Every kind other than OVEN_BAKING becomes BAMBOO_STEAMER.
        Kind kind = recipe.kind() == SlotCookingRecipe.Kind.OVEN_BAKING ? Kind.OVEN : Kind.BAMBOO_STEAMER;
        return new ChefRecipeDisplay(
                kind,
                List.of(slot(recipe.ingredient())),
                List.of(slot(recipe.result())),
                class_10302.class_10305.field_54681,
                recipe.cookingTime(),
                recipe.experience(),
                0.0F,
                false,
                station((kind == Kind.OVEN ? ModRegistry.ovenBlock() : ModRegistry.bambooSteamerBlock()).method_8389())
        );
    }

    public static ChefRecipeDisplay from(BoilingRecipe recipe) {
        return new ChefRecipeDisplay(
                Kind.POT,
                recipe.getIngredients().stream().map(ChefRecipeDisplay::slot).toList(),
                List.of(slot(recipe.result())),
                class_10302.class_10305.field_54681,
                recipe.cookingTime(),
                recipe.experience(),
                0.0F,
                false,
                station(ModRegistry.potBlock().method_8389())
        );
    }

    /**
     * A null ingredient becomes the class_10305.field_54681 slot, so List.of never receives null.
     */
    private static class_10302 slot(class_1856 ingredient) {
        return ingredient == null ? class_10302.class_10305.field_54681 : ingredient.method_64673();
    }

    /**
     * When method_7960 is true, the same class_10305.field_54681 slot is used instead of a stack
     * slot.
     */
    private static class_10302 slot(class_1799 stack) {
        return stack.method_7960()
                ? class_10302.class_10305.field_54681
                : new class_10302.class_10307(stack.method_7972());
    }

    private static class_10302 station(class_1792 item) {
        return new class_10302.class_10306(item);
    }

    // Single result is shown directly; several results are shown as a composite slot
    @Override
    public class_10302 comp_3258() {
        // No results gives the class_10305.field_54681 slot rather than an empty composite.
        if (results.isEmpty()) {
            return class_10302.class_10305.field_54681;
        }
        return results.size() == 1 ? results.get(0) : new class_10302.class_10304(results);
    }

    @Override
    public class_10295.class_10296<ChefRecipeDisplay> method_64726() {
        return TYPE;
    }

    @Override
    public class_10302 comp_3259() {
        return craftingStation;
    }

    public enum Kind {
        STOVE,
        PAN,
        OVEN,
        BAMBOO_STEAMER,
        POT
    }
}
