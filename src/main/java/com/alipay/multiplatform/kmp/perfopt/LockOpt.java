/*
 * Replaces selected Android framework calls with values cached in static fields of LockOpt, behind
 * two config switches. init reads both switches through AbConfig and registers six path and
 * storage interceptors (Interceptor_1 to Interceptor_6) and two network interceptors
 * (Interceptor_7 and Interceptor_8) with InterceptorCenter. On each intercepted call, an
 * interceptor checks its switch and argument count again, then either forwards through
 * chain.proceed() or returns the shared static value, which it fills from the first real call.
 * Path and storage values stay fixed once non-null, while the Wi-Fi and active-network values are
 * fetched again after more than 1000 ms. All cached state lives in plain static fields with public
 * getters and setters.
 */
package com.alipay.multiplatform.kmp.perfopt;

import android.content.pm.ApplicationInfo;
import android.net.Network;
import android.net.wifi.WifiInfo;

import com.alipay.dexaop.Chain;
import com.alipay.dexaop.ChainInterceptor;
import com.alipay.dexaop.InterceptorCategory;
import com.alipay.dexaop.InterceptorCenter;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.kmp.utils.Logger;

import java.io.File;

/**
 * Holds only static state and static entry points; instances carry nothing, and the nested
 * interceptors read and write the cache through the getters and setters below.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
public class LockOpt {
    /**
     * Prefix for every log line written here and by the nested interceptors, which reach this
     * private constant through LockOpt.TAG.
     */
    private static final String TAG = "PerfOpt:LockOpt:";
    /**
     * Set only by init and false by default, so Interceptor_7 and Interceptor_8 forward every call
     * until init has read a true switch.
     */
    private static boolean enableBinder;
    /**
     * Set only by init; Interceptor_1 to Interceptor_6 check it on every call, not just at
     * registration.
     */
    private static boolean enableFile;
    /**
     * First non-null ApplicationInfo returned for the one fixed package with flag 128; null means
     * it has not been fetched yet.
     */
    private static ApplicationInfo sAppInfo_128;
    /**
     * Like the other path fields, null means not yet fetched, so a real call that returns null is
     * repeated on every later call.
     */
    private static File sCacheDir;
    private static File sExternalCacheDir;
    private static File sExternalStorageDirectory;
    private static String sExternalStorageState;
    private static File sFilesDir;
    /**
     * Time in System.currentTimeMillis() units of the last refresh attempt for sNetwork; starts at
     * 0, so the first check always counts as stale.
     */
    private static long sLastTimeN;
    /**
     * Time of the last refresh attempt for sWifiInfo, written before the real call runs.
     */
    private static long sLastTimeW;
    /**
     * Shared by all callers in the process, regardless of which ConnectivityManager instance made
     * the call.
     */
    private static Network sNetwork;
    /**
     * Shared by all callers in the process, regardless of which WifiManager instance made the
     * call.
     */
    private static WifiInfo sWifiInfo;
    /**
     * When non-null, the constructor and init first offer their work to PatchProxy and skip their
     * own body if it takes over.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Has no fields to set up; it only hands off to PatchProxy when quickRedirect is set,
     * returning after afterSuper.
     */
    public LockOpt() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Read by Interceptor_7 and Interceptor_8 on each call, so the switch is honoured even if an
     * interceptor is reached some other way.
     */
    public static boolean isBinderEnabled() {
        return enableBinder;
    }

    public static boolean isFileEnabled() {
        return enableFile;
    }

    /**
     * Returns null until Interceptor_1 has cached a non-null result or setAppInfo128 was called.
     */
    public static ApplicationInfo getAppInfo128() {
        return sAppInfo_128;
    }

    public static File getCacheDir() {
        return sCacheDir;
    }

    public static File getExternalCacheDir() {
        return sExternalCacheDir;
    }

    public static File getExternalStorageDirectory() {
        return sExternalStorageDirectory;
    }

    public static String getExternalStorageState() {
        return sExternalStorageState;
    }

    public static File getFilesDir() {
        return sFilesDir;
    }

    public static long getLastTimeN() {
        return sLastTimeN;
    }

    /**
     * Must run before any caching can happen, because the interceptors are registered only here
     * and both switches start false.
     */
    public static void init() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // If PatchProxy reports isSupported, nothing below runs: no switches are read and no
        // interceptor is registered.
        if (changeQuickRedirect == null || !PatchProxy.proxy(null, changeQuickRedirect, "11", void.class).isSupported) {
            // The two switches are read independently, so either group of interceptors can be
            // enabled without the other.
            enableFile = AbConfig.INSTANCE.hitLockConfig("lock_file");
            enableBinder = AbConfig.INSTANCE.hitLockConfig("lock_binder");
            Logger.INSTANCE.i(TAG, "init begin enableBinder: " + enableBinder + " enableFile: " + enableFile);
            // Six interceptors hook context and environment path and storage calls; each needs
            // enableFile on both at registration and at call time.
            if (enableFile) {
                // The point name identifies the hooked framework method; every interceptor here
                // uses the Framework category and the same priority 10000.
                InterceptorCenter.registerPointInterceptor("android_content_pm_PackageManager_getApplicationInfo_proxy", new Interceptor_1(), InterceptorCategory.Framework, (short) 10000);
                InterceptorCenter.registerPointInterceptor("android_content_Context_getExternalCacheDir_proxy", new Interceptor_2(), InterceptorCategory.Framework, (short) 10000);
                InterceptorCenter.registerPointInterceptor("android_content_Context_getCacheDir_proxy", new Interceptor_3(), InterceptorCategory.Framework, (short) 10000);
                InterceptorCenter.registerPointInterceptor("android_content_Context_getFilesDir_proxy", new Interceptor_4(), InterceptorCategory.Framework, (short) 10000);
                InterceptorCenter.registerPointInterceptor("android_os_Environment_getExternalStorageDirectory_proxy", new Interceptor_5(), InterceptorCategory.Framework, (short) 10000);
                InterceptorCenter.registerPointInterceptor("android_os_Environment_getExternalStorageState_proxy", new Interceptor_6(), InterceptorCategory.Framework, (short) 10000);
            }
            // Two interceptors hook Wi-Fi connection info and the active network and need
            // enableBinder at registration and at call time.
            if (enableBinder) {
                InterceptorCenter.registerPointInterceptor("android_net_wifi_WifiManager_getConnectionInfo_proxy", new Interceptor_7(), InterceptorCategory.Framework, (short) 10000);
                InterceptorCenter.registerPointInterceptor("android_net_ConnectivityManager_getActiveNetwork_proxy", new Interceptor_8(), InterceptorCategory.Framework, (short) 10000);
            }
        }
    }

    public static long getLastTimeW() {
        return sLastTimeW;
    }

    public static Network getNetwork() {
        return sNetwork;
    }

    public static WifiInfo getWifiInfo() {
        return sWifiInfo;
    }

    /**
     * Overwrites the cache with no checks; passing null makes the next matching call to
     * Interceptor_1 fetch again.
     */
    public static void setAppInfo128(ApplicationInfo applicationInfo) {
        sAppInfo_128 = applicationInfo;
    }

    /**
     * Passing null makes Interceptor_3 fetch the cache directory again on its next call.
     */
    public static void setCacheDir(File file) {
        sCacheDir = file;
    }

    public static void setExternalCacheDir(File file) {
        sExternalCacheDir = file;
    }

    public static void setExternalStorageDirectory(File file) {
        sExternalStorageDirectory = file;
    }

    /**
     * Passing null makes Interceptor_6 read the real storage state again on its next call.
     */
    public static void setExternalStorageState(String state) {
        sExternalStorageState = state;
    }

    public static void setFilesDir(File file) {
        sFilesDir = file;
    }

    /**
     * Setting 0 forces a refresh on the next Interceptor_8 call, since the current time minus 0
     * exceeds 1000.
     */
    public static void setLastTimeN(long lastTime) {
        sLastTimeN = lastTime;
    }

    /**
     * Setting 0 forces a refresh on the next Interceptor_7 call; a future time postpones it until
     * 1000 ms past that time.
     */
    public static void setLastTimeW(long lastTime) {
        sLastTimeW = lastTime;
    }

    /**
     * Passing null forces the next Interceptor_8 call to query again, whatever the timestamp says.
     */
    public static void setNetwork(Network network) {
        sNetwork = network;
    }

    public static void setWifiInfo(WifiInfo wifiInfo) {
        sWifiInfo = wifiInfo;
    }

    /** Caches PackageManager.getApplicationInfo for this package with flag 128. */
    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
    public static class Interceptor_1 implements ChainInterceptor {
        /**
         * Each interceptor class has its own quickRedirect, separate from LockOpt's.
         */
        public static ChangeQuickRedirect quickRedirect;

        /**
         * Only hands off to PatchProxy when quickRedirect is set; the interceptor holds no state
         * of its own.
         */
        public Interceptor_1() {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        /**
         * Returns the cached ApplicationInfo only for a two-argument call with the fixed package
         * and flag 128; every other call returns whatever chain.proceed() gives.
         */
        @Override // com.alipay.dexaop.ChainInterceptor
        public Object intercept(Chain chain) throws Throwable {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                // A supported PatchProxy result replaces the whole interception, including the
                // switch check.
                PatchProxyResult proxy = PatchProxy.proxy(chain, this, changeQuickRedirect, "2", Chain.class, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
            }
            try {
                if (!LockOpt.isFileEnabled()) {
                    Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_1 enableFile false");
                    return chain.proceed();
                } else if (chain.getParamTypes().length != 2) {
                    Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_1 params length not match");
                    return chain.proceed();
                } else {
                    String packageName = (String) chain.getParams()[0];
                    // Assumes the second parameter is boxed as Integer; a different type throws
                    // ClassCastException, which the catch below turns into a plain forwarded call.
                    int intValue = ((Integer) chain.getParams()[1]).intValue();
                    // Only one fixed package name is cached; lookups for any other package always
                    // reach the real PackageManager.
                    if (!"com.eg.android.AlipayGphone".equals(packageName)) {
                        Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_1  packageName not match");
                        return chain.proceed();
                    } else if (intValue != 128) {
                        Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_1  flag not match: " + intValue);
                        return chain.proceed();
                    } else {
                        // Fills the cache lazily from the first matching real call; a null result
                        // is stored as null, so the next matching call queries again.
                        if (LockOpt.getAppInfo128() == null) {
                            LockOpt.setAppInfo128((ApplicationInfo) chain.proceed());
                            Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_1  packageName: " + packageName + " flag: " + intValue + " sAppInfo_128: " + LockOpt.getAppInfo128());
                        }
                        // Every matching caller receives the same ApplicationInfo instance.
                        return LockOpt.getAppInfo128();
                    }
                }
            } catch (Throwable e) {
                // Any Throwable from the checks, casts or the first proceed is logged, and the
                // call falls back to chain.proceed().
                Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_1", e);
                return chain.proceed();
            }
        }
    }

    /** Caches Context.getExternalCacheDir. */
    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
    public static class Interceptor_2 implements ChainInterceptor {
        /**
         * Separate patch hook for this interceptor class only.
         */
        public static ChangeQuickRedirect quickRedirect;

        /**
         * Only hands off to PatchProxy when quickRedirect is set.
         */
        public Interceptor_2() {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        /**
         * Serves the external cache directory from sExternalCacheDir after the first non-null real
         * result.
         */
        @Override // com.alipay.dexaop.ChainInterceptor
        public Object intercept(Chain chain) throws Throwable {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(chain, this, changeQuickRedirect, "2", Chain.class, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
            }
            try {
                if (!LockOpt.isFileEnabled()) {
                    Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_2 enableFile false");
                    return chain.proceed();
                } else if (chain.getParamTypes().length != 0) {
                    Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_2 params length not match");
                    return chain.proceed();
                } else {
                    // Once non-null, the stored File is returned for the rest of the process
                    // unless setExternalCacheDir replaces it.
                    if (LockOpt.getExternalCacheDir() == null) {
                        LockOpt.setExternalCacheDir((File) chain.proceed());
                        Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_2  sExternalCacheDir: " + LockOpt.getExternalCacheDir());
                    }
                    return LockOpt.getExternalCacheDir();
                }
            } catch (Throwable e) {
                // Failures, including a failed cast of the real result to File, are logged and the
                // call is forwarded instead.
                Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_2", e);
                return chain.proceed();
            }
        }
    }

    /** Caches Context.getCacheDir. */
    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
    public static class Interceptor_3 implements ChainInterceptor {
        /**
         * Separate patch hook for this interceptor class only.
         */
        public static ChangeQuickRedirect quickRedirect;

        /**
         * Only hands off to PatchProxy when quickRedirect is set.
         */
        public Interceptor_3() {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        /**
         * Serves the internal cache directory from sCacheDir, shared across all Context instances
         * that reach this point.
         */
        @Override // com.alipay.dexaop.ChainInterceptor
        public Object intercept(Chain chain) throws Throwable {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(chain, this, changeQuickRedirect, "2", Chain.class, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
            }
            try {
                if (!LockOpt.isFileEnabled()) {
                    Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_3 enableFile false");
                    return chain.proceed();
                } else if (chain.getParamTypes().length != 0) {
                    Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_3 params length not match");
                    return chain.proceed();
                } else {
                    // A null real result is stored as null, so the real call repeats until it
                    // returns a directory.
                    if (LockOpt.getCacheDir() == null) {
                        LockOpt.setCacheDir((File) chain.proceed());
                        Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_3  sCacheDir: " + LockOpt.getCacheDir());
                    }
                    return LockOpt.getCacheDir();
                }
            } catch (Throwable e) {
                // On any Throwable, the call is logged and forwarded to the real implementation.
                Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_3", e);
                return chain.proceed();
            }
        }
    }

    /** Caches Context.getFilesDir. */
    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
    public static class Interceptor_4 implements ChainInterceptor {
        /**
         * Separate patch hook for this interceptor class only.
         */
        public static ChangeQuickRedirect quickRedirect;

        /**
         * Only hands off to PatchProxy when quickRedirect is set.
         */
        public Interceptor_4() {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        /**
         * Serves the files directory from sFilesDir once the first real call has returned a
         * non-null File.
         */
        @Override // com.alipay.dexaop.ChainInterceptor
        public Object intercept(Chain chain) throws Throwable {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(chain, this, changeQuickRedirect, "2", Chain.class, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
            }
            try {
                if (!LockOpt.isFileEnabled()) {
                    Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_4 enableFile false");
                    return chain.proceed();
                } else if (chain.getParamTypes().length != 0) {
                    Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_4 params length not match");
                    return chain.proceed();
                } else {
                    // The first real call fills the cache, and later calls skip the framework
                    // entirely.
                    if (LockOpt.getFilesDir() == null) {
                        LockOpt.setFilesDir((File) chain.proceed());
                        Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_4  sFilesDir: " + LockOpt.getFilesDir());
                    }
                    return LockOpt.getFilesDir();
                }
            } catch (Throwable e) {
                // On any Throwable, the call is logged and forwarded to the real implementation.
                Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_4", e);
                return chain.proceed();
            }
        }
    }

    /** Caches Environment.getExternalStorageDirectory. */
    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
    public static class Interceptor_5 implements ChainInterceptor {
        /**
         * Separate patch hook for this interceptor class only.
         */
        public static ChangeQuickRedirect quickRedirect;

        /**
         * Only hands off to PatchProxy when quickRedirect is set.
         */
        public Interceptor_5() {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        /**
         * Serves the external storage root from sExternalStorageDirectory after the first non-null
         * real result.
         */
        @Override // com.alipay.dexaop.ChainInterceptor
        public Object intercept(Chain chain) throws Throwable {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(chain, this, changeQuickRedirect, "2", Chain.class, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
            }
            try {
                if (!LockOpt.isFileEnabled()) {
                    Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_5 enableFile false");
                    return chain.proceed();
                } else if (chain.getParamTypes().length != 0) {
                    Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_5 params length not match");
                    return chain.proceed();
                } else {
                    // Once set, the directory stays fixed until setExternalStorageDirectory
                    // changes it.
                    if (LockOpt.getExternalStorageDirectory() == null) {
                        LockOpt.setExternalStorageDirectory((File) chain.proceed());
                        Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_5  sExternalStorageDirectory: " + LockOpt.getExternalStorageDirectory());
                    }
                    return LockOpt.getExternalStorageDirectory();
                }
            } catch (Throwable e) {
                // On any Throwable, the call is logged and forwarded to the real implementation.
                Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_5", e);
                return chain.proceed();
            }
        }
    }

    /** Caches Environment.getExternalStorageState. */
    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
    public static class Interceptor_6 implements ChainInterceptor {
        /**
         * Separate patch hook for this interceptor class only.
         */
        public static ChangeQuickRedirect quickRedirect;

        /**
         * Only hands off to PatchProxy when quickRedirect is set.
         */
        public Interceptor_6() {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        /**
         * Serves the external storage state string from sExternalStorageState; after the first
         * non-null read, the returned state no longer follows the real one.
         */
        @Override // com.alipay.dexaop.ChainInterceptor
        public Object intercept(Chain chain) throws Throwable {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(chain, this, changeQuickRedirect, "2", Chain.class, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
            }
            try {
                if (!LockOpt.isFileEnabled()) {
                    Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_6 enableFile false");
                    return chain.proceed();
                } else if (chain.getParamTypes().length != 0) {
                    Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_6 params length not match");
                    return chain.proceed();
                } else {
                    // The string is read once and kept until setExternalStorageState replaces it
                    // or sets it to null.
                    if (LockOpt.getExternalStorageState() == null) {
                        LockOpt.setExternalStorageState((String) chain.proceed());
                        Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_6  sExternalStorageState: " + LockOpt.getExternalStorageState());
                    }
                    return LockOpt.getExternalStorageState();
                }
            } catch (Throwable e) {
                // On any Throwable, the call is logged and forwarded to the real implementation.
                Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_6", e);
                return chain.proceed();
            }
        }
    }

    /** Caches WifiManager.getConnectionInfo, refreshed at most once per second. */
    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
    public static class Interceptor_7 implements ChainInterceptor {
        /**
         * Separate patch hook for this interceptor class only.
         */
        public static ChangeQuickRedirect quickRedirect;

        /**
         * Only hands off to PatchProxy when quickRedirect is set.
         */
        public Interceptor_7() {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        /**
         * Unlike the path interceptors, this one bounds the cache age, so callers see Wi-Fi info
         * at most about one second old.
         */
        @Override // com.alipay.dexaop.ChainInterceptor
        public Object intercept(Chain chain) throws Throwable {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(chain, this, changeQuickRedirect, "2", Chain.class, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
            }
            try {
                // Gated by enableBinder rather than enableFile, so it works independently of the
                // path interceptors.
                if (!LockOpt.isBinderEnabled()) {
                    Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_7 enableBinder false");
                    return chain.proceed();
                } else if (chain.getParamTypes().length != 0) {
                    Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_7 params length not match");
                    return chain.proceed();
                } else {
                    // Refreshes when nothing is cached or when strictly more than 1000 ms have
                    // passed: cached at 5000, a call at 6000 (diff 1000) gets the cached value,
                    // while a call at 6001 (diff 1001) queries again.
                    if (LockOpt.getWifiInfo() == null || System.currentTimeMillis() - LockOpt.getLastTimeW() > 1000) {
                        // The timestamp is written before proceed; if proceed throws, the old
                        // sWifiInfo remains and is returned for the next second.
                        LockOpt.setLastTimeW(System.currentTimeMillis());
                        LockOpt.setWifiInfo((WifiInfo) chain.proceed());
                        Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_7  sWifiInfo: " + LockOpt.getWifiInfo());
                    }
                    // A null real result is stored, and the null check above then refetches on the
                    // very next call.
                    return LockOpt.getWifiInfo();
                }
            } catch (Throwable e) {
                // On any Throwable, the call is logged and forwarded to the real implementation.
                Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_7", e);
                return chain.proceed();
            }
        }
    }

    /** Caches ConnectivityManager.getActiveNetwork, refreshed at most once per second. */
    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
    public static class Interceptor_8 implements ChainInterceptor {
        /**
         * Separate patch hook for this interceptor class only.
         */
        public static ChangeQuickRedirect quickRedirect;

        /**
         * Only hands off to PatchProxy when quickRedirect is set.
         */
        public Interceptor_8() {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        /**
         * Mirrors Interceptor_7 for the active network, using sNetwork and sLastTimeN as its own
         * cache and clock.
         */
        @Override // com.alipay.dexaop.ChainInterceptor
        public Object intercept(Chain chain) throws Throwable {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(chain, this, changeQuickRedirect, "2", Chain.class, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
            }
            try {
                if (!LockOpt.isBinderEnabled()) {
                    Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_8 enableBinder false");
                    return chain.proceed();
                } else if (chain.getParamTypes().length != 0) {
                    Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_8 params length not match");
                    return chain.proceed();
                } else {
                    // For example, with sLastTimeN at 10000, calls up to 11000 return the cached
                    // Network and a call at 11500 refreshes it; a null cache always refreshes.
                    if (LockOpt.getNetwork() == null || System.currentTimeMillis() - LockOpt.getLastTimeN() > 1000) {
                        // Stamping before the real call means concurrent callers arriving just
                        // after this line see a fresh timestamp and reuse the older cached value.
                        LockOpt.setLastTimeN(System.currentTimeMillis());
                        LockOpt.setNetwork((Network) chain.proceed());
                        Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_8 sNetwork: " + LockOpt.getNetwork());
                    }
                    return LockOpt.getNetwork();
                }
            } catch (Throwable e) {
                // On any Throwable, the call is logged and forwarded to the real implementation.
                Logger.INSTANCE.e(LockOpt.TAG, "Interceptor_8", e);
                return chain.proceed();
            }
        }
    }
}
