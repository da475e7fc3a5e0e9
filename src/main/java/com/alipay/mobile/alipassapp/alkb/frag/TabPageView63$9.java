/*
 * Runnable that hides the toggled view of a TabPageView63 by calling setVisibility(8), the value
 * android.view.View uses for GONE, so the view also stops taking layout space. run either hands
 * the call to DexAOPEntry or runs the body directly, and __run_stub runs the body without that
 * routing. Each method that reads patchRedirect returns early when PatchProxy reports the call as
 * supported. Failures in the body are logged, not thrown.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class TabPageView63$9
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  /**
   * Static hook shared by all instances; while it is null, each method that reads it runs its own
   * body.
   */
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Page whose toggled view is hidden; set once, from the argument or from the hook's
   * ConstructorCode.
   */
  final TabPageView63 tabView;
  
  public TabPageView63$9(TabPageView63 paramTabPageView63)
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if (localChangeQuickRedirect != null)
    {
      // When a ConstructorCode comes back, slot 0 supplies the field and afterSuper receives this
      // instance before returning.
      ConstructorCode localConstructorCode = PatchProxy.proxy(localChangeQuickRedirect, "0", new Object[] { paramTabPageView63 });
      if (localConstructorCode != null)
      {
        this.tabView = ((TabPageView63)localConstructorCode.getFieldValue(0));
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.tabView = paramTabPageView63;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if ((localChangeQuickRedirect != null) && (PatchProxy.proxy(this, localChangeQuickRedirect, "2", void.class).isSupported)) {
      return;
    }
    try
    {
      // A null toggled view leaves nothing to hide; any exception from the lookup or setVisibility
      // is logged under TabPageView63 and swallowed.
      if (TabPageView63.getToggledView(this.tabView) != null) {
        TabPageView63.getToggledView(this.tabView).setVisibility(8);
      }
    }
    catch (Exception localException)
    {
      AlipassLogger.error("TabPageView63", localException);
    }
  }
  
  @Override
  public void __run_stub()
  {
    // Hook id 1; on fall-through the body runs directly, skipping the sFlag routing done in run.
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if ((localChangeQuickRedirect != null) && (PatchProxy.proxy(this, localChangeQuickRedirect, "1", void.class).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    try
    {
      ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
      if ((localChangeQuickRedirect != null) && (PatchProxy.proxy(this, localChangeQuickRedirect, "3", void.class).isSupported)) {
        return;
      }
      // With bit 0x2 of DexAOPCenter.sFlag set and an exact class match, the call goes through
      // DexAOPEntry's Runnable proxy and the body is not run here.
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == TabPageView63$9.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(TabPageView63$9.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable localThrowable)
    {
      // The caught throwable leaves unchanged; the RuntimeException return type of rethrow$ only
      // makes this a valid throw statement.
      throw rethrow$(localThrowable);
    }
  }
  
  // Rethrows any throwable without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
}
