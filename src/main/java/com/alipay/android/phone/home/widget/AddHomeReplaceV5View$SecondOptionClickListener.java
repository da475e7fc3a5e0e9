/*
 * Click listener that moves the host's pager to its second page, index 1, through
 * host.pagerSnapHelper. A click enters at onClick. An exact instance hands the call to
 * DexAOPEntry's onClick proxy, and a subclass runs the private body directly. Each method first
 * asks PatchProxy whether the call is handled, and skips its body when it is.
 */
package com.alipay.android.phone.home.widget;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceV5View$SecondOptionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static hook shared by all instances; while it is null, every method runs its own body
     * without consulting PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AddHomeReplaceV5View host;

    public AddHomeReplaceV5View$SecondOptionClickListener(AddHomeReplaceV5View host2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // When a hook is set and returns a ConstructorCode, the host comes from that result's
            // field value 0, and afterSuper runs before returning.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{host2});
            if (proxy != null) {
                this.host = (AddHomeReplaceV5View) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.host = host2;
    }

    private void __onClick_stub_private(View v) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(v, this, changeQuickRedirect2, "2", View.class, Void.TYPE).isSupported) {
            // Index 1 is the second page; the first-option listener passes 0 with the same true
            // flag.
            this.host.pagerSnapHelper.scrollToPage(true, 1);
        }
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public void __onClick_stub(View v) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(v, this, changeQuickRedirect2, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(v);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 == null || !PatchProxy.proxy(v, this, changeQuickRedirect2, "3", View.class, Void.TYPE).isSupported) {
                // Only an exact instance goes through DexAOPEntry's onClick proxy; a subclass runs
                // the private body directly.
                if (getClass() != AddHomeReplaceV5View$SecondOptionClickListener.class) {
                    __onClick_stub_private(v);
                } else {
                    DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(AddHomeReplaceV5View$SecondOptionClickListener.class, this, v);
                }
            }
        } catch (Throwable th) {
            // Throwables from the hook or the scroll, checked ones included, are rethrown
            // unchanged and undeclared.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
