/*
 * Coordinates the launcher's response to a minimum-version config key. The constructor stores the
 * root app, acquires an ordered executor and creates the config listener. afterRootPageCreate runs
 * a first check with an empty value and then registers that listener, and
 * onLeaveInternationalRegion unregisters it. Config changes reach processCheckPageAvailable
 * through the listener and access$000. processStopBleeding separately posts a task that shows a
 * notice dialog on the current top activity. Each method first offers the call to PatchProxy when
 * $redirectTarget is set and skips its own body if the result reports it supported.
 */
package com.alipay.android.launcher.international;

import android.app.Activity;

import com.alipay.android.launcher.util.TabLauncherLogger;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.tablauncher.util.TLCommonUtils;

@MpaasClassInfo(ExportJarName = "unknown", Product = "Native框架", BundleName = "android-phone-businesscommon-tablauncher", Level = "product")
public class StopBleedingProcessor {
    public static ChangeQuickRedirect $redirectTarget;
    private OrderedExecutor<String> executor;
    private MicroApplication mRootApp;
    /**
     * One instance is created per processor and kept here, so the object removed from
     * ConfigService is the same one that was added.
     */
    private ConfigService.ConfigChangeListener configListener;

    public StopBleedingProcessor(MicroApplication microApplication) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{microApplication});
            if (code != null) {
                // On the patched path this constructor returns early, so this code leaves
                // mRootApp, executor and configListener unset.
                code.afterSuper(this);
                return;
            }
        }
        this.mRootApp = microApplication;
        // Called for its side effect of acquiring the executor at construction; the returned value
        // is not used here.
        getOrderedExecutor();
        configListener = new StopBleedingProcessor$1(this);
    }

    /**
     * Static bridge that the listener in StopBleedingProcessor$1 uses to reach
     * processCheckPageAvailable; it passes the value on unchanged.
     */
    public static void access$000(StopBleedingProcessor processor, String value) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[]{processor, value, StopBleedingProcessor.class, String.class, void.class};
            if (PatchProxy.proxy(args, null, redirect, "1").isSupported) {
                return;
            }
        }
        processor.processCheckPageAvailable(value);
    }

    public void afterRootPageCreate() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The check runs before the listener is registered, and it runs even when ConfigService is
        // unavailable; only registration depends on the service.
        processCheckPageAvailable("");
        ConfigService configService = TLCommonUtils.getService(ConfigService.class);
        if (configService == null) {
            return;
        }
        configService.addConfigChangeListener(configListener);
    }

    public final OrderedExecutor<String> getOrderedExecutor() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", OrderedExecutor.class);
            if (result.isSupported) {
                return (OrderedExecutor) result.result;
            }
        }
        // The service is looked up only on the first call, and later calls return the cached
        // executor.
        if (this.executor == null) {
            TaskScheduleService taskScheduleService = TLCommonUtils.getService(TaskScheduleService.class);
            this.executor = taskScheduleService.acquireOrderedExecutor();
        }
        return this.executor;
    }

    public void onLeaveInternationalRegion() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        TabLauncherLogger.info("StopBleedingProcessor", "onLeaveInternationalRegion...");
        ConfigService configService = TLCommonUtils.getService(ConfigService.class);
        if (configService == null) {
            return;
        }
        configService.removeConfigChangeListener(this.configListener);
    }

    // Only the hot-patch hook remains; no check is performed here.
    public final void processCheckPageAvailable(String str) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(str, this, redirect, "5", String.class, void.class).isSupported;
        }
    }

    public final void processStopBleeding() throws Throwable {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        final Activity activity = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get();
        // No task is posted when there is no top activity or when that activity is already
        // finishing.
        if (activity != null && !activity.isFinishing()) {
            StopBleedingProcessor$2 task = new StopBleedingProcessor$2(this, activity);
            // The new task instance is passed to the DexAOP creation hook before it is posted.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            activity.runOnUiThread(task);
        }
    }
}
