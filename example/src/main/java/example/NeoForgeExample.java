// Example (not part of the mod's jar): does NeoForge's part through the stand-ins in stubs/ and
// NeoForge's real event bus.
package example;

import me.valvitra.chefworkbench.ChefWorkbenchNeoForge;
import me.valvitra.chefworkbench.client.ChefWorkbenchNeoForgeClient;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.Bootstrap;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class NeoForgeExample {
    private NeoForgeExample() {
    }

    public static void main(String[] args) {
        Bootstrap.bootStrap();
        IEventBus modBus = BusBuilder.builder().build();
        new ChefWorkbenchNeoForge(modBus);
        modBus.post(new RegisterEvent(Registries.BLOCK));
        // One bus stands in for both the mod bus and the game bus that the client tick goes to.
        modBus.register(ChefWorkbenchNeoForgeClient.class);
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new ClientTickEvent.Post());
        FabricExample.printBlocksAndScreens();
    }
}
