/*
 * Java entry point to the native dlog service. A static initializer tries to load the native
 * library and records the outcome in libraryLoaded; Init, containOnlyInternalLog and
 * getDlogFileList check that flag before any native call and fall back to a fixed result. Init
 * starts the native service with the preference config and then runs AntDlogInitTask on a new
 * thread. InitUploader and doUpload reach AntdlogUtils only through reflection, catching and
 * logging anything thrown.
 */
package com.alipay.multiplatform.common.antdlog;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.common.antdlog_utils.AntdlogUtils;

import java.lang.reflect.Method;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-common-antdlog", ExportJarName = "api", Level = "lib", Product = "日志")
public class AntDlogService {
    
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Set to false by the static block when the native library cannot be loaded; the checks below
     * then skip their native calls.
     */
    public static boolean                      libraryLoaded = true;

    static {
        // Throwable is caught because a missing or incompatible library raises
        // UnsatisfiedLinkError, an Error that a catch of Exception would let escape and fail class
        // initialization.
        try {
            System.loadLibrary("mpaas_antdlog_service");
        } catch (Throwable e) {
            libraryLoaded = false;
        }
    }

    public AntDlogService() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 初始化
     */
    public static void Init() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "2", void.class).isSupported) {
            return;
        }
        // The class lock keeps two Init calls from running the native init at once; each call that
        // gets the lock runs it again and starts a new AntDlogInitTask thread.
        synchronized (AntDlogService.class) {
            if (libraryLoaded) {
                native_init_service(AntdlogSwitch.getServiceConfig());
                // The native service is started first, and the utils task runs off the calling
                // thread, so Init returns without waiting for it.
                new Thread(new AntDlogInitTask()).start();
            }
        }
    }

    public static void InitUploader() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "3", void.class).isSupported) {
            return;
        }
        try {
            AntDlog.info(AntdlogConstant.TAG, "AntDlogService InitUploader");
            // reading the field initializes AntdlogUtils before the reflective call
            boolean utilsLoaded = AntdlogUtils.libraryLoaded;
            Method method = AntdlogUtils.class.getMethod("InitUploader");
            method.invoke(null);
        } catch (Throwable e) {
            AntDlog.error(AntdlogConstant.TAG, "Antdlog InitUploader error = " + e);
        }
    }

    /**
     * Returns true only when the reflected AntdlogUtils.doUpload returns Boolean true; a null
     * result, a missing method or anything thrown gives false.
     */
    public static boolean doUpload(UploadContext ctx, UploadCallback cb) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[]{ctx, cb, UploadContext.class, UploadCallback.class, boolean.class}, null, redirect, "5");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            AntDlog.info(AntdlogConstant.TAG, "AntDlogService UploadLog");
            // reading the field initializes AntdlogUtils before the reflective call
            boolean utilsLoaded = AntdlogUtils.libraryLoaded;
            // The parameter types must match the target's signature exactly, or getMethod throws
            // NoSuchMethodException, which is logged and yields false.
            Method method = AntdlogUtils.class.getMethod("doUpload",UploadContext.class,UploadCallback.class);
            Object result = method.invoke(null,ctx,cb);
            return (result != null && (Boolean)result);
        } catch (Throwable e) {
            AntDlog.error(AntdlogConstant.TAG, "Antdlog UploadLog error = " + e);
        }
        return false;
    }

    public static boolean containOnlyInternalLog(List<String> dayList) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(dayList, null, redirect, "4", List.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Short-circuits to true when the library is missing or dayList is null, so the native
        // call never receives a null list; for example, libraryLoaded false with any list gives
        // true.
        return !libraryLoaded || dayList == null || native_contain_only_internal_log(dayList);
    }

    public static List<String> getDlogFileList(long beginTime, long endTime, long currentTime) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[]{beginTime, endTime, currentTime, long.class, long.class, long.class, List.class},
                    null, redirect, "6");
            if (proxyResult.isSupported) {
                return (List<String>) proxyResult.result;
            }
        }
        // Without the native library the result is null, not an empty list, so callers must check
        // for null.
        if (libraryLoaded) {
            return native_get_dlog_file_list(beginTime, endTime, currentTime, AntdlogSwitch.getServiceConfig());
        }

        return null;
    }

    /**
     * These natives bind to the library loaded in the static block; calling one while
     * libraryLoaded is false raises UnsatisfiedLinkError.
     */
    public static native boolean             native_contain_only_internal_log(List<String> dayList);

    public static native List<String>        native_get_dlog_file_list(long beginTime, long endTime, long currentTime, String arg);

    public static native void                native_init_service (String arg);

}
