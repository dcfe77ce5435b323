/*
 * Abstract base whose public constructor ignores its argument; both subclasses pass null.
 */
package datastore;

import kotlin.jvm.internal.DefaultConstructorMarker;

abstract class State {
    public State(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private State() {
    }
}
