package events;

import java.util.concurrent.Executor;

/**
 * Lets a caller subscribe to the events of one payload type; the handler runs on the executor
 * given.
 */
public interface DeferredRegistrar {

    <T> void subscribe(Class<T> type, Executor executor, EventHandler<T> handler);

    interface EventHandler<T> {
        void handle(Event<T> event);
    }

    /** One published event. */
    final class Event<T> {
        private final T payload;

        public Event(T payload) {
            this.payload = payload;
        }

        public T getPayload() {
            return payload;
        }
    }
}
