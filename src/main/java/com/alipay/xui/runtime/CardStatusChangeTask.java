/*
 * Carries one card status change to the session on the ordered executor. StatusChangeReceiver
 * parses a luicontext broadcast, builds this task and submits it under "XUI_" plus chatId, the
 * same task id the connected tasks use for that chat. run passes every captured value unchanged to
 * XUISession.onXUICardStatusChange, with null as the final argument.
 */
package com.alipay.xui.runtime;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.session.XUISession;

@MpaasClassInfo(Product =  "智能交互xUI" , Level =  "container" , BundleName = "multiplatform-phone-product_xui", ExportJarName = "api")
public class CardStatusChangeTask implements Runnable {
    final StatusChangeReceiver receiver;
    final String actionType;
    final String chatId;
    final String errorCode;
    final String genText;
    final String itemId;
    final JSONObject luicontextObject;
    final XUISession session;
    final String statusStr;
    final String templateData;

    public CardStatusChangeTask(final StatusChangeReceiver receiver, final XUISession session,
            final String chatId, final String itemId, final String statusStr, final String actionType,
            final String errorCode, final String genText, final JSONObject luicontextObject, final String templateData) {
        this.receiver = receiver;
        this.session = session;
        this.chatId = chatId;
        this.itemId = itemId;
        this.statusStr = statusStr;
        this.actionType = actionType;
        this.errorCode = errorCode;
        this.genText = genText;
        this.luicontextObject = luicontextObject;
        this.templateData = templateData;
    }

    @Override
    public void run() {
        session.onXUICardStatusChange(chatId, itemId, statusStr, actionType,
                errorCode, genText, luicontextObject, templateData, null);
    }
}
