// Stand-in for Forge's BusBuilder: builds a plain synchronous event bus; the listener's event type
// is read off a lambda by typetools, as Forge's bus does.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public final class BusBuilder {
    private BusBuilder() {
    }

    public static BusBuilder builder() {
        return new BusBuilder();
    }

    public IEventBus build() {
        return new Bus();
    }

    private record Listener(Class<?> type, Consumer<Event> handler) {
    }

    private static final class Bus implements IEventBus {
        private final List<Listener> listeners = new ArrayList<>();

        @Override
        public void register(Object target) {
            // Only a Class works here, and only its static methods subscribe, while Forge also
            // takes an object and subscribes its instance methods.
            for (Method method : ((Class<?>) target).getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                    listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, event)));
                }
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Event> void addListener(Consumer<T> listener) {
            listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Event>) listener));
        }

        @Override
        public boolean post(Event event) {
            for (Listener listener : List.copyOf(listeners)) {
                if (listener.type().isInstance(event)) {
                    listener.handler().accept(event);
                }
            }
            // This never reports cancellation, unlike Forge, where true means the event was
            // cancelled.
            return false;
        }

        private static void invoke(Method method, Event event) {
            try {
                method.setAccessible(true);
                method.invoke(null, event);
            } catch (InvocationTargetException exception) {
                throw new IllegalStateException(exception.getCause());
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }
}
