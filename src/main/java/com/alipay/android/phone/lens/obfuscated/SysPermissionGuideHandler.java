/*
 * Receives the outcome of a system permission guide and runs one of two callbacks. A result is
 * acted on only when both its guideBiz and its guidePermission match the stored request. Guide
 * code -1 or 0 runs grantedAction, and any other code runs deniedAction. A null or mismatched
 * result is only logged.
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

/**
 * 自定义的系统引导回调实现（带拒绝回调）
 */
public final class SysPermissionGuideHandler implements SysPermissionGuideCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String permission;
    /**
     * Supplies the guideBiz and guidePermission a result must match. It is dereferenced without a
     * check whenever a non-null result arrives.
     */
    public SysPermissionGuideRequest request;
    /**
     * Either action may be null; the matching outcome then does nothing.
     */
    public Runnable grantedAction;
    public Runnable deniedAction;

    public SysPermissionGuideHandler(String permission, SysPermissionGuideRequest request, Runnable grantedAction, Runnable deniedAction) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{permission, request, grantedAction, deniedAction});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.permission = permission;
        this.request = request;
        this.grantedAction = grantedAction;
        this.deniedAction = deniedAction;
    }

    @Override
    public final void onRequestPermissionsResult(SysPermissionGuideResult sysPermissionGuideResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The body runs when no redirect is set or when the redirect does not report the call as
        // supported.
        if (redirect == null || !PatchProxy.proxy(sysPermissionGuideResult, this, redirect, "1", SysPermissionGuideResult.class, void.class).isSupported) {
            String tag = "PermissionUtils";
            // This first log line is written for every result, null and mismatched ones included.
            LogCatLog.d(tag, "requestPermission, permission=" + this.permission + ", result=" + sysPermissionGuideResult);
            // TextUtils.equals treats two nulls as equal, so a result and a request that both have
            // a null guideBiz still match.
            if (sysPermissionGuideResult != null && TextUtils.equals(sysPermissionGuideResult.guideBiz, this.request.guideBiz)) {
                LogCatLog.d(tag, "requestPermission, guidePermission=" + sysPermissionGuideResult.guidePermission + ", guideCode=" + sysPermissionGuideResult.guideCode);
                if (TextUtils.equals(sysPermissionGuideResult.guidePermission, this.request.guidePermission)) {
                    // For example, guideCode 0 or -1 runs grantedAction, while 1 or -2 falls to
                    // default and runs deniedAction.
                    switch (sysPermissionGuideResult.guideCode) {
                        case -1:
                        case 0:
                            if (this.grantedAction != null) {
                                this.grantedAction.run();
                                return;
                            }
                            return;
                        default:
                            if (this.deniedAction != null) {
                                this.deniedAction.run();
                                return;
                            }
                            return;
                    }
                }
            }
        }
    }
}
