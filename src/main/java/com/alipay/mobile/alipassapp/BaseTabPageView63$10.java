/*
 * Listens for global layout on the outer view's cardListView to record when the cached content is
 * first laid out. Each layout pass marks the cache-UI and first-UI points and commits
 * AlipassBizScope. The CACHE and FIRST sections are ended at most once per outer instance, using
 * flags kept on BaseTabPageView63. The FIRST flag is shared with the net-content listener in
 * BaseTabPageView63$2, so whichever listener lays out first ends that section. The listener then
 * removes itself from the observer.
 */
package com.alipay.mobile.alipassapp;

import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.biz.monitor.AlipassBizScope;
import com.alipay.mobile.alipassapp.biz.monitor.ConfigStore;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(Product = "卡包", ExportJarName = "unknown", BundleName = "android-phone-wallet-alipassapp", Level = "product")
public class BaseTabPageView63$10 implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    // Hot-patch hook; when set, an installed patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ BaseTabPageView63 this$0;

    public BaseTabPageView63$10(BaseTabPageView63 baseTabPageView63) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{baseTabPageView63});
            if (code != null) {
                this.this$0 = (BaseTabPageView63) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = baseTabPageView63;
    }

    /**
     * Holds the layout work. Any Exception is logged, not thrown, and it skips every later step,
     * including the removal. In that case the listener stays registered and runs again on the next
     * layout pass.
     */
    private void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // Both points are marked on every call, not only the first, because these two calls
            // sit outside the flag checks.
            ConfigStore.getInstance().markPoint("ALPPASS_HOME_TAB_END_CACHE_UI");
            ConfigStore.getInstance().markPoint("ALPPASS_HOME_TAB_END_FIRST_UI");
            AlipassBizScope.getInstance().commit();
            // The flag is set before endSection is called. A repeated layout pass can therefore
            // never end the CACHE section twice for the same outer view.
            if (!BaseTabPageView63.isCacheUiReported(this.this$0)) {
                BaseTabPageView63.setCacheUiReported(this.this$0, true);
                ConfigStore.getInstance().endSection("ALPPASS_SPIDER_BIZ_HOMETAB", "ALPPASS_SPIDER_HOME_TAB_CACHE");
            }
            // Both this listener and BaseTabPageView63$2 check this flag. Only the first of them
            // to run ends the FIRST section, and the other skips it.
            if (!BaseTabPageView63.isFirstUiReported(this.this$0)) {
                BaseTabPageView63.setFirstUiReported(this.this$0, true);
                ConfigStore.getInstance().endSection("ALPPASS_SPIDER_BIZ_HOMETAB", "ALPPASS_SPIDER_HOME_TAB_FIRST");
            }
            ViewTreeObserver viewTreeObserver = this.this$0.cardListView.getViewTreeObserver();
            // The observer must be alive, because ViewTreeObserver throws IllegalStateException
            // when a listener is removed from a dead observer.
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        } catch (Exception e) {
            AlipassLogger.error("BaseTabPageView63", e);
        }
    }

    /**
     * This is the stub entry for the layout hook. It offers the call to the proxy under index "1",
     * then runs the private body.
     */
    @Override
    public void __onGlobalLayout_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __onGlobalLayout_stub_private();
    }

    @Override
    public void onGlobalLayout() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Subclasses skip the DexAOPEntry route and run the private body directly. Only an
            // instance of exactly this class is handed to the proxy, together with its class
            // object.
            if (getClass() != BaseTabPageView63$10.class) {
                __onGlobalLayout_stub_private();
                return;
            }
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(BaseTabPageView63$10.class,
                    this);
        } catch (Throwable undeclared$) {
            // Checked and unchecked throwables from the proxy path pass through unchanged, because
            // the generic rethrow$ avoids a wrapper.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
