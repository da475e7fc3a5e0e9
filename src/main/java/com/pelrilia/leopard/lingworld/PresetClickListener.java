/*
 * Click listener bound to a Function1 callback and a LingWorldEditorPreset; a click ends in
 * LingWorldEditorListAdapter.VH.dispatchClick with the callback, the preset and the clicked view.
 * After the patch check, onClick always hands its class, itself and the view to the AOP onClick
 * proxy. __onClick_stub calls the private stub, which performs the dispatch. Any of the three
 * methods returns early when a patch reports the call as handled.
 */
package com.pelrilia.leopard.lingworld;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.lingworld.LingWorldEditorListAdapter;
import com.pelrilia.leopard.creative.lingworld.LingWorldEditorPreset;

import kotlin.jvm.functions.Function1;

public final class PresetClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Function1 callback;

    public LingWorldEditorPreset preset;

    /**
     * Both fields are set only on the unpatched path; a patched constructor leaves them null.
     */
    public PresetClickListener(Function1 function1, LingWorldEditorPreset lingWorldEditorPreset) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{function1, lingWorldEditorPreset});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = function1;
        this.preset = lingWorldEditorPreset;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The callback and preset are passed exactly as stored, with no null check here.
        LingWorldEditorListAdapter.VH.dispatchClick(this.callback, this.preset, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PresetClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable as-is; the unchecked cast to T means onClick needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
