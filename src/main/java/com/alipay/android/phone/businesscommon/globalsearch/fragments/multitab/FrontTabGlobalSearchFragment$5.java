/*
 * Runnable that post-processes the feed adapter's current content. It snapshots the fold and feed
 * models and may filter the feed models by template lists from FrontFeedSettingsUtils. It runs
 * AISearchHelper.findXuiCardAndQuery and CardSdkHelper.process on the snapshots. It then hands a
 * follow-up FrontTabGlobalSearchFragment$5$1 task back to the fragment through access$500. The
 * patch redirect here is the static $PatchRedirect, checked in the constructor and in each method.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.multitab;

import com.alipay.android.phone.businesscommon.globalsearch.biz.AISearchHelper;
import com.alipay.android.phone.businesscommon.globalsearch.data.CardSdkHelper;
import com.alipay.android.phone.globalsearch.config.ServerConfig;
import com.alipay.android.phone.globalsearch.model.SearchReqArgs;
import com.alipay.android.phone.globalsearch.template.CardSdkJSAPIHandler;
import com.alipay.android.phone.globalsearch.util.FrontFeedSettingsUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FrontTabGlobalSearchFragment$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static patch redirect; null means every method runs its own body.
     */
    public static ChangeQuickRedirect $PatchRedirect;
    final FrontTabGlobalSearchFragment this$0;

    /**
     * Takes the fragment from a patch-supplied ConstructorCode when one is returned, otherwise
     * from the argument.
     */
    public FrontTabGlobalSearchFragment$5(FrontTabGlobalSearchFragment this$0) {
        ChangeQuickRedirect redirect = $PatchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (FrontTabGlobalSearchFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = $PatchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // Both lists are copied into new ArrayLists, so adding or removing items in the
            // adapter's own lists later does not change what the helpers and the follow-up task
            // see.
            ArrayList foldModels = new ArrayList<>(this.this$0.feedsAdapter.getFoldModels());
            ArrayList feedModels = new ArrayList<>(this.this$0.feedsAdapter.getFeedModels());
            List filteredFeedModels;
            // Filtering needs both switches. If either is false, filteredFeedModels is the very
            // same list object as feedModels.
            if (ServerConfig.enableFrontFeedSettings() && FrontTabGlobalSearchFragment.access$200()) {
                filteredFeedModels = FrontTabGlobalSearchFragment.filterFeedModels(feedModels, FrontFeedSettingsUtils.getDeleteTemplateList(), FrontFeedSettingsUtils.getTargetTemplateList());
            } else {
                filteredFeedModels = feedModels;
            }
            SearchReqArgs searchParams = this.this$0.feedsAdapter.getSearchParams();
            // Passes an empty action source when getFrontSearchBridge returns null.
            AISearchHelper.findXuiCardAndQuery(this.this$0.getActivity(), this.this$0, foldModels, filteredFeedModels, searchParams, this.this$0.getFrontSearchBridge() != null ? this.this$0.getFrontSearchBridge().getActionSrc() : "");
            // Builds the handler from the fragment's activity, list view and adapter, with the
            // same searchParams given to both helpers.
            CardSdkJSAPIHandler cardSdkJSAPIHandler = new CardSdkJSAPIHandler(this.this$0.getActivity(), this.this$0.feedsListView, this.this$0.feedsAdapter, false, searchParams);
            // Uses the filtered list, as findXuiCardAndQuery does above, and passes an empty scene
            // code when access$400 returns null.
            CardSdkHelper.process(this.this$0.getContext(), searchParams, cardSdkJSAPIHandler, foldModels, filteredFeedModels, FrontTabGlobalSearchFragment.access$300(this.this$0), null, FrontTabGlobalSearchFragment.access$400(this.this$0) != null ? FrontTabGlobalSearchFragment.access$400(this.this$0).getSceneCode() : "");
            FrontTabGlobalSearchFragment fragment = this.this$0;
            // The follow-up task gets the unfiltered feedModels copy, not filteredFeedModels,
            // together with the fold snapshot and searchParams.
            FrontTabGlobalSearchFragment$5$1 task = new FrontTabGlobalSearchFragment$5$1(this, searchParams, foldModels, feedModels);
            // DexAOPEntry is told about the new Runnable before the fragment receives it through
            // access$500.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            FrontTabGlobalSearchFragment.access$500(fragment, task);
        } catch (Throwable undeclared$) {
            // T is inferred as RuntimeException, so even checked throwables leave the body
            // undeclared and then pass unchanged through run's own catch.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = $PatchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = $PatchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // route through the DexAOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FrontTabGlobalSearchFragment$5.class) {
                // Only the exact class goes through the proxy.
                DexAOPEntry.java_lang_Runnable_run_proxy(FrontTabGlobalSearchFragment$5.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
