package com.ixralia.screenmirroring;

import static org.junit.Assert.assertEquals;

import com.onesignal.ae;
import com.onesignal.w;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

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

    @Test
    public void openedNotificationLogsCustomKeyAndButton() throws Exception {
        ae.open(new JSONObject("{\"customkey\":\"blue\"}"), w.a.ActionTaken, "share");
        assertEquals(Arrays.asList("customkey set with value: blue", "Button pressed with id: share"), logged());
    }

    @Test
    public void logsOnlyWhatTheNotificationHolds() throws Exception {
        ae.open(new JSONObject("{\"other\":\"x\"}"), w.a.Opened, "share");
        ae.open(null, w.a.Opened, null);
        assertEquals(new ArrayList<String>(), logged());
        ae.open(null, w.a.ActionTaken, "ok");
        assertEquals(Arrays.asList("Button pressed with id: ok"), logged());
    }
}
