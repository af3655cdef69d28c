/*
 * Drives the OneSignal notification-open path under Robolectric and checks what the app logs under
 * the tag OneSignalExample. open wraps one notification in an array, passes it to
 * OneSignal.handleNotificationOpen, then idles the main looper so posted handler work finishes.
 * logged reads every message recorded for that tag since the test began, so later assertions also
 * see messages from earlier opens.
 */
package com.ixralia.screenmirroring;

import static org.junit.Assert.assertEquals;

import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrossardTest {
    private static List<String> logged() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneSignalExample"))
            messages.add(item.msg);
        return messages;
    }

    /** Hands the push SDK a notification that the user opened, with its data and the button pressed. */
    private static void open(String id, JSONObject data, String buttonId) throws Exception {
        // The custom entry holds a JSON string, not an object. org.json drops a key that is put
        // with null, so open with null data sends no a key at all.
        JSONObject notification = new JSONObject().put("custom", new JSONObject().put("i", id).put("a", data).toString());
        if (buttonId != null)
            notification.put("actionId", buttonId);
        OneSignal.handleNotificationOpen(RuntimeEnvironment.getApplication(), new JSONArray().put(notification), false, id);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void openedNotificationLogsCustomKeyAndButton() throws Exception {
        open("n1", new JSONObject("{\"customkey\":\"blue\"}"), "share");
        assertEquals(Arrays.asList("customkey set with value: blue", "Button pressed with id: share"), logged());
    }

    @Test
    public void logsOnlyWhatTheNotificationHolds() throws Exception {
        open("n2", new JSONObject("{\"other\":\"x\"}"), null);
        open("n3", null, null);
        assertEquals(new ArrayList<String>(), logged());
        open("n4", null, "ok");
        // No earlier open logged anything, so the button from n4 is the only entry.
        assertEquals(Arrays.asList("Button pressed with id: ok"), logged());
    }
}
