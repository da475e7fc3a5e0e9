/*
 * Adapts AppFlashDetailActivity.onFlashAppInfo to a one-argument Kotlin Function1, binding the
 * activity captured at construction. invoke first offers its argument to a hot-patch redirect and
 * returns the patch's result if it reports isSupported. Otherwise it casts the argument to
 * FlashAppInfoVOPB and passes it on.
 */
package com.pelrilia.leopard.callback;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.AppFlashDetailActivity;

import kotlin.jvm.functions.Function1;

public final class FlashInfoFunction implements Function1 {
    // Hot-patch redirect; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppFlashDetailActivity activity;
    public FlashInfoFunction(AppFlashDetailActivity activity) {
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
    public final Object invoke(final Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Function1 is used raw, so the cast happens here: an argument of any other type throws
        // ClassCastException, while null passes the cast and reaches onFlashAppInfo.
        return AppFlashDetailActivity.onFlashAppInfo(activity, (FlashAppInfoVOPB) o);
    }
}
