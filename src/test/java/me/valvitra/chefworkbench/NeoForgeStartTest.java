package me.valvitra.chefworkbench;

import static org.junit.jupiter.api.Assertions.assertTrue;

import me.valvitra.chefworkbench.client.ChefWorkbenchNeoForgeClient;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.Bootstrap;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

/** Runs in a JVM of its own (see mod/pom.xml), so this start begins from empty registries. */
class NeoForgeStartTest {
    @Test
    void modBusRegistersOnTheBlockRegistryEventAndTheScreensEventAddsTheScreens() {
        assertTrue(ModList.get().isLoaded(ChefWorkbenchNeoForge.MOD_ID));
        Bootstrap.bootStrap();
        IEventBus modBus = BusBuilder.builder().build();
        new ChefWorkbenchNeoForge(modBus);
        modBus.post(new RegisterEvent(Registries.ITEM));
        assertTrue(ModRegistry.REGISTERED_BLOCKS.isEmpty());
        modBus.post(new RegisterEvent(Registries.BLOCK));

        modBus.register(ChefWorkbenchNeoForgeClient.class);
        modBus.post(new RegisterMenuScreensEvent());
        ForgeStartTest.assertSixBlocksAndFiveScreens();
    }
}
