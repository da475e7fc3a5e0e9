/*
 * Runs a subclass's onRun body and contains any Exception it throws: the failure is logged and
 * passed to onException, and a further Exception from onException is only logged. Both run and
 * __run_stub lead to the private __run_stub_private body. When redirectTarget is set, each entry
 * point and the constructor first offer the call to PatchProxy, and the entry points return early
 * if it reports the call handled. run can instead hand itself to the DexAOP runnable proxy when
 * bit 0x2 of DexAOPCenter.sFlag is set.
 */
package com.alipay.android.phone;

import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", Level = "product", Product = ":android-phone-wallet-globalsearch", ExportJarName = "unknown")
public abstract class CatcherRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect redirectTarget;
  
  /**
   * Only when a patch redirect is installed does the constructor look up ConstructorCode and let
   * it run after super.
   */
  public CatcherRunnable()
  {
    if (redirectTarget != null) {
      ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
      if (code != null) {
        code.afterSuper(this);
      }
    }
  }
  
  public abstract void onException(Exception paramException);
  
  public abstract void onRun()
    throws Exception;
  
  @Override
  public final void run()
  {
    try
    {
      if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "5", void.class).isSupported)) {
        return;
      }
      // Route through the AOP proxy when runnable hooking is enabled
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == CatcherRunnable.class)) {
        DexAOPEntry.java_lang_Runnable_run_proxy(CatcherRunnable.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable localThrowable)
    {
      // rethrow never returns; the throw keyword only satisfies the method's flow, so any
      // Throwable from the proxy paths leaves run unchanged.
      throw rethrow(localThrowable);
    }
  }
  
  @Override  // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
  public final void __run_stub()
  {
    // Entry point used by the AOP proxy; it skips the body only when a patch claims id "1".
    if ((redirectTarget == null) || (!PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported)) {
      __run_stub_private();
    }
  }
  
  private final void __run_stub_private()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported)) {
      return;
    }
    try
    {
      onRun();
      return;
    }
    catch (Exception localException)
    {
      // Errors are not caught here, so only Exceptions are contained.
      LogUtils.e("CatcherRunnable", "sycn thread on exception", localException);
      try
      {
        onException(localException);
        return;
      }
      catch (Exception localException2)
      {
        LogUtils.e("CatcherRunnable", localException2);
      }
    }
  }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    // The cast to T is erased, so the original throwable is thrown as is without wrapping.
    throw (T) thrown;
  }
}
