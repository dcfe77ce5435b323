package app.inject;

import app.inject.d_2;

/**
 * Wraps a provider so its first non-sentinel result is computed once and then returned to every
 * caller.
 */
public final class CachingProvider implements P1.a_2 {
  private static final Object UNINITIALIZED = new Object();

  private volatile P1.a_2 factory;
  private volatile Object value = UNINITIALIZED;

  private CachingProvider(P1.a_2 factory) {
    this.factory = factory;
  }

  public static P1.a_2 of(P1.a_2 delegate) {
    d_2.b(delegate);
    // Wrapping an existing CachingProvider again would only add a second lock, so it is returned
    // as is.
    return delegate instanceof CachingProvider ? delegate : new CachingProvider(delegate);
  }

  @Override
  public Object get() {
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          result = factory.get();
          // Passes the current value, not the sentinel, so a recursive get() that already stored a
          // different result is caught here.
          value = checkRecursiveResult(value, result);
          // Dropped after the first computation so the delegate and what it holds can be
          // collected.
          factory = null;
        }
      }
    }
    return result;
  }

  /**
   * A repeat of the same instance is accepted; only a different object stored earlier throws.
   */
  public static Object checkRecursiveResult(Object oldValue, Object newValue) {
    if (oldValue != UNINITIALIZED && oldValue != newValue) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + oldValue
              + " & "
              + newValue
              + ". This is likely due to a circular dependency.");
    }
    return newValue;
  }
}
