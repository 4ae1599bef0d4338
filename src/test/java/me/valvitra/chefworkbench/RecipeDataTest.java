/*
 * Checks that recipe JSON for the mod's five recipe types decodes through Recipe.CODEC, both from
 * the recipe files a server loads from the classpath and from inline strings. The tests cover
 * decoded field values, the defaults used when keys are absent, failure when a required key is
 * missing, and that encoding a decoded stove recipe writes back only the keys it was read with.
 */
package me.valvitra.chefworkbench;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.List;

import me.valvitra.chefworkbench.recipe.BoilingRecipe;
import me.valvitra.chefworkbench.recipe.PanFryingRecipe;
import me.valvitra.chefworkbench.recipe.SlotCookingRecipe;
import me.valvitra.chefworkbench.recipe.StoveCookingRecipe;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;

import org.junit.jupiter.api.Test;

class RecipeDataTest {
    private static Recipe<?> decode(String json) {
        // start has an empty body; calling it forces TestGame's static initializer, so the mod's
        // entrypoints have run before Recipe.CODEC dispatches on "type". getOrThrow turns a decode
        // error into an exception, which requiredFieldsAreRequired expects as
        // IllegalStateException.
        TestGame.start();
        return Recipe.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).getOrThrow();
    }

    @Test
    void theModsRecipeFilesLoadThroughTheirSerializers() {
        MinecraftServer server = TestGame.server();
        // Takes the first stove recipe loaded; the checks that follow (cod input, bone meal
        // byproduct, chance 0.25) describe the mod's own stove recipe file.
        StoveCookingRecipe stove = (StoveCookingRecipe) server.getRecipeManager().recipeMap().byType(ModRegistry.stoveCookingType()).iterator().next().value();
        assertTrue(stove.inputIngredient().test(new ItemStack(Items.COD)));
        assertEquals(Items.BONE_MEAL, stove.byproduct().getItem());
        assertEquals(0.25F, stove.byproductChance());
        assertEquals(1, server.getRecipeManager().recipeMap().byType(ModRegistry.panFryingType()).size());
        assertEquals(1, server.getRecipeManager().recipeMap().byType(ModRegistry.boilingType()).size());
        // Bamboo steaming and oven baking share SlotCookingRecipe and are told apart only by
        // kind().
        SlotCookingRecipe steaming = server.getRecipeManager().recipeMap().byType(ModRegistry.bambooSteamingType()).iterator().next().value();
        assertEquals(SlotCookingRecipe.Kind.BAMBOO_STEAMING, steaming.kind());
        assertEquals(SlotCookingRecipe.Kind.OVEN_BAKING,
                server.getRecipeManager().recipeMap().byType(ModRegistry.ovenBakingType()).iterator().next().value().kind());
    }

    @Test
    void absentFieldsTakeTheDefaultsTheSerializersState() {
        // A stove recipe with nothing but its type still decodes: input and fuel come out null
        // rather than empty ingredients, the result is an empty stack, the chance 0 and the
        // cooking time 100.
        StoveCookingRecipe stove = (StoveCookingRecipe) decode("{\"type\": \"chefworkbench:stove_cooking\"}");
        assertNull(stove.inputIngredient());
        assertNull(stove.fuelIngredient());
        assertTrue(stove.result().isEmpty());
        assertEquals(0.0F, stove.byproductChance());
        assertEquals(100, stove.cookingTime());
        PanFryingRecipe pan = (PanFryingRecipe) decode("{\"type\": \"chefworkbench:pan_frying\", \"ingredients\": [\"minecraft:beef\"], \"results\": [{\"id\": \"minecraft:cooked_beef\"}]}");
        assertFalse(pan.combined());
        assertEquals(100, pan.cookingTime());
        // The single result object keeps its count of 2.
        BoilingRecipe boiling = (BoilingRecipe) decode("{\"type\": \"chefworkbench:boiling\", \"ingredients\": [\"minecraft:carrot\"], \"result\": {\"id\": \"minecraft:bread\", \"count\": 2}}");
        assertEquals(100, boiling.cookingTime());
        assertEquals(2, boiling.result().getCount());
        // Oven baking defaults to 200 ticks, twice the 100 the other types fall back to.
        SlotCookingRecipe oven = (SlotCookingRecipe) decode("{\"type\": \"chefworkbench:oven_baking\", \"ingredient\": \"minecraft:wheat\", \"result\": {\"id\": \"minecraft:bread\"}}");
        assertEquals(200, oven.cookingTime());
        assertEquals(0.0F, oven.experience());
    }

    @Test
    void requiredFieldsAreRequired() {
        // Each case drops one key its type needs: pan frying its results, boiling its ingredients,
        // bamboo steaming its result.
        assertThrows(IllegalStateException.class, () -> decode("{\"type\": \"chefworkbench:pan_frying\", \"ingredients\": [\"minecraft:beef\"]}"));
        assertThrows(IllegalStateException.class, () -> decode("{\"type\": \"chefworkbench:boiling\", \"result\": {\"id\": \"minecraft:bread\"}}"));
        assertThrows(IllegalStateException.class, () -> decode("{\"type\": \"chefworkbench:bamboo_steaming\", \"ingredient\": \"minecraft:chicken\"}"));
    }

    @Test
    void absentStoveFieldsStayAbsentWhenWrittenBack() {
        StoveCookingRecipe recipe = (StoveCookingRecipe) decode("{\"type\": \"chefworkbench:stove_cooking\", \"fuel\": \"minecraft:coal\", \"result\": {\"id\": \"minecraft:charcoal\"}}");
        JsonObject written = Recipe.CODEC.encodeStart(JsonOps.INSTANCE, recipe).getOrThrow().getAsJsonObject();
        // List.copyOf keeps the JSON object's key order, so this also demands type first, then
        // fuel, then result; no key comes back for the absent input or byproduct, nor for a chance
        // or cooking time left at its default.
        assertEquals(List.of("type", "fuel", "result"), List.copyOf(written.keySet()));
    }
}
