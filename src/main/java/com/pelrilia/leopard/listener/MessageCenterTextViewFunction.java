/*
 * Forwards a one-argument Kotlin callback to MessageCenterActivity.bindReadAllSpm, casting the
 * argument to TextView and returning the handler's result. It holds no activity, unlike the other
 * callbacks here, so the handler receives only the view. The constructor and invoke each defer to
 * an installed changeQuickRedirect when the proxied call reports isSupported.
 */
package com.pelrilia.leopard.listener;

import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.message.MessageCenterActivity;

import kotlin.jvm.functions.Function1;

/**
 * @className: MessageCenterTextViewFunction
 * @description: TextView callback forwarding to MessageCenterActivity
 */
public final class MessageCenterTextViewFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MessageCenterTextViewFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // No argument array is passed because the constructor takes no parameters. When the
            // redirect returns constructor code, afterSuper is called and the constructor returns
            // at once.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                // 补丁接管了构造函数，跳过原有初始化
                code.afterSuper(this);
                return;
            }
        }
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
        return MessageCenterActivity.bindReadAllSpm((TextView) o);
    }
}
