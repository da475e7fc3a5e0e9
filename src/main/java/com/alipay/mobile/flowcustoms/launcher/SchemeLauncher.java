/*
 * Decides one scheme launch, and the caller picks how. verify() is a silent check that answers
 * synchronously with exactly one of onAllow or onRefuse. verifyByDialog() prompts the user and
 * reports onDialogShow, then onDialogConfirm or onDialogCancel if a button is pressed, then
 * onDialogDismiss when the dialog closes. Every outcome goes through the SchemeLauncherCallback,
 * which both paths call without a null check, so it must be non-null.
 */
package com.alipay.mobile.flowcustoms.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;

/**
 * Decides whether an outer scheme may open: verify() refuses the apps on the black list (CFG_SCHEME_DIRECT_BLACK_APPS)
 * and allows the rest; verifyByDialog() asks the user first (confirm text, or the scheme itself when it is empty).
 */
public class SchemeLauncher {
    public interface SchemeLauncherCallback {
        void onAllow();

        void onRefuse();

        void onDialogShow();

        void onDialogConfirm();

        void onDialogCancel();

        void onDialogDismiss();
    }

    private final Activity activity;
    private final Uri uri;
    private final String scheme;
    private final String schemePref;
    private final SchemeLauncherCallback callback;
    private String outBundleId;

    public SchemeLauncher(Activity activity, Uri uri, String scheme, String schemePref, SchemeLauncherCallback callback) {
        this.activity = activity;
        this.uri = uri;
        this.scheme = scheme;
        this.schemePref = schemePref;
        this.callback = callback;
    }

    public void setOutBundleId(String outBundleId) {
        this.outBundleId = outBundleId;
    }

    public void verify() {
        // The black-list check looks only at the uri; schemePref reaches only the log line, and
        // scheme is used only as the dialog text.
        boolean refused = SchemeUtil.isBlackDirectUrl(activity, uri);
        LoggerFactory.getTraceLogger().info("SchemeLauncher", "verify " + schemePref + " from " + outBundleId + " refused=" + refused);
        if (refused) {
            callback.onRefuse();
        } else {
            callback.onAllow();
        }
    }

    public void verifyByDialog(String confirm) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(TextUtils.isEmpty(confirm) ? scheme : confirm)
                .setPositiveButton(android.R.string.ok, (d, which) -> callback.onDialogConfirm())
                .setNegativeButton(android.R.string.cancel, (d, which) -> callback.onDialogCancel())
                .create();
        // Android dismisses an AlertDialog after either button and also on back press, so
        // onDialogDismiss follows every close. Confirm and cancel come only from the buttons.
        dialog.setOnDismissListener(d -> callback.onDialogDismiss());
        dialog.show();
        // Runs after show() returns, so the dialog is already on screen when the callback hears of
        // it; show() itself needs a running activity.
        callback.onDialogShow();
    }
}
