// Stand-in for Fabric API's EventFactory (not the real code): only what the mod and the stand-in game use.
package net.fabricmc.fabric.api.event;

import java.util.function.Function;

public final class EventFactory {

    private EventFactory() {}

    /** An event whose invoker is made by {@code invokerFactory} from the array of its listeners. */
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<>(type, invokerFactory);
    }
}
