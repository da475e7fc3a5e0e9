/*
 * Click handler for one row of a BubblePopupView: it reports the row's fixed position to the
 * popup's listener and then hides the popup. When Android calls onClick on an exact
 * ItemClickListener, the call always routes through the DexAOP proxy. For subclasses it runs the
 * private body directly, and __onClick_stub reaches the same body.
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
public class ItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public final BubblePopupView popupView;
    /**
     * Index of the row this listener was built for; it is passed unchanged to onItemClick.
     */
    public final int position;
    public static ChangeQuickRedirect patchRedirect;

    public ItemClickListener(BubblePopupView bubblePopupView, int i) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{bubblePopupView, Integer.valueOf(i)});
            if (code != null) {
                // In the patched field order, position is at index 0 and the popup at index 1.
                this.position = (Integer) code.getFieldValue(0);
                this.popupView = (BubblePopupView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.popupView = bubblePopupView;
        this.position = i;
    }

    @Override
    public void __onClick_stub(View view) {
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    private void __onClick_stub_private(View view) {
        if (!(patchRedirect != null && PatchProxy.proxy(view, this, patchRedirect, "2", View.class, void.class).isSupported)) {
            // When the popup has no listener, the click does nothing and the popup stays open.
            if (this.popupView.listener != null) {
                this.popupView.listener.onItemClick(view, this.position, this.popupView);
                // The popup is hidden only after onItemClick returns, so the popup is still open
                // while the listener runs.
                this.popupView.hidePopupListWindow();
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!(patchRedirect != null && PatchProxy.proxy(view, this, patchRedirect, "3", View.class, void.class).isSupported)) {
            if (getClass() != ItemClickListener.class) {
                __onClick_stub_private(view);
            } else {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ItemClickListener.class, this, view);
            }
        }
    }
}
