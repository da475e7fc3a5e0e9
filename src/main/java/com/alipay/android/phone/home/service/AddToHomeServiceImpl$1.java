/*
 * Runnable that, when run, logs that a delay has ended, loads the home app cache through
 * HomeAppCacheUtil, and then stops the HandlerThread it was built with. run() first offers the
 * call to PatchProxy, then to DexAOP when its flag bit is set, and otherwise runs
 * __run_stub_private directly. __run_stub follows the same path without the DexAOP step. The body
 * quits the thread whether loading succeeds or throws.
 */
package com.alipay.android.phone.home.service;

import android.os.HandlerThread;

import com.alipay.android.phone.home.util.HomeAppCacheUtil;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeServiceImpl$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  // Set by the hot-patch framework to redirect calls to patched code
  public static ChangeQuickRedirect changeQuickRedirect;
  public final AddToHomeServiceImpl this$0;
  /**
   * HandlerThread whose looper is stopped after the load. quitSafely still lets messages that are
   * already due be handled before the looper stops.
   */
  public final HandlerThread val$mHandlerThread;

  public AddToHomeServiceImpl$1(AddToHomeServiceImpl outer, HandlerThread handlerThread)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // When a patch is installed and returns a ConstructorCode, both fields come from it instead
      // of the arguments, and afterSuper finishes construction on that path.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { outer, handlerThread });
      if (code != null)
      {
        this.this$0 = (AddToHomeServiceImpl) code.getFieldValue(0);
        this.val$mHandlerThread = (HandlerThread) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = outer;
    this.val$mHandlerThread = handlerThread;
  }

  /**
   * A patch that reports isSupported replaces the whole body, including both quitSafely calls.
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
      HomeLoggerUtils.debug("AddToHomeServiceImpl", "canAddToHomeWithAppId: delay end");
      HomeAppCacheUtil.loadAppCache();
      // Reached only if loadAppCache returns normally. A throw jumps to the catch, which quits
      // the thread there.
      this.val$mHandlerThread.quitSafely();
    }
    catch (Throwable e)
    {
      // Any Throwable from loading is logged, not propagated. The thread is still quit here so
      // that it does not stay alive after a failed load.
      HomeLoggerUtils.error("AddToHomeServiceImpl", e);
      this.val$mHandlerThread.quitSafely();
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
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AddToHomeServiceImpl$1.class)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(AddToHomeServiceImpl$1.class, this);
        return;
      }
      // Reached when no patch handles the call and either DexAOP is off or the object is a
      // subclass, because the class check matches only this exact class.
      __run_stub_private();
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Throws the caught Throwable unchanged. Because the type parameter is erased, checked
   * exceptions pass out of run() without being wrapped. The RuntimeException return type only lets
   * callers write it after throw.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
