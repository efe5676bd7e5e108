// Stand-in for AppUpdater (com.github.javiersantos:AppUpdater, not served), which asks an app store
// whether a newer version exists and shows a dialog if so. With no store to reach, no newer
// version is found and nothing is shown.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.util.Log;

import com.github.javiersantos.appupdater.enums.UpdateFrom;

public class AppUpdater {
    private final Context context;
    private UpdateFrom updateFrom = UpdateFrom.GOOGLE_PLAY;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        this.updateFrom = updateFrom;
        return this;
    }

    public void start() {
        Log.i("AppUpdater", "No store reachable (" + updateFrom + "): " + context.getPackageName() + " is up to date");
    }
}
