package me.valvitra.chefworkbench;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import me.valvitra.chefworkbench.client.PanScreen;
import me.valvitra.chefworkbench.client.PotScreen;
import me.valvitra.chefworkbench.client.StoveScreen;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.junit.jupiter.api.Test;

class FabricClientTest {
    private static void startClient() {
        TestGame.start();
        MenuScreens.clear();
        ClientTickEvents.END_CLIENT_TICK.clear();
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    private static <T extends AbstractContainerMenu> AbstractContainerScreen<T> open(MenuType<T> type) {
        Inventory inventory = TestGame.player(null).getInventory();
        AbstractContainerScreen<T> screen = MenuScreens.getConstructor(type).create(type.create(1, inventory), inventory, Component.literal("t"));
        screen.init(320, 240);
        return screen;
    }

    private static Set<String> textures(AbstractContainerScreen<?> screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0.0F);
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
                if (!texture.startsWith("container/")) {
                    assertTrue(getClass().getResource("/assets/chefworkbench/textures/gui/" + texture) != null, texture);
                }
            }
        }
    }

    @Test
    void jeiRefreshRunsOnEvery21stTickOfASingleplayerGame() {
        startClient();
        assertEquals(0, ClientTickEvents.END_CLIENT_TICK.listenerCount());

        FabricLoader.getInstance().loadMod(new StringReader("{\"id\": \"jei\"}"));
        startClient();
        Minecraft client = Minecraft.getInstance();
        // Without a singleplayer server the counter does not move.
        for (int tick = 0; tick < 30; tick++) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
        client.setSingleplayerServer(TestGame.server());
        try {
            for (int tick = 0; tick < 20; tick++) {
                assertDoesNotThrow(() -> ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client));
            }
            // The 21st tick calls the JEI plugin's refresh by reflection; the plugin is out of this
            // build, so the lookup fails here.
            IllegalStateException failure = assertThrows(IllegalStateException.class,
                    () -> ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client));
            assertInstanceOf(ClassNotFoundException.class, failure.getCause());
        } finally {
            client.setSingleplayerServer(null);
        }
    }
}
