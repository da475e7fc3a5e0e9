/*
 * Decides whether the splash display time should be cut, using a marker file in the app's files
 * directory as saved state. checkCutTime hands SplashTimeCutter$1 to TaskScheduleService so that
 * the file is refreshed from config. needCutTime answers from the file's existence alone, so the
 * two methods share nothing but that file.
 */
package com.alipay.mobile.quinox.splash;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.tablauncher.util.TLCommonUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * cut-splasher-show-time. doIt!
 * </br>
 * splash time cutter
 *
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-businesscommon-tablauncher", Product = "Native框架", Level = "product")
public final class SplashTimeCutter{
    private static final String TAG = "TL_SplashTimeCutter";
    /**
     * Must match the literal file name used in SplashTimeCutter$1, which creates and deletes this
     * file.
     */
    private static final String SPLASH_CUTIME_MARK_FILE = "splash_cutime_mark";
    // 预览配置的key
    private static final String SPLASH_CUTTIME_CONFIG_KEY = "SplashScreenCutTime";
    /**
     * When this is non-null and PatchProxy reports a call as supported, each method returns the
     * redirected result instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public SplashTimeCutter() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null) {
            return;
        }
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null) {
            code.afterSuper(this);
        }
    }

    public static void checkCutTime() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        try {
            // A zero delay asks for the sync to run as soon as possible. If getService returns
            // null, the call throws inside the try and is only logged, so the marker keeps its
            // previous state.
            TLCommonUtils.getService(TaskScheduleService.class).schedule(new SplashTimeCutter$1(), "splasher_time_cutter", 0, TimeUnit.SECONDS);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "splash time cutter error:", e);
        }
    }

    /**
     * Returns true when the marker file is absent. For example, with no file yet the result is
     * true, and after a run that saw the config "no" it is false. Any error also yields true, so
     * cutting is the default.
     */
    public static boolean needCutTime() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        try {
            boolean exists = new File(AlipayApplication.getInstance().getFilesDir(), SPLASH_CUTIME_MARK_FILE).exists();
            LoggerFactory.getTraceLogger().info(TAG, "need cut time? " + (!exists));
            return !exists;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "need cut time error", e);
            return true;
        }
    }
}
