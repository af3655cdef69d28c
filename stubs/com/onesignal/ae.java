// Stand-in for the push SDK (not served here): the builder's closing call registers the handler,
// and open() hands it a notification that the user opened, as the push service does.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class ae {
    private static f handler;

    /** Handler for opened notifications. */
    public interface f {
        void a(x result);
    }

    public static Builder a(Context context) {
        return new Builder();
    }

    public static void open(JSONObject data, w.a type, String buttonId) {
        if (handler != null)
            handler.a(new x(data, type, buttonId));
    }

    public static class Builder {
        private f openHandler;

        public Builder a(f openHandler) {
            this.openHandler = openHandler;
            return this;
        }

        public Builder a(boolean setting) {
            return this;
        }

        public void a() {
            handler = openHandler;
        }
    }
}
