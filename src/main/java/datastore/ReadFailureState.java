/*
 * State subclass holding one Throwable, set once in the constructor and read through
 * getFinalException.
 */
package datastore;

final class ReadFailureState extends State {
    private final Throwable finalException;

    public ReadFailureState(Throwable exception) {
        super(null);
        this.finalException = exception;
    }

    public final Throwable getFinalException() {
        return this.finalException;
    }
}
