/*
 * Turns each "luiCardStatusChange" local broadcast into a CardStatusChangeTask. Routing ids are
 * read from the luicontext JSON, and the status fields are read as plain string extras. The task
 * goes onto the ordered executor under "XUI_" plus chatId, so it shares a task id with the
 * connected tasks for the same chat. A broadcast with no or empty luicontext, or whose session is
 * not found, is dropped without a trace.
 */
package com.alipay.xui.runtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.xui.XUIStreamService;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.session.XUISession;
import com.alipay.xui.utils.XUIUtils;

/**
 * 接收卡片状态变化的广播，通知给session流程
 * 广播extras中luicontext为JSON，包含sessionId、chatId、itemId；
 * 另带status、errorCode、genText、actionType、templateData。
 */
@MpaasClassInfo(Product =  "智能交互xUI" , Level =  "container" , BundleName = "multiplatform-phone-product_xui", ExportJarName = "api")
public class StatusChangeReceiver extends BroadcastReceiver {

    final XUIContext xuiContext;

    public StatusChangeReceiver(final XUIContext xuiContext) {
        this.xuiContext = xuiContext;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        XLog.i(xuiContext.TAG, "onReceive bundle=" + bundle);
        if (bundle == null || !bundle.containsKey("luicontext")) return;
        String luciScene = null;
        try {
            //解析数据xUI广播中桥接到卡片context中的信息
            luciScene = bundle.getString("luicontext");
            // An empty luicontext returns here, before any other extra is read.
            if (TextUtils.isEmpty(luciScene)) return;
            String status = bundle.getString("status");
            String errorCode = bundle.getString("errorCode");
            String genText = bundle.getString("genText");
            String actionType = bundle.getString("actionType");
            String templateData = bundle.getString("templateData"); //卡片扩展数据

            // Text that isn't valid JSON throws and ends in the catch below, which only logs. A
            // null result is checked on the next line.
            JSONObject luicontextObject = JSON.parseObject(luciScene);
            if (luicontextObject == null) return;
            String sessionId = luicontextObject.getString("sessionId");
            String chatId = luicontextObject.getString("chatId");
            String itemId = luicontextObject.getString("itemId");
            // When no session is found, nothing is queued. Unlike in ListenerReceiver, nothing is
            // recorded for later either.
            XUISession session = (XUISession) XUIStreamService.getInstance().getSession(sessionId);
            if (session != null) {
                OrderedExecutor taskExecutor = XUIUtils.getOrderedExecutor();
                String taskId = "XUI" + "_" + chatId;
                // The whole parsed luicontext object goes along with the ids, so the session also
                // sees fields beyond sessionId, chatId and itemId.
                taskExecutor.submit(taskId, new CardStatusChangeTask(this, session, chatId, itemId, status,
                        actionType, errorCode, genText, luicontextObject,  templateData));
            }
        } catch (Exception e) {
            XLog.e(xuiContext.TAG, e);
        }
    }
}
