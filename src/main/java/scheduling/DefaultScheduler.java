/*
 * Schedules events asynchronously: schedule hands the work to the executor. On that thread, the
 * backend named by the transport context is looked up and decorates the event. The handler is then
 * asked to run the step that records the decorated event and increments the store's count for that
 * context by 1. The callback receives null once handler.resolve returns, an
 * IllegalArgumentException when no backend is registered under that name, or any Exception caught
 * along the way.
 */
package scheduling;

import store.EventStore;

import app.callback.Handler;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import runtime.TransportContext;
import runtime.TransportRuntime;

import backend.BackendRegistry;
import backend.TransportBackend;

import runtime.EventInternal;
import transport.TransportCallback;

import recorder.EventRecorder;

public class DefaultScheduler implements Scheduler {
    /**
     * Logger is named after TransportRuntime, not this class.
     */
    private static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());
    private final BackendRegistry backends;
    private final Executor executor;
    private final Handler handler;
    private final EventRecorder recorder;
    private final EventStore store;

    public DefaultScheduler(Executor executor, BackendRegistry backendRegistry, EventStore eventStore, EventRecorder eventRecorder, Handler handler) {
        this.executor = executor;
        this.backends = backendRegistry;
        this.store = eventStore;
        this.recorder = eventRecorder;
        this.handler = handler;
    }

    /**
     * Returns null so that the lambda passed to handler.resolve yields a value.
     */
    private Object recordEvent(TransportContext transportContext, EventInternal eventInternal) {
        this.recorder.record(transportContext, eventInternal);
        this.store.incrementCount(transportContext, 1);
        return null;
    }

    private void scheduleEvent(TransportContext transportContext, TransportCallback transportCallback, EventInternal eventInternal) {
        try {
            TransportBackend transportBackend = this.backends.get(transportContext.getBackendName());
            if (transportBackend == null) {
                String message = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                LOGGER.warning(message);
                transportCallback.onResult(new IllegalArgumentException(message));
            } else {
                EventInternal decoratedEvent = transportBackend.decorate(eventInternal);
                this.handler.resolve(() -> recordEvent(transportContext, decoratedEvent));
                transportCallback.onResult(null);
            }
        } catch (Exception e) {
            LOGGER.warning("Error scheduling event " + e.getMessage());
            transportCallback.onResult(e);
        }
    }

    @Override // scheduling.Scheduler
    public void schedule(TransportContext transportContext, EventInternal eventInternal, TransportCallback transportCallback) {
        this.executor.execute(() -> scheduleEvent(transportContext, transportCallback, eventInternal));
    }
}
