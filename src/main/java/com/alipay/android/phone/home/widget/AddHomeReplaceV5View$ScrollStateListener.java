/*
 * Scroll listener that calls AddHomeReplaceV5View._access$200 on its host each time the
 * RecyclerView's scroll state becomes 0, which RecyclerView defines as idle. The call is skipped
 * when PatchProxy reports it as handled.
 */
package com.alipay.android.phone.home.widget;

import android.support.v7.widget.RecyclerView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceV5View$ScrollStateListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AddHomeReplaceV5View host;

    public AddHomeReplaceV5View$ScrollStateListener(AddHomeReplaceV5View host2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // When a hook is set and returns a ConstructorCode, the host comes from field value 0
            // and afterSuper runs before returning.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{host2});
            if (proxy != null) {
                this.host = (AddHomeReplaceV5View) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.host = host2;
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Both conditions must hold: the hook must not handle the call, and the state must be
        // idle; the dragging and settling states do nothing.
        if ((changeQuickRedirect2 == null || !PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(newState), RecyclerView.class, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect2, "1").isSupported) && newState == 0) {
            AddHomeReplaceV5View._access$200(this.host);
        }
    }
}
