/*
 * Front-cache listener that receives a feed result and moves its handling off the callback.
 * onResult wraps the request arguments, both feed lists and the template map in a
 * HomeFeedFragment$14$1 and submits it to TaskManager; that task's run later calls the fragment's
 * onResultForCacheFeeds. A patch redirect installed on the class can take over either the
 * constructor or onResult.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments;

import com.alipay.android.phone.businesscommon.globalsearch.TaskManager;
import com.alipay.android.phone.businesscommon.globalsearch.tools.IGetFrontCacheListener;
import com.alipay.android.phone.globalsearch.model.FeedModel;
import com.alipay.android.phone.globalsearch.model.SearchReqArgs;
import com.alipay.android.phone.globalsearch.model.TemplateInfo;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-globalsearch", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-globalsearch")
  public class HomeFeedFragment$14
    implements IGetFrontCacheListener
  {
    public static ChangeQuickRedirect patchRedirect;
    final HomeFeedFragment fragment;

    public HomeFeedFragment$14(HomeFeedFragment fragment) {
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

    @Override
    public void onResult(SearchReqArgs reqArgs, List<FeedModel> feedModels, Map<String, TemplateInfo> templateInfoMap, List<FeedModel> dealedFeedModels) {
      try {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
          // The proxy array holds the four arguments followed by their parameter types and the
          // void return type; if the patch reports the call as handled, no task is created.
          if (PatchProxy.proxy(new Object[] { reqArgs, feedModels, templateInfoMap, dealedFeedModels, SearchReqArgs.class, List.class, Map.class, List.class, void.class }, this, redirect, "1").isSupported) {
            return;
          }
        }
        // Nothing is checked here; null lists or a null map go straight into the task.
        HomeFeedFragment$14$1 resultTask = new HomeFeedFragment$14$1(this, reqArgs, feedModels, templateInfoMap, dealedFeedModels);
        // The new Runnable is reported to the DexAOP entry before it is submitted.
        DexAOPEntry.java_lang_Runnable_newInstance_Created(resultTask);
        TaskManager.execute(resultTask);
      } catch (Throwable undeclared$) {
        // Only failures while creating or submitting the task surface here; exceptions inside the
        // task happen later, under TaskManager.
        throw rethrow$(undeclared$);
      }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
