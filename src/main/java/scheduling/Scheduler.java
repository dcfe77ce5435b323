/*
 * Contract for accepting an event with its transport context and reporting the outcome through the
 * callback.
 */
package scheduling;

import runtime.TransportContext;

import runtime.EventInternal;
import transport.TransportCallback;

public interface Scheduler {
    void schedule(TransportContext transportContext, EventInternal eventInternal, TransportCallback transportCallback);
}
