/*
 * Runnable that passes a captured feed list to the fragment's feeds adapter through updateFeeds.
 * run() first lets an installed patch redirect handle the call, then either hands itself to the
 * DexAOP run proxy or calls __run_stub_private directly. __run_stub reaches the same body without
 * the AOP check. Each entry point asks the redirect with its own index string ("1", "2" or "3"),
 * so a patch can take over one path while the others run normally.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments;

import com.alipay.android.phone.businesscommon.globalsearch.data.FeedsAdapter;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName="android-phone-wallet-globalsearch", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-globalsearch")
  public class HomeFeedFragment$10
    implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
  {
    /**
     * Static, so one redirect serves every instance; while it is null, every method runs its own
     * body.
     */
    public static ChangeQuickRedirect patchRedirect;
    final HomeFeedFragment fragment;
    final List feedModels;

    public HomeFeedFragment$10(HomeFeedFragment fragment, List feedModels) {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
        // A non-null ConstructorCode from the patch supplies both field values, and the
        // constructor arguments are not used.
        ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { fragment, feedModels });
        if (code != null) {
          this.fragment = (HomeFeedFragment) code.getFieldValue(0);
          this.feedModels = (List) code.getFieldValue(1);
          code.afterSuper(this);
          return;
        }
      }
      this.fragment = fragment;
      this.feedModels = feedModels;
    }

    private void __run_stub_private() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
        return;
      }
      // The adapter is read when the task runs, not when it is built, so an adapter that is null
      // at that moment makes the task a no-op.
      FeedsAdapter feedsAdapter = fragment.feedsAdapter;
      if (feedsAdapter != null) feedsAdapter.updateFeeds(feedModels);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeFeedFragment$10.class) {
          // The exact-class test keeps subclasses off the proxy path; they always run the body
          // directly.
          DexAOPEntry.java_lang_Runnable_run_proxy(HomeFeedFragment$10.class, this);
          return;
        }
        __run_stub_private();
      } catch (Throwable undeclared$) {
        throw rethrow$(undeclared$);
      }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // At the call site T is inferred as RuntimeException, so this unchecked cast lets any
      // throwable, checked or not, leave run() unchanged; the RuntimeException return type only
      // lets callers write "throw".
      throw (T) thrown;
    }
  }
