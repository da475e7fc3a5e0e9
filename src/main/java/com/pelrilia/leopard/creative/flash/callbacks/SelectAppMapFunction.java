/*
 * Kotlin one-argument callback that casts its argument to FlashAppInfoVOPB and passes it, with the
 * captured activity, to SelectMyCreativeFlashAppActivity.showVersionDialog. It returns that call's
 * result, or the patch's result when the static changeQuickRedirect is set and PatchProxy reports
 * support.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppActivity;

import kotlin.jvm.functions.Function1;

/**
 * 选中条目回调
 */
public final class SelectAppMapFunction implements Function1 {
    // 热修复重定向，非空时由补丁接管
    public static ChangeQuickRedirect changeQuickRedirect;
    public SelectMyCreativeFlashAppActivity activity;

    public SelectAppMapFunction(SelectMyCreativeFlashAppActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a ConstructorCode is returned, afterSuper runs and the activity field stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object appInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument and both type tokens are Object because invoke takes and returns
            // Object.
            PatchProxyResult result = PatchProxy.proxy(appInfo, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Anything other than a FlashAppInfoVOPB, or null, fails or passes this cast before the
        // activity method is called. A wrong type throws ClassCastException, and a null passes
        // through.
        return SelectMyCreativeFlashAppActivity.showVersionDialog(activity, (FlashAppInfoVOPB) appInfo);
    }
}
