/*
 * Stand-in for the security SDK's device-lock message handler (the sign-in service is not rebuilt).
 * doSyncLogic gets a "signed in on another device" notice: it shows its title and message in a
 * plain dialog on the given activity; nothing else (no session handling) is done here.
 */
package com.alipay.android.widget.security.msgreceiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

public class DeviceLockMsgReceiverHelper {
    private static final DeviceLockMsgReceiverHelper INSTANCE = new DeviceLockMsgReceiverHelper();

    public static DeviceLockMsgReceiverHelper getInstance() {
        return INSTANCE;
    }

    public void doSyncLogic(Context context, Bundle data) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || data == null) {
            return;
        }
        final Activity activity = (Activity) context;
        final Bundle notice = data;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity).setTitle(notice.getString("title"))
                        .setMessage(notice.getString("message")).setPositiveButton(android.R.string.ok, null).show();
            }
        });
    }
}
