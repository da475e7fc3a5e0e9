/*
 * Runnable that logs that a delay has ended and loads the home app cache through HomeAppCacheUtil,
 * for use on a thread pool rather than a dedicated HandlerThread, as its log text says. run()
 * hands the call to PatchProxy first, then to DexAOP when its flag bit is set, and otherwise runs
 * __run_stub_private. __run_stub skips the DexAOP step. Errors from loading are logged and
 * swallowed, so a load failure never reaches the executing thread.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.util.HomeAppCacheUtil;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeServiceImpl$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  // Set by the hot-patch framework to redirect calls to patched code
  public static ChangeQuickRedirect changeQuickRedirect;
  public final AddToHomeServiceImpl this$0;

  public AddToHomeServiceImpl$2(AddToHomeServiceImpl outer)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // A patch that returns a ConstructorCode supplies the outer reference itself, and afterSuper
      // completes construction on that path.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { outer });
      if (code != null)
      {
        this.this$0 = (AddToHomeServiceImpl) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = outer;
  }

  /**
   * Unlike the HandlerThread variant, there is no thread to shut down afterwards, so the body only
   * logs and loads.
   */
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
    {
      return;
    }
    try
    {
      HomeLoggerUtils.debug("AddToHomeServiceImpl", "canAddToHomeWithAppId: delay end, threadPool");
      HomeAppCacheUtil.loadAppCache();
    }
    catch (Throwable e)
    {
      // Catching Throwable rather than Exception keeps Errors from escaping to the pool thread as
      // well.
      HomeLoggerUtils.error("AddToHomeServiceImpl", e);
    }
  }

  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
    {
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
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
      {
        return;
      }
      // Lets DexAOP intercept the call when enabled
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AddToHomeServiceImpl$2.class)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(AddToHomeServiceImpl$2.class, this);
        return;
      }
      // Reached only when neither PatchProxy nor DexAOP has taken over the call.
      __run_stub_private();
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Rethrows the caught Throwable unchanged. Type erasure lets checked exceptions leave run()
   * without being wrapped.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
