/*
 * Runnable run on the background executor that carries one push payload: it checks the rollback
 * switch and, when that is off, asks the receiver to post the card. Any exception is logged and
 * swallowed.
 */
package com.alipay.mobile.wallet.manufacture.liveactivity.util;

import android.content.Context;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
public class PushTask implements Runnable {
    /**
     * Held so the task calls back into the same receiver instance that queued it.
     */
    final PushBroadcastReceiver receiver;
    final String bizContent;
    final Context context;

    public PushTask(PushBroadcastReceiver receiver, Context context, String bizContent) {
        this.receiver = receiver;
        this.context = context;
        this.bizContent = bizContent;
    }

    @Override
    public void run() {
        try {
            LoggerFactory.getTraceLogger().info("live_activity_PushBroadcastReceiver", "taskScheduleService run");
            // Skip posting while the revert switch is on
            if (receiver.isRollbackSwitch(context)) {
                LoggerFactory.getTraceLogger().info("live_activity_PushBroadcastReceiver", "revert");
                return;
            }
            // Parsing and posting happen here, off the thread that called onReceive.
            receiver.notifyCard(context, bizContent);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("live_activity_PushBroadcastReceiver", "taskScheduleService run error :" + e.getMessage());
        }
    }
}
