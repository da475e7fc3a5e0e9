/*
 * Runnable that carries one front-cache feed result to the fragment. It logs a trace tag, then
 * calls onResultForCacheFeeds with the request arguments, raw feed list, template map and
 * processed feed list captured at construction. HomeFeedFragment$14 builds it inside its listener
 * callback and submits it to TaskManager.execute, so the fragment receives the result on whatever
 * thread that executor uses. run() lets a patch redirect or the DexAOP run proxy take the call
 * before the body runs.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments;

import com.alipay.android.phone.globalsearch.model.SearchReqArgs;
import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-globalsearch", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-globalsearch")
  public class HomeFeedFragment$14$1
    implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
  {
    public static ChangeQuickRedirect patchRedirect;
    final HomeFeedFragment$14 outer;
    /**
     * Kept as a separate reference from feedModels; both lists are forwarded in the same order the
     * listener received them.
     */
    final List dealedFeedModels;
    final List feedModels;
    final SearchReqArgs reqArgs;
    final Map templateInfoMap;

    public HomeFeedFragment$14$1(HomeFeedFragment$14 outer, SearchReqArgs reqArgs, List feedModels, Map templateInfoMap, List dealedFeedModels) {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
        // A non-null ConstructorCode sets all five fields by index from the patch instead of from
        // the arguments.
        ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { outer, reqArgs, feedModels, templateInfoMap, dealedFeedModels });
        if (code != null) {
          this.outer = (HomeFeedFragment$14) code.getFieldValue(0);
          this.dealedFeedModels = (List) code.getFieldValue(1);
          this.feedModels = (List) code.getFieldValue(2);
          this.reqArgs = (SearchReqArgs) code.getFieldValue(3);
          this.templateInfoMap = (Map) code.getFieldValue(4);
          code.afterSuper(this);
          return;
        }
      }
      this.outer = outer;
      this.reqArgs = reqArgs;
      this.feedModels = feedModels;
      this.templateInfoMap = templateInfoMap;
      this.dealedFeedModels = dealedFeedModels;
    }

    private void __run_stub_private() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
        return;
      }
      // The trace is written before the fragment call, so it appears even if onResultForCacheFeeds
      // throws.
      LogUtils.trace("onResultForCacheFeeds");
      // The four values are forwarded without copying or null checks, so any null reaches the
      // fragment as it is.
      outer.fragment.onResultForCacheFeeds(reqArgs, feedModels, templateInfoMap, dealedFeedModels);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeFeedFragment$14$1.class) {
          // Subclasses fail the exact-class test and always run the body directly.
          DexAOPEntry.java_lang_Runnable_run_proxy(HomeFeedFragment$14$1.class, this);
          return;
        }
        __run_stub_private();
      } catch (Throwable undeclared$) {
        // Any throwable from the fragment call leaves run() as its original type, not wrapped.
        throw rethrow$(undeclared$);
      }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
