/*
 * Click listener that postInit sets on the title bar's left container. A click ends in
 * __onClick_stub_private, which opens the city selection view through
 * TitleUtils.jumpToSelectCityView. It passes the city picker ext info map that it reads through
 * TeenagerTitleBar.access$000. onClick first offers the call to PatchProxy. It then runs the
 * private handler directly for subclasses, or hands this class, this instance and the view to
 * DexAOPEntry's onClick proxy. __onClick_stub is the interface entry point, and it forwards to the
 * same private handler.
 */
package com.alipay.android.phone.home.titlebar;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TeenagerTitleBar$1 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static, so all instances share it; while it is null, every method runs its own body without
     * consulting PatchProxy.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * The owning title bar, which the click handler reads to build the ext info map.
     */
    public final TeenagerTitleBar this$0;

    public TeenagerTitleBar$1(TeenagerTitleBar this$0) {
        if (instantRunRedirect != null) {
            // When a ConstructorCode comes back, the outer bar is taken from field value 0 instead
            // of the argument, and afterSuper runs on this instance before returning.
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (TeenagerTitleBar) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    private void __onClick_stub_private(View v) {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(v, this, instantRunRedirect, "2", View.class, void.class).isSupported;
            if (z) {
                return;
            }
        }
        // The map is rebuilt on each click, so it reflects the weather visibility and the current
        // city code at the moment of the tap.
        TitleUtils.jumpToSelectCityView(TeenagerTitleBar.access$000(this.this$0));
    }

    @Override
    public void __onClick_stub(View v) {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(v, this, instantRunRedirect, "1", View.class, void.class).isSupported;
            if (z) {
                return;
            }
        }
        __onClick_stub_private(v);
    }

    @Override
    public void onClick(View v) {
        try {
            if (instantRunRedirect != null) {
                boolean z = PatchProxy.proxy(v, this, instantRunRedirect, "3", View.class, void.class).isSupported;
                if (z) {
                    return;
                }
            }
            // Subclasses bypass the AOP dispatch
            if (getClass() != TeenagerTitleBar$1.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TeenagerTitleBar$1.class, this, v);
        } catch (Throwable throwable) {
            // Rethrows the caught Throwable unchanged, checked ones included, even though onClick
            // declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable escapes as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
