/*
 * Runs a migration given a two-argument transform and a Continuation.
 */
package datastore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface DataMigration {
    Object migrate(Function2 dataTransform, Continuation continuation);
}
