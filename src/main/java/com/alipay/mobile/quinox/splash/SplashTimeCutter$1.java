/*
 * Syncs a marker file in the app's files directory with the SplashScreenCutTime config as a
 * background task. A value of "no" creates the file, and any other value, null included, deletes
 * the file if it is there. SplashTimeCutter.needCutTime reads only whether the file exists, so the
 * config decision reaches its callers through the file, not through shared memory.
 */
package com.alipay.mobile.quinox.splash;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.tablauncher.util.TLCommonUtils;

import java.io.File;
import java.io.IOException;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-businesscommon-tablauncher", Product = "Native框架", Level = "product")
public final class SplashTimeCutter$1 implements Runnable {
    /**
     * When this is non-null and PatchProxy reports a call as supported, the redirected code
     * replaces the constructor or run body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public SplashTimeCutter$1() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null) {
            return;
        }
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null) {
            code.afterSuper(this);
        }
    }

    @Override
    public final void run() {
        boolean created = false;
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        try {
            ConfigService configService = TLCommonUtils.getService(ConfigService.class);
            // Without the config service no decision can be made, so the marker file is left as it
            // is.
            if (configService == null) {
                LoggerFactory.getTraceLogger().info("TL_SplashTimeCutter", "splasher preview check, but config service is null");
                return;
            }
            File file = new File(AlipayApplication.getInstance().getFilesDir(), "splash_cutime_mark");
            String config = configService.getConfig("SplashScreenCutTime");
            LoggerFactory.getTraceLogger().info("TL_SplashTimeCutter", "splash time cutter get config:" + config);
            // Only the exact string "no" counts as off. Because the literal is the receiver, a
            // null config is safe here and falls into the else branch, which removes the marker.
            if ("no".equals(config)) {
                // Already marked, so there is nothing to create and nothing is logged.
                if (file.exists()) {
                    return;
                }
                // If the create fails, created stays false and is only logged. The file is still
                // absent, so the next run tries again.
                try {
                    created = file.createNewFile();
                } catch (IOException e) {
                }
                LoggerFactory.getTraceLogger().info("TL_SplashTimeCutter", "splash preview config is off, create mark file ret:" + created);
            } else if (file.exists()) {
                boolean delete = file.delete();
                LoggerFactory.getTraceLogger().info("TL_SplashTimeCutter", "splash preview config is on, delete mark file ret:" + delete);
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("TL_SplashTimeCutter", "splash time cutter error:", e);
        }
    }
}
