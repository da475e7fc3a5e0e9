/*
 * Deferred connected notification for an item that XUIContext holds no context for. chatId and
 * itemId come straight from the broadcast extras, and run passes them to
 * XUISession.onXUICardConnected.
 */
package com.alipay.xui.runtime;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.session.XUISession;

@MpaasClassInfo(Product =  "智能交互xUI" , Level =  "container" , BundleName = "multiplatform-phone-product_xui", ExportJarName = "api")
public class SessionConnectedTask implements Runnable {
    final ListenerReceiver receiver;
    final String chatId;
    final String itemId;
    final XUISession session;

    public SessionConnectedTask(final ListenerReceiver receiver, final XUISession session,
            final String chatId, final String itemId) {
        this.receiver = receiver;
        this.session = session;
        this.chatId = chatId;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        session.onXUICardConnected(chatId, itemId);
    }
}
