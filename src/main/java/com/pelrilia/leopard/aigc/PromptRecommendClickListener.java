/*
 * Click listener for a prompt recommendation entry. On click it calls
 * AigcPromptRecommendComponent.dispatchPromptClick with the component, item and list position
 * captured at construction, plus the clicked view. onClick does not run that body itself. It hands
 * its class, this instance and the view to DexAOPEntry, and the body is reached only through the
 * stub interface method __onClick_stub, which calls the private method. Each of the three click
 * methods can be replaced by PatchProxy while the static quickRedirect is set.
 */
package com.pelrilia.leopard.aigc;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.aigc.component.AigcPromptRecommendComponent;
import com.pelrilia.leopard.creative.aigc.model.AigcPromptRecommendItem;

public final class PromptRecommendClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect quickRedirect;
    public AigcPromptRecommendComponent component;
    public AigcPromptRecommendItem item;
    /**
     * Passed unchanged to dispatchPromptClick. No range check happens here.
     */
    public int position;

    public PromptRecommendClickListener(AigcPromptRecommendComponent aigcPromptRecommendComponent, AigcPromptRecommendItem aigcPromptRecommendItem, int position) {
        if (quickRedirect != null) {
            // The int position is boxed with Integer.valueOf because PatchProxy takes an Object
            // array.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{aigcPromptRecommendComponent, aigcPromptRecommendItem, Integer.valueOf(position)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = aigcPromptRecommendComponent;
        this.item = aigcPromptRecommendItem;
        this.position = position;
    }

    private final void __onClick_stub_private(View view) {
        // The short-circuit consults PatchProxy only when quickRedirect is non-null. A supported
        // patch result skips dispatchPromptClick entirely.
        if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "2", View.class, Void.TYPE).isSupported) {
            AigcPromptRecommendComponent.dispatchPromptClick(this.component, this.item, this.position, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        // Each click method passes its own distinct key string, so the three entry points are
        // proxied separately.
        if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PromptRecommendClickListener.class, this, view);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable as-is without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because T is erased, this cast is not checked at run time, so the original throwable
        // propagates. The RuntimeException return type only lets callers write throw in front of
        // the call.
        throw (T) thrown;
    }
}
