/*
 * Runs once per process before any activity starts. It keeps the application context and the
 * instance itself in static fields, starts the analytics agent with its own logging turned off,
 * and starts push notifications. The push handler that reacts to opened notifications only writes
 * to the log. It logs the payload's custom key when one is present, and the button id when the
 * open came from an action button.
 */
package com.ixralia.screenmirroring;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class Brossard extends Application {

    private static Context appContext;
    private static Brossard instance;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        instance = this;

        // Initialize the analytics agent
        new FlurryAgent.Builder()
            .withLogEnabled(false)
            .build(this, "YOUR_ANALYTICS_API_KEY");

        // Initialize push notifications
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenListener())
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    private class NotificationOpenListener implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;
            String customKey;

            if (data != null) {
                // optString with a null fallback returns null when the key is absent, so the log
                // line below is skipped rather than printing an empty value.
                customKey = data.optString("customkey", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }

            // ActionTaken marks a tap on a notification button; a plain tap on the notification
            // skips this log.
            if (actionType == OSNotificationAction.ActionType.ActionTaken)
                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);

        }
    }
}
