package datastore;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Checked IOException raised by the data store and passed to CorruptionHandler.
 */
public final class DataStoreException extends IOException {

    public DataStoreException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Kotlin default-argument bridge: when bit 2 of mask is set, the cause was omitted and null
     * is used instead of cause.
     */
    public DataStoreException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this(message, (mask & 2) != 0 ? null : cause);
    }
}
