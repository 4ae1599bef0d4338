/*
 * Checks the single ChefRecipeDisplay each recipe hands out: its display type must be the one
 * registered as chefworkbench:chef_recipe, each loaded recipe must map to the expected kind, and
 * the stove's display must survive an encode and decode with its byproduct intact. A second test
 * decodes a minimal display to see the defaults and checks that a recipe with several results
 * shows them as one Composite.
 */
package me.valvitra.chefworkbench;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.valvitra.chefworkbench.recipe.ChefRecipeDisplay;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.display.SlotDisplay;

import org.junit.jupiter.api.Test;

class RecipeDisplayTest {
    /**
     * Wraps the map codec so a display can be encoded and parsed as a JSON object of its own.
     */
    private static final Codec<ChefRecipeDisplay> CODEC = ChefRecipeDisplay.MAP_CODEC.codec();

    /**
     * Demands exactly one display before casting, so a recipe with none or several fails here
     * rather than with an index or cast error.
     */
    private static ChefRecipeDisplay display(RecipeHolder<?> holder) {
        assertEquals(1, holder.value().display().size());
        return (ChefRecipeDisplay) holder.value().display().get(0);
    }

    @Test
    void everyRecipeHandsOutItsDisplayAndAByproductDisplayRoundTrips() {
        MinecraftServer server = TestGame.server();
        assertSame(ChefRecipeDisplay.TYPE, BuiltInRegistries.RECIPE_DISPLAY.getValue(Identifier.fromNamespaceAndPath("chefworkbench", "chef_recipe")));
        Map<String, ChefRecipeDisplay.Kind> kinds = new HashMap<>();
        for (RecipeHolder<?> holder : server.getRecipeManager().getRecipes()) {
            assertSame(ChefRecipeDisplay.TYPE, display(holder).type());
            // Keyed by the recipe id's path, so the equality below also requires exactly five
            // loaded recipes, whose paths are the type names listed there.
            kinds.put(holder.id().identifier().getPath(), display(holder).kind());
        }
        assertEquals(Map.of("stove_cooking", ChefRecipeDisplay.Kind.STOVE, "pan_frying", ChefRecipeDisplay.Kind.PAN,
                "boiling", ChefRecipeDisplay.Kind.POT, "oven_baking", ChefRecipeDisplay.Kind.OVEN,
                "bamboo_steaming", ChefRecipeDisplay.Kind.BAMBOO_STEAMER), kinds);

        ChefRecipeDisplay stove = display(server.getRecipeManager().getAllRecipesFor(ModRegistry.stoveCookingType()).get(0));
        assertEquals(new SlotDisplay.ItemSlotDisplay(ModRegistry.stoveBlock().asItem()), stove.craftingStation());
        JsonElement json = CODEC.encodeStart(JsonOps.INSTANCE, stove).getOrThrow();
        ChefRecipeDisplay decoded = CODEC.parse(JsonOps.INSTANCE, json).getOrThrow();
        // ItemStack has no equals of its own, so the byproduct is compared by count and item.
        assertEquals("1 minecraft:bone_meal", ((SlotDisplay.ItemStackSlotDisplay) decoded.byproduct()).stack().toString());
        // The chance is compared with the literal 0.25F rather than stove.byproductChance(), so
        // the decoded value is checked against the recipe file itself.
        assertEquals(List.of(stove.kind(), stove.cookingTime(), stove.experience(), 0.25F, stove.ingredients()),
                List.of(decoded.kind(), decoded.cookingTime(), decoded.experience(), decoded.byproductChance(), decoded.ingredients()));
        // Re-encoding the decoded display must give identical JSON, proving no field is lost or
        // altered by the round trip.
        assertEquals(json, CODEC.encodeStart(JsonOps.INSTANCE, decoded).getOrThrow());
    }

    @Test
    void absentFieldsTakeTheirDefaultsAndSeveralResultsShowAsOneComposite() {
        TestGame.start();
        // Only kind, ingredients, results and crafting_station are given; every other field must
        // take its default.
        ChefRecipeDisplay minimal = CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"kind\": \"bamboo_steamer\", \"ingredients\": [],"
                + " \"results\": [], \"crafting_station\": {\"type\": \"minecraft:item\", \"item\": \"minecraft:cod\"}}")).getOrThrow();
        assertEquals(new ChefRecipeDisplay(ChefRecipeDisplay.Kind.BAMBOO_STEAMER, List.of(), List.of(), SlotDisplay.Empty.INSTANCE,
                100, 0.0F, 0.0F, false, new SlotDisplay.ItemSlotDisplay(Items.COD)), minimal);
        // With an empty results list, result() is the shared Empty instance itself, not a
        // Composite holding nothing.
        assertSame(SlotDisplay.Empty.INSTANCE, minimal.result());

        ChefRecipeDisplay pan = display(TestGame.server().getRecipeManager().getAllRecipesFor(ModRegistry.panFryingType()).get(0));
        // The mod's pan recipe has two results, as the size check shows, and result() wraps that
        // whole list in one Composite.
        assertEquals(new SlotDisplay.Composite(pan.results()), pan.result());
        assertEquals(2, assertInstanceOf(SlotDisplay.Composite.class, pan.result()).contents().size());
    }
}
