/*
 * Answers feature-switch questions for the native (C++) sync path by combining remote boolean and
 * list configs from SwitchCenter with a local, error-driven downgrade flag. Every feature check
 * goes through enableCppSDK first, so once downgraded is set, all C++ features report false
 * regardless of config. Native errors are counted through recordCppError, and the tenth one sets
 * the downgrade; setDowngradeSwitch can set or clear the flag directly. Some checks add further
 * conditions: the process-name variants also need their global switch, and bucket processing also
 * needs both the shared-preference mutex and merge switches on.
 */
package com.alipay.mobile.rome.syncsdk.config;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
public class SwitchStrategy {
    /**
     * Shared by all threads and only ever incremented here, never reset.
     */
    public static final AtomicInteger cppErrorCount = new AtomicInteger(0);
    /**
     * When true, enableCppSDK returns false, and so does every C++ feature check built on it.
     */
    public static final AtomicBoolean downgraded = new AtomicBoolean(false);

    public SwitchStrategy() {
    }

    /**
     * 是否关闭缓存互斥锁
     */
    public static boolean closeCacheMutex() {
        if (!enableCppSDK()) {
            return false;
        }

        return SwitchCenter.getInstance().getBoolConfig(SwitchKey.CLOSE_CACHE_MUTEX);
    }

    public static boolean enableCppBucketProcess() {
        if (!enableCppSDK()) {
            return false;
        }

        SwitchCenter switchCenter = SwitchCenter.getInstance();
        // Bucket processing needs both shared-preference switches. If either is off, it stays
        // disabled even when its own key is on.
        if (!switchCenter.getBoolConfig(SwitchKey.ENABLE_SHARED_PREFERENCE_MUTEX) || !switchCenter.getBoolConfig(SwitchKey.ENABLE_SHARED_PREFERENCE_MERGE)) {
            return false;
        }

        return switchCenter.getBoolConfig(SwitchKey.ENABLE_CPP_BUCKET_PROCESS);
    }

    public static boolean enableCppBucketProcess(String processName) {
        if (!enableCppBucketProcess()) {
            return false;
        }

        SwitchCenter switchCenter = SwitchCenter.getInstance();
        // The _ALL switch lets every process through; otherwise the name must be in the white list
        // config.
        if (switchCenter.getBoolConfig(SwitchKey.ENABLE_CPP_BUCKET_PROCESS_ALL)) {
            return true;
        }
        return switchCenter.isValueInListConfig(SwitchKey.ENABLE_CPP_BUCKET_PROCESS_WHITER_LIST, processName);
    }

    /**
     * 启用cpp - clean
     */
    public static boolean enableCppClean() {
        if (!enableCppSDK()) {
            return false;
        }

        return SwitchCenter.getInstance().getBoolConfig(SwitchKey.ENABLE_CPP_CLEAN);
    }

    /**
     * 启用cpp - dispatch
     */
    public static boolean enableCppDispatch(String topic) {
        if (!enableCppSDK()) {
            return false;
        }

        SwitchCenter switchCenter = SwitchCenter.getInstance();
        if (switchCenter.getBoolConfig(SwitchKey.ENABLE_CPP_DISPATCH_ALL)) {
            return true;
        }

        return switchCenter.isValueInListConfig(SwitchKey.ENABLE_CPP_DISPATCH_WHITE_LIST, topic);
    }

    /**
     * 启用cpp - process
     */
    public static boolean enableCppProcess() {
        if (!enableCppSDK()) {
            return false;
        }
        return SwitchCenter.getInstance().getBoolConfig(SwitchKey.ENABLE_CPP_PROCESS);
    }

    public static boolean enableCppProcess(String processName) {
        if (!enableCppProcess()) {
            return false;
        }
        SwitchCenter switchCenter = SwitchCenter.getInstance();
        // Unlike dispatch, there is no catch-all key here: a process passes only when it is
        // listed.
        return switchCenter.isValueInListConfig(SwitchKey.ENABLE_CPP_PROCESS_WHITE_LIST, processName);
    }

    public static boolean enableCppSDK() {
        if (isDowngrade()) {
            // This warning is logged on every call while downgraded, since every feature check
            // routes through here.
            LogUtils.w("SwitchStrategy", "cpp error reach limit, downgrade to java sdk");
            return false;
        }

        return SwitchCenter.getInstance().getBoolConfig(SwitchKey.ENABLE_CPP_SDK);
    }

    /**
     * 启用cpp - upstream
     */
    public static boolean enableCppUpstream() {
        if (!enableCppSDK()) {
            return false;
        }

        return SwitchCenter.getInstance().getBoolConfig(SwitchKey.ENABLE_CPP_UPSTREAM);
    }

    public static boolean enableDatabaseMutex() {
        if (!enableCppSDK()) {
            return false;
        }
        return SwitchCenter.getInstance().getBoolConfig(SwitchKey.ENABLE_DATABASE_MUTEX);
    }

    public static boolean enableProtobufPreParse() {
        if (!enableCppSDK()) {
            return false;
        }
        return SwitchCenter.getInstance().getBoolConfig(SwitchKey.ENABLE_PROTOBUF_PARSE);
    }

    public static boolean enableSharedPreferenceMerge() {
        if (!enableSharedPreferenceMutex()) {
            return false;
        }
        return SwitchCenter.getInstance().getBoolConfig(SwitchKey.ENABLE_SHARED_PREFERENCE_MERGE);
    }

    public static boolean enableSharedPreferenceMutex() {
        if (!enableCppSDK()) {
            return false;
        }
        return SwitchCenter.getInstance().getBoolConfig(SwitchKey.ENABLE_SHARED_PREFERENCE_MUTEX);
    }

    public static boolean isDowngrade() {
        return downgraded.get();
    }

    public static void recordCppError() {
        int count = cppErrorCount.addAndGet(1);
        // The test is equality, not >=, so the flag is set only at exactly the tenth error. If
        // setDowngradeSwitch(false) clears it afterwards, errors 11, 12 and so on do not set it
        // again, because the count keeps growing past 10.
        if (count == 10) {
            downgraded.set(true);
        }
    }

    public static void setDowngradeSwitch(boolean enable) {
        downgraded.set(enable);
    }

    public static void updateConfig(String jsonString) {
        // The raw JSON goes straight to SwitchCenter's static updater; every later check reads its
        // values through SwitchCenter.getInstance().
        SwitchCenter.updateConfig(jsonString);
    }
}
