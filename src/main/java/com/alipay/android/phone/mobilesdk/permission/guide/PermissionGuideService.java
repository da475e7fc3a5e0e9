package com.alipay.android.phone.mobilesdk.permission.guide;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideRequest;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.CommonService;

/** Asks the user for system permissions on behalf of the business code. */
public abstract class PermissionGuideService extends CommonService {
    /** Asks for request.guidePermission from request.guideActivity; the outcome goes to request.guideCallback. */
    public abstract void requestPermission(SysPermissionGuideRequest request);

    /** Status of a permission type ("NOTIFICATION"); null for a type this service does not know. */
    public abstract PermissionStatus checkPermissionStatus(String permissionType);

    /** Guide for the given permissions: reports whether each is granted now (no guide dialog is shown here). */
    public void startPermissionGuide(String bizType, PermissionType[] types, PermissionGuideCallback callback) {
        startPermissionGuide(null, bizType, types, callback, false);
    }

    public void startPermissionGuide(Activity activity, String bizType, PermissionType[] types, PermissionGuideCallback callback,
            boolean showDialog) {
        Context context = activity != null ? activity : LauncherApplicationAgent.getInstance().getApplicationContext();
        PermissionGuideResult[] results = new PermissionGuideResult[types == null ? 0 : types.length];
        for (int i = 0; i < results.length; i++) {
            boolean granted = context != null
                    && context.checkSelfPermission(types[i].getAndroidPermission()) == PackageManager.PERMISSION_GRANTED;
            results[i] = granted ? PermissionGuideResult.GRANTED : PermissionGuideResult.DENIED;
        }
        if (callback != null) {
            callback.onPermissionGuideResult(types, results);
        }
    }
}
