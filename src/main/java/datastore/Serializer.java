/*
 * Converts values to and from streams: readFrom decodes an InputStream, writeTo encodes to an
 * OutputStream, and getDefaultValue supplies a default value.
 */
package datastore;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.coroutines.Continuation;

public interface Serializer {
    Object getDefaultValue();

    Object readFrom(InputStream inputStream, Continuation continuation) throws DataStoreException;

    Object writeTo(Object value, OutputStream outputStream, Continuation continuation);
}
