/*
 * Receives the outcome of a system permission guide request and runs grantedAction only when the
 * result belongs to that request and its guideCode is -1 or 0. A result matches when its guideBiz
 * and guidePermission equal the request's. Each result is logged before it is checked. The
 * constructor and the callback first defer to the static changeRedirect through PatchProxy.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideCallback;
import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideRequest;
import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class RecordAudioPermissionCallback implements SysPermissionGuideCallback {
    public static ChangeQuickRedirect changeRedirect;
    public Runnable grantedAction;
    public SysPermissionGuideRequest request;

    /**
     * The parameter is typed as PermissionAutoSendTask but is stored as a plain Runnable.
     */
    public RecordAudioPermissionCallback(SysPermissionGuideRequest request, PermissionAutoSendTask grantedAction) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{request, grantedAction});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.request = request;
        this.grantedAction = grantedAction;
    }

    @Override
    public final void onRequestPermissionsResult(SysPermissionGuideResult sysPermissionGuideResult) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null
                && PatchProxy.proxy(sysPermissionGuideResult, this, redirect, "1", SysPermissionGuideResult.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("PermissionUtils", "requestRecordAudioPermission, result=" + sysPermissionGuideResult);
        // A null result is logged and ignored. TextUtils.equals counts two nulls as equal, so a
        // null guideBiz on both sides still matches.
        if (sysPermissionGuideResult != null && TextUtils.equals(sysPermissionGuideResult.guideBiz, this.request.guideBiz)) {
            LogCatLog.d("PermissionUtils", "requestRecordAudioPermission, guidePermission=" + sysPermissionGuideResult.guidePermission + ", guideCode=" + sysPermissionGuideResult.guideCode);
            // A result for the same biz but a different permission is dropped after its log line.
            if (!TextUtils.equals(sysPermissionGuideResult.guidePermission, this.request.guidePermission)) {
                return;
            }
            // For example, guideCode 0 or -1 runs the action, while guideCode 1 or a null action
            // does nothing. The action runs synchronously on the thread that delivered the result.
            if ((sysPermissionGuideResult.guideCode == -1 || sysPermissionGuideResult.guideCode == 0) && this.grantedAction != null) {
                this.grantedAction.run();
            }
        }
    }
}
