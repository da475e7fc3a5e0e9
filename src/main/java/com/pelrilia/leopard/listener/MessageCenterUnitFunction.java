/*
 * Turns MessageCenterActivity.onReadAllConfirmed into a no-argument Kotlin function bound to the
 * activity given at construction. invoke returns whatever that handler returns, unless an
 * installed changeQuickRedirect reports the call as supported, in which case the redirect's result
 * is returned instead. The constructor likewise skips storing the activity when the redirect
 * supplies constructor code.
 */
package com.pelrilia.leopard.listener;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.message.MessageCenterActivity;

import kotlin.jvm.functions.Function0;

/**
 * @className: MessageCenterUnitFunction
 * @description: no-argument callback forwarding to MessageCenterActivity
 */
public final class MessageCenterUnitFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MessageCenterActivity activity;

    public MessageCenterUnitFunction(MessageCenterActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                // 补丁接管了构造函数，跳过原有初始化
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // There is no argument to forward, so this proxy call passes only the receiver, its
            // string key and the Object return type.
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        return MessageCenterActivity.onReadAllConfirmed(activity);
    }
}
