/*
 * Turns FlashAppPostActivity.onRequestBoostSuccess into a Kotlin Function1 bound to one activity.
 * Each invoke casts its argument to PlayTriggerResult and passes it, with the stored activity, to
 * onRequestBoostSuccess, returning that call's result unchanged.
 */
package com.pelrilia.leopard.components;

import com.alipay.cognicore.biz.service.rpc.campaign.result.PlayTriggerResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.FlashAppPostActivity;

import kotlin.jvm.functions.Function1;

public final class PlayTriggerResultMapper implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only on the normal constructor path. If a patch's ConstructorCode takes over, the
     * field is left null.
     */
    public FlashAppPostActivity activity;

    public PlayTriggerResultMapper(FlashAppPostActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(arg, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }

        // The cast rejects any non-PlayTriggerResult argument with ClassCastException. Null passes
        // through to onRequestBoostSuccess as is.
        PlayTriggerResult result = (PlayTriggerResult)arg;
        return FlashAppPostActivity.onRequestBoostSuccess(this.activity, result);
    }
}
