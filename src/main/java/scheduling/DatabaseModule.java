/*
 * Dagger factory for the EventStore. Each get() reads the context, event recorder, schema manager
 * and config providers once and passes their values to EventStoreFactory.create through
 * provideStore. provideStore can also be called directly with ready instances. A null store from
 * EventStoreFactory fails in Preconditions.checkNotNull with the message shown instead of being
 * returned.
 */
package scheduling;

import store.EventStore;

import store.SchemaManager;

import javax.inject.Provider;

import config.Config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import recorder.EventRecorder;

public final class DatabaseModule implements Factory {
    private final Provider configProvider;
    private final Provider contextProvider;
    private final Provider recorderProvider;
    private final Provider schemaManagerProvider;

    /**
     * Provider order is context, recorder, schema manager, config. The providers are raw, so a
     * swapped one shows up only as a ClassCastException in get().
     */
    public DatabaseModule(Provider contextProvider, Provider recorderProvider, Provider schemaManagerProvider, Provider configProvider) {
        this.contextProvider = contextProvider;
        this.recorderProvider = recorderProvider;
        this.schemaManagerProvider = schemaManagerProvider;
        this.configProvider = configProvider;
    }

    public static DatabaseModule create(Provider contextProvider, Provider recorderProvider, Provider schemaManagerProvider, Provider configProvider) {
        return new DatabaseModule(contextProvider, recorderProvider, schemaManagerProvider, configProvider);
    }

    public static EventStore provideStore(Context context, EventRecorder eventRecorder, SchemaManager schemaManager, Config config) {
        return (EventStore) Preconditions.checkNotNull(EventStoreFactory.create(context, eventRecorder, schemaManager, config), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // javax.inject.Provider
    public EventStore get() {
        return provideStore((Context) this.contextProvider.get(), (EventRecorder) this.recorderProvider.get(), (SchemaManager) this.schemaManagerProvider.get(), (Config) this.configProvider.get());
    }
}
