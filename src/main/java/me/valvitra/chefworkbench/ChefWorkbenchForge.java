/*
 * Forge entry point: the loader instantiates this class through its @Mod id, and the constructor
 * passes the mod event bus to ModRegistry so registrations attach before registry events fire.
 */
package me.valvitra.chefworkbench;

import com.mojang.logging.LogUtils;

import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(ChefWorkbenchForge.MOD_ID)
public final class ChefWorkbenchForge {
    public static final String MOD_ID = "chefworkbench";
    public static final Logger LOGGER = LogUtils.getLogger();

    public ChefWorkbenchForge() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModRegistry.register(modBus);

        // The version logged is a fixed literal here, not read from mod metadata.
        LOGGER.info("Chef's Workbench {} loaded for Forge", "1.0.0");
    }
}
