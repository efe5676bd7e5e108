// Stand-in for the Facebook SDK (com.facebook.android:facebook-core), whose app events report to
// Facebook's servers for ads measurement. Nothing is sent: the SDK only keeps its logging
// settings, and AppEventsLogger writes events to the log when APP_EVENTS logging is on.
package com.facebook;

import java.util.EnumSet;
import java.util.Set;

public final class FacebookSdk {
    private static final Set<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);
    private static boolean debugEnabled;

    private FacebookSdk() {
    }

    public static synchronized void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static synchronized void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }

    public static synchronized boolean isLoggingBehaviorEnabled(LoggingBehavior behavior) {
        return debugEnabled && loggingBehaviors.contains(behavior);
    }

    /** There is no server to set up, so the stand-in is always ready. */
    public static boolean isInitialized() {
        return true;
    }
}
