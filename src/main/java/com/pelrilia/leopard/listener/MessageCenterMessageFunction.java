/*
 * Binds a chat id to MessageCenterActivity.onMessageQueried, so a one-argument Kotlin callback
 * that delivers a DbMessage reaches the activity with that id attached. The constructor captures
 * the activity and the chat id together. invoke casts its argument to DbMessage before forwarding
 * it. Either step yields to an installed redirect that reports the call as supported.
 */
package com.pelrilia.leopard.listener;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.message.MessageCenterActivity;
import com.pelrilia.leopard.message.db.bean.DbMessage;

import kotlin.jvm.functions.Function1;

/**
 * @className: MessageCenterMessageFunction
 * @description: DbMessage callback forwarding to MessageCenterActivity
 */
public final class MessageCenterMessageFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MessageCenterActivity activity;
    /**
     * Captured alongside activity and passed unchanged as the second argument on each invoke; if
     * the caller supplied null, null is what the handler receives.
     */
    public String chatId;

    public MessageCenterMessageFunction(MessageCenterActivity activity, String chatId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, chatId});
            if (code != null) {
                // 补丁接管了构造函数，跳过原有初始化
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.chatId = chatId;
    }

    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        return MessageCenterActivity.onMessageQueried(activity, chatId, (DbMessage) o);
    }
}
