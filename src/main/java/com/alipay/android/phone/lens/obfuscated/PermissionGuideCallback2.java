/*
 * Runs onGranted or onFailed in answer to a system permission guide result. A result is used only
 * when it is non-null and both its guideBiz and guidePermission equal those of the stored request.
 * Codes -1 and 0 run onGranted; code 1 and every other code log a warning and run onFailed. There
 * is no separate branch for a denial.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideCallback;
import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideRequest;
import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;

public final class PermissionGuideCallback2 implements SysPermissionGuideCallback {
    public static ChangeQuickRedirect redirectTarget;
    public Runnable onFailed;
    public Runnable onGranted;
    /**
     * The request that results are matched against; it must be non-null once a non-null result
     * arrives, since its fields are read.
     */
    public SysPermissionGuideRequest request;

    public PermissionGuideCallback2(SysPermissionGuideRequest sysPermissionGuideRequest, Runnable onGranted, Runnable onFailed) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{sysPermissionGuideRequest, onGranted, onFailed});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.request = sysPermissionGuideRequest;
        this.onGranted = onGranted;
        this.onFailed = onFailed;
    }

    @Override // com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideCallback
    public final void onRequestPermissionsResult(SysPermissionGuideResult sysPermissionGuideResult) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(sysPermissionGuideResult, this, changeQuickRedirect, "1", SysPermissionGuideResult.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        // Results for other business ids, and null results, are dropped with no log.
        if (sysPermissionGuideResult == null || !TextUtils.equals(sysPermissionGuideResult.guideBiz, this.request.guideBiz)) {
            return;
        }
        if (!TextUtils.equals(sysPermissionGuideResult.guidePermission, this.request.guidePermission)) {
            return;
        }
        // For example, code 2 falls into default, so a denial is handled like any other failure
        // and runs onFailed.
        switch (sysPermissionGuideResult.guideCode) {
            case -1:
            case 0:
                if (this.onGranted != null) {
                    this.onGranted.run();
                    return;
                }
                return;
            case 1:
            default:
                // The warning is logged even when onFailed is null.
                LogCatLog.w("ScreenshotUtils", "saveBitmapToAlbum, no permission");
                if (this.onFailed != null) {
                    this.onFailed.run();
                    return;
                }
                return;
        }
    }
}
