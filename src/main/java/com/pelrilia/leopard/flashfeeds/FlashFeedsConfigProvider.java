/*
 * Kotlin Function0 that returns FlashFeedsConfig.getPagerSnapLoadMoreTriggerCount() as an Object
 * on each call, so callers read the value current at invoke time rather than one captured at
 * construction.
 */
package com.pelrilia.leopard.flashfeeds;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.config.FlashFeedsConfig;

import kotlin.jvm.functions.Function0;

public final class FlashFeedsConfigProvider implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlashFeedsConfigProvider() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A handled proxy call returns its own result instead, which is not checked to be the
            // same type as the config value.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FlashFeedsConfig.getPagerSnapLoadMoreTriggerCount();
    }
}
