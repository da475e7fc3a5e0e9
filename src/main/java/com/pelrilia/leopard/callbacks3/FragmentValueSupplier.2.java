package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.MainFragment;

import kotlin.jvm.functions.Function0;

/**
 * Function0 returning MainFragment.createTitleBar for the held fragment. Each invoke calls it
 * again, and nothing is cached here.
 */
public final class FragmentValueSupplier implements Function0 {
    public static ChangeQuickRedirect 支;
    public MainFragment fragment;

    public FragmentValueSupplier(MainFragment mainFragment) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mainFragment});
            if (code != null) {
                code.afterSuper(this);
                // The fragment field stays null on this path unless the returned code sets it.
                return;
            }
        }
        this.fragment = mainFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // The patch result is returned as is, possibly null.
                return result.result;
            }
        }
        return MainFragment.createTitleBar(this.fragment);
    }
}
