/*
 * Binds an adapter, an app info record and an index, and turns a later call with a View into
 * FlashVersionAdapter.handleSelectClick(adapter, appInfo, index, view), returning that call's
 * result. The three fields are filled once in the constructor and only read by invoke, so each
 * instance is tied to one item. While changeQuickRedirect is set, PatchProxy can take over
 * construction or invoke.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.FlashVersionAdapter;

import kotlin.jvm.functions.Function1;

public final class FlashVersionViewFunction implements Function1 {
    public FlashVersionAdapter adapter;
    public FlashAppInfoVOPB appInfo;
    public int index;
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlashVersionViewFunction(FlashVersionAdapter adapter, FlashAppInfoVOPB appInfo, int index) {
    	super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int index is boxed with Integer.valueOf because PatchProxy receives the
            // constructor arguments as an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter, appInfo, Integer.valueOf(index)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
        this.appInfo = appInfo;
        this.index = index;
    }

    @Override
    public final Object invoke(Object view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Key "1" is checked before any field is read, so a supported patch never touches
            // adapter, appInfo or index.
            PatchProxyResult proxyResult = PatchProxy.proxy(view, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The argument must be a View or null; anything else throws ClassCastException.
        return FlashVersionAdapter.handleSelectClick(this.adapter, this.appInfo, this.index, (View) view);
    }

}
