/*
 * Refreshes the feed list's card data in two stages, with all inputs read from the owning
 * fragment. First it copies the adapter's fold and feed models and may filter the feeds by
 * front-feed template settings. It then runs the AI-search and card-SDK processing over those
 * lists. Finally it packs the copies into a FeedsListFragment$16$1 and passes that task to
 * access$3700, leaving the adapter update to the task.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.feeds;

import com.alipay.android.phone.businesscommon.globalsearch.biz.AISearchHelper;
import com.alipay.android.phone.businesscommon.globalsearch.data.CardSdkHelper;
import com.alipay.android.phone.globalsearch.config.ServerConfig;
import com.alipay.android.phone.globalsearch.model.FeedModel;
import com.alipay.android.phone.globalsearch.model.SearchReqArgs;
import com.alipay.android.phone.globalsearch.template.CardSdkJSAPIHandler;
import com.alipay.android.phone.globalsearch.util.FrontFeedSettingsUtils;
import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FeedsListFragment$16 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared redirect; while it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    final /* synthetic */ FeedsListFragment owner;

    /**
     * Stores the owning fragment, or takes it from the ConstructorCode when a redirect supplies
     * one.
     */
    public FeedsListFragment$16(FeedsListFragment feedsListFragment) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{feedsListFragment});
            if (code != null) {
                this.owner = (FeedsListFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = feedsListFragment;
    }

    private void runInternal() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // Copies are taken so that later processing works on its own lists rather than on the
            // lists the adapter returns. The second-floor list below is not copied and is passed
            // on as returned.
            ArrayList foldModels = new ArrayList<>(this.owner.feedsAdapter.getFoldModels());
            ArrayList feedModelList = new ArrayList<>(this.owner.feedsAdapter.getFeedModels());
            // Read through access$1300 without a null check, so that value must be set before this
            // task runs.
            List<FeedModel> feedModels = FeedsListFragment.access$1300(this.owner).getSecondFloorAdapter().getFeedModels();
            List filteredFeedModels;
            // Filtering happens only when the server switch is on and access$3100 is true;
            // otherwise the unfiltered copy is used as is.
            if (ServerConfig.enableFrontFeedSettings() && FeedsListFragment.access$3100(this.owner)) {
                List<String> deleteTemplateList = FrontFeedSettingsUtils.getDeleteTemplateList();
                List<String> targetTemplateList = FrontFeedSettingsUtils.getTargetTemplateList();
                filteredFeedModels = FeedsListFragment.access$3200(this.owner, feedModelList, deleteTemplateList, targetTemplateList);
            } else {
                filteredFeedModels = feedModelList;
            }
            SearchReqArgs searchParams = this.owner.feedsAdapter.getSearchParams();
            // The action source falls back to an empty string when the fragment has no search
            // bridge; this step, like the card step, works on filteredFeedModels.
            AISearchHelper.findXuiCardAndQuery(this.owner.getActivity(), this.owner, foldModels, filteredFeedModels, searchParams, this.owner.getSearchBridge() != null ? this.owner.getSearchBridge().getActionSrc() : "");
            CardSdkJSAPIHandler cardSdkJSAPIHandler = new CardSdkJSAPIHandler(this.owner.getActivity(), this.owner.feedsListView, this.owner.feedsAdapter, FeedsListFragment.access$3300(this.owner), searchParams);
            // The value from access$3500 is passed only when access$3300 is true, otherwise null;
            // the scene code is empty when access$3600 returns null.
            CardSdkHelper.process(this.owner.getContext(), searchParams, cardSdkJSAPIHandler, foldModels, filteredFeedModels, FeedsListFragment.access$3400(this.owner), FeedsListFragment.access$3300(this.owner) ? FeedsListFragment.access$3500(this.owner) : null, FeedsListFragment.access$3600(this.owner) != null ? FeedsListFragment.access$3600(this.owner).getSceneCode() : "");
            LogUtils.d("FeedsListFragmentTag", "refresh data, process card finish");
            FeedsListFragment feedsListFragment = this.owner;
            // The update task gets feedModelList, the list made before filtering, and this object
            // as parent so it can reach the owner.
            FeedsListFragment$16$1 updateTask = new FeedsListFragment$16$1(this, foldModels, feedModelList, feedModels, searchParams);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(updateTask);
            // The update is not applied here; access$3700 receives the owning fragment and the
            // task.
            FeedsListFragment.access$3700(feedsListFragment, updateTask);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runInternal();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Same dispatch as in FeedsListFragment$16$1: with bit 2 of sFlag set and this exact
            // class, DexAOPEntry runs the task; otherwise runInternal does.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FeedsListFragment$16.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FeedsListFragment$16.class, this);
                return;
            }
            runInternal();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
