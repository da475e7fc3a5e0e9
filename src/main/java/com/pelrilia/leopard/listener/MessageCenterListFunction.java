/*
 * Wraps MessageCenterActivity.onFirstPageLoaded as a one-argument Kotlin function, handing it the
 * activity captured at construction and the argument cast to a raw List. The constructor and
 * invoke both consult the static changeQuickRedirect first; when it is set and answers the call,
 * the original body is skipped.
 */
package com.pelrilia.leopard.listener;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.message.MessageCenterActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * @className: MessageCenterListFunction
 * @description: list callback forwarding to MessageCenterActivity
 */
public final class MessageCenterListFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MessageCenterActivity activity;

    public MessageCenterListFunction(MessageCenterActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                // 补丁接管了构造函数，跳过原有初始化
                code.afterSuper(this);
                return;
            }
        }
        // Reached only when no redirect took over construction; otherwise this constructor returns
        // early and leaves activity unassigned, and that unassigned value is what invoke forwards.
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
        return MessageCenterActivity.onFirstPageLoaded(activity, (List) o);
    }
}
