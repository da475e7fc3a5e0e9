/*
 * Permission helpers for voice calls: they check the overlay (floating window) permission and open
 * its settings screen, check a runtime permission for this process, and obtain the microphone
 * permission either by a direct system request or through the framework's permission-guide
 * service. Opening overlay settings is deferred to the main thread through PermissionUtils$1, and
 * the guide's result is routed back through onMicroPhoneGuideResult to the caller's callback. Each
 * method first lets the patch proxy take over; hasPermission and the two microphone request
 * methods log their failures instead of throwing.
 */
package com.alipay.android.phone.wallet.chatRTC.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.alipay.android.phone.mobilesdk.permission.guide.PermissionGuideCallback;
import com.alipay.android.phone.mobilesdk.permission.guide.PermissionGuideResult;
import com.alipay.android.phone.mobilesdk.permission.guide.PermissionGuideService;
import com.alipay.android.phone.mobilesdk.permission.guide.PermissionType;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import android.support.v4.app.ActivityCompat;

@MpaasClassInfo(BundleName = "android-phone-chatRTC", ExportJarName = "unknown", Level = "product", Product = ":android-phone-chatRTC")
public class PermissionUtils {
    /**
     * Request code for the microphone request; requestMicroPhonePermission passes the same value,
     * 110, as a literal, and the activity's onRequestPermissionsResult receives it.
     */
    public static final int MKF_REQUEST_CODE = 110;
    private static final String TAG = "chat_rtc_PermissionUtils";
    // Hot-patch redirect; when set, a patch may take over the calls below
    public static ChangeQuickRedirect patchRedirect;

    public PermissionUtils() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static boolean checkFloatPermission(Context context) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(context, null, patchRedirect, "1", Context.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Below API 23 the overlay permission is granted at install, so this reports true.
        return Build.VERSION.SDK_INT >= 23 ? Settings.canDrawOverlays(context) : true;
    }

    /**
     * Posts the settings runnable to a Handler on the main looper, so the screen opens on the main
     * thread after the current message, whichever thread calls this.
     */
    public static void gotoCheckPermissionActivity(Context context) throws Throwable {
        if (patchRedirect == null || !PatchProxy.proxy(context, null, patchRedirect, "2", Context.class, void.class).isSupported) {
            Handler handler = new Handler(Looper.getMainLooper());
            PermissionUtils$1 settingsRunnable = new PermissionUtils$1(context);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(settingsRunnable);
            DexAOPEntry.hanlerPostProxy(handler, settingsRunnable);
        }
    }

    /**
     * Asks the context whether this process's pid and uid hold the permission; a result of 0,
     * PackageManager.PERMISSION_GRANTED, means granted. A null context, any other result or a
     * throwable all give false.
     */
    public static boolean hasPermission(Context context, String str) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, str, Context.class, String.class, boolean.class}, null, patchRedirect, "3");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (context != null) {
            try {
                LoggerFactory.getTraceLogger().info(TAG, "> 23, hasPermission permission: " + str + ", context:" + context);
                int checkResult = DexAOPEntry.android_content_Context_checkPermission_proxy(context, str, android.os.Process.myPid(), android.os.Process.myUid());
                LoggerFactory.getTraceLogger().info(TAG, "> 23, hasPermission permission: " + str + ", ret: " + checkResult);
                if (checkResult == 0) {
                    return true;
                }
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(TAG, th);
            }
        }
        return false;
    }

    /**
     * Logs the first guide result when the array is non-empty, then forwards both arrays unchanged
     * to the caller's callback; with a null callback the result is dropped.
     */
    public static void onMicroPhoneGuideResult(PermissionGuideCallback permissionGuideCallback, PermissionType[] types,
            PermissionGuideResult[] results) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{permissionGuideCallback, types, results, PermissionGuideCallback.class, PermissionType[].class, PermissionGuideResult[].class, void.class}, null, patchRedirect, "4").isSupported) {
            if (results != null && results.length > 0) {
                PermissionGuideResult result = results[0];
                LoggerFactory.getTraceLogger().info(TAG, "\u5f55\u97f3\u6743\u9650\u5f15\u5bfc\u5f39\u7a97\u7ed3\u679c" + result);
            }
            if (permissionGuideCallback != null) {
                permissionGuideCallback.onPermissionGuideResult(types, results);
            }
        }
    }

    /**
     * The request is asynchronous: the outcome arrives later in the activity's
     * onRequestPermissionsResult with request code 110, and any exception raised while asking is
     * logged and swallowed.
     */
    public static void requestMicroPhonePermission(Activity activity) {
        if (patchRedirect == null || !PatchProxy.proxy(activity, null, patchRedirect, "5", Activity.class, void.class).isSupported) {
            try {
                LoggerFactory.getTraceLogger().info(TAG, "\u8c03\u7528\u5f55\u97f3\u6743\u9650, activity:" + activity);
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"}, 110);
            } catch (Exception e2) {
                LoggerFactory.getTraceLogger().error(TAG, e2);
            }
        }
    }

    public static void showMicroPhoneGuide(Activity activity, final PermissionGuideCallback permissionGuideCallback) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{activity, permissionGuideCallback, Activity.class, PermissionGuideCallback.class, void.class}, null, patchRedirect, "6").isSupported) {
            // Looks up PermissionGuideService through the micro-application context and starts the
            // guide with key "chatvoicepg" for the microphone alone; the lambda sends the outcome
            // through onMicroPhoneGuideResult. If the lookup or start throws, the error is logged
            // and the callback is never called.
            try {
                LoggerFactory.getTraceLogger().info(TAG, "\u8c03\u7528\u5f55\u97f3\u6743\u9650\u5f15\u5bfc\u5f39\u7a97, activity:" + activity);
                ((PermissionGuideService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(PermissionGuideService.class.getName())).startPermissionGuide(activity, "chatvoicepg", new PermissionType[]{PermissionType.MICROPHONE}, (types, results) -> onMicroPhoneGuideResult(permissionGuideCallback, types, results), true);
            } catch (Exception e2) {
                LoggerFactory.getTraceLogger().error(TAG, e2);
            }
        }
    }
}
