/*
 * Runnable that shows the toggled view of a TabPageView63 by calling setVisibility(0), the value
 * android.view.View uses for VISIBLE. run either hands the call to DexAOPEntry or runs the body
 * directly, and __run_stub runs the body without that routing. Each method that reads
 * patchRedirect returns early when PatchProxy reports the call as supported. Failures inside the
 * body are logged rather than thrown.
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
public class TabPageView63$8
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  /**
   * Static hook shared by all instances; while it is null, each method that reads it runs its own
   * body.
   */
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Page whose toggled view is shown; fixed at construction, from the argument or from the hook's
   * ConstructorCode.
   */
  final TabPageView63 tabView;
  
  public TabPageView63$8(TabPageView63 paramTabPageView63)
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if (localChangeQuickRedirect != null)
    {
      // When the hook returns a ConstructorCode, the field takes its slot 0 instead of the
      // argument, and afterSuper is called with this instance before returning.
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
      // A null toggled view means there is nothing to show; an exception from the lookup or from
      // setVisibility is logged under the tag TabPageView63 and not propagated.
      if (TabPageView63.getToggledView(this.tabView) != null) {
        TabPageView63.getToggledView(this.tabView).setVisibility(0);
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
    // Uses hook id 1, then goes straight to the body without the sFlag check that run makes.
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
      // When bit 0x2 of DexAOPCenter.sFlag is set and the runtime class is exactly this one, not a
      // subclass, the call is passed to DexAOPEntry's Runnable proxy instead of running the body
      // here.
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == TabPageView63$8.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(TabPageView63$8.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable localThrowable)
    {
      // rethrow$ throws the caught throwable itself; its RuntimeException return type only lets
      // this line be written as a throw, so checked exceptions leave run undeclared.
      throw rethrow$(localThrowable);
    }
  }
  
  // Rethrows any throwable without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
}
