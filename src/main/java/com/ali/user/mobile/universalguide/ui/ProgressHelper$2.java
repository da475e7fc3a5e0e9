package com.ali.user.mobile.universalguide.ui;

import android.app.Activity;

/** Dismisses the helper's progress dialog on the UI thread (posted by dismissProgressDialog). */
public class ProgressHelper$2 implements Runnable {
    final ProgressHelper helper;

    public ProgressHelper$2(ProgressHelper helper, Activity activity) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.dismissProgressDialogOnDestroy();
    }
}
