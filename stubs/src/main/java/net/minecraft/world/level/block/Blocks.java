// Stand-in for Minecraft's Blocks: the few vanilla blocks the mod and its drivers use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Blocks {
    public static final Block AIR = register("air", Block.Properties.of());
    public static final Block STONE = register("stone", Block.Properties.of().strength(1.5F).requiresCorrectToolForDrops());
    public static final Block OAK_PLANKS = register("oak_planks", Block.Properties.of().strength(2.0F));
    public static final Block CRAFTING_TABLE = register("crafting_table", Block.Properties.of().strength(2.5F));
    public static final Block BARREL = register("barrel", Block.Properties.of().strength(2.5F));
    public static final Block IRON_BLOCK = register("iron_block", Block.Properties.of().strength(5.0F).requiresCorrectToolForDrops());
    public static final Block SMOKER = register("smoker", Block.Properties.of().strength(3.5F));

    private Blocks() {
    }

    /**
     * These properties set only the fields this stub models; Minecraft also gives these blocks
     * sound, map colour and more.
     */
    private static Block register(String name, Block.Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.BLOCK, id, new Block(properties.setId(ResourceKey.create(Registries.BLOCK, id))));
    }
}
