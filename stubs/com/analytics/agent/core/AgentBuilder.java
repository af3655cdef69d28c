// Stand-in for the analytics agent (not served here): takes the key and starts nothing.
package com.analytics.agent.core;

import android.content.Context;

public class AgentBuilder {
    public AgentBuilder withLogEnabled(boolean enabled) {
        return this;
    }

    public void build(Context context, String apiKey) {
    }
}
