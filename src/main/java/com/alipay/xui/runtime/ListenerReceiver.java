/*
 * Handles "addLuiStreamListener" local broadcasts, which XUIContext registers and which announce a
 * card listener for an itemId. The chat and session come either from the item context XUIContext
 * already holds or, when there is none, from the broadcast's own sessionId and chatId extras. A
 * connected task then goes onto the ordered executor under "XUI_" plus chatId, the key
 * StatusChangeReceiver also uses. If the session can't be found, the itemId and current time are
 * stored in the shared event object instead.
 */
package com.alipay.xui.runtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.xui.XUIStreamService;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.session.XUISession;
import com.alipay.xui.utils.XUIUtils;

@MpaasClassInfo(Product =  "智能交互xUI" , Level =  "container" , BundleName = "multiplatform-phone-product_xui", ExportJarName = "api")
public class ListenerReceiver extends BroadcastReceiver{

    final XUIContext xuiContext;
    public ListenerReceiver(final XUIContext xuiContext) {
        this.xuiContext = xuiContext;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        XLog.i(xuiContext.TAG, "query output addListerReceiver onReceive " + bundle);
        // Without an itemId extra there is nothing to match, so the broadcast is dropped.
        if(bundle == null || !bundle.containsKey("itemId")) return;
        String itemId = bundle.getString("itemId");
        XUIItemContext itemContext = xuiContext.getItemContextMap().get(itemId);
        XLog.i(xuiContext.TAG, "query output addListerReceiver itemContext1: " + itemContext + " itemId:" + itemId);

        if (itemContext != null) {
            XLog.i(xuiContext.TAG, "query output addListerReceiver itemContext2: " + itemContext + " itemId:" + itemId);
            String sessionId = itemContext.sessionId;
            // On this path the broadcast's own sessionId and chatId extras are ignored, because
            // the item context supplies both.
            XUISession session = (XUISession) XUIStreamService.getInstance().getSession(sessionId);
            if (session != null) {
                OrderedExecutor taskExecutor = XUIUtils.getOrderedExecutor();
                String taskId = "XUI" + "_" + itemContext.chatId;
                taskExecutor.submit(taskId, new ItemConnectedTask(this, session, itemContext, itemId));
            } else {
                // Clearing first leaves the shared event object holding only the latest item still
                // waiting for its session, with the time in milliseconds.
                XUIUtils.getmEventObject().clear();
                XUIUtils.getmEventObject().put("itemId", itemId);
                XUIUtils.getmEventObject().put("waitCardListenerTime", System.currentTimeMillis());
            }
        } else {

            // With no item context, the ids come straight from the extras. A missing chatId makes
            // the task id the string "XUI_null".
            String sessionId = bundle.getString("sessionId");
            String chatId = bundle.getString("chatId");
            XLog.i(xuiContext.TAG, "query output addListerReceiver sessionId: " + sessionId);
            XUISession session = (XUISession) XUIStreamService.getInstance().getSession(sessionId);
            if (session != null) {
                OrderedExecutor taskExecutor = XUIUtils.getOrderedExecutor();
                String taskId = "XUI" + "_" + chatId;
                taskExecutor.submit(taskId, new SessionConnectedTask(this, session, chatId, itemId));
            } else {
                XUIUtils.getmEventObject().clear();
                XUIUtils.getmEventObject().put("itemId", itemId);
                XUIUtils.getmEventObject().put("waitCardListenerTime", System.currentTimeMillis());
            }
        }
    }
}
