/*
 * Client-only setup that links each of the five registered menu types to the screen class that
 * draws it, so opening one of these menus on the client shows its matching GUI.
 */
package me.valvitra.chefworkbench.client;

import me.valvitra.chefworkbench.ChefWorkbenchForge;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Dist.CLIENT keeps this subscriber from loading on a dedicated server, where the screen classes
 * do not exist; Bus.MOD is needed because FMLClientSetupEvent is a mod-bus lifecycle event.
 */
@Mod.EventBusSubscriber(modid = ChefWorkbenchForge.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ChefWorkbenchForgeClient {
    private ChefWorkbenchForgeClient() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Setup events can run in parallel across mods, so enqueueWork defers these registrations
        // to the main thread.
        event.enqueueWork(() -> {
            MenuScreens.register(ModRegistry.stoveMenuType(), StoveScreen::new);
            MenuScreens.register(ModRegistry.panMenuType(), PanScreen::new);
            MenuScreens.register(ModRegistry.potMenuType(), PotScreen::new);
            MenuScreens.register(ModRegistry.ovenMenuType(), OvenScreen::new);
            MenuScreens.register(ModRegistry.bambooSteamerMenuType(), BambooSteamerScreen::new);
        });
    }
}
