/*
 * Wraps a Provider so get returns the first result of the wrapped factory from then on. It uses
 * double-checked locking over a volatile field, and once a value is stored the factory reference
 * is dropped.
 */
package app.inject;

import java.util.Objects;

import javax.inject.Provider;

public final class CachingProvider implements Provider {
  /**
   * A private sentinel that no factory can return, so even a null result is cached.
   */
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider factory;
  private volatile Object value = UNINITIALIZED;

  private CachingProvider(Provider factory) {
    this.factory = factory;
  }

  public static Provider of(Provider delegate) {
    Objects.requireNonNull(delegate);
    // An existing CachingProvider is returned as is rather than wrapped again.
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
          // A re-entrant get on the same thread, made from inside factory.get, may already have
          // set value. checkRecursiveResult throws if that value differs from this result.
          value = checkRecursiveResult(value, result);
          // Dropped so the factory can be collected; later calls never reach it because value is
          // set.
          factory = null;
        }
      }
    }
    return result;
  }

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
