// Stand-in for Minecraft's Items: a small set of vanilla items (foods with their FOOD component, fuels, remainders).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    /**
     * A plain item here; Minecraft registers air as the item of the air block.
     */
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item OAK_PLANKS = block(Blocks.OAK_PLANKS);
    public static final Item CRAFTING_TABLE = block(Blocks.CRAFTING_TABLE);
    public static final Item BARREL = block(Blocks.BARREL);
    public static final Item SMOKER = block(Blocks.SMOKER);
    public static final Item BEEF = food("beef", 3);
    public static final Item COOKED_BEEF = food("cooked_beef", 8);
    public static final Item PORKCHOP = food("porkchop", 3);
    public static final Item COOKED_PORKCHOP = food("cooked_porkchop", 8);
    public static final Item CHICKEN = food("chicken", 2);
    public static final Item COOKED_CHICKEN = food("cooked_chicken", 6);
    public static final Item COD = food("cod", 2);
    public static final Item COOKED_COD = food("cooked_cod", 5);
    public static final Item POTATO = food("potato", 1);
    public static final Item BAKED_POTATO = food("baked_potato", 5);
    public static final Item CARROT = food("carrot", 3);
    public static final Item BREAD = food("bread", 5);
    public static final Item DRIED_KELP = food("dried_kelp", 1);
    public static final Item BOWL = register("bowl", new Item.Properties());
    public static final Item MUSHROOM_STEW = register("mushroom_stew",
            new Item.Properties().stacksTo(1).food(new FoodProperties(6, 7.2F)).craftRemainder(BOWL));
    public static final Item WHEAT = register("wheat", new Item.Properties());
    public static final Item EGG = register("egg", new Item.Properties().stacksTo(16));
    public static final Item BROWN_MUSHROOM = register("brown_mushroom", new Item.Properties());
    public static final Item RED_MUSHROOM = register("red_mushroom", new Item.Properties());
    public static final Item BONE_MEAL = register("bone_meal", new Item.Properties());
    public static final Item KELP = register("kelp", new Item.Properties());
    public static final Item BAMBOO = register("bamboo", new Item.Properties());
    public static final Item COAL = register("coal", new Item.Properties());
    public static final Item CHARCOAL = register("charcoal", new Item.Properties());
    public static final Item STICK = register("stick", new Item.Properties());
    public static final Item BUCKET = register("bucket", new Item.Properties().stacksTo(16));
    public static final Item LAVA_BUCKET = register("lava_bucket", new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
    public static final Item RAW_IRON = register("raw_iron", new Item.Properties());
    public static final Item IRON_INGOT = register("iron_ingot", new Item.Properties());

    private Items() {
    }

    private static Item food(String name, int nutrition) {
        // Saturation is always nutrition times 0.6 here; Minecraft gives foods their own values,
        // such as 12.8 for cooked beef rather than 4.8.
        return register(name, new Item.Properties().food(new FoodProperties(nutrition, nutrition * 0.6F)));
    }

    private static Item block(Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        Item.Properties properties = new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).useBlockDescriptionPrefix();
        return Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block, properties));
    }

    private static Item register(String name, Item.Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.ITEM, id, new Item(properties.setId(ResourceKey.create(Registries.ITEM, id))));
    }
}
