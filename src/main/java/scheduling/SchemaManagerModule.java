/*
 * Dagger factory for the SchemaManager. Each get() reads the config provider and passes the value
 * to SchemaManagerFactory.create via provideSchemaManager, which rejects a null result through
 * Preconditions.checkNotNull. provideSchemaManager can also be called directly with a Config.
 */
package scheduling;

import store.SchemaManager;

import config.Config;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchemaManagerModule implements Factory {
    private final Provider configProvider;

    public SchemaManagerModule(Provider configProvider) {
        this.configProvider = configProvider;
    }

    public static SchemaManager provideSchemaManager(Config config) {
        return (SchemaManager) Preconditions.checkNotNull(SchemaManagerFactory.create(config), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SchemaManagerModule create(Provider configProvider) {
        return new SchemaManagerModule(configProvider);
    }

    @Override // javax.inject.Provider
    public SchemaManager get() {
        return provideSchemaManager((Config) this.configProvider.get());
    }
}
