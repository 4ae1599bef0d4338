/*
 * Checks, after one shared game start, what the Fabric side registers and uses. It covers the six
 * blocks and their items, the five recipe types with serializers, the five menus and block
 * entities, the frying sound and the creative tab. It also checks that only a lit stove gives
 * light, and that the bundled English language file holds every key the blocks and menus look up.
 * Every test reads global registries, so all of them depend on the class-level start having run
 * first.
 */
package me.valvitra.chefworkbench;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.List;

import me.valvitra.chefworkbench.block.StoveBlock;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FabricStartTest {
    @BeforeAll
    static void start() {
        // Runs once before any test in the class; every assertion below reads registries that this
        // start fills.
        TestGame.start();
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("chefworkbench", path);
    }

    @Test
    void mainEntrypointRegistersEveryPart() {
        List<String> blocks = List.of("stove", "pan", "bamboo_steamer", "pot", "oven", "counter");
        // List.copyOf keeps the map's iteration order, so this fails on a reordered map as well as
        // on a missing block.
        assertEquals(blocks, List.copyOf(ModRegistry.REGISTERED_BLOCKS.keySet()));
        for (String block : blocks) {
            Block registered = BuiltInRegistries.BLOCK.getValue(id(block));
            // The cast throws rather than failing the assertion when the item under a block's id
            // is not a BlockItem.
            assertEquals(registered, ((BlockItem) BuiltInRegistries.ITEM.getValue(id(block))).getBlock());
        }
        // Each recipe type needs a serializer under the same id; the id doubles as the failure
        // message.
        for (String type : List.of("stove_cooking", "pan_frying", "boiling", "oven_baking", "bamboo_steaming")) {
            assertNotNull(BuiltInRegistries.RECIPE_TYPE.getValue(id(type)), type);
            assertNotNull(BuiltInRegistries.RECIPE_SERIALIZER.getValue(id(type)), type);
        }
        assertEquals(id("frying"), ModRegistry.fryingSound().location());
        // The counter is left out, so only these five are checked for a menu and a block entity.
        for (String machine : List.of("stove", "pan", "pot", "oven", "bamboo_steamer")) {
            assertNotNull(BuiltInRegistries.MENU.getValue(id(machine)), machine);
            assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id(machine)), machine);
        }
        // The tab lists the six block items in definition order.
        assertEquals(blocks, ModRegistry.CHEF_WORKBENCH_TAB.getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList());
        assertEquals(ModRegistry.BLOCK_ITEMS.get("stove"), ModRegistry.CHEF_WORKBENCH_TAB.getIconItem().getItem());
    }

    @Test
    void onlyLitStatesGiveLight() {
        BlockState stove = ModRegistry.stoveBlock().defaultBlockState();
        // The default state is unlit and gives 0; setting LIT alone raises it to 13, while the
        // pan's default state stays at 0.
        assertFalse(stove.getValue(StoveBlock.LIT));
        assertEquals(0, stove.getLightEmission());
        assertEquals(13, stove.setValue(StoveBlock.LIT, true).getLightEmission());
        assertEquals(0, ModRegistry.panBlock().defaultBlockState().getLightEmission());
    }

    @Test
    void langHasEveryKeyTheBlocksAndMenusUse() throws Exception {
        try (InputStreamReader reader = new InputStreamReader(getClass().getResourceAsStream("/assets/chefworkbench/lang/en_us.json"))) {
            JsonObject lang = JsonParser.parseReader(reader).getAsJsonObject();
            for (String block : ModRegistry.REGISTERED_BLOCKS.keySet()) {
                // Checked for every registered block rather than a fixed list, so a newly added
                // block needs its name key in this file.
                assertTrue(lang.has(ModRegistry.BLOCK_ITEMS.get(block).getDescriptionId()), block);
            }
            for (String key : List.of("container.chefworkbench.stove", "container.chefworkbench.pot", "itemGroup.chefworkbench.creative_tab",
                    "gui.chefworkbench.stove.cooking_time", "gui.chefworkbench.stove.experience", "gui.chefworkbench.stove.byproduct_chance")) {
                assertTrue(lang.has(key), key);
            }
        }
    }
}
