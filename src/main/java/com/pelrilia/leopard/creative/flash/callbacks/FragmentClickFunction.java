/*
 * Function2 that forwards an (item, view) pair to MyCreativeFlashAppFragment.onAppMoreClickBridge
 * and returns its result. With changeQuickRedirect set, the two arguments and their types are
 * packed into one array for PatchProxy. A supported result short-circuits the call.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import android.view.View;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.my.flash.MyCreativeFlashAppFragment;

import kotlin.jvm.functions.Function2;

public final class FragmentClickFunction implements Function2 {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public MyCreativeFlashAppFragment fragment;

    public FragmentClickFunction(MyCreativeFlashAppFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments followed by the parameter and return types.
            Object[] args = new Object[5];
            args[0] = obj;
            args[1] = view;
            args[2] = Object.class;
            args[3] = Object.class;
            args[4] = Object.class;
            // For two arguments, the packed-array form of PatchProxy.proxy is used; the
            // one-argument functions in this package pass the argument and types separately.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // The first argument is cast to FlashAppInfoVOPB and the second to View; null passes
        // either cast, while a wrong type throws ClassCastException.
        return MyCreativeFlashAppFragment.onAppMoreClickBridge(this.fragment, (FlashAppInfoVOPB) obj, (View) view);
    }
}
