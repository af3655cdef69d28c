// Stand-in for the push SDK (not served here): an opened notification (a, its data in a.d.d) and
// the action taken on it (b: type b.a, button id b.b).
package com.onesignal;

import org.json.JSONObject;

public class x {
    public final Notification a = new Notification();
    public final Action b = new Action();

    x(JSONObject data, w.a type, String buttonId) {
        a.d.d = data;
        b.a = type;
        b.b = buttonId;
    }

    public static class Notification {
        public final Payload d = new Payload();
    }

    public static class Payload {
        public JSONObject d;
    }

    public static class Action {
        public w.a a;
        public String b;
    }
}
