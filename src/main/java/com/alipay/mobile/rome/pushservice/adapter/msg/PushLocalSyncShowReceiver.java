/*
 * Receives a broadcast that carries a local push message and shows it on a background thread.
 * onReceive accepts only one action and a non-empty "localPushMsg" extra, then passes the text to
 * showMessage. showMessage finds the TaskScheduleService through the launcher's micro application
 * context and runs a ShowMessageTask on its NORMAL executor; if the service is missing, the
 * message is dropped. buildShowIntentExtras is a static helper that copies a NotifierInfo's fields
 * into a Bundle under fixed keys. Both the receive and show paths catch every Throwable and log it
 * instead of throwing.
 */
package com.alipay.mobile.rome.pushservice.adapter.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import ap.ps.task.ShowMessageTask;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.pushsdk.data.NotifierInfo;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 接收带同步的本地推送显示广播
 */

@MpaasClassInfo(BundleName = "android-phone-wallet-pushservice", ExportJarName = "api", Level = "base-component", Product = "PUSH")
public class PushLocalSyncShowReceiver extends BroadcastReceiver{
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        // This guard runs before the try block, so a null intent or an empty action only logs and
        // returns.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            LoggerFactory.getTraceLogger().info("PushLocalSyncShowReceiver", "PushLocalSyncShowReceiver, action null");
            return;
        }
        try {
            String action = intent.getAction();
            LoggerFactory.getTraceLogger().info("PushLocalSyncShowReceiver", "PushLocalSyncShowReceiver,action=" + action);
            // Only this exact action string is handled; any other action is logged and then
            // ignored.
            if("com.eg.android.AlipayGphone.local.push.show.withsync.action".equals(action)) {
                String msg = intent.getStringExtra("localPushMsg");
                LoggerFactory.getTraceLogger().info("PushLocalSyncShowReceiver", "PushLocalSyncShowReceiver,msg=" + msg);
                // A missing or empty message extra means nothing is scheduled.
                if(!TextUtils.isEmpty(msg)) {
                    showMessage(context, msg);
                }
            }
        } catch(Throwable e) {
            // Catching Throwable keeps any failure from escaping onReceive.
            LoggerFactory.getTraceLogger().error("PushLocalSyncShowReceiver", "PushLocalSyncShowReceiver, onReceive, err=" + e);
        }
    
    }

    /**
     * 在任务线程池中展示消息
     * @param context
     * @param msg    消息信息
     */
    public final void showMessage(Context context, String msg) {
        try {
            TaskScheduleService taskscheduleservice = (TaskScheduleService) LauncherApplicationAgent
                    .getInstance().getMicroApplicationContext()
                    .findServiceByInterface(TaskScheduleService.class.getName());
            // The service is not retried and nothing else shows the message, so it is lost.
            if (taskscheduleservice == null) {
                LoggerFactory.getTraceLogger().error("PushLocalSyncShowReceiver", "showMessage, task schedule is null");
                return;
            }
            ThreadPoolExecutor threadpoolexecutor = taskscheduleservice
                    .acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);

            // The task gets this receiver, the context and the raw message string, so the parsing
            // and display work happens off the broadcast thread.
            ShowMessageTask showMessageTask = new ShowMessageTask(this, context, msg, 1);
            // The runnable is registered with DexAOPEntry and submitted through its executor proxy
            // instead of calling execute directly.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(showMessageTask);
            DexAOPEntry.executorExecuteProxy(threadpoolexecutor, showMessageTask);

        } catch(Throwable e) {
            LoggerFactory.getTraceLogger().error("PushLocalSyncShowReceiver", "showMessage,err=" + e);
        }
    }

    /**
     * 构建展示消息的intent的extra
     * @param   receiver        广播接收者
     * @param   notifierInfo    推送信息
     * @return  intent的extra
     */
    public static Bundle buildShowIntentExtras(PushLocalSyncShowReceiver receiver, NotifierInfo notifierInfo) {
        Intent intent = new Intent();
        intent.putExtra("push_show_title", notifierInfo.getTitle());
        intent.putExtra("push_show_text", notifierInfo.getContent());
        intent.putExtra("push_show_sound", notifierInfo.getSound());
        intent.putExtra("push_show_style", notifierInfo.getStyle());
        intent.putExtra("push_show_badge", notifierInfo.getBadge());
        intent.putExtra("push_t_msg_id", notifierInfo.getTMsgId());
        intent.putExtra("push_show_ext", notifierInfo.getNoticeExt());
        intent.putExtra("push_need_voice_broadcast", notifierInfo.getNeedVoiceBroadCast());
        // getMsgInfo() is dereferenced with no null check, and this method has no catch, so a
        // NotifierInfo without msg info throws to the caller.
        intent.putExtra("push_msg_key", notifierInfo.getMsgInfo().getMsgKey());
        intent.putExtra("push_msg_data", notifierInfo.getUri());
        intent.putExtra("app_id", notifierInfo.getAppId());
        intent.putExtra("push_msg_templatecode", notifierInfo.getTemplateCode());
        intent.putExtra("push_msg_idtype",notifierInfo.getIdType());
        intent.putExtra("push_msg_channel", notifierInfo.getPushChannel());
        intent.putExtra("push_exposure_strategy", notifierInfo.getExposureStrategy());
        intent.putExtra("push_exposure_deadline", notifierInfo.getExposureDeadline());
        // Receive time is stored as a String rather than a number, for example 1700000000000
        // becomes "1700000000000".
        intent.putExtra("push_msg_receive_time", String.valueOf(notifierInfo.getReceiveTime()));

        intent.putExtra("revertMode", notifierInfo.getRevertMode());
        intent.putExtra("revertMessageK", notifierInfo.getRevertMessageK());
        // The Intent serves only as a builder. Its extras Bundle holds every key put above,
        // including keys whose values are null.
        return intent.getExtras();
    }
}
