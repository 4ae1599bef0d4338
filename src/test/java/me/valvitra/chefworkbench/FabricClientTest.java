/*
 * Exercises the client entrypoints. startClient clears registered menu screens and end-of-tick
 * listeners, then reruns every client initializer, so each call starts from a fresh registration.
 * open builds a menu through its MenuType with id 1 and the test player's inventory, wraps it in
 * the registered screen and initialises it at 320x240. textures renders that screen once and
 * collects texture paths relative to textures/gui/. The first test checks the five screens and
 * their textures; the second checks that, once a mod with id jei is loaded, recipes are pushed to
 * JEI's runtime every 21st tick while a singleplayer server runs.
 */
package me.valvitra.chefworkbench;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import me.valvitra.chefworkbench.client.PanScreen;
import me.valvitra.chefworkbench.client.PotScreen;
import me.valvitra.chefworkbench.client.StoveScreen;
import me.valvitra.chefworkbench.registry.ModRegistry;

import mezz.jei.api.IModPlugin;
import mezz.jei.viewer.JeiViewer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.junit.jupiter.api.Test;

class FabricClientTest {
    private static void startClient() {
        TestGame.start();
        // Without clearing, calling startClient a second time would register the screens and tick
        // listener twice.
        MenuScreens.clear();
        ClientTickEvents.END_CLIENT_TICK.clear();
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    private static <T extends AbstractContainerMenu> AbstractContainerScreen<T> open(MenuType<T> type) {
        Inventory inventory = TestGame.player(null).getInventory();
        // MenuType.create uses the menus' short constructors, so the containers are empty and
        // every gauge reads 0.
        AbstractContainerScreen<T> screen = MenuScreens.getConstructor(type).create(type.create(1, inventory), inventory, Component.literal("t"));
        screen.init(320, 240);
        return screen;
    }

    private static Set<String> textures(AbstractContainerScreen<?> screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0.0F);
        // Trimming the prefix lets the checks use short names like "container/furnace.png".
        return graphics.draws().stream().filter(draw -> draw.texture() != null)
                .map(draw -> draw.texture().getPath().replace("textures/gui/", "")).collect(Collectors.toSet());
    }

    @Test
    void clientEntrypointRegistersAndDrawsTheFiveScreens() {
        startClient();
        assertEquals(5, MenuScreens.registered().size());
        assertInstanceOf(StoveScreen.class, open(ModRegistry.stoveMenuType()));
        assertTrue(textures(open(ModRegistry.stoveMenuType())).containsAll(List.of("container/furnace.png", "fire_empty.png", "process_bar_empty.png")));
        assertTrue(textures(open(ModRegistry.panMenuType())).containsAll(List.of("pan_process_empty.png", "pan_mini_process_empty.png")));
        assertTrue(textures(open(ModRegistry.potMenuType())).contains("pot_process_empty.png"));
        assertTrue(textures(open(ModRegistry.ovenMenuType())).contains("oven_bg.png"));
        assertTrue(textures(open(ModRegistry.bambooSteamerMenuType())).contains("bamboo_steamer_bg.png"));
        assertInstanceOf(PanScreen.class, open(ModRegistry.panMenuType()));
        assertInstanceOf(PotScreen.class, open(ModRegistry.potMenuType()));
        // Every texture the screens name ships as a resource.
        for (MenuType<?> type : MenuScreens.registered().keySet()) {
            for (String texture : textures(open(type))) {
                // Container textures are vanilla ones and are not looked up among this mod's
                // assets.
                if (!texture.startsWith("container/")) {
                    assertTrue(getClass().getResource("/assets/chefworkbench/textures/gui/" + texture) != null, texture);
                }
            }
        }
    }

    @Test
    void jeiRefreshRunsOnEvery21stTickOfASingleplayerGame() {
        startClient();
        // With no jei mod loaded, the client entrypoint adds no tick listener.
        assertEquals(0, ClientTickEvents.END_CLIENT_TICK.listenerCount());

        FabricLoader.getInstance().loadMod(new StringReader("{\"id\": \"jei\"}"));
        // Rerunning the entrypoints after loading jei makes them register the refresh listener.
        startClient();
        Minecraft client = Minecraft.getInstance();
        // JEI loads the plugin at the main menu, with no singleplayer server yet.
        JeiViewer viewer = new JeiViewer();
        IModPlugin plugin = FabricLoader.getInstance().getEntrypoints("jei_mod_plugin", IModPlugin.class).get(0);
        plugin.registerCategories(viewer);
        plugin.registerRecipes(viewer);
        plugin.onRuntimeAvailable(viewer.runtime());
        // Without a singleplayer server the counter does not move.
        tick(client, 30);
        MinecraftServer server = TestGame.server();
        client.setSingleplayerServer(server);
        try {
            // Twenty ticks push nothing; the 21st pushes exactly the server's recipes.
            tick(client, 20);
            assertEquals(List.of(), added(viewer));
            tick(client, 1);
            assertEquals(recipes(server), Set.copyOf(added(viewer)));
            tick(client, 21);
            // A second refresh of the same server still leaves five recipes, so the list does not
            // grow.
            assertEquals(5, added(viewer).size());
            MinecraftServer other = TestGame.server();
            client.setSingleplayerServer(other);
            tick(client, 21);
            // Switching servers adds the other server's five recipes beside the first five.
            assertEquals(10, added(viewer).size());
            assertTrue(added(viewer).containsAll(recipes(other)));
        } finally {
            // Clears the singleplayer server so later tests do not see this one.
            client.setSingleplayerServer(null);
        }
    }

    private static void tick(Minecraft client, int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            // Fires the end-of-tick listeners directly, one call per simulated tick.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    private static Set<Object> recipes(MinecraftServer server) {
        // The recipe values are compared with what reached JEI as plain objects.
        return server.getRecipeManager().getRecipes().stream().map(holder -> (Object) holder.value()).collect(Collectors.toSet());
    }

    /** Every recipe that reached JEI's runtime after registration. */
    private static List<Object> added(JeiViewer viewer) {
        return viewer.categories().stream().flatMap(category -> viewer.runtime().recipes(category.getRecipeType()).stream()).toList();
    }
}
