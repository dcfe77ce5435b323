/*
 * Builds a SingleProcessDataStore from a serializer, an optional error handler, migrations, a
 * scope and a file supplier. A null errorHandler is replaced by a NoOpHandler. The migrations pass
 * through MigrationValidator.validate and then CollectionsKt.listOf before being handed over.
 */
package datastore;

import java.util.List;

import handlers.ErrorHandler;
import handlers.NoOpHandler;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class DataStoreFactory {
    public static final DataStoreFactory INSTANCE = new DataStoreFactory();

    private DataStoreFactory() {
    }

    public final DataStore create(Serializer serializer, ErrorHandler errorHandler, List migrations, CoroutineScope scope, Function0 produceFile) {
        CorruptionHandler corruptionHandler = errorHandler == null ? new NoOpHandler() : errorHandler;
        List immutableMigrationsList = CollectionsKt.listOf(MigrationValidator.INSTANCE.validate(migrations));
        return new SingleProcessDataStore(produceFile, serializer, immutableMigrationsList, corruptionHandler, scope);
    }
}
