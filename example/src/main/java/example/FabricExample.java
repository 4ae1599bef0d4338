// Example (not part of the mod's jar): does Fabric Loader's part through the stand-ins in stubs/,
// then runs a stove with a pan on it on the stand-in server.
package example;

import java.io.StringReader;

import me.valvitra.chefworkbench.block.entity.PanBlockEntity;
import me.valvitra.chefworkbench.block.entity.StoveBlockEntity;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;

public final class FabricExample {
    private FabricExample() {
    }

    /**
     * Runs the loader start first, then cooks on a stove with a pan, and then hands the same
     * server to the JEI, REI and EMI runs, which read its recipes.
     */
    public static void main(String[] args) {
        Bootstrap.bootStrap();
        // The loader reads fabric.mod.json from the mod's jar and runs its entrypoints.
        FabricLoader loader = FabricLoader.getInstance();
        // Main entrypoints come first so the mod's registries are filled before client start reads
        // them.
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        // JEI is installed beside the mod, so the client start hooks its refresh on the client tick.
        loader.loadMod(new StringReader("{\"id\": \"jei\"}"));
        // Runs after the jei mod entry is loaded, so the client start sees that mod and hooks its
        // refresh.
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        printBlocksAndScreens();

        MinecraftServer server = new MinecraftServer();
        // The recipe listing below and every viewer run read this manager, so without loading the
        // packs they would find no recipes.
        server.getRecipeManager().loadClassPathPacks();
        server.getRecipeManager().getRecipes().forEach(holder -> System.out.println("Recipe: " + holder.id().identifier()));

        ServerLevel level = server.overworld();
        Player player = new Player(level, 0.5D, 0.0D, -2.5D);
        // The pan goes on stovePos.above(), the one position whose block entity below is the
        // stove.
        BlockPos stovePos = new BlockPos(0, 0, 0);
        ((BlockItem) ModRegistry.BLOCK_ITEMS.get("stove")).place(new BlockPlaceContext(level, player, stovePos));
        ((BlockItem) ModRegistry.BLOCK_ITEMS.get("pan")).place(new BlockPlaceContext(level, player, stovePos.above()));
        // These casts rely on the two placements having created these block entity types at these
        // positions.
        StoveBlockEntity stove = (StoveBlockEntity) level.getBlockEntity(stovePos);
        PanBlockEntity pan = (PanBlockEntity) level.getBlockEntity(stovePos.above());
        stove.setItem(StoveBlockEntity.SLOT_FUEL, new ItemStack(Items.COAL, 2));
        pan.setItem(0, new ItemStack(Items.BEEF, 2));
        pan.setItem(1, new ItemStack(Items.PORKCHOP));

        int ticks = 0;
        // Stops once the pan slot at OUTPUT_START + 1 holds something, or after 1000 ticks, so a
        // run that never fills it still ends; ticks is 0 if that slot is already filled.
        while (pan.getItem(PanBlockEntity.OUTPUT_START + 1).isEmpty() && ticks < 1000) {
            server.tickServer();
            ticks++;
        }
        System.out.println("After " + ticks + " ticks (stove lit: " + stove.isLit() + "):");
        System.out.println("  stove " + contents(stove));
        System.out.println("  pan   " + contents(pan));
        // JeiExample needs the client start with jei loaded, which happened above, and a world
        // this server hosts.
        JeiExample.run(server);
        ReiExample.run(server);
        EmiExample.run(server);
    }

    /** Prints the blocks and the screen for each menu that a loader's start ended with. */
    static void printBlocksAndScreens() {
        System.out.println("Blocks: " + ModRegistry.REGISTERED_BLOCKS.keySet());
        // Has no level; it only supplies an inventory for building menus and screens.
        Player viewer = new Player(null, 0.0D, 0.0D, 0.0D);
        // Each block id is looked up as a menu under the chefworkbench namespace; ids with no menu
        // give null and are dropped.
        ModRegistry.REGISTERED_BLOCKS.keySet().stream().map(id -> BuiltInRegistries.MENU.getValue(Identifier.fromNamespaceAndPath("chefworkbench", id)))
                .filter(type -> type != null)
                .forEach(type -> System.out.println("Screen for " + BuiltInRegistries.MENU.getKey(type) + ": " + screenName(type, viewer)));
    }

    /**
     * Creates a menu with container id 0 over the viewer's inventory, builds the screen registered
     * for its type with an empty title, and returns that screen's simple class name.
     */
    private static <T extends AbstractContainerMenu> String screenName(MenuType<T> type, Player viewer) {
        return MenuScreens.getConstructor(type).create(type.create(0, viewer.getInventory()), viewer.getInventory(), Component.literal(""))
                .getClass().getSimpleName();
    }

    /**
     * For two slots holding a and b, the loop appends "[" then a, then ", " then b, and the return
     * adds "]", giving "[a, b]".
     */
    private static String contents(Container container) {
        StringBuilder text = new StringBuilder();
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            text.append(slot == 0 ? "[" : ", ").append(container.getItem(slot));
        }
        return text.append("]").toString();
    }
}
