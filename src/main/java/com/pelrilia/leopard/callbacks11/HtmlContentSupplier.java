/*
 * Defers a call to HtmlContentPlugin.abortGRPCRepository as a no-argument Kotlin function, binding
 * the plugin instance and a SingleGRPCRepositoryHelper callback at construction and passing both
 * when invoke runs. invoke returns whatever abortGRPCRepository returns.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.HtmlContentPlugin;
import com.pelrilia.leopard.chat.conversation.rpc.SingleGRPCRepositoryHelper;

import kotlin.jvm.functions.Function0;

public final class HtmlContentSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HtmlContentPlugin plugin;
    /**
     * Held by reference, so the callback passed to abortGRPCRepository is the same object given to
     * the constructor.
     */
    public SingleGRPCRepositoryHelper.CallBack callback;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported proxy result is returned in place of the abort call.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return HtmlContentPlugin.abortGRPCRepository(this.plugin, this.callback);
    }

    public HtmlContentSupplier(HtmlContentPlugin htmlContentPlugin, SingleGRPCRepositoryHelper.CallBack htmlContentPlugin$createGRPCRepository$callBack$1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode skips both assignments, so invoke would then pass two
            // nulls.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{htmlContentPlugin, htmlContentPlugin$createGRPCRepository$callBack$1});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.plugin = htmlContentPlugin;
        this.callback = htmlContentPlugin$createGRPCRepository$callBack$1;
    }
}
