/*
 * Client-only event handlers that attach a screen to each of the five menu types from ModRegistry.
 * They also periodically ask the JEI plugin to rebuild its recipes while a singleplayer world is
 * running. The tick handler counts ticks in a static field and calls the refresh through
 * reflection. The plugin's refresh method is looked up once and cached for later calls.
 */
package me.valvitra.chefworkbench.client;

import java.lang.reflect.Method;

import me.valvitra.chefworkbench.ChefWorkbenchNeoForge;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = ChefWorkbenchNeoForge.MOD_ID, value = Dist.CLIENT)
public final class ChefWorkbenchNeoForgeClient {
    private static Method jeiRefreshMethod;
    /**
     * Ticks counted since the last refresh, reset to 0 after each refresh.
     */
    private static int recipeRefreshDelay;

    private ChefWorkbenchNeoForgeClient() {
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModRegistry.stoveMenuType(), StoveScreen::new);
        event.register(ModRegistry.panMenuType(), PanScreen::new);
        event.register(ModRegistry.potMenuType(), PotScreen::new);
        event.register(ModRegistry.ovenMenuType(), OvenScreen::new);
        event.register(ModRegistry.bambooSteamerMenuType(), BambooSteamerScreen::new);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Without JEI or a local integrated server the counter does not advance, so the refresh
        // timing pauses.
        if (!ModList.get().isLoaded("jei") || Minecraft.getInstance().getSingleplayerServer() == null) {
            return;
        }
        // Post-increment compares the old value. Starting from 0, the check first passes when the
        // old value is 20, on the 21st counted tick, so the refresh runs every 21 ticks.
        if (recipeRefreshDelay++ >= 20) {
            recipeRefreshDelay = 0;
            refreshJeiRecipes();
        }
    }

    private static void refreshJeiRecipes() {
        try {
            // The plugin class is resolved by name rather than referenced directly. The lookup
            // runs only while the cache is null. invoke(null) requires refreshRecipes to be a
            // public static method with no parameters.
            if (jeiRefreshMethod == null) {
                Class<?> plugin = Class.forName("me.valvitra.chefworkbench.integration.jei.ChefWorkbenchJeiPlugin");
                jeiRefreshMethod = plugin.getMethod("refreshRecipes");
            }
            jeiRefreshMethod.invoke(null);
        } catch (ReflectiveOperationException exception) {
            // Lookup or invocation failures are rethrown unchecked, so they propagate out of the
            // tick handler.
            throw new IllegalStateException("Unable to refresh Chef's Workbench JEI recipes", exception);
        }
    }
}
