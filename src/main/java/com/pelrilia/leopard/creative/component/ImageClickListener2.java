/*
 * Forwards a click on an image to the static handler
 * MultiImagePreviewComponent.ImageAdapter.ImageHolder.onImageClick, together with the adapter,
 * position and holder captured at construction. onClick hands the click to DexAOPEntry's proxy
 * with this class. __onClick_stub, the entry the stub interface declares, runs the private body,
 * and that body makes the call. Every method first offers itself to PatchProxy when redirectTarget
 * is set, and returns early if the patch reports it handled the call.
 */
package com.pelrilia.leopard.creative.component;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ImageClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirectTarget;
    public MultiImagePreviewComponent.ImageAdapter adapter;
    public int position;
    public MultiImagePreviewComponent.ImageAdapter.ImageHolder holder;

    public ImageClickListener2(MultiImagePreviewComponent.ImageAdapter adapter, int position, MultiImagePreviewComponent.ImageAdapter.ImageHolder holder) {
        if (redirectTarget != null) {
            // The int position is boxed so it can travel in the Object[] passed to the patch.
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{adapter, Integer.valueOf(position), holder});
            // When a patch supplies constructor code, it runs instead of the assignments below, so
            // the three fields stay at their defaults unless that code sets them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    /**
     * Click body, reached through the DexAOP stub
     */
    private final void __onClick_stub_private(View v) {
        if (redirectTarget != null && PatchProxy.proxy(v, this, redirectTarget, "2", View.class, void.class).isSupported) {
            return;
        }
        MultiImagePreviewComponent.ImageAdapter.ImageHolder.onImageClick(adapter, position, holder, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        if (redirectTarget != null && PatchProxy.proxy(v, this, redirectTarget, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            if (redirectTarget != null && PatchProxy.proxy(v, this, redirectTarget, "3", View.class, void.class).isSupported) {
                return;
            }
            // The click body is not called directly here; it runs only if the proxy calls back
            // into __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ImageClickListener2.class, this, v);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the erased type parameter is unchecked, so any Throwable, checked ones included,
     * is rethrown unwrapped; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
