/*
 * Shows dialogs for one activity. Alerts are shown and not kept, while the single progress dialog
 * is held so it can be replaced or dismissed later. Nothing is shown once the activity is null or
 * finishing.
 */
package com.alipay.mobile.framework.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/** Shows the alerts and the progress dialog of an activity. */
public class DialogHelper {
    private final Activity mActivity;
    /**
     * The progress dialog currently shown, or null when there is none; each show replaces it.
     */
    private ProgressDialog mProgressDialog;

    public DialogHelper(Activity activity) {
        mActivity = activity;
    }

    private boolean canShow() {
        // Checked before every show so that no dialog is opened over an activity that is closing.
        return mActivity != null && !mActivity.isFinishing();
    }

    public void alert(String title, String message, String positive, DialogInterface.OnClickListener positiveListener,
                      String negative, DialogInterface.OnClickListener negativeListener) {
        if (!canShow()) {
            return;
        }
        new AlertDialog.Builder(mActivity).setTitle(title).setMessage(message)
                .setPositiveButton(positive, positiveListener).setNegativeButton(negative, negativeListener).show();
    }

    public void showProgressDialog(String message) {
        // Defaults to a dialog the user can cancel, with no cancel listener.
        showProgressDialog(message, true, null);
    }

    public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        if (!canShow()) {
            return;
        }
        // Closes any earlier dialog first, so at most one is showing and none is left without a
        // reference.
        dismissProgressDialog();
        // No title, indeterminate progress, and the caller's cancelable flag and listener.
        mProgressDialog = ProgressDialog.show(mActivity, null, message, true, cancelable, cancelListener);
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            try {
                mProgressDialog.dismiss();
            } catch (Throwable ignored) {
                // the window is gone with its activity
            }
            // Cleared even when dismiss threw, so later calls do not try again on the same dialog.
            mProgressDialog = null;
        }
    }
}
