// Stand-in for Forge's FMLClientSetupEvent: collects the work mods enqueue, which the loader then
// runs on the main thread.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> result = new CompletableFuture<>();
        work.add(() -> {
            runnable.run();
            result.complete(null);
        });
        return result;
    }

    /** What the loader does once every mod's setup listener has run. */
    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
    }
}
