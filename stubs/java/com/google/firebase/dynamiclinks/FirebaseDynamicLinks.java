// Stand-in for Firebase Dynamic Links, which is not served any more. A dynamic link here is the
// link the app was opened with (the intent's data); with none, the task's result is null.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return Task.forResult(null);
        }
        return Task.forResult(new PendingDynamicLinkData(intent.getData()));
    }
}
