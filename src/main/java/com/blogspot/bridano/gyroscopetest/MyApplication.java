package com.blogspot.bridano.gyroscopetest;

import androidx.multidex.MultiDexApplication;

import app.App;
import app.consent.ConsentManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import io.fabric.sdk.android.Fabric;

/**
 * Initialises crash reporting, the ads SDK and the app's own singletons
 */
public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        // The parent's setup runs before any SDK is initialised here.
        super.onCreate();

        e.a.b_2.a(false);

        // Build the Crashlytics core kit
        CrashlyticsCore crashlyticsKit = new CrashlyticsCore.Builder()
                .disabled(false)
                .build();

        // Initialize Fabric
        Fabric.with(this, new Crashlytics.Builder().core(crashlyticsKit).build());
        /**
         * Set up ads SDK.
         */
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The result is ignored; nothing here waits for ads to be ready.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // The consent manager reads its stored state through App, so App comes first.
        App.Companion.setInstance(new App(this));
        ConsentManager.companion.initialize();
    }
}
