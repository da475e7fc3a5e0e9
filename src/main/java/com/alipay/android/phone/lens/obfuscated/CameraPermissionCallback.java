/*
 * Receives the result of a system permission guide request and runs one of three callbacks:
 * granted, denied or fallback. A result is acted on only when it is non-null and its guideBiz and
 * guidePermission both equal those of the stored request. Anything else is logged and dropped. The
 * guide code picks the branch: -1 and 0 count as granted, 2 as denied, and 1 or any other value
 * falls back. Any callback may be null, and its branch then just returns.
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

public final class CameraPermissionCallback implements SysPermissionGuideCallback {
    /**
     * Static redirect hook shared by all instances; when it is non-null, PatchProxy is consulted
     * first in each method and may handle the call itself.
     */
    public static ChangeQuickRedirect redirectTarget;
    public Runnable onDenied;
    public Runnable onFallback;
    public Runnable onGranted;
    /**
     * Used only in the log line; the match check reads request.guidePermission instead.
     */
    public String permission;
    public SysPermissionGuideRequest request;

    /**
     * The granted slot takes a CameraPermissionRunnable, while the denied and fallback slots take
     * ContainerActionRunnable instances; all three are stored as plain Runnables.
     */
    public CameraPermissionCallback(SysPermissionGuideRequest sysPermissionGuideRequest, CameraPermissionRunnable cameraPermissionRunnable, ContainerActionRunnable containerActionRunnable, ContainerActionRunnable containerActionRunnable2) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{sysPermissionGuideRequest, cameraPermissionRunnable, containerActionRunnable, containerActionRunnable2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.permission = "android.permission.CAMERA";
        this.request = sysPermissionGuideRequest;
        this.onGranted = cameraPermissionRunnable;
        this.onDenied = containerActionRunnable;
        this.onFallback = containerActionRunnable2;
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
        LogCatLog.d("PermissionUtils", "requestPermission, permission=" + this.permission + ", result=" + sysPermissionGuideResult);
        // Results for another business id are ignored, so one guide service can serve several
        // callers. The request must be non-null here, since its field is read.
        if (sysPermissionGuideResult == null || !TextUtils.equals(sysPermissionGuideResult.guideBiz, this.request.guideBiz)) {
            return;
        }
        LogCatLog.d("PermissionUtils", "requestPermission, guidePermission=" + sysPermissionGuideResult.guidePermission + ", guideCode=" + sysPermissionGuideResult.guideCode);
        if (TextUtils.equals(sysPermissionGuideResult.guidePermission, this.request.guidePermission)) {
            switch (sysPermissionGuideResult.guideCode) {
                case -1:
                case 0:
                    if (this.onGranted != null) {
                        this.onGranted.run();
                        return;
                    }
                    return;
                // Code 1 shares the default branch, so an unknown code such as 5 also runs
                // onFallback rather than onDenied.
                case 1:
                default:
                    if (this.onFallback != null) {
                        this.onFallback.run();
                        return;
                    }
                    return;
                // Only code 2 reaches onDenied; for example, code 0 runs onGranted and code 1 runs
                // onFallback.
                case 2:
                    if (this.onDenied != null) {
                        this.onDenied.run();
                        return;
                    }
                    return;
            }
        }
    }
}
