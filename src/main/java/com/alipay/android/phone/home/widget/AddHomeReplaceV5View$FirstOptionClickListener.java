/*
 * Click listener that moves the host's pager to its first page, index 0, through
 * host.pagerSnapHelper. A click enters at onClick. An exact instance of this class hands the call
 * to DexAOPEntry's onClick proxy, and a subclass runs the private body directly. Each of the three
 * methods first asks PatchProxy whether the call is handled, and skips its own body when it is.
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
public class AddHomeReplaceV5View$FirstOptionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static hook shared by every instance; while it is null, each method skips PatchProxy and
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AddHomeReplaceV5View host;

    public AddHomeReplaceV5View$FirstOptionClickListener(AddHomeReplaceV5View host2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // When a hook is set and returns a ConstructorCode, the host comes from that result's
            // field value 0 instead of the argument, and afterSuper runs before returning.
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
            // Index 0 is the first page; the second-option listener passes 1 instead, with the
            // same true flag.
            this.host.pagerSnapHelper.scrollToPage(true, 0);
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
                // Only an exact instance is routed through DexAOPEntry; a subclass calls the
                // private body directly and bypasses that proxy.
                if (getClass() != AddHomeReplaceV5View$FirstOptionClickListener.class) {
                    __onClick_stub_private(v);
                } else {
                    DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(AddHomeReplaceV5View$FirstOptionClickListener.class, this, v);
                }
            }
        } catch (Throwable th) {
            // Throwables from the hook or the scroll, checked ones included, leave onClick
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
