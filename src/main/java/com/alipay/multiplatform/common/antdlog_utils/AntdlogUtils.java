package com.alipay.multiplatform.common.antdlog_utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.load.LibraryLoadUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.common.antdlog.AntdlogSwitch;
import com.alipay.multiplatform.common.antdlog.UploadCallback;
import com.alipay.multiplatform.common.antdlog.UploadContext;
import com.alipay.multiplatform.common.antdlog_utils.biz.TaskStorageBridge;

@MpaasClassInfo(BundleName = "multiplatform-common-antdlog_utils", ExportJarName = "unknown",
        Level = "product", Product = ":multiplatform-common-antdlog_utils")
public class AntdlogUtils {
    public static volatile boolean libraryLoaded; // true if library loaded

    static {
        // Throwable is caught because a failed load raises an Error; class init still completes,
        // leaving libraryLoaded false.
        try {
            LibraryLoadUtils.loadLibrary("antdlog_utils", false);
            libraryLoaded = true;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("dlog_internal", "Load library failed", e);
        }
    }

    public static native void native_init(boolean is_dart);
    public static native void native_init_uploader();
    public static native boolean native_upload(UploadContext context, UploadCallback callback);
    public static native void native_upload_on_sync(String data, long uplimit);
    public static native void native_on_network_change();
    public static native void native_on_period_check();
    public static native void set_antdlog_info(String key, String value);

    /**
     * initialize dlog receiver
     */
    public static void Init() {

        if(AntdlogLibStatus.loaded) {
            LoggerFactory.getTraceLogger().info("dlog_internal", "Init AntdlogUtils success");
        }
    }

    /**
     * initialize dlog uploader after app start
     */
    public static void InitUploader() {

        // setup uploader in startup
        if(TaskStorageBridge.shouldSetupUploaderInStartup()) {
            boolean result = AntdlogStatus.enabled;
            LoggerFactory.getTraceLogger().info("dlog_internal", "InitUploader result = " + result);
        } else {
            LoggerFactory.getTraceLogger().info("dlog_internal", "InitUploader skip");
        }

        // check sync is switch on in the app meta-data
        boolean antdlog_sync = false;
        try {
            // A null context, an unknown package or missing meta-data (metaData null) all land in
            // the catch, leaving sync off.
            Context context = LoggerFactory.getLogContext().getApplicationContext();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            antdlog_sync = appInfo.metaData.getBoolean("antdlog_sync", false);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("dlog_internal", "getMetaDataAppInfo failed", e);
        }
        if(antdlog_sync) {
            // make sure the sync service is initialized
            AntdlogSyncService.INSTANCE.getClass();
        }
    }

    /**
     * These wrappers neither check AntdlogStatus.enabled nor catch errors, so the caller must
     * ensure the native part is ready.
     */
    public static void initNative() {
        native_init(true);
    }

    public static void initNativeUploader() {
        native_init_uploader();
    }

    public static void setNativeAntdlogInfo(String key, String value) {
        set_antdlog_info(key, value);
    }

    /**
     * set antdlog info
     * @param key   字典的key
     * @param value 字典的value
     */
    public static void setAntdlogInfo(String key, String value) {

        // can not set antdlog info when the native part is not ready
        if(!AntdlogStatus.enabled) {
            return;
        }

        // Null keys or values are dropped silently.
        if(key == null || value == null) {
            return;
        }

        try {
            set_antdlog_info(key, value);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("dlog_internal", "set_antdlog_info failed", e);
        }
    }

    /**
     * do upload request
     */
    public static boolean doUpload(UploadContext uploadContext, UploadCallback uploadCallback) {

        // can not upload, when the native part is not ready
        if(!AntdlogStatus.enabled) {
            return false;
        }

        if(uploadContext == null) {
            return false;
        }

        // get max upload volumes from antdlog switch
        long max_volume = AntdlogSwitch.getUploadVolume() * 1024L * 1024L;

        // set max volume from builder to switch
        uploadContext.fileLimit = Math.max(max_volume, uploadContext.fileLimit);

        // By now fileLimit is at least the switch volume in bytes (5 MB gives 5,242,880); a larger
        // caller value is kept. A zippedLenLimit of 0 means unset and becomes 134,217,728 bytes.
        if(uploadContext.zippedLenLimit == 0) {
            LoggerFactory.getTraceLogger().info("dlog_internal", "zippedLenLimit is 0, set to 128M");
            uploadContext.zippedLenLimit = 128 * 1024 * 1024L;
        }

        try {
            // Native errors are logged and reported as false.
            return native_upload(uploadContext, uploadCallback);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("dlog_internal", "native_upload failed", e);
        }

        return false;
    }

    public static boolean doUploadOnSync(String data) {

        // can not upload, when the native part is not ready
        if(!AntdlogStatus.enabled) {
            return false;
        }

        if(data == null) {
            return false;
        }

        // get max upload volumes from antdlog switch
        long max_volume = AntdlogSwitch.getUploadVolume() * 1024L * 1024L;

        try {
            // The limit is the switch volume in bytes. True means the native call returned, not
            // that the upload finished.
            native_upload_on_sync(data, max_volume);
            return true;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("dlog_internal", "native_upload_on_sync failed", e);
            return false;
        }
    }

    /**
     * call on network change
     */
    public static void onNetworkChange() {

        // can not upload, when the native part is not ready
        if(!AntdlogStatus.enabled) {
            return;
        }

        // Errors from native code are logged, never passed to the caller.
        try {
            native_on_network_change();
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("dlog_internal", "native_on_network_change failed", e);
        }
    }

    /**
     * call on period check time
     */
    public static void onPeriodCheck() {

        // can not upload, when the native part is not ready
        if(!AntdlogStatus.enabled) {
            return;
        }

        try {
            native_on_period_check();
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("dlog_internal", "native_on_period_check failed", e);
        }
    }
}
