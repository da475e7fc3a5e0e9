/*
 * Holds a RecyclerView and a WebViewManager so that VisibleToUserWebView.runSampleFind can run
 * later as a Runnable, for example when posted to the RecyclerView. run calls runStubPrivate
 * directly when bit value 2 of DexAOPCenter.sFlag is clear. Otherwise it hands the class and this
 * instance to DexAOPEntry. __run_stub also leads to runStubPrivate. Every method first lets
 * PatchProxy handle the call while the static redirectTarget is set.
 */
package com.pelrilia.leopard.capture;

import android.support.v7.widget.RecyclerView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.WebViewManager;
import com.pelrilia.leopard.chat.util.VisibleToUserWebView;

public final class VisibleWebViewRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public RecyclerView recyclerView;
    public WebViewManager webViewManager;

    public VisibleWebViewRunnable(RecyclerView recyclerView, WebViewManager webViewManager) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{recyclerView, webViewManager});
            if (proxy != null) {
                proxy.afterSuper(this);
                // If the proxy handles construction, both references stay null and are passed as
                // null to runSampleFind.
                return;
            }
        }
        this.recyclerView = recyclerView;
        this.webViewManager = webViewManager;
    }

    private final void runStubPrivate() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            VisibleToUserWebView.runSampleFind(this.recyclerView, this.webViewManager);
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            runStubPrivate();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // For example, with sFlag 4, 4 & 2 = 0 and the search runs here. With sFlag 7, 7 & 2 =
            // 2 and DexAOPEntry is used.
            if ((DexAOPCenter.sFlag & 2) == 0) {
                runStubPrivate();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(VisibleWebViewRunnable.class, this);
            }
        }
    }
}
