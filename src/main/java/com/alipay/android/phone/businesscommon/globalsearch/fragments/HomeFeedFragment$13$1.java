/*
 * Runnable that writes a processed fold list and feed list back into the fragment's feeds adapter,
 * together with the search arguments they belong to. HomeFeedFragment$13 builds it after AI search
 * and card processing have run, and it reaches the fragment through that outer task. run(),
 * __run_stub and __run_stub_private follow the same patch-redirect and DexAOP routing as the
 * fragment's other Runnables, and any throwable leaves run() unchanged.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments;

import com.alipay.android.phone.businesscommon.globalsearch.data.FeedsAdapter;
import com.alipay.android.phone.globalsearch.model.SearchReqArgs;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName="android-phone-wallet-globalsearch", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-globalsearch")
  public class HomeFeedFragment$13$1
    implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
  {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the creating HomeFeedFragment$13 so that the fragment is reached as outer.fragment
     * when the task runs.
     */
    final HomeFeedFragment$13 outer;
    final List feedModels;
    final List foldModels;
    final SearchReqArgs reqArgs;

    public HomeFeedFragment$13$1(HomeFeedFragment$13 outer, SearchReqArgs reqArgs, List foldModels, List feedModels) {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
        // A non-null ConstructorCode sets all four fields by index from the patch, and the
        // constructor arguments are ignored.
        ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { outer, reqArgs, foldModels, feedModels });
        if (code != null) {
          this.outer = (HomeFeedFragment$13) code.getFieldValue(0);
          this.feedModels = (List) code.getFieldValue(1);
          this.foldModels = (List) code.getFieldValue(2);
          this.reqArgs = (SearchReqArgs) code.getFieldValue(3);
          code.afterSuper(this);
          return;
        }
      }
      this.outer = outer;
      this.reqArgs = reqArgs;
      this.foldModels = foldModels;
      this.feedModels = feedModels;
    }

    private void __run_stub_private() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
        return;
      }
      // The adapter is read at run time; if it has been cleared since the task was built, nothing
      // is written.
      FeedsAdapter feedsAdapter = outer.fragment.feedsAdapter;
      if (feedsAdapter != null) {
        // The sticky model is read from the adapter at this moment and passed back unchanged, so
        // only the search arguments, fold list and feed list are replaced.
        feedsAdapter.setData(reqArgs, foldModels, feedsAdapter.getStickyModel(), feedModels);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeFeedFragment$13$1.class) {
          // Subclasses fail the exact-class test and run the body directly.
          DexAOPEntry.java_lang_Runnable_run_proxy(HomeFeedFragment$13$1.class, this);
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
