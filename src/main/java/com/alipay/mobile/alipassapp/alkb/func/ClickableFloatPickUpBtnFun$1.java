/*
 * Runnable, run on the UI thread by ClickableFloatPickUpBtnFun.execute, that applies the stored
 * clickable flag to the pick-up button of ALPMainPage63 by setting its alpha. It reads both the
 * flag and the context through the owner's static accessors when it runs, so it applies whatever
 * value the latest isMatch stored. run either hands itself to DexAOPEntry or runs the body
 * directly, and each entry point returns early when the patchRedirect hook reports the call as
 * supported.
 */
package com.alipay.mobile.alipassapp.alkb.func;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.kb.ALPMainPage63;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ClickableFloatPickUpBtnFun$1
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Owner whose clickable flag and context are read when the runnable runs, not when it is
   * created.
   */
  final ClickableFloatPickUpBtnFun owner;
  
  public ClickableFloatPickUpBtnFun$1(ClickableFloatPickUpBtnFun paramClickableFloatPickUpBtnFun)
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if (localChangeQuickRedirect != null)
    {
      // A hook-supplied ConstructorCode replaces the argument with its slot 0, and afterSuper
      // receives this instance.
      ConstructorCode localConstructorCode = PatchProxy.proxy(localChangeQuickRedirect, "0", new Object[] { paramClickableFloatPickUpBtnFun });
      if (localConstructorCode != null)
      {
        this.owner = ((ClickableFloatPickUpBtnFun)localConstructorCode.getFieldValue(0));
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.owner = paramClickableFloatPickUpBtnFun;
  }
  
  /**
   * The cast to ALPMainPage63 relies on execute having checked the context type before posting;
   * only alpha changes, so with clickable false the button gets 0.0 but keeps its place in the
   * layout.
   */
  private void __run_stub_private()
  {
    // The body has no catch of its own, so a failure while reaching or updating the button
    // propagates out of run through rethrow$.
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if ((localChangeQuickRedirect != null) && (PatchProxy.proxy(this, localChangeQuickRedirect, "2", void.class).isSupported)) {
      return;
    }
    // Fully visible when clickable, hidden otherwise.
    ((ALPMainPage63)ClickableFloatPickUpBtnFun.access$100(this.owner)).getPickUpButton()
        .setAlpha(ClickableFloatPickUpBtnFun.access$000(this.owner) ? 1.0F : 0.0F);
  }
  
  @Override
  public void __run_stub()
  {
    // Hook id 1, then the body directly, skipping the sFlag routing in run.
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
      // With bit 0x2 of DexAOPCenter.sFlag set and an exact class match, the call is routed
      // through DexAOPEntry's Runnable proxy instead of running the body here.
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == ClickableFloatPickUpBtnFun$1.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(ClickableFloatPickUpBtnFun$1.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable localThrowable)
    {
      throw rethrow$(localThrowable);
    }
  }
  
  // Rethrows any throwable without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
}
