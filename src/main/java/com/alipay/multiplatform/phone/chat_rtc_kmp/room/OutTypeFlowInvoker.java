/*
 * Pairs a RoomMediaSourceProvider with an OutTypeCallback. When invoked, it passes both to
 * RoomMediaSourceProviderKt$outTypeFlow$1.removeOutputTypeCallback and returns that call's result,
 * which makes it the removal counterpart to the sending done in OutTypeCallback.onChange. The
 * constructor and invoke both defer first to a patch in changeQuickRedirect.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.room;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class OutTypeFlowInvoker implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RoomMediaSourceProvider mediaSourceProvider;
    public OutTypeCallback outTypeCallback;

    public OutTypeFlowInvoker(RoomMediaSourceProvider mediaSourceProvider, OutTypeCallback outTypeCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mediaSourceProvider, outTypeCallback});
            if (code != null) {
                code.afterSuper(this);
                // Patched constructor code returns before either field is stored.
                return;
            }
        }
        this.mediaSourceProvider = mediaSourceProvider;
        this.outTypeCallback = outTypeCallback;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // A supported patch result is returned in place of the removal call, which then
                // does not run.
                return result.result;
            }
        }
        return RoomMediaSourceProviderKt$outTypeFlow$1.removeOutputTypeCallback(this.mediaSourceProvider, this.outTypeCallback);
    }
}
