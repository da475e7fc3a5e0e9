/*
 * Function1 that receives a PlayTriggerResult and passes it, after the three strings and the
 * callback captured at construction, to RewardPasswordTriggerService.onTriggerResult, returning
 * that call's value. The constructor and invoke each consult the static patch redirect first.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import com.alipay.cognicore.biz.service.rpc.campaign.result.PlayTriggerResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordTriggerService;

import kotlin.jvm.functions.Function1;

/**
 * PlayTriggerResult 回调，转发给 RewardPasswordTriggerService
 */
public final class RewardTriggerFunction implements Function1 {
    /** 热修复补丁入口，非空时可由补丁接管方法 */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String primary;
    public String secondary;
    public Function1 callback;
    public String extra;

    /**
     * The arguments reach onTriggerResult as primary, secondary, callback, extra. Because three
     * parameters are Strings, swapping two of them at a call site would still compile.
     */
    public RewardTriggerFunction(String primary, String secondary, Function1 callback, String extra) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With a ConstructorCode from the patch, afterSuper runs and none of the four fields
            // is assigned below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{primary, secondary, callback, extra});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast runs after the patch check. A null result is passed as null, and any other type
        // throws ClassCastException here.
        return RewardPasswordTriggerService.onTriggerResult(primary, secondary, callback, extra, (PlayTriggerResult) it);
    }
}
