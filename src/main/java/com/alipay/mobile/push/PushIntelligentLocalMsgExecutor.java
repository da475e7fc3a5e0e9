/*
 * Shows an intelligent local push message using the global config returned by
 * PushIntelligentLocalMsgUtil.getGlobalConfigValue, which must supply enable, minutes, times and
 * showTime. Two flags from dealLocalPushWithNewTheadFlag pick the route and the executor priority.
 * When the first flag is 1 and the caller is off the main thread, a PushIntelligentLocalMsg is
 * filled in and shown right away on that thread. Otherwise the same values go into a
 * DisconnectState runnable queued on a TaskScheduleService executor, whose last argument is 0 for
 * the first-flag-1 main-thread case and 1 when the first flag is anything else.
 */
package com.alipay.mobile.push;

import android.os.Looper;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.localpush.DisconnectState;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 按本地推送的全局配置，决定智能本地推送的展示方式
 */
@MpaasClassInfo(BundleName = "android-phone-businesscommon-commonbiz", ExportJarName = "api", Level = "framework", Product = "框架")
public class PushIntelligentLocalMsgExecutor {
    /**
     * Static patch hook; when a patch supports id "1", showLocalPush does nothing of its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PushIntelligentLocalMsgExecutor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public static void showLocalPush(byte[] bytes, String msgKey, String extras) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{bytes, msgKey, extras, byte[].class, String.class, String.class, void.class}, (Object) null, changeQuickRedirect, "1").isSupported) {
            LoggerFactory.getTraceLogger().info("PushIntelligentLocalMsgExecutor", "showLocalPush msg, msgKey=" + msgKey);
            Map<String, Integer> globalConfig = PushIntelligentLocalMsgUtil.getGlobalConfigValue();
            // An empty config means nothing is shown and no task is queued.
            if (!globalConfig.isEmpty()) {
                String strExtras = "";
                // A null extras becomes an empty string, so both display routes always receive a
                // non-null value.
                if (extras != null) {
                    strExtras = extras;
                }
                // The four keys are unboxed directly, so a non-empty map lacking any of them
                // throws a NullPointerException here.
                int enable = ((Integer) globalConfig.get("enable")).intValue();
                int minutes = ((Integer) globalConfig.get("minutes")).intValue();
                int times = ((Integer) globalConfig.get("times")).intValue();
                int showTime = ((Integer) globalConfig.get("showTime")).intValue();
                int[] flags = PushIntelligentLocalMsgUtil.dealLocalPushWithNewTheadFlag();
                boolean isFromMiddleground = flags[0] == 1;
                // flags[1] == 1 selects NORMAL and any other value URGENT_DISPLAY; for example
                // flags {1, 0} takes the first-flag route with URGENT_DISPLAY priority.
                TaskScheduleService.ScheduleType type = flags[1] == 1 ? TaskScheduleService.ScheduleType.NORMAL : TaskScheduleService.ScheduleType.URGENT_DISPLAY;
                ThreadPoolExecutor stateEx;
                DisconnectState state;
                if (isFromMiddleground) {
                    // 非主线程时直接展示
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        PushIntelligentLocalMsg _state = new PushIntelligentLocalMsg(bytes, msgKey, strExtras);
                        _state.minutes = minutes;
                        _state.times = times;
                        _state.showTime = showTime;
                        _state.enable = enable;
                        // showMessage runs synchronously on the calling thread, and the return
                        // keeps the executor route below from also running.
                        _state.showMessage();
                        return;
                    }

                    // On the main thread the display is moved onto an executor instead, with a
                    // final DisconnectState argument of 0.
                    stateEx = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(type);
                    state = new DisconnectState(bytes, msgKey, strExtras, minutes, times, showTime, enable, 0);
                } else {
                    stateEx = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(type);
                    // Same values as the main-thread case, but with a final argument of 1.
                    state = new DisconnectState(bytes, msgKey, strExtras, minutes, times, showTime, enable, 1);
                }

                // Both queued routes meet here: the runnable is reported to DexAOPEntry, then
                // handed to the executor through its proxy.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(state);
                DexAOPEntry.executorExecuteProxy(stateEx, state);
            }
        }
    }

}
