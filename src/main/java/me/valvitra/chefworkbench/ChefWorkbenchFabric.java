/*
 * Fabric entry point that registers the mod's content through ModRegistry on initialization, then
 * logs a load line with the shared logger.
 */
package me.valvitra.chefworkbench;

import me.valvitra.chefworkbench.registry.ModRegistry;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ChefWorkbenchFabric implements ModInitializer {
    public static final String MOD_ID = "chefworkbench";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModRegistry.register();

        LOGGER.info("Chef's Workbench {} loaded for Fabric", "1.0.0");
    }
}
