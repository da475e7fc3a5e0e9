/*
 * Checks whether the camera or microphone permission is already granted, and requests a permission
 * through PermissionGuideService, reporting the outcome to one of two callbacks. Both checks
 * compare ContextCompat.checkSelfPermission against PERMISSION_GRANTED. requestPermission resolves
 * the Activity behind the context, fills a SysPermissionGuideRequest and attaches a
 * SysPermissionGuideHandler built from the permission, the request and both callbacks. When no
 * usable activity or service exists, it runs onDenied at once on the calling thread.
 */
package com.alipay.android.phone.lens.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.obfuscated.SysPermissionGuideHandler;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.mobilesdk.permission.guide.PermissionGuideService;
import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideRequest;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.ui.ScanBizType;

@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public abstract class PermissionUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    public static boolean hasAudioPermission(final Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(context, null, changeQuickRedirect, "0", Context.class, boolean.class);
            if (patchResult.isSupported) {
                return ((Boolean) patchResult.result).booleanValue();
            }
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission(final Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(context, null, changeQuickRedirect, "1", Context.class, boolean.class);
            if (patchResult.isSupported) {
                return ((Boolean) patchResult.result).booleanValue();
            }
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(final Context context, final String permission, final boolean jumpSettingPageOnDenied, final Runnable onAllowed, final Runnable onDenied) {
        if (changeQuickRedirect != null) {
            Object[] args = new Object[] {context, permission, jumpSettingPageOnDenied, onAllowed, onDenied, Context.class, String.class, boolean.class, Runnable.class, Runnable.class, void.class};
            if (PatchProxy.proxy(args, null, changeQuickRedirect, "2").isSupported) {
                return;
            }
        }
        
        Activity activity = ActivityUtils.getActivity(context);
        // A finishing or destroyed activity is treated like a missing one: onDenied runs
        // synchronously and no request is made, so onDenied must be non-null.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // permission must be non-null here, because String.concat throws NullPointerException
            // on a null argument.
            LogCatLog.w("PermissionUtils", "requestPermission, activity is invalid, permission=".concat(permission));
            onDenied.run();
            return;
        }
        
        // The service is looked up through ServiceFactory; a null service also ends in onDenied.
        PermissionGuideService permissionService = (PermissionGuideService) ServiceFactory.getService(PermissionGuideService.class);
        if (permissionService == null) {
            LogCatLog.w("PermissionUtils", "requestPermission, service is null, permission=".concat(permission));
            onDenied.run();
            return;
        }
        
        SysPermissionGuideRequest guideRequest = new SysPermissionGuideRequest();
        guideRequest.guideActivity = activity;
        guideRequest.guideBiz = ScanBizType.SCAN_EMERALD_EYES.toBizType();
        // guideMode is fixed at 1, and guideBiz comes from ScanBizType.SCAN_EMERALD_EYES.
        guideRequest.guideMode = 1;
        guideRequest.guidePermission = permission;
        
        // jumpSettingPageOnDenied maps to second-level jump mode 1 or 0, and the matching fatigue
        // is set to 0.
        guideRequest.guideSecondLevelJumpMode = jumpSettingPageOnDenied ? 1 : 0;

        guideRequest.guideSecondLevelJumpFatigue = 0;
        
        LogCatLog.d("PermissionUtils", "requestPermission, jumpSettingPageOnDenied=" + jumpSettingPageOnDenied);
        
        // Only the handler receives onAllowed, so this method never calls it itself; once the
        // request is sent, results reach the callbacks through the handler.
        guideRequest.guideCallback = new SysPermissionGuideHandler(permission, guideRequest, onAllowed, onDenied);

        LogCatLog.d("PermissionUtils", "requestPermission, permission=".concat(permission));
        permissionService.requestPermission(guideRequest);
    }

}
