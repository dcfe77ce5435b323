/*
 * Stand-in for the ads SDK (not served here): the state the SDK reports once it has started.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
