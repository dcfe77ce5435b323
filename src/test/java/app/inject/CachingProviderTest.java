/*
 * Checks CachingProvider in three ways: the wrapped supplier runs once and its result is reused,
 * and wrapping a CachingProvider again returns it unchanged. A reentrant call that yields a
 * different result fails.
 */
package app.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

import org.junit.Test;

public class CachingProviderTest {
    @Test
    public void computesOnceForManyCalls() {
        AtomicInteger calls = new AtomicInteger();
        Provider provider = CachingProvider.of(() -> new Object[] {calls.incrementAndGet()});

        Object first = provider.get();
        assertSame(first, provider.get());
        assertEquals(1, calls.get());
        assertSame(provider, CachingProvider.of(provider));
    }

    @Test
    public void recursiveDifferentResultThrows() {
        AtomicReference<Provider> self = new AtomicReference<>();
        AtomicInteger depth = new AtomicInteger();
        self.set(CachingProvider.of(() -> {
            if (depth.incrementAndGet() == 1) {
                // The inner call sees depth 2 and returns its own Object. The outer call then ends
                // with a second, different Object, which the provider rejects.
                self.get().get();
            }
            return new Object();
        }));

        IllegalStateException error = assertThrows(IllegalStateException.class, () -> self.get().get());
        assertEquals(true, error.getMessage().contains("invoked recursively"));
    }
}
