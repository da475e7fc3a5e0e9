/*
 * After a layout pass of the page's card container, marks the cache-UI and first-UI trace points,
 * sends the cache and first-screen spider reports at most once per page, and then unregisters
 * itself. The cache report is guarded by its own page flag. The first-screen report shares the
 * feedLoaded flag with the $8 listener, so whichever listener runs first sends it. onGlobalLayout
 * goes through the AOP proxy for this exact class and runs the body directly for subclasses.
 * Exceptions in the body are logged, not thrown.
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
public class ALPListPageV2$7 implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    // Hot-patch redirect; when set, a patch may take over each method
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning page. It holds the trace id, the report flags and the card container from whose
     * observer this listener removes itself.
     */
    final ALPListPageV2 page;

    public ALPListPageV2$7(ALPListPageV2 listPage) {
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
     * Both trace points are marked on every run of the body. Only the spider reports are
     * deduplicated through the page flags.
     */
    private void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            ConfigStore.getInstance().markTracePoint(ALPListPageV2.getTraceId(this.page), "ALPPASS_COMMON_LIST_END_CACHE_UI");
            ConfigStore.getInstance().markTracePoint(ALPListPageV2.getTraceId(this.page), "ALPPASS_COMMON_LIST_END_FIRST_UI");
            if (!ALPListPageV2.isCacheSpiderReported(this.page)) {
                // The flag is set before reporting, so an exception inside reportSpider still
                // leaves the event counted as sent.
                ALPListPageV2.setCacheSpiderReported(this.page, true);
                ConfigStore.getInstance().reportSpider("ALPPASS_SPIDER_BIZ_LIST_PAGE", "ALPPASS_SPIDER_LIST_PAGE_CACHE");
            }
            // For example, if the network listener already set feedLoaded, this run sends only the
            // cache report.
            if (!ALPListPageV2.isFeedLoaded(this.page)) {
                ALPListPageV2.setFeedLoaded(this.page, true);
                ConfigStore.getInstance().reportSpider("ALPPASS_SPIDER_BIZ_LIST_PAGE", "ALPPASS_SPIDER_LIST_PAGE_FIRST");
            }
            ViewTreeObserver viewTreeObserver = this.page.cardContainer.getViewTreeObserver();
            // isAlive is checked because removing a listener from a dead ViewTreeObserver throws
            // IllegalStateException. If the observer is dead, the removal is skipped.
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        } catch (Exception e) {
            AlipassLogger.error(ALPListPageV2.logTag, e);
        }
    }

    /**
     * Stub-interface entry. It offers the call to the patch redirect under its own key, then runs
     * the shared body.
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
            // Subclasses run the work directly instead of going through the AOP proxy
            if (getClass() != ALPListPageV2$7.class) {
                __onGlobalLayout_stub_private();
                return;
            }
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(ALPListPageV2$7.class,
                    this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
