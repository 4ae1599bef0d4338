/*
 * Starts the NeoForge entrypoint on a bare bus and checks that blocks come only with the block
 * registry event and screens with the screens event, reusing the Forge assertion. It then loads
 * JEI, opens a singleplayer world, and checks that the client tick fills JEI's recipes only on its
 * 21st post.
 */
package me.valvitra.chefworkbench;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;

import me.valvitra.chefworkbench.client.ChefWorkbenchNeoForgeClient;
import me.valvitra.chefworkbench.integration.jei.ChefWorkbenchJeiPlugin;
import me.valvitra.chefworkbench.registry.ModRegistry;

import mezz.jei.viewer.JeiViewer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

/** Runs in a JVM of its own (see mod/pom.xml), so this start begins from empty registries. */
class NeoForgeStartTest {
    @Test
    void modBusRegistersOnTheBlockRegistryEventTheScreensEventAddsTheScreensAndTheClientTickRefreshesJei() {
        assertTrue(ModList.get().isLoaded(ChefWorkbenchNeoForge.MOD_ID));
        Bootstrap.bootStrap();
        IEventBus modBus = BusBuilder.builder().build();
        // The mod gets the bus it should register its listeners on.
        new ChefWorkbenchNeoForge(modBus);
        modBus.post(new RegisterEvent(Registries.ITEM));
        // The item event alone registers no block.
        assertTrue(ModRegistry.REGISTERED_BLOCKS.isEmpty());
        modBus.post(new RegisterEvent(Registries.BLOCK));

        modBus.register(ChefWorkbenchNeoForgeClient.class);
        modBus.post(new RegisterMenuScreensEvent());
        ForgeStartTest.assertSixBlocksAndFiveScreens();

        // With JEI installed and a singleplayer world open, the 21st client tick refreshes JEI's recipes.
        ModList.get().loadMod(new StringReader("modId = \"jei\""));
        // Categories are registered and the runtime is handed to the plugin, but no recipes are
        // added here; the tick is what fills them.
        JeiViewer viewer = new JeiViewer();
        ChefWorkbenchJeiPlugin plugin = new ChefWorkbenchJeiPlugin();
        plugin.registerCategories(viewer);
        plugin.onRuntimeAvailable(viewer.runtime());
        MinecraftServer server = new MinecraftServer();
        // Loads the class-path recipes into a new server, which then becomes the open singleplayer
        // world.
        server.getRecipeManager().loadClassPathPacks();
        Minecraft.getInstance().setSingleplayerServer(server);
        // The sum is checked before each post, so it must still be zero after 20 posts; after the
        // 21st it is five in all.
        for (int tick = 0; tick < 21; tick++) {
            assertEquals(0, viewer.categories().stream().mapToInt(c -> viewer.runtime().recipes(c.getRecipeType()).size()).sum());
            modBus.post(new ClientTickEvent.Post());
        }
        assertEquals(5, viewer.categories().stream().mapToInt(c -> viewer.runtime().recipes(c.getRecipeType()).size()).sum());
    }
}
