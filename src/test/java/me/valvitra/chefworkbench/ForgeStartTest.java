/*
 * Starts the mod as Forge would, on a bare event bus with no game running. It checks that blocks
 * are registered only when the block registry event is posted. It also checks that the client
 * setup adds the five screens only through its enqueued work. The shared assertion is also called
 * by the NeoForge start, so both loaders must end with the same blocks and screens in the same
 * order.
 */
package me.valvitra.chefworkbench;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import me.valvitra.chefworkbench.client.ChefWorkbenchForgeClient;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

/** Each test class runs in a JVM of its own (see mod/pom.xml), so this start begins from empty registries. */
class ForgeStartTest {
    /** The blocks and screens a start ends with, as on Fabric. */
    static void assertSixBlocksAndFiveScreens() {
        assertEquals(List.of("stove", "pan", "bamboo_steamer", "pot", "oven", "counter"), List.copyOf(ModRegistry.REGISTERED_BLOCKS.keySet()));
        // A player with no level at the origin, used only so that menus can be built around its
        // inventory.
        Inventory inventory = new Player(null, 0.0D, 0.0D, 0.0D).getInventory();
        // The screen names are compared as a list, so the order in which menu types got their
        // screens matters.
        List<String> screens = MenuScreens.registered().keySet().stream().map(type -> screen(type, inventory)).toList();
        assertEquals(List.of("StoveScreen", "PanScreen", "PotScreen", "OvenScreen", "BambooSteamerScreen"), screens);
    }

    private static <T extends AbstractContainerMenu> String screen(MenuType<T> type, Inventory inventory) {
        // Builds a menu of the type with container id 0, then the screen that its registered
        // constructor makes around it with an empty title; only the screen's class name is kept.
        return MenuScreens.getConstructor(type).create(type.create(0, inventory), inventory, Component.literal("")).getClass().getSimpleName();
    }

    @Test
    void modBusRegistersOnTheBlockRegistryEventAndClientSetupAddsTheScreens() throws Exception {
        try (InputStream toml = getClass().getResourceAsStream("/META-INF/mods.toml")) {
            String modId = ChefWorkbenchForge.class.getAnnotation(Mod.class).value();
            // The id in the mod annotation must appear as a modId entry in mods.toml.
            assertTrue(new String(toml.readAllBytes(), StandardCharsets.UTF_8).contains("modId = \"" + modId + "\""));
        }
        Bootstrap.bootStrap();
        IEventBus modBus = BusBuilder.builder().build();
        // The loading context holds this bus before the mod is constructed.
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        new ChefWorkbenchForge();
        modBus.post(new RegisterEvent(Registries.ITEM));
        // Posting the item registry event alone registers no block.
        assertTrue(ModRegistry.REGISTERED_BLOCKS.isEmpty());
        modBus.post(new RegisterEvent(Registries.BLOCK));

        // Adds the client class's handlers to the same bus, so the setup event posted below
        // reaches them.
        modBus.register(ChefWorkbenchForgeClient.class);
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBus.post(setup);
        // Screens are registered by the enqueued work, on the main thread.
        assertTrue(MenuScreens.registered().isEmpty());
        setup.runEnqueuedWork();
        assertSixBlocksAndFiveScreens();
    }
}
