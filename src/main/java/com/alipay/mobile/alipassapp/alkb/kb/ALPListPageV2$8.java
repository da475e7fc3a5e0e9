/*
 * After a layout pass of the card container, marks the network-UI and first-UI trace points, sends
 * the net and first-screen spider reports at most once per page, ends the page's spider tracing,
 * and unregisters itself. Its structure matches the cache listener in $7. The net report has its
 * own flag. The first-screen report shares feedLoaded with $7, so only the listener that runs
 * first sends it. Calls from Android arrive at onGlobalLayout, which routes through the AOP proxy
 * or, for subclasses, straight to the private body.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.biz.monitor.ConfigStore;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPListPageV2$8 implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    // Hot-patch redirect; when set, a patch may take over each method
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning page, supplying the trace id, the net and feedLoaded flags, the spider tracing and
     * the card container.
     */
    final ALPListPageV2 page;

    public ALPListPageV2$8(ALPListPageV2 listPage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listPage});
            if (code != null) {
                this.page = (ALPListPageV2) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.page = listPage;
    }

    /**
     * Trace points and endSpiderTracing run on every pass through the body. The flags deduplicate
     * only the two spider reports.
     */
    private void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            ConfigStore.getInstance().markTracePoint(ALPListPageV2.getTraceId(this.page), "ALPPASS_COMMON_LIST_END_NET_UI");
            ConfigStore.getInstance().markTracePoint(ALPListPageV2.getTraceId(this.page), "ALPPASS_COMMON_LIST_END_FIRST_UI");
            if (!ALPListPageV2.isNetSpiderReported(this.page)) {
                ALPListPageV2.setNetSpiderReported(this.page, true);
                ConfigStore.getInstance().reportSpider("ALPPASS_SPIDER_BIZ_LIST_PAGE", "ALPPASS_SPIDER_LIST_PAGE_NET");
            }
            // Example: if the cache UI was laid out first and set feedLoaded, this pass sends only
            // the net report.
            if (!ALPListPageV2.isFeedLoaded(this.page)) {
                ALPListPageV2.setFeedLoaded(this.page, true);
                ConfigStore.getInstance().reportSpider("ALPPASS_SPIDER_BIZ_LIST_PAGE", "ALPPASS_SPIDER_LIST_PAGE_FIRST");
            }
            // This call sits outside both flag checks, so it runs even when both reports were
            // already sent.
            this.page.endSpiderTracing();
            ViewTreeObserver viewTreeObserver = this.page.cardContainer.getViewTreeObserver();
            // Skips removal on a dead observer, which would throw IllegalStateException.
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        } catch (Exception e) {
            AlipassLogger.error(ALPListPageV2.logTag, e);
        }
    }

    @Override
    public void __onGlobalLayout_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __onGlobalLayout_stub_private();
    }

    /**
     * A patch under key "3" can replace the whole dispatch. Otherwise, throwables pass through
     * rethrow$ unchanged.
     */
    @Override
    public void onGlobalLayout() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Subclasses run the work directly instead of going through the AOP proxy
            if (getClass() != ALPListPageV2$8.class) {
                __onGlobalLayout_stub_private();
                return;
            }
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(ALPListPageV2$8.class,
                    this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
