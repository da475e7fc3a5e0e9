/*
 * Moves the owner's hand view down-right by handOffset on both axes over 400ms, then queues the
 * owner's back swing as its end action. SwingBackRunnable undoes the same distance, so the pair
 * alternates and the hand returns to its starting translation after every two steps. run goes
 * through the AOP proxy only when bit 2 of DexAOPCenter.sFlag is set and the instance is exactly
 * this class; any installed hot-patch redirect is consulted first.
 */
package com.alipay.android.phone.home.widget.activitydialog;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class SwingForwardRunnable
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $_changeQuickRedirect;
  /**
   * The activity whose handView, handOffset and swingBackAction are read when run executes, not at
   * construction.
   */
  public final FontPageGuideActivity owner;
  
  public SwingForwardRunnable(FontPageGuideActivity owner)
  {
    ChangeQuickRedirect redirect = $_changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { owner });
      if (code != null)
      {
        this.owner = ((FontPageGuideActivity)code.getFieldValue(0));
        code.afterSuper(this);
        return;
      }
    }
    this.owner = owner;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = $_changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    // translationBy is relative, so with a 30px offset this step adds 30px on each axis; the end
    // action fires only if the animation completes, so cancelling the hand's animation stops the
    // cycle.
    this.owner.handView.animate().translationYBy(this.owner.handOffset).translationXBy(this.owner.handOffset).setDuration(400L).withEndAction(this.owner.swingBackAction).start();
  }
  
  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = $_changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    try
    {
      ChangeQuickRedirect redirect = $_changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
        return;
      }
      // the AOP proxy is used only when enabled and not subclassed
      if (((DexAOPCenter.sFlag & 2) != 0) && (getClass() == SwingForwardRunnable.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(SwingForwardRunnable.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }
  
  /**
   * Rethrows any Throwable unchecked, keeping its original type.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
