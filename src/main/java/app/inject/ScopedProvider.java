package app.inject;

import javax.inject.Provider;

/**
 * A marker interface for providers; it adds no members of its own.
 */
public interface ScopedProvider extends Provider {}
