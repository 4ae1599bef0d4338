// Example (not part of the mod's jar): does Forge's part through the stand-ins in stubs/.
package example;

import me.valvitra.chefworkbench.ChefWorkbenchForge;
import me.valvitra.chefworkbench.client.ChefWorkbenchForgeClient;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ForgeExample {
    private ForgeExample() {
    }

    public static void main(String[] args) {
        Bootstrap.bootStrap();
        IEventBus modBus = BusBuilder.builder().build();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        new ChefWorkbenchForge();
        modBus.post(new RegisterEvent(Registries.BLOCK));
        // The client subscriber names bus = MOD and Dist.CLIENT, so a client registers it on the mod bus.
        modBus.register(ChefWorkbenchForgeClient.class);
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBus.post(setup);
        setup.runEnqueuedWork();
        FabricExample.printBlocksAndScreens();
    }
}
