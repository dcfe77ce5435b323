/*
 * Pairs a handler that resolves a request with a request that computes a value.
 */
package app.callback;

public interface Handler {
    public static interface Request {
        Object compute();
    }
    Object resolve(Request request);
}
