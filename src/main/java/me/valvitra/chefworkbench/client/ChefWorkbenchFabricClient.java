/*
 * Client entry point that ties each of the five machine menu types to its screen class. When JEI
 * is loaded, it also runs a periodic JEI recipe refresh from the client tick loop. The refresh
 * runs only while a single-player server exists.
 */
package me.valvitra.chefworkbench.client;

import java.lang.reflect.Method;

import me.valvitra.chefworkbench.registry.ModRegistry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.MenuScreens;

public final class ChefWorkbenchFabricClient implements ClientModInitializer {
    /**
     * Cached on first use so the class lookup and method lookup happen once.
     */
    private static Method jeiRefreshMethod;
    /**
     * Counts client ticks between refreshes and is shared by every tick callback.
     */
    private static int recipeRefreshDelay;

    @Override
    public void onInitializeClient() {
        MenuScreens.register(ModRegistry.stoveMenuType(), StoveScreen::new);
        MenuScreens.register(ModRegistry.panMenuType(), PanScreen::new);
        MenuScreens.register(ModRegistry.potMenuType(), PotScreen::new);
        MenuScreens.register(ModRegistry.ovenMenuType(), OvenScreen::new);
        MenuScreens.register(ModRegistry.bambooSteamerMenuType(), BambooSteamerScreen::new);

        if (FabricLoader.getInstance().isModLoaded("jei")) {
            ClientTickEvents.END_CLIENT_TICK.register(client -> {
                // The post-increment compares the old value, so ticks seeing 0..19 only count up
                // and the tick seeing 20 fires, which gives one refresh every 21 ticks; with no
                // single-player server the && short-circuits and the counter stays put.
                if (client.getSingleplayerServer() != null && recipeRefreshDelay++ >= 20) {
                    recipeRefreshDelay = 0;
                    refreshJeiRecipes();
                }
            });
        }
    }

    /**
     * Loads the JEI plugin class by name on the first call, so this class holds no compile-time
     * reference to it. The static refreshRecipes is invoked with a null receiver, and any
     * reflective failure is rethrown unchecked from inside the tick callback.
     */
    private static void refreshJeiRecipes() {
        try {
            if (jeiRefreshMethod == null) {
                Class<?> plugin = Class.forName("me.valvitra.chefworkbench.integration.jei.ChefWorkbenchJeiPlugin");
                jeiRefreshMethod = plugin.getMethod("refreshRecipes");
            }
            jeiRefreshMethod.invoke(null);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Unable to refresh Chef's Workbench JEI recipes", exception);
        }
    }
}
