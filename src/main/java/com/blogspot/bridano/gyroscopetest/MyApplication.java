package com.blogspot.bridano.gyroscopetest;

import androidx.multidex.MultiDexApplication;

import app.App;
import app.consent.ConsentManager;

import c.a.a.a.c_2;

import com.crashlytics.android.e.l;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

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
        l crashlyticsKit = new l.d_2()
                .a(false)
                .a();

        // Initialize Fabric
        c_2.a(this, new com.crashlytics.android.a_2.a_3().a(crashlyticsKit).a());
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
