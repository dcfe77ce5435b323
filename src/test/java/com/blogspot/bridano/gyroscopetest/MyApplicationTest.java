/*
 * Checks that the application Robolectric starts is MyApplication. It also checks that this
 * application is stored as App's instance and that ConsentManager's singleton exists.
 */
package com.blogspot.bridano.gyroscopetest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.App;
import app.consent.ConsentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void startSetsUpTheAppsSingletons() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // App.instance is lateinit, so reading it unset would throw. assertSame shows that startup
        // set it to this application.
        assertSame(RuntimeEnvironment.getApplication(), App.Companion.getInstance().getApplication());
        assertNotNull(ConsentManager.getInstance());
    }
}
