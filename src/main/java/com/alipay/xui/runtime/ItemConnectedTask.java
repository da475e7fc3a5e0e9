/*
 * Deferred connected notification for an item whose XUIItemContext is already held.
 * ListenerReceiver builds it, and run passes chatId from that item context, not from the
 * broadcast, to XUISession.onXUICardConnected.
 */
package com.alipay.xui.runtime;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.session.XUISession;

@MpaasClassInfo(Product =  "智能交互xUI" , Level =  "container" , BundleName = "multiplatform-phone-product_xui", ExportJarName = "api")
public class ItemConnectedTask implements Runnable {
    final ListenerReceiver receiver;
    final XUIItemContext itemContext;
    final String itemId;
    final XUISession session;

    public ItemConnectedTask(final ListenerReceiver receiver, final XUISession session,
            final XUIItemContext itemContext, final String itemId) {
        this.receiver = receiver;
        this.session = session;
        this.itemContext = itemContext;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        session.onXUICardConnected(itemContext.chatId, itemId);
    }
}
