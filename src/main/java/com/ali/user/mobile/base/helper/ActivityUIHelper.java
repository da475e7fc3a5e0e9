/*
 * Shows a progress dialog and toasts for one activity, posting all UI work to its main thread; one
 * dialog is made on first use and reused for later messages.
 */
package com.ali.user.mobile.base.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

/** Progress spinner and toasts of a sign-in screen; does nothing without a live activity. */
public class ActivityUIHelper {
    private final Activity activity;
    private ProgressDialog progress;

    public ActivityUIHelper(Activity activity) {
        this.activity = activity;
    }

    private boolean alive() {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public void showProgress(final String message) {
        // Checked here and again on the UI thread, because the activity may finish between posting
        // and running.
        if (!alive()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!alive()) {
                    return;
                }
                if (progress == null) {
                    progress = new ProgressDialog(activity);
                    // The user can't close it with back; only dismissProgress does.
                    progress.setCancelable(false);
                }
                progress.setMessage(message);
                progress.show();
            }
        });
    }

    /**
     * Posts even when the activity is finishing; the posted run checks alive, so a finished
     * activity's dialog is left untouched.
     */
    public void dismissProgress() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progress != null && progress.isShowing() && alive()) {
                    progress.dismiss();
                }
            }
        });
    }

    public void toast(final String message, final int duration) {
        if (!alive()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, duration).show();
            }
        });
    }
}
