/*
 * Dagger factory that builds a DefaultScheduler from five providers. Each get() reads the
 * executor, backend registry, event store, recorder and handler providers once and passes them to
 * createScheduler, so every call yields a new scheduler. The static createScheduler can build one
 * directly from ready instances without providers.
 */
package scheduling;

import store.EventStore;

import javax.inject.Provider;

import java.util.concurrent.Executor;

import dagger.internal.Factory;

import app.callback.Handler;

import recorder.EventRecorder;

import backend.BackendRegistry;

public final class DefaultSchedulerFactory implements Factory {
    private final Provider backendsProvider;
    private final Provider executorProvider;
    private final Provider handlerProvider;
    private final Provider recorderProvider;
    private final Provider storeProvider;

    /**
     * Provider order matches DefaultScheduler's constructor. The providers are raw, so a misplaced
     * one shows up only as a ClassCastException when get() casts its value.
     */
    public DefaultSchedulerFactory(Provider executorProvider, Provider backendsProvider, Provider storeProvider, Provider recorderProvider, Provider handlerProvider) {
        this.executorProvider = executorProvider;
        this.backendsProvider = backendsProvider;
        this.storeProvider = storeProvider;
        this.recorderProvider = recorderProvider;
        this.handlerProvider = handlerProvider;
    }

    public static DefaultSchedulerFactory create(Provider executorProvider, Provider backendsProvider, Provider storeProvider, Provider recorderProvider, Provider handlerProvider) {
        return new DefaultSchedulerFactory(executorProvider, backendsProvider, storeProvider, recorderProvider, handlerProvider);
    }

    public static DefaultScheduler createScheduler(Executor executor, BackendRegistry backendRegistry, EventStore eventStore, EventRecorder eventRecorder, Handler handler) {
        return new DefaultScheduler(executor, backendRegistry, eventStore, eventRecorder, handler);
    }

    @Override // javax.inject.Provider
    public DefaultScheduler get() {
        return createScheduler((Executor) this.executorProvider.get(), (BackendRegistry) this.backendsProvider.get(), (EventStore) this.storeProvider.get(), (EventRecorder) this.recorderProvider.get(), (Handler) this.handlerProvider.get());
    }
}
