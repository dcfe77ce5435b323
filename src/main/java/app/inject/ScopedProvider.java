package app.inject;

/**
 * A marker interface for providers; it adds no members of its own.
 */
public interface ScopedProvider extends P1.a_2 {}
