/*
 * Shows the page's float view: run sets its visibility to 0, which is View.VISIBLE. run first
 * consults the patch redirect. It then goes through DexAOPEntry only when bit 2 of
 * DexAOPCenter.sFlag is set and the instance is exactly this class; in every other case it runs
 * the private body directly. __run_stub is the stub entry to the same body.
 */
package com.alipay.mobile.alipassapp.svu.activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class SVUPage$11
  implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final SVUPage this$0;

  public SVUPage$11(SVUPage page)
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

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // getFloatView is used without a null check, so the page must already own its float view when
    // this runs.
    SVUPage.getFloatView(this$0).setVisibility(0);
  }

  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __run_stub_private();
  }

  @Override
  public void run()
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
        return;
      }
      // Both conditions must hold; a subclass, or a clear flag bit, skips the proxy.
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SVUPage$11.class) {
        DexAOPEntry.java_lang_Runnable_run_proxy(SVUPage$11.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  /**
   * Lets any Throwable from run escape unchanged, checked ones included, because the cast to T is
   * unchecked.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
