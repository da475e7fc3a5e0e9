/*
 * Serializes the module's startup initialization on the class lock so no two init paths overlap.
 * Each preInit call starts monitoring and, by default, registers act sync. It then runs the full
 * pipeline, identify and UEP job setup unless the control-scene check reports errCode "401".
 * preInitLite runs the lighter pipeline init at most once unless degradation control blocks it.
 * onAlipayPreInit only waits for the lock, and run does nothing.
 */
package com.alipay.mobileaix.adapter;

import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.MobileAiXPipeline;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.adapter.identify.IdentifyBizProcess;
import com.alipay.mobileaix.control.degradation.DegradationControlInner;
import com.alipay.mobileaix.control.model.CheckResult;
import com.alipay.mobileaix.control.taskinvoke.TaskManager;
import com.alipay.mobileaix.feature.mdap.ueplog.UepLogManager;
import com.alipay.mobileaix.logger.MobileAiXLoggerInner;
import com.alipay.mobileaix.maiconfig.utils.ConfigUtils;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-mobileaix", Level = "container", Product = "MaiDecision")
public class MobileAiXBizHandlerInner implements Runnable {
    /**
     * Set only after MobileAiXPipeline.preInitLite returns, while the class lock is held. If that
     * call throws, the flag stays false and a later call tries again; volatile lets threads read
     * it without taking the lock.
     */
    public static volatile boolean mPreInitLiteDone;

    public static void onAlipayPreInit() {
        // Taking and at once releasing the class lock makes the caller wait until any preInit or
        // preInitLite already running on another thread has finished.
        synchronized (MobileAiXBizHandlerInner.class) {
            // only waits for the class lock
        }
    }

    public static void preInit() {
        synchronized (MobileAiXBizHandlerInner.class) {
            MobileAiXPipeline.monitorHJump();
            // The check result is fetched here but only read after the act sync step, so act sync
            // registration happens whatever the degradation outcome is.
            CheckResult checkResult = TaskManager.getInstance().scenePrepared
                    ("control_scene_pipeline");

            try {
                // The flag defaults to true when unset, and a failure here is logged under ACTSYNC
                // without stopping the steps below.
                if(ConfigUtils.getBoolean("act_sync_no_device_control", true)){
                    LoggerFactory.getTraceLogger().info("ACTSYNC", "act_sync_no_device_control:register act sync");
                    MobileAiXPipeline.initAct();
                    MobileAiXPipeline.isActPreInit.set(true);
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("ACTSYNC", e);
            }

            // A null result counts as allowed; only errCode "401" blocks. The three init calls run
            // in order, so an exception in one skips the rest.
            if (checkResult == null || !TextUtils.equals(checkResult.errCode, "401")) {
                try {
                    LoggerFactory.getTraceLogger().error("MobileAiX", "MobileAiXBizHandler.preInit!");
                    MobileAiXPipeline.preInit();
                    IdentifyBizProcess.init();
                    UepLogManager.registerUepJobs();
                } catch (Throwable e) {
                    MobileAiXLoggerInner.logCommonException("MobileAiXBizHandler.preInit", e.toString(), null, e);
                    LoggerFactory.getTraceLogger().error("MobileAiX", "MobileAiXBizHandler.preInit error!", e);
                }
            } else {
                LoggerFactory.getTraceLogger().info("MobileAiX", "MobileAiXBizHandler.preInit > Degradation Control Forbidden");
            }
        }
    }

    /**
     * simple pre init
     */
    public static void preInitLite() {
        synchronized (MobileAiXBizHandlerInner.class) {
            // Lite init is blocked only when the config is "1" and degradation is active. With the
            // config at "0", isDegrade is not even called and init proceeds.
            if (!"1".equals(Util.getConfig("MobileAiX_preInit_control")) ||
                    !DegradationControlInner.getInstance().isDegrade()) {
                // The check sits inside the lock, so concurrent callers run the pipeline init at
                // most once.
                if (mPreInitLiteDone) return;
                LoggerFactory.getTraceLogger().info("MobileAiX", "preInitLite start");
                MobileAiXPipeline.preInitLite();
                LoggerFactory.getTraceLogger().info("MobileAiX", "preInitLite end");
                mPreInitLiteDone = true;
            } else {
                LoggerFactory.getTraceLogger().info("MobileAiX", "MobileAiXBizHandler.preInitLite > Degradation Control Forbidden.");
            }
        }
    }

    @Override
    public void run() {
        // nothing to run
    }

}
