/*
 * Offers a static helper that subscribes a typed listener to an event bus, rejecting a null bus
 * first.
 */
package dev.mitero.lib.event;

import java.util.Objects;
import java.util.function.Consumer;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;

public final class LibEvents {
    private LibEvents() {
    }

    public static <T extends Event> void listen(IEventBus bus, Class<T> eventType, Consumer<T> listener) {
        Objects.requireNonNull(bus, "bus").addListener(eventType, listener);
    }
}
