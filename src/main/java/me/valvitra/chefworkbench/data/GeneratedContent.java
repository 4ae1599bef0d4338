/*
 * Static content tables: six block definitions, an empty item list, and the creative tab id and
 * icon name. Each block definition holds an id, a factory name, a block to copy properties from,
 * strength, a tool requirement, a lit light level, an occlusion flag, a block-item flag and a
 * stack size.
 */
package me.valvitra.chefworkbench.data;

import java.util.List;

public final class GeneratedContent {
    public static final String CREATIVE_TAB_ID = "chef_workbench_tab";
    /**
     * Equals the id of the first entry in BLOCKS.
     */
    public static final String CREATIVE_TAB_ICON = "stove";

    /**
     * Every entry has a block item that stacks to 64; only stove and oven have a nonzero lit light
     * level, 13.
     */
    public static final List<BlockDefinition> BLOCKS = List.of(
            new BlockDefinition("stove", "stove", "iron_block", 3.5F, true, 13, false, true, 64),
            new BlockDefinition("pan", "pan", "iron_block", 1.5F, true, 0, true, true, 64),
            new BlockDefinition("bamboo_steamer", "bamboo_steamer", "oak_planks", 1.5F, false, 0, true, true, 64),
            new BlockDefinition("pot", "pot", "iron_block", 2.0F, true, 0, true, true, 64),
            new BlockDefinition("oven", "oven", "iron_block", 3.5F, true, 13, false, true, 64),
            new BlockDefinition("counter", "horizontal", "oak_planks", 2.0F, false, 0, false, true, 64)
    );

    public static final List<ItemDefinition> ITEMS = List.of();

    private GeneratedContent() {
    }

    public record BlockDefinition(
            String id,
            String factory,
            String copyProperties,
            float strength,
            boolean requiresCorrectTool,
            int litLightLevel,
            boolean noOcclusion,
            boolean hasBlockItem,
            int maxStackSize
    ) {
    }

    public record ItemDefinition(String id, String factory, int maxStackSize) {
    }
}
