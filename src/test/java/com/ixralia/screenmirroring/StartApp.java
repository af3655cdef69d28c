/*
 * Follows the app's launch chain as a launcher would. It builds the activity named by the launch
 * intent, idles the main looper so posted work finishes, and takes the intent that activity
 * started as the next one, until a screen starts nothing. That last screen's content tree is then
 * printed, one TextView text per line.
 */
package com.ixralia.screenmirroring;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in its host, Robolectric, as a launcher would, and prints what the screen that the
 * splash opens shows. Not a test: run it with mvn -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = null;
        while (intent != null) {
            // The component name must name an Activity subclass on the test classpath, or forName
            // or asSubclass throws.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            screen = controller.get();
            intent = shadowOf(screen).getNextStartedActivity();
            // Only screens that handed over are torn down, so the final one stays live for
            // printing.
            if (intent != null)
                controller.pause().stop().destroy();
        }
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Walks depth first in child order. Buttons are TextViews and print too, while other views
        // print nothing.
        if (view instanceof TextView)
            System.out.println(((TextView) view).getText());
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
