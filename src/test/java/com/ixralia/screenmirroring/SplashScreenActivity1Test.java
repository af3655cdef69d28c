/*
 * Checks SplashScreenActivity1 against the InterstitialAd stub, whose every load fails later on
 * the main looper. With no ad, the activity is expected to switch wifi on, hand over to
 * SplashScreenActivity once and finish, even when paused and resumed before the failure arrives.
 */
package com.ixralia.screenmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivity1Test {
    @Test
    public void withoutAnAdOpensMainScreenWithWifiOn() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Both starting states are tried, and with wifi off first, the assertion shows that the
        // activity turned it on.
        for (boolean wifiOn : new boolean[] {false, true}) {
            wifi.setWifiEnabled(wifiOn);
            ActivityController<SplashScreenActivity1> splash = Robolectric.buildActivity(SplashScreenActivity1.class).setup();
            // Runs the stub's posted no-fill callback before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(wifi.isWifiEnabled());
            assertEquals(SplashScreenActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.get().isFinishing());
            splash.pause();
        }
    }

    @Test
    public void anAdFailingAfterAPauseDoesNotOpenTheMainScreenTwice() {
        ActivityController<SplashScreenActivity1> splash = Robolectric.buildActivity(SplashScreenActivity1.class).create().start().resume();
        // The pause and resume come before the looper runs, so the start checked next is recorded
        // before the queued ad failure is delivered. getNextStartedActivity removes that start, so
        // the null after idling means the failure opened no second screen.
        splash.pause().resume();
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
