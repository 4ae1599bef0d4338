/*
 * Registers the mod's blocks, block items, plain items, recipe types and serializers, recipe
 * display type, frying sound, menus, block entity types and creative tab with the game registries,
 * all under the "chefworkbench" namespace. register() walks the block and item definitions from
 * GeneratedContent, builds each object through a string factory key, and stores the results in
 * insertion-ordered maps keyed by the bare definition id. Later steps read those maps, so the
 * order matters: block entity types look their block up in REGISTERED_BLOCKS, and the creative tab
 * lists BLOCK_ITEMS and then REGISTERED_ITEMS. The other registered objects sit in private static
 * fields behind getters. Two overloads attach register() to a Forge or NeoForge mod bus.
 */
package me.valvitra.chefworkbench.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import me.valvitra.chefworkbench.block.BambooSteamerBlock;
import me.valvitra.chefworkbench.block.HorizontalBlock;
import me.valvitra.chefworkbench.block.HorizontalLitBlock;
import me.valvitra.chefworkbench.block.OvenBlock;
import me.valvitra.chefworkbench.block.PanBlock;
import me.valvitra.chefworkbench.block.PotBlock;
import me.valvitra.chefworkbench.block.StoveBlock;
import me.valvitra.chefworkbench.block.entity.BambooSteamerBlockEntity;
import me.valvitra.chefworkbench.block.entity.OvenBlockEntity;
import me.valvitra.chefworkbench.block.entity.PanBlockEntity;
import me.valvitra.chefworkbench.block.entity.PotBlockEntity;
import me.valvitra.chefworkbench.block.entity.StoveBlockEntity;
import me.valvitra.chefworkbench.data.GeneratedContent;
import me.valvitra.chefworkbench.menu.BambooSteamerMenu;
import me.valvitra.chefworkbench.menu.OvenMenu;
import me.valvitra.chefworkbench.menu.PanMenu;
import me.valvitra.chefworkbench.menu.PotMenu;
import me.valvitra.chefworkbench.menu.StoveMenu;
import me.valvitra.chefworkbench.recipe.BoilingRecipe;
import me.valvitra.chefworkbench.recipe.BoilingRecipeSerializer;
import me.valvitra.chefworkbench.recipe.ChefRecipeDisplay;
import me.valvitra.chefworkbench.recipe.PanFryingRecipe;
import me.valvitra.chefworkbench.recipe.PanFryingRecipeSerializer;
import me.valvitra.chefworkbench.recipe.SlotCookingRecipe;
import me.valvitra.chefworkbench.recipe.SlotCookingRecipeSerializer;
import me.valvitra.chefworkbench.recipe.StoveCookingRecipe;
import me.valvitra.chefworkbench.recipe.StoveCookingRecipeSerializer;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class ModRegistry {
	/**
	 * Keyed by the bare definition id such as "stove", not the namespaced id; LinkedHashMap keeps
	 * definition order, and the block getters below read fixed keys from it.
	 */
	public static final Map<String, Block> REGISTERED_BLOCKS = new LinkedHashMap<>();
	/**
	 * Holds only blocks whose definition asks for a block item, in definition order; the creative
	 * tab lists these first, and resolveItem checks this map before REGISTERED_ITEMS.
	 */
	public static final Map<String, Item> BLOCK_ITEMS = new LinkedHashMap<>();
	/**
	 * Plain items from GeneratedContent.ITEMS, listed in the creative tab after all block items.
	 */
	public static final Map<String, Item> REGISTERED_ITEMS = new LinkedHashMap<>();
	/**
	 * Assigned as the last step of register(), after every item it displays is already in the two
	 * item maps.
	 */
	public static CreativeModeTab CHEF_WORKBENCH_TAB;

	/**
	 * Each block entity type below is bound to exactly one block, fetched from REGISTERED_BLOCKS
	 * when the type is built.
	 */
	private static BlockEntityType<StoveBlockEntity> STOVE_BLOCK_ENTITY_TYPE;
	private static BlockEntityType<PanBlockEntity> PAN_BLOCK_ENTITY_TYPE;
	private static BlockEntityType<PotBlockEntity> POT_BLOCK_ENTITY_TYPE;
	private static BlockEntityType<OvenBlockEntity> OVEN_BLOCK_ENTITY_TYPE;
	private static BlockEntityType<BambooSteamerBlockEntity> BAMBOO_STEAMER_BLOCK_ENTITY_TYPE;
	private static MenuType<StoveMenu> STOVE_MENU_TYPE;
	private static MenuType<PanMenu> PAN_MENU_TYPE;
	private static MenuType<PotMenu> POT_MENU_TYPE;
	private static MenuType<OvenMenu> OVEN_MENU_TYPE;
	private static MenuType<BambooSteamerMenu> BAMBOO_STEAMER_MENU_TYPE;
	private static RecipeType<StoveCookingRecipe> STOVE_COOKING_TYPE;
	private static RecipeSerializer<StoveCookingRecipe> STOVE_COOKING_SERIALIZER;
	private static RecipeType<PanFryingRecipe> PAN_FRYING_TYPE;
	private static RecipeSerializer<PanFryingRecipe> PAN_FRYING_SERIALIZER;
	private static RecipeType<BoilingRecipe> BOILING_TYPE;
	private static RecipeSerializer<BoilingRecipe> BOILING_SERIALIZER;
	/**
	 * Oven baking and bamboo steaming share the SlotCookingRecipe class; they are kept apart by
	 * separate recipe types and by the Kind handed to each serializer.
	 */
	private static RecipeType<SlotCookingRecipe> OVEN_BAKING_TYPE;
	private static RecipeSerializer<SlotCookingRecipe> OVEN_BAKING_SERIALIZER;
	private static RecipeType<SlotCookingRecipe> BAMBOO_STEAMING_TYPE;
	private static RecipeSerializer<SlotCookingRecipe> BAMBOO_STEAMING_SERIALIZER;
	private static SoundEvent FRYING_SOUND;

	private ModRegistry() {
	}

	/**
	 * Registers everything in this fixed order: blocks with their items, plain items, recipe types
	 * and serializers, the recipe display type, the sound, menus, block entity types, then the tab.
	 * Every getter in this class returns null until this has run.
	 */
	public static void register() {
		// The block is registered before its item because the BlockItem wraps the registered block
		// instance.
		for (final GeneratedContent.BlockDefinition definition : GeneratedContent.BLOCKS) {
			final Identifier blockId = id(definition.id());
			// createBlock gets the same Identifier so the block's properties carry a ResourceKey
			// matching its registry entry.
			final Block block = Registry.register(BuiltInRegistries.BLOCK, blockId, createBlock(definition, blockId));
			REGISTERED_BLOCKS.put(definition.id(), block);

			// Blocks without a block item never reach BLOCK_ITEMS, so they are absent from the
			// creative tab and resolveItem cannot return them.
			if (definition.hasBlockItem()) {
				// The item reuses the block's path, so a "stove" definition yields
				// chefworkbench:stove in both the block and the item registry.
				final Identifier itemId = id(definition.id());
				final Item item = Registry.register(
					BuiltInRegistries.ITEM,
					itemId,
					new BlockItem(
						block,
						new Item.Properties()
							.setId(ResourceKey.create(Registries.ITEM, itemId))
							.useBlockDescriptionPrefix()
							.stacksTo(definition.maxStackSize())
					)
				);
				BLOCK_ITEMS.put(definition.id(), item);
			}
		}

		// A definition with an unknown factory makes createItem throw, which stops register() with
		// the earlier entries already registered.
		for (final GeneratedContent.ItemDefinition definition : GeneratedContent.ITEMS) {
			final Identifier itemId = id(definition.id());
			final Item item = Registry.register(
				BuiltInRegistries.ITEM,
				itemId,
				createItem(definition, itemId)
			);
			REGISTERED_ITEMS.put(definition.id(), item);
		}

		// Each recipe type is an anonymous instance whose toString returns its namespaced name;
		// the type and its serializer share one id in separate registries.
		STOVE_COOKING_TYPE = Registry.register(
			BuiltInRegistries.RECIPE_TYPE,
			id("stove_cooking"),
			new RecipeType<>() {
				@Override
				public String toString() {
					return "chefworkbench:stove_cooking";
				}
			}
		);
		STOVE_COOKING_SERIALIZER = Registry.register(
			BuiltInRegistries.RECIPE_SERIALIZER,
			id("stove_cooking"),
			StoveCookingRecipeSerializer.create()
		);
		PAN_FRYING_TYPE = Registry.register(
			BuiltInRegistries.RECIPE_TYPE,
			id("pan_frying"),
			new RecipeType<>() {
				@Override
				public String toString() {
					return "chefworkbench:pan_frying";
				}
			}
		);
		PAN_FRYING_SERIALIZER = Registry.register(
			BuiltInRegistries.RECIPE_SERIALIZER,
			id("pan_frying"),
			PanFryingRecipeSerializer.create()
		);
		BOILING_TYPE = Registry.register(
			BuiltInRegistries.RECIPE_TYPE,
			id("boiling"),
			new RecipeType<>() {
				@Override
				public String toString() {
					return "chefworkbench:boiling";
				}
			}
		);
		BOILING_SERIALIZER = Registry.register(
			BuiltInRegistries.RECIPE_SERIALIZER,
			id("boiling"),
			BoilingRecipeSerializer.create()
		);
		OVEN_BAKING_TYPE = Registry.register(
			BuiltInRegistries.RECIPE_TYPE,
			id("oven_baking"),
			new RecipeType<>() {
				@Override
				public String toString() {
					return "chefworkbench:oven_baking";
				}
			}
		);
		OVEN_BAKING_SERIALIZER = Registry.register(
			BuiltInRegistries.RECIPE_SERIALIZER,
			id("oven_baking"),
			SlotCookingRecipeSerializer.create(SlotCookingRecipe.Kind.OVEN_BAKING)
		);
		BAMBOO_STEAMING_TYPE = Registry.register(
			BuiltInRegistries.RECIPE_TYPE,
			id("bamboo_steaming"),
			new RecipeType<>() {
				@Override
				public String toString() {
					return "chefworkbench:bamboo_steaming";
				}
			}
		);
		BAMBOO_STEAMING_SERIALIZER = Registry.register(
			BuiltInRegistries.RECIPE_SERIALIZER,
			id("bamboo_steaming"),
			SlotCookingRecipeSerializer.create(SlotCookingRecipe.Kind.BAMBOO_STEAMING)
		);
		// The recipe display type that every recipe's display() hands out, for recipe viewers.
		Registry.register(BuiltInRegistries.RECIPE_DISPLAY, id("chef_recipe"), ChefRecipeDisplay.TYPE);
		// The id "frying" serves both as the registry key and as the sound's location; a
		// variable-range event's hearing range scales with its playback volume.
		FRYING_SOUND = Registry.register(
			BuiltInRegistries.SOUND_EVENT,
			id("frying"),
			SoundEvent.createVariableRangeEvent(id("frying"))
		);

		// Each menu type takes the menu's constructor as its factory; VANILLA_SET ties it to the
		// default feature flags.
		STOVE_MENU_TYPE = Registry.register(BuiltInRegistries.MENU, id("stove"), new MenuType<>(StoveMenu::new, FeatureFlags.VANILLA_SET));
		PAN_MENU_TYPE = Registry.register(BuiltInRegistries.MENU, id("pan"), new MenuType<>(PanMenu::new, FeatureFlags.VANILLA_SET));
		POT_MENU_TYPE = Registry.register(BuiltInRegistries.MENU, id("pot"), new MenuType<>(PotMenu::new, FeatureFlags.VANILLA_SET));
		OVEN_MENU_TYPE = Registry.register(BuiltInRegistries.MENU, id("oven"), new MenuType<>(OvenMenu::new, FeatureFlags.VANILLA_SET));
		BAMBOO_STEAMER_MENU_TYPE = Registry.register(BuiltInRegistries.MENU, id("bamboo_steamer"), new MenuType<>(BambooSteamerMenu::new, FeatureFlags.VANILLA_SET));

		// These run after the block loop because stoveBlock() and the other block getters read
		// REGISTERED_BLOCKS; if the definitions lack an id such as "stove", null reaches the
		// builder.
		STOVE_BLOCK_ENTITY_TYPE = Registry.register(
			BuiltInRegistries.BLOCK_ENTITY_TYPE,
			id("stove"),
			FabricBlockEntityTypeBuilder.create(StoveBlockEntity::new, stoveBlock()).build()
		);
		PAN_BLOCK_ENTITY_TYPE = Registry.register(
			BuiltInRegistries.BLOCK_ENTITY_TYPE,
			id("pan"),
			FabricBlockEntityTypeBuilder.create(PanBlockEntity::new, panBlock()).build()
		);
		POT_BLOCK_ENTITY_TYPE = Registry.register(
			BuiltInRegistries.BLOCK_ENTITY_TYPE,
			id("pot"),
			FabricBlockEntityTypeBuilder.create(PotBlockEntity::new, potBlock()).build()
		);
		OVEN_BLOCK_ENTITY_TYPE = Registry.register(
			BuiltInRegistries.BLOCK_ENTITY_TYPE,
			id("oven"),
			FabricBlockEntityTypeBuilder.create(OvenBlockEntity::new, ovenBlock()).build()
		);
		BAMBOO_STEAMER_BLOCK_ENTITY_TYPE = Registry.register(
			BuiltInRegistries.BLOCK_ENTITY_TYPE,
			id("bamboo_steamer"),
			FabricBlockEntityTypeBuilder.create(BambooSteamerBlockEntity::new, bambooSteamerBlock()).build()
		);

		// The tab id comes from GeneratedContent, while the title uses a fixed translation key.
		CHEF_WORKBENCH_TAB = Registry.register(
			BuiltInRegistries.CREATIVE_MODE_TAB,
			id(GeneratedContent.CREATIVE_TAB_ID),
			FabricCreativeModeTab.builder()
				.title(Component.translatable("itemGroup.chefworkbench.creative_tab"))
				.icon(() -> new ItemStack(resolveItem(GeneratedContent.CREATIVE_TAB_ICON)))
				.displayItems((parameters, output) -> {
					// Block items come first, then plain items, each group in definition order
					// because both maps are LinkedHashMaps.
					BLOCK_ITEMS.values().forEach(output::accept);
					REGISTERED_ITEMS.values().forEach(output::accept);
				})
				.build()
		);
	}

	/**
	 * Forge: runs register() when the mod bus posts the registry event for blocks.
	 */
	public static void register(final net.minecraftforge.eventbus.api.IEventBus modBus) {
		// The event fires once for each registry; the key check ignores every other registry's
		// event, and register() then writes into all registries from inside the block event.
		modBus.addListener((final net.minecraftforge.registries.RegisterEvent event) -> {
			if (event.getRegistryKey().equals(Registries.BLOCK)) {
				register();
			}
		});
	}

	/**
	 * NeoForge: runs register() when the mod bus posts the registry event for blocks.
	 */
	public static void register(final net.neoforged.bus.api.IEventBus modBus) {
		// Same block-registry filter as the Forge overload, using NeoForge's event and bus types.
		modBus.addListener((final net.neoforged.neoforge.registries.RegisterEvent event) -> {
			if (event.getRegistryKey().equals(Registries.BLOCK)) {
				register();
			}
		});
	}

	/**
	 * Looks the block up by its fixed bare id; returns null before register() or when no
	 * definition uses that id.
	 */
	public static Block stoveBlock() {
		return REGISTERED_BLOCKS.get("stove");
	}

	public static Block panBlock() {
		return REGISTERED_BLOCKS.get("pan");
	}

	public static Block potBlock() {
		return REGISTERED_BLOCKS.get("pot");
	}

	public static Block ovenBlock() {
		return REGISTERED_BLOCKS.get("oven");
	}

	public static Block bambooSteamerBlock() {
		return REGISTERED_BLOCKS.get("bamboo_steamer");
	}

	/**
	 * Returns the type stored by register(); the type is tied to the block returned by
	 * stoveBlock() at registration time.
	 */
	public static BlockEntityType<StoveBlockEntity> stoveBlockEntityType() {
		return STOVE_BLOCK_ENTITY_TYPE;
	}

	public static BlockEntityType<PanBlockEntity> panBlockEntityType() {
		return PAN_BLOCK_ENTITY_TYPE;
	}

	public static BlockEntityType<PotBlockEntity> potBlockEntityType() {
		return POT_BLOCK_ENTITY_TYPE;
	}

	public static BlockEntityType<OvenBlockEntity> ovenBlockEntityType() {
		return OVEN_BLOCK_ENTITY_TYPE;
	}

	public static BlockEntityType<BambooSteamerBlockEntity> bambooSteamerBlockEntityType() {
		return BAMBOO_STEAMER_BLOCK_ENTITY_TYPE;
	}

	public static MenuType<StoveMenu> stoveMenuType() {
		return STOVE_MENU_TYPE;
	}

	public static MenuType<PanMenu> panMenuType() {
		return PAN_MENU_TYPE;
	}

	public static MenuType<PotMenu> potMenuType() {
		return POT_MENU_TYPE;
	}

	public static MenuType<OvenMenu> ovenMenuType() {
		return OVEN_MENU_TYPE;
	}

	public static MenuType<BambooSteamerMenu> bambooSteamerMenuType() {
		return BAMBOO_STEAMER_MENU_TYPE;
	}

	/**
	 * Recipe type and serializer getters return the instances stored by register(), which are the
	 * exact objects placed in the registries.
	 */
	public static RecipeType<StoveCookingRecipe> stoveCookingType() {
		return STOVE_COOKING_TYPE;
	}

	public static RecipeSerializer<StoveCookingRecipe> stoveCookingSerializer() {
		return STOVE_COOKING_SERIALIZER;
	}

	public static RecipeType<PanFryingRecipe> panFryingType() {
		return PAN_FRYING_TYPE;
	}

	public static RecipeSerializer<PanFryingRecipe> panFryingSerializer() {
		return PAN_FRYING_SERIALIZER;
	}

	public static RecipeType<BoilingRecipe> boilingType() {
		return BOILING_TYPE;
	}

	public static RecipeSerializer<BoilingRecipe> boilingSerializer() {
		return BOILING_SERIALIZER;
	}

	public static RecipeType<SlotCookingRecipe> ovenBakingType() {
		return OVEN_BAKING_TYPE;
	}

	public static RecipeSerializer<SlotCookingRecipe> ovenBakingSerializer() {
		return OVEN_BAKING_SERIALIZER;
	}

	public static RecipeType<SlotCookingRecipe> bambooSteamingType() {
		return BAMBOO_STEAMING_TYPE;
	}

	public static RecipeSerializer<SlotCookingRecipe> bambooSteamingSerializer() {
		return BAMBOO_STEAMING_SERIALIZER;
	}

	public static SoundEvent fryingSound() {
		return FRYING_SOUND;
	}

	/**
	 * Starts from a full copy of a vanilla template block, then overrides strength and light.
	 * Light: a state with LIT set to true emits definition.litLightLevel(); LIT false or no LIT
	 * property gives 0, so a lit HorizontalLitBlock glows and a basic block stays dark even if its
	 * template emits light.
	 */
	private static Block createBlock(final GeneratedContent.BlockDefinition definition, final Identifier id) {
		final Block.Properties properties = Block.Properties.ofFullCopy(resolveBaseBlock(definition.copyProperties()))
			.setId(ResourceKey.create(Registries.BLOCK, id))
			.strength(definition.strength())
			.lightLevel(state -> state.hasProperty(BlockStateProperties.LIT) && state.getValue(BlockStateProperties.LIT)
				? definition.litLightLevel()
				: 0);

		// These flags are only added here, never cleared; a definition with false leaves the
		// copied properties as they are.
		if (definition.requiresCorrectTool()) {
			properties.requiresCorrectToolForDrops();
		}

		if (definition.noOcclusion()) {
			properties.noOcclusion();
		}

		// The factory string chooses the block class; any other value throws
		// IllegalArgumentException, which aborts register() partway through the block loop.
		return switch (definition.factory()) {
			case "basic" -> new Block(properties);
			case "horizontal" -> new HorizontalBlock(properties);
			case "horizontal_lit" -> new HorizontalLitBlock(properties);
			case "stove" -> new StoveBlock(properties);
			case "pan" -> new PanBlock(properties);
			case "pot" -> new PotBlock(properties);
			case "oven" -> new OvenBlock(properties);
			case "bamboo_steamer" -> new BambooSteamerBlock(properties);
			default -> throw new IllegalArgumentException("Unsupported block factory: " + definition.factory());
		};
	}

	/**
	 * Items get a fresh Properties with the matching ResourceKey and the definition's stack size;
	 * "basic" is the one accepted factory.
	 */
	private static Item createItem(final GeneratedContent.ItemDefinition definition, final Identifier id) {
		final Item.Properties properties = new Item.Properties()
			.setId(ResourceKey.create(Registries.ITEM, id))
			.stacksTo(definition.maxStackSize());

		return switch (definition.factory()) {
			case "basic" -> new Item(properties);
			default -> throw new IllegalArgumentException("Unsupported item factory: " + definition.factory());
		};
	}

	/**
	 * Maps a definition's copyProperties name to one of five vanilla blocks whose properties are
	 * copied; any other name throws.
	 */
	private static Block resolveBaseBlock(final String id) {
		return switch (id) {
			case "crafting_table" -> Blocks.CRAFTING_TABLE;
			case "oak_planks" -> Blocks.OAK_PLANKS;
			case "stone" -> Blocks.STONE;
			case "barrel" -> Blocks.BARREL;
			case "iron_block" -> Blocks.IRON_BLOCK;
			default -> throw new IllegalArgumentException("Unsupported block property template: " + id);
		};
	}

	/**
	 * Searches block items before plain items, so an id present in both maps yields the block
	 * item; an id in neither throws.
	 */
	private static Item resolveItem(final String id) {
		final Item blockItem = BLOCK_ITEMS.get(id);
		if (blockItem != null) {
			return blockItem;
		}
		final Item item = REGISTERED_ITEMS.get(id);
		if (item != null) {
			return item;
		}
		throw new IllegalArgumentException("Unknown creative tab item: " + id);
	}

	/**
	 * Every id this class registers goes through here, placing it in the "chefworkbench" namespace
	 * with the given path.
	 */
	private static Identifier id(final String path) {
		return Identifier.fromNamespaceAndPath("chefworkbench", path);
	}
}
