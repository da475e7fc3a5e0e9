/*
 * Fills in the "permissions" extra parameter of a torch-log event when the event fires. The mode
 * fixed at construction picks which check runs, and the activity only serves as the context for
 * that check. Either way the value is written with String.valueOf on a boolean, so it is always
 * the text "true" or "false".
 */
package com.alipay.android.phone.lens.obfuscated;

import android.os.Build;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.scancode.ScanCodeActivity;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PermissionEventListener implements OnEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Zero reports the storage permission, non-zero the general permission state
    public final int mode;
    public final ScanCodeActivity activity;

    public PermissionEventListener(ScanCodeActivity scanCodeActivity, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{scanCodeActivity, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.activity = (ScanCodeActivity) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.activity = scanCodeActivity;
    }

    @Override
    public final void OnEvent(LogEvent logEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the hook reports the call as handled, this listener adds no permissions parameter
        // to the event.
        if (redirect != null && PatchProxy.proxy(logEvent, this, redirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        // Any non-zero mode, not only 1, takes the camera-permission branch.
        if (this.mode != 0) {
            // Reports whether PermissionUtils.hasCameraPermission holds, converted with
            // String.valueOf.
            logEvent.addExtParam("permissions", String.valueOf(PermissionUtils.hasCameraPermission(activity)));
            return;
        }
        // From API 33 on, image access is checked via READ_MEDIA_IMAGES
        boolean hasStandardStoragePermission = Build.VERSION.SDK_INT < 33
                ? com.alipay.android.phone.androidannotations.utils.PermissionUtils.hasSelfPermissions(activity,
                "android.permission.READ_EXTERNAL_STORAGE")
                : com.alipay.android.phone.androidannotations.utils.PermissionUtils.hasSelfPermissions(activity,
                "android.permission.READ_MEDIA_IMAGES");
        // The ternary turns the boolean into "full_access" or "no_access" and the comparison turns
        // it back, so a granted permission logs "true" and a missing one logs "false".
        logEvent.addExtParam("permissions",
                String.valueOf(!TextUtils.equals("no_access", hasStandardStoragePermission ? "full_access" : "no_access")));
    }
}
