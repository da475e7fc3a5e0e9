/*
 * Adapts a one-argument Kotlin callback into a call to
 * MessageCenterActivity.onMarkAllClickedResult, passing the stored activity and the argument cast
 * to Boolean. The constructor stores the activity unless a redirect returns its own constructor
 * code. invoke runs the static handler only when no installed redirect reports the call as
 * supported.
 */
package com.pelrilia.leopard.listener;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.message.MessageCenterActivity;

import kotlin.jvm.functions.Function1;

/**
 * @className: MessageCenterBooleanFunction
 * @description: Boolean callback forwarding to MessageCenterActivity
 */
public final class MessageCenterBooleanFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MessageCenterActivity activity;

    public MessageCenterBooleanFunction(MessageCenterActivity activity) {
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
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The cast throws ClassCastException for any non-Boolean argument, and a null argument
        // passes through as null. The handler's return value becomes invoke's result.
        return MessageCenterActivity.onMarkAllClickedResult(activity, (Boolean) o);
    }
}
