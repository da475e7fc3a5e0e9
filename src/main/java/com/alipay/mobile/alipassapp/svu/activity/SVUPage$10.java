/*
 * Records the moment the feed view first finishes layout. On the first global layout pass it
 * stores a first-frame marker in ConfigStore under the page's store key, then unregisters itself
 * from the feed view's ViewTreeObserver. onGlobalLayout sends a subclass instance straight to the
 * private body and hands an instance of exactly this class to DexAOPEntry. __onGlobalLayout_stub
 * is the stub entry that runs the same body. Any exception raised in the body is logged with the
 * page's tag rather than propagated.
 */
package com.alipay.mobile.alipassapp.svu.activity;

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
public class SVUPage$10
  implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Owning page, used for its store key, its feed view and its log tag.
   */
  final SVUPage this$0;

  public SVUPage$10(SVUPage page)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { page });
      if (code != null) {
        this$0 = (SVUPage) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this$0 = page;
  }

  private void __onGlobalLayout_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    try
    {
      ConfigStore.getInstance().put(SVUPage.getStoreKey(this$0), "ALPPASS_SVU_PAGE_FIRST_FRAME");
      // only the first layout pass is of interest
      ViewTreeObserver observer = SVUPage.getFeedView(this$0).getViewTreeObserver();
      // A dead observer cannot be changed, so removal is only tried on a live one. If put or
      // getFeedView throws first, removal is skipped and the listener stays registered.
      if (observer != null && observer.isAlive()) {
        observer.removeOnGlobalLayoutListener(this);
      }
    }
    catch (Exception localException)
    {
      AlipassLogger.error(SVUPage.TAG, localException);
    }
  }

  @Override
  public void __onGlobalLayout_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __onGlobalLayout_stub_private();
  }

  @Override
  public void onGlobalLayout()
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
        return;
      }
      // A subclass runs the body directly; only this exact class is passed to the proxy.
      if (getClass() != SVUPage$10.class) {
        __onGlobalLayout_stub_private();
        return;
      }
      DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(SVUPage$10.class, this);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  /**
   * Rethrows any Throwable unchanged. The unchecked cast to T lets a checked exception leave a
   * method that declares none.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
