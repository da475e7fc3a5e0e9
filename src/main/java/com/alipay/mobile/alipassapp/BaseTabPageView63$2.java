/*
 * Listens for global layout on the outer view's cardListView to record when content loaded from
 * the network is first laid out. On each pass it marks the net-UI and first-UI points and commits
 * AlipassBizScope. It ends the NET and FIRST sections at most once per outer instance, through
 * flags on BaseTabPageView63. It then tells the outer view through onNetContentLaidOut and
 * unregisters itself. The FIRST flag is shared with BaseTabPageView63$10, the cache-content
 * listener, so only one of the two ends that section.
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
public class BaseTabPageView63$2 implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    // Hot-patch hook; when set, an installed patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ BaseTabPageView63 this$0;

    public BaseTabPageView63$2(BaseTabPageView63 baseTabPageView63) {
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
     * Holds the work for one layout pass. An Exception at any step is logged and stops the later
     * steps, so onNetContentLaidOut or the removal may not happen. The listener then fires again
     * on the next pass.
     */
    private void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // These marks and the commit run on every pass. Only the endSection calls below are
            // guarded.
            ConfigStore.getInstance().markPoint("ALPPASS_HOME_TAB_END_NET_UI");
            ConfigStore.getInstance().markPoint("ALPPASS_HOME_TAB_END_FIRST_UI");
            AlipassBizScope.getInstance().commit();
            // Setting the flag before endSection keeps the NET section from being ended twice if
            // layout repeats.
            if (!BaseTabPageView63.isNetUiReported(this.this$0)) {
                BaseTabPageView63.setNetUiReported(this.this$0, true);
                ConfigStore.getInstance().endSection("ALPPASS_SPIDER_BIZ_HOMETAB", "ALPPASS_SPIDER_HOME_TAB_NET");
            }
            // If the cache listener already ended FIRST, this branch is skipped. The FIRST section
            // therefore reflects whichever content was laid out first.
            if (!BaseTabPageView63.isFirstUiReported(this.this$0)) {
                BaseTabPageView63.setFirstUiReported(this.this$0, true);
                ConfigStore.getInstance().endSection("ALPPASS_SPIDER_BIZ_HOMETAB", "ALPPASS_SPIDER_HOME_TAB_FIRST");
            }
            // The outer view is notified only after both section checks. A section-end failure
            // that throws therefore prevents this notification.
            BaseTabPageView63.onNetContentLaidOut(this.this$0);
            ViewTreeObserver viewTreeObserver = this.this$0.cardListView.getViewTreeObserver();
            // The alive check is needed because removing a listener from a dead ViewTreeObserver
            // throws IllegalStateException.
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        } catch (Exception e) {
            AlipassLogger.error("BaseTabPageView63", e);
        }
    }

    /**
     * This is the entry point through the stub interface. It can be taken over under proxy index
     * "1" before the private body runs.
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
            // A subclass instance runs the body directly. Only exact instances of this class are
            // routed through DexAOPEntry, which receives this object and its class.
            if (getClass() != BaseTabPageView63$2.class) {
                __onGlobalLayout_stub_private();
                return;
            }
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(BaseTabPageView63$2.class,
                    this);
        } catch (Throwable undeclared$) {
            // Any Throwable caught here is thrown again as-is, without wrapping, through the
            // unchecked generic cast in rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
