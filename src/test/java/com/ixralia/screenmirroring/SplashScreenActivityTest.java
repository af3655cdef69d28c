/*
 * Tests SplashScreenActivity's instruction screen: its texts and banner, the start button that
 * turns wifi on and opens a display settings screen, the rating prompt driven by the counter
 * preference, and the exit dialog. Each test seeds counter through start, builds the activity
 * through setup, then clicks views or dialog buttons and reads the intents Robolectric recorded.
 * While checkActivities(true) is on, a start whose intent nothing resolves fails. handle registers
 * a fake handler only for the intents a test wants to succeed.
 */
package com.ixralia.screenmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashScreenActivity start(int launches) {
        // commit writes synchronously, so the activity reads this count when it is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("counter", launches).commit();
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    private void handle(Intent intent) {
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, ShadowResolveInfo.newResolveInfo("handler", "handler", "handler.Main"));
    }

    private String started(SplashScreenActivity activity) {
        // Takes the intent off the queue of started activities. An intent with no data yields the
        // text null, as in android.settings.WIFI_DISPLAY_SETTINGS null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getAction() + " " + next.getDataString();
    }

    private static String text(SplashScreenActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStepsStartButtonAndBanner() {
        SplashScreenActivity activity = start(0);
        assertEquals("Steps :", text(activity, R.id.modelName));
        assertEquals("1. TV and Mobile should be on same wifi network", text(activity, R.id.productName));
        assertEquals("2. MiracastDisplay should be enabled on the TV", text(activity, R.id.osVersionName));
        assertEquals("3. Click 'start' and make sure wireless display option is enabled", text(activity, R.id.versionSDKVersion));
        assertEquals("Start", text(activity, R.id.widiBtn));
        // The banner here is the ads stub, which loads nothing.
        assertTrue(activity.findViewById(R.id.ad_viewss) instanceof AdView);
    }

    @Test
    public void startTurnsWifiOnAndOpensWifiDisplaySettings() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        SplashScreenActivity activity = start(0);
        activity.findViewById(R.id.widiBtn).performClick();
        assertTrue(wifi.isWifiEnabled());
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS null", started(activity));
    }

    @Test
    public void startFallsBackToCastSettingsThenToast() {
        // At first neither settings action resolves, so the click shows the toast. Once
        // CAST_SETTINGS has a handler, the same click opens it, which shows that wifi display
        // settings are tried before cast settings.
        shadowOf(app).checkActivities(true);
        SplashScreenActivity activity = start(0);
        activity.findViewById(R.id.widiBtn).performClick();
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
        handle(new Intent("android.settings.CAST_SETTINGS"));
        activity.findViewById(R.id.widiBtn).performClick();
        assertEquals("android.settings.CAST_SETTINGS null", started(activity));
    }

    @Test
    public void everyFifthLaunchAsksForARating() {
        String market = "market://details?id=com.ixralia.screenmirroring";
        // A stored 5 becomes 6 and brings the prompt, while stored 0 and 4 in the next test bring
        // none. So the prompt follows the stored count, not the incremented one.
        SplashScreenActivity activity = start(5);
        assertEquals(6, PreferenceManager.getDefaultSharedPreferences(app).getInt("counter", 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please rate", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW + " " + market, started(activity));

        // From here only the http store link resolves. The positive button starts nothing, and the
        // negative button falls back to the http link because the market link has no handler.
        shadowOf(app).checkActivities(true);
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.ixralia.screenmirroring")));
        // A new activity with count 10 shows a fresh dialog, and getLatestAlertDialog returns that
        // one instead of the first.
        activity = start(10);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW + " http://play.google.com/store/apps/details?id=com.ixralia.screenmirroring", started(activity));
    }

    @Test
    public void noRatingAtFirstLaunchOrOffTheFifth() {
        for (int launches : new int[] {0, 4}) {
            // Both counts run in one test, so the dialog recorded by the earlier pass is cleared
            // before checking that none appears.
            ShadowAlertDialog.reset();
            start(launches);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(launches + 1, PreferenceManager.getDefaultSharedPreferences(app).getInt("counter", 0));
        }
    }

    @Test
    public void backAsksToExitWithoutRelaunching() {
        SplashScreenActivity activity = start(0);
        activity.onBackPressed();
        // A second passes with no new screen started, and then the exit dialog's positive button
        // finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
