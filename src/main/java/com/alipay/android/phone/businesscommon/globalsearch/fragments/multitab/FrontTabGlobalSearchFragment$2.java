/*
 * Runnable that shows the front-tab content. It may scroll the feed list back to the top, then
 * tags the request with the fragment's tabId. It then gives the fold models, sticky model and feed
 * models to feedsAdapter.setData and closes the FIRST_RPC and SEARCH_REQUEST traces. The
 * constructor captures all five values. Both run and __run_stub reach __run_stub_private after the
 * PatchProxy check, and run may divert to DexAOPEntry when flag bit 2 is set.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.multitab;

import com.alipay.android.phone.globalsearch.model.SearchReqArgs;
import com.alipay.android.phone.globalsearch.model.StickyModel;
import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.android.phone.globalsearch.util.Trace;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FrontTabGlobalSearchFragment$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static patch redirect; null means every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final FrontTabGlobalSearchFragment fragment;
    final List feedModelsFinal;
    final List foldModels;
    final SearchReqArgs reqArgs;
    final StickyModel stickyModel;

    /**
     * Builds the task from a patch-supplied ConstructorCode when the redirect returns one,
     * otherwise from the arguments.
     */
    public FrontTabGlobalSearchFragment$2(FrontTabGlobalSearchFragment fragment, SearchReqArgs reqArgs, List foldModels, StickyModel stickyModel, List feedModelsFinal) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, reqArgs, foldModels, stickyModel, feedModelsFinal});
            if (code != null) {
                // getFieldValue indices follow field declaration order (fragment, feedModelsFinal,
                // foldModels, reqArgs, stickyModel), which differs from the parameter order, so
                // index 1 is the fifth argument.
                this.fragment = (FrontTabGlobalSearchFragment) code.getFieldValue(0);
                this.feedModelsFinal = (List) code.getFieldValue(1);
                this.foldModels = (List) code.getFieldValue(2);
                this.reqArgs = (SearchReqArgs) code.getFieldValue(3);
                this.stickyModel = (StickyModel) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.reqArgs = reqArgs;
        this.foldModels = foldModels;
        this.stickyModel = stickyModel;
        this.feedModelsFinal = feedModelsFinal;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LogUtils.trace("界面加载开始");
        LogUtils.i("FrontTabGlobalSearchFragmentlink_use_MultiTabsFront_", "展示前置内容");
        // Unless the request asks to keep the page position, both the layout manager and the
        // adapter's tracked scroll offset go back to 0, so the two stay in step; with pageStick
        // true both are left alone.
        if (!this.reqArgs.pageStick) {
            this.fragment.layoutManager.scrollToPosition(0);
            this.fragment.feedsAdapter.resetScrolledY(0);
        }
        if (this.reqArgs != null) {
            // The tab id is written before setData, so the adapter receives a request already
            // tagged with this tab.
            this.reqArgs.frontTabId = this.fragment.tabId;
        }
        // Replaces the adapter content in one call with all four captured values.
        this.fragment.feedsAdapter.setData(this.reqArgs, this.foldModels, this.stickyModel, this.feedModelsFinal);
        LogUtils.d("FrontTabGlobalSearchFragmentlink_use_MultiTabsFront_", "search point 界面加载结束, foldModels.size = " + (this.feedModelsFinal != null ? String.valueOf(this.feedModelsFinal.size()) : "null"));
        // Both traces end only after setData returns, so the spans they measure include the
        // adapter update.
        Trace.end("FIRST_RPC");
        Trace.end("SEARCH_REQUEST");
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // route through the DexAOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FrontTabGlobalSearchFragment$2.class) {
                // Only the exact class is proxied; a subclass runs the body directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(FrontTabGlobalSearchFragment$2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // With T inferred as RuntimeException, checked throwables from the body pass out of
            // run undeclared.
            throw rethrow$(undeclared$);
        }
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
