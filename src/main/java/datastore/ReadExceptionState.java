/*
 * State subclass holding one Throwable, set once in the constructor and read through
 * getReadException.
 */
package datastore;

final class ReadExceptionState extends State {
    private final Throwable readException;

    public ReadExceptionState(Throwable exception) {
        super(null);
        this.readException = exception;
    }

    public final Throwable getReadException() {
        return this.readException;
    }
}
