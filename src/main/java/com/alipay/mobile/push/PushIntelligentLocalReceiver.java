/*
 * Receives broadcasts that update fatigue state or report clicks on system notifications, and
 * passes each to a background executor so no query runs on the receiving thread. Android calls
 * onReceive; when bit 2 of DexAOPCenter.sFlag is set and the object is exactly this class, the
 * call is routed through DexAOPEntry's proxy, and __onReceive_stub, declared by the implemented
 * stub interface, leads to the same handler. Both paths end in handleReceive, which dispatches on
 * the intent action: the fatigue action queues a NoArgQueryTask, the sys.info action copies extras
 * into a MergeListQueryTask, and any other action is ignored. Each member checks the static patch
 * hook first.
 */
package com.alipay.mobile.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.localpush.MergeListQueryTask;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.tasks.NoArgQueryTask;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 处理疲劳度更新和系统通知点击信息的广播
 */
@MpaasClassInfo(BundleName = "android-phone-businesscommon-commonbiz", ExportJarName = "api", Level = "framework", Product = "框架")
public class PushIntelligentLocalReceiver extends BroadcastReceiver
        implements BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub {
    /**
     * Static patch hook; ids "1", "2" and "3" select the stub entry, handleReceive and onReceive
     * respectively.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PushIntelligentLocalReceiver() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public final void __onReceive_stub(Context context, Intent intent) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            this.handleReceive(context, intent);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class}, this, changeQuickRedirect, "3").isSupported) {
            // Subclasses always skip the proxy and handle the broadcast directly, because the
            // check compares against this exact class.
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == PushIntelligentLocalReceiver.class) {
                DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(PushIntelligentLocalReceiver.class, this, context, intent);
            } else {
                this.handleReceive(context, intent);
            }
        }
    }

    private final void handleReceive(Context context, Intent intent) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
            // A null intent or an empty action is dropped without logging.
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                if ("com.alipay.push.update.fatigue".equals(intent.getAction())) {
                    // Both handled actions use the NORMAL priority executor.
                    ThreadPoolExecutor executor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
                    // The task receives only the context and the constant 2; no extras are read
                    // for the fatigue action.
                    NoArgQueryTask stateEx = new NoArgQueryTask(context, 2);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(stateEx);
                    DexAOPEntry.executorExecuteProxy(executor, stateEx);
                } else if ("com.alipay.push.update.sys.info".equals(intent.getAction())) {
                    // Missing string extras arrive as null and a missing pushmode defaults to 0;
                    // the "recevieTime" value is what gets passed on as extras.
                    String msgKey = intent.getStringExtra("msgShortKey");
                    String extras = intent.getStringExtra("recevieTime");
                    String behavormodel = intent.getStringExtra("behavorModelStr");
                    String message = intent.getStringExtra("message");
                    int pushMode = intent.getIntExtra("pushmode", 0);
                    LoggerFactory.getTraceLogger().info("PushIntelligentLocalReceiver", "receiveSysClick,pushMode=" + pushMode + ",msg=" + message);
                    ThreadPoolExecutor executor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
                    // Argument order matters: pushMode, context, msgKey, the behavior model, the
                    // message, then the receive-time string.
                    MergeListQueryTask stateEx = new MergeListQueryTask(pushMode, context, msgKey, behavormodel, message, extras);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(stateEx);
                    DexAOPEntry.executorExecuteProxy(executor, stateEx);
                }
            }

        }
    }

}
