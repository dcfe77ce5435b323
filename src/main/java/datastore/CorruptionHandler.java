/*
 * Receives a DataStoreException and a Continuation and returns an Object result.
 */
package datastore;

import kotlin.coroutines.Continuation;

public interface CorruptionHandler {
    Object handleCorruption(DataStoreException dataStoreException, Continuation continuation);
}
