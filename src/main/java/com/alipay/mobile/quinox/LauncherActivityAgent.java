package com.alipay.mobile.quinox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * What the launcher activity hands its agent (the class named by the meta-data agent.activity):
 * each step of the activity's life, after the framework is ready.
 */
public abstract class LauncherActivityAgent {
    public void preInit(Activity activity) {
    }

    public void postInit(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    public void onUserInteraction(Activity activity) {
    }

    public void onUserLeaveHint(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    /** Whether the launcher starts the entry app (meta-data agent.entry.appid) itself. */
    public boolean shouldStartEntryApp(Context context) {
        return true;
    }
}
