package com.alipay.mobile.framework.app.ui;

import android.app.Activity;
import android.content.Intent;

import com.alipay.mobile.core.impl.MicroApplicationContextImpl;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.app.ActivityApplication;

/**
 * What every activity of the framework does: it belongs to the app that started it, it becomes
 * the top activity when it resumes, and it shows dialogs.
 */
public class ActivityHelper {
    private final Activity mActivity;
    private final DialogHelper mDialogHelper;

    public ActivityHelper(Activity activity) {
        mActivity = activity;
        mDialogHelper = new DialogHelper(activity);
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext();
    }

    /** The app whose activity stack holds the activity, or null. */
    public ActivityApplication getApp() {
        return ((MicroApplicationContextImpl) getMicroApplicationContext()).findAppOfActivity(mActivity);
    }

    public DialogHelper getDialogHelper() {
        return mDialogHelper;
    }

    public void onStart() {
    }

    public void onResume() {
        getMicroApplicationContext().updateActivity(mActivity);
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onUserInteraction() {
    }

    public void onUserLeaveHint() {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onDestroy() {
        mDialogHelper.dismissProgressDialog();
    }
}
