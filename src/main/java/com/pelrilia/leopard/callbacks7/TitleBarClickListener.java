package com.pelrilia.leopard.callbacks7;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.TitleBarComponent;

/**
 * Sends a click to the static TitleBarComponent.onLiveCallSubtitleClick with just the clicked
 * view; the listener holds no component of its own. Each entry point first consults PatchProxy
 * through the static quickRedirect. onClick passes the event to DexAOPEntry. __onClick_stub
 * reaches __onClick_stub_private, where the component call is made.
 */
public final class TitleBarClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect quickRedirect;

    public TitleBarClickListener() {
        if (TitleBarClickListener.quickRedirect != null) {
            final ChangeQuickRedirect quickRedirect = TitleBarClickListener.quickRedirect;
            // With no fields to set, there is nothing to skip after afterSuper, so no early return
            // is needed.
            final ConstructorCode poseProxy = PatchProxy.proxy(quickRedirect, "0");
            if (poseProxy != null) {
                poseProxy.afterSuper((Object)this);
            }
        }
    }
    
    private final void __onClick_stub_private(View v) {
        final ChangeQuickRedirect quickRedirect = TitleBarClickListener.quickRedirect;
        if (quickRedirect != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(v, (Object)this, quickRedirect, "2", View.class, void.class);
            if (proxy.isSupported) {
                // A handled redirect ends the click before onLiveCallSubtitleClick runs.
                return;
            }
        }
        TitleBarComponent.onLiveCallSubtitleClick(v);
    }
    
    @Override
    public final void __onClick_stub(View v) {
        final ChangeQuickRedirect quickRedirect = TitleBarClickListener.quickRedirect;
        if (quickRedirect != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(v, (Object)this, quickRedirect, "1", View.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        this.__onClick_stub_private(v);
    }
    
    @Override
    public final void onClick(final View view) {
        try {
            final ChangeQuickRedirect quickRedirect = TitleBarClickListener.quickRedirect;
            if (quickRedirect != null) {
                final PatchProxyResult proxy = PatchProxy.proxy(view, (Object)this, quickRedirect, "3", View.class, void.class);
                if (proxy.isSupported) {
                    return;
                }
            }
            // DexAOPEntry receives this class and instance along with the view; onClick never
            // calls the stub methods itself.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBarClickListener.class, (Object)this, view);
        }
        catch (Throwable t) {
            // rethrow$ propagates any caught Throwable unchanged, including checked ones.
            throw rethrow$(t);
        }
    }

    /**
     * The unchecked cast to the erased T lets a checked Throwable pass the compiler. The return
     * type exists only for the throw at the call site.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
