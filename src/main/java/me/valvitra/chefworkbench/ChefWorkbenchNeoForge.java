/*
 * Mod entry point that passes the mod event bus to ModRegistry so it can attach its registrations,
 * then logs a load message with a fixed version string.
 */
package me.valvitra.chefworkbench;

import com.mojang.logging.LogUtils;

import me.valvitra.chefworkbench.registry.ModRegistry;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(ChefWorkbenchNeoForge.MOD_ID)
public final class ChefWorkbenchNeoForge {
    /**
     * Also used as the modid on the client event subscriber.
     */
    public static final String MOD_ID = "chefworkbench";
    public static final Logger LOGGER = LogUtils.getLogger();

    public ChefWorkbenchNeoForge(IEventBus modBus) {
        ModRegistry.register(modBus);
        LOGGER.info("Chef's Workbench {} loaded for NeoForge", "1.0.0");
    }
}
