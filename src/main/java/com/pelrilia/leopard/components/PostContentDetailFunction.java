/*
 * Two-argument Kotlin function bound to one FlashAppPostActivity and a bizId string. It receives a
 * success flag and a ContentDetailQueryResultPB, hands all four values to the static
 * FlashAppPostActivity.handleContentDetailResult, and returns that call's result. The constructor
 * stores the activity and bizId for invoke to read. A set changeQuickRedirect can take over either
 * method when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.components;

import com.alipay.cognicore.biz.service.rpc.content.result.ContentDetailQueryResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.FlashAppPostActivity;

import kotlin.jvm.functions.Function2;

public final class PostContentDetailFunction implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppPostActivity activity;
    public String bizId;

    public PostContentDetailFunction(FlashAppPostActivity flashAppPostActivity, String bizId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppPostActivity, bizId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = flashAppPostActivity;
        this.bizId = bizId;
    }

    @Override
    public final Object invoke(Object isSuccess, Object detail) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // arguments first, then the two parameter types and the return type
            Object[] args = new Object[]{isSuccess, detail, Object.class, Object.class, Object.class};
            // Unlike the one-argument functions, every value here reaches PatchProxy through this
            // single array, so the order of its entries carries their meaning.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // isSuccess is unboxed here, so null throws NullPointerException and a non-Boolean throws
        // ClassCastException. A null detail passes its cast.
        return FlashAppPostActivity.handleContentDetailResult(this.activity, this.bizId, ((Boolean) isSuccess).booleanValue(), (ContentDetailQueryResultPB) detail);
    }
}
