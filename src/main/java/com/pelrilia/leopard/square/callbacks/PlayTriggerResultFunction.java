/*
 * Function1 that receives a PlayTriggerResult and passes it, together with the card it was built
 * with, to SquareDataManager.onPlayTriggerResult, returning that call's result. PatchProxy can
 * supply the result first when changeQuickRedirect is set.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.cognicore.biz.service.rpc.campaign.result.PlayTriggerResult;
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager;

import kotlin.jvm.functions.Function1;

public final class PlayTriggerResultFunction implements Function1 {
    /**
     * Card fixed at construction and given to onPlayTriggerResult with every result this function
     * receives.
     */
    public ContentCardItemVOPB card;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlayTriggerResultFunction(ContentCardItemVOPB contentCardItemVOPB) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // If PatchProxy returns constructor code, afterSuper runs and the early return leaves
            // card null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{contentCardItemVOPB});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.card = contentCardItemVOPB;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect2, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                // A supported result is returned directly and onPlayTriggerResult is not called.
                return proxy.result;
            }
        }
        // The argument is cast to PlayTriggerResult, so any other type fails with
        // ClassCastException; a null argument passes the cast and is handed on as null.
        return SquareDataManager.onPlayTriggerResult(this.card, (PlayTriggerResult) obj);
    }
}
