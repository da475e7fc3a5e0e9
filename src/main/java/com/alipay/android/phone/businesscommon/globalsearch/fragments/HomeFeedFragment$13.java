/*
 * Runnable that post-processes the feeds adapter's current content and then schedules a
 * write-back. It copies the adapter's fold and feed lists and, when enabled, filters the feed copy
 * by the front-feed template settings. It then runs AI search card lookup and card SDK processing
 * over the copies. Finally it hands a HomeFeedFragment$13$1 to access$1400 so the adapter can be
 * updated with the processed lists. Entry through run() follows the same patch-redirect and DexAOP
 * routing as the fragment's other Runnables.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments;

import android.support.v4.app.FragmentActivity;

import com.alipay.android.phone.businesscommon.globalsearch.base.SearchFragment;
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

@MpaasClassInfo(BundleName="android-phone-wallet-globalsearch", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-globalsearch")
  public class HomeFeedFragment$13
    implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
  {
    public static ChangeQuickRedirect patchRedirect;
    final HomeFeedFragment fragment;

    public HomeFeedFragment$13(HomeFeedFragment fragment) {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
        ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { fragment });
        if (code != null) {
          this.fragment = (HomeFeedFragment) code.getFieldValue(0);
          code.afterSuper(this);
          return;
        }
      }
      this.fragment = fragment;
    }

    private void __run_stub_private() {
      try {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
          return;
        }
        // The copies keep the processing below separate from the adapter's own lists. feedsAdapter
        // must be non-null here: it is dereferenced without a check, and the resulting exception
        // is rethrown.
        ArrayList foldModels = new ArrayList<>(fragment.feedsAdapter.getFoldModels());
        ArrayList feedModels = new ArrayList<>(fragment.feedsAdapter.getFeedModels());
        List filteredFeedModels;
        // Filtering requires both the server switch and access$900(); otherwise the unfiltered
        // copy is used as it is. access$1000 receives the feed copy plus the delete and target
        // template lists from FrontFeedSettingsUtils.
        if (ServerConfig.enableFrontFeedSettings() && HomeFeedFragment.access$900()) {
          filteredFeedModels = HomeFeedFragment.access$1000(feedModels, FrontFeedSettingsUtils.getDeleteTemplateList(),
                  FrontFeedSettingsUtils.getTargetTemplateList());
        } else {
          filteredFeedModels = feedModels;
        }
        SearchReqArgs searchParams = fragment.feedsAdapter.getSearchParams();
        FragmentActivity activity = fragment.getActivity();
        SearchFragment searchFragment = fragment;
        // The empty string stays as the action source when the fragment has no search bridge.
        String actionSrc = "";
        if (searchFragment.getSearchBridge() != null) actionSrc = fragment.getSearchBridge().getActionSrc();
        AISearchHelper.findXuiCardAndQuery(activity, searchFragment, foldModels, filteredFeedModels, searchParams, actionSrc);
        // Built with the same search params read from the adapter above, so card handling and the
        // later write-back share one request context.
        CardSdkJSAPIHandler cardSdkJSAPIHandler = new CardSdkJSAPIHandler(fragment.getActivity(), HomeFeedFragment.access$1100(fragment), fragment.feedsAdapter, false, searchParams);
        // When access$1300 returns null, an empty string is passed as the scene code instead of
        // calling getSceneCode.
        CardSdkHelper.process(fragment.getContext(), searchParams, cardSdkJSAPIHandler, foldModels, filteredFeedModels, HomeFeedFragment.access$1200(fragment), null, HomeFeedFragment.access$1300(fragment) != null ? HomeFeedFragment.access$1300(fragment).getSceneCode() : "");
        HomeFeedFragment homeFeedFragment = fragment;
        // The write-back gets the same filtered list that AI search and card processing used.
        // foldModels is the same copy in all three calls, so any change made to it along the way
        // reaches the adapter.
        HomeFeedFragment$13$1 updateTask = new HomeFeedFragment$13$1(this, searchParams, foldModels, filteredFeedModels);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(updateTask);
        // The write-back is given to access$1400 rather than run here, and only after every
        // processing step above has finished.
        HomeFeedFragment.access$1400(homeFeedFragment, updateTask);
      } catch (Throwable undeclared$) {
        // The catch covers the whole body, including a null adapter or a failure in card
        // processing, and rethrows the throwable unchanged.
        throw rethrow$(undeclared$);
      }
    }

    @Override
    public void __run_stub() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
        return;
      }
      __run_stub_private();
    }

    @Override
    public void run() {
      try {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
          return;
        }
        // Route through the AOP proxy when run hooks are enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeFeedFragment$13.class) {
          DexAOPEntry.java_lang_Runnable_run_proxy(HomeFeedFragment$13.class, this);
          return;
        }
        __run_stub_private();
      } catch (Throwable undeclared$) {
        throw rethrow$(undeclared$);
      }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
