/*
 * Schedules Runnables on the Android main thread through one shared Handler, or once when the
 * calling thread's message queue goes idle. Every method first reads changeQuickRedirect, and when
 * it is set and PatchProxy reports the call supported, that result replaces the body.
 * runOnUiThread builds on isUiThread and postOnUiThread: it runs the task inline on the main
 * thread and posts it from any other thread.
 */
package com.belrovia.wealth.util;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-stock_api", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-stock_api")
public final class HandlerUtils
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Bound to the main Looper when the class loads, so tasks posted through it run on the main
   * thread whichever thread posts them.
   */
  private static final Handler HANDLER = new Handler(Looper.getMainLooper());

  public HandlerUtils()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "1");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
  }

  public static boolean isUiThread()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    // Looper.myLooper() is null on a thread without a Looper, so such threads report false here.
    return Looper.getMainLooper() == Looper.myLooper();
  }

  public static void postOnIdleHandler(Runnable paramRunnable)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // Looper.myQueue() below needs the calling thread to have a Looper, and the task runs on that
    // thread, not necessarily the main one.
    if (redirect != null && PatchProxy.proxy(paramRunnable, null, redirect, "3", Runnable.class, void.class).isSupported)
      return;
    // Runs the task once when the current thread's queue becomes idle
    Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler()
    {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public boolean queueIdle()
      {
        ChangeQuickRedirect idleRedirect = changeQuickRedirect;
        if (idleRedirect != null)
        {
          PatchProxyResult result = PatchProxy.proxy(this, idleRedirect, "1", boolean.class);
          if (result.isSupported)
            return ((Boolean)result.result).booleanValue();
        }
        paramRunnable.run();
        // Returning false removes this IdleHandler, so the task runs at most once instead of on
        // every idle.
        return false;
      }
    });
  }

  public static void postOnUiThread(Runnable paramRunnable) throws Throwable
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(paramRunnable, null, redirect, "4", Runnable.class, void.class).isSupported)
      return;
    // Posts with no delay; HANDLER is passed so the call targets the main-thread queue.
    DexAOPEntry.hanlerPostProxy(HANDLER, paramRunnable);
  }

  public static void postOnUiThread(Runnable paramRunnable, long paramLong) throws Throwable
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { paramRunnable, Long.valueOf(paramLong), Runnable.class, long.class, void.class }, null, redirect, "5").isSupported)
      return;
    // paramLong is the delay in milliseconds before the task runs on the main thread.
    DexAOPEntry.hanlerPostDelayedProxy(HANDLER, paramRunnable, paramLong);
  }

  public static void removeCallbacks(Runnable paramRunnable) throws Throwable
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(paramRunnable, null, redirect, "6", Runnable.class, void.class).isSupported)
      return;
    // Only pending posts of this same Runnable on HANDLER are affected; a task already running is
    // not stopped.
    DexAOPEntry.hanlerRemoveCallbacksProxy(HANDLER, paramRunnable);
  }

  public static void runOnUiThread(Runnable paramRunnable) throws Throwable
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(paramRunnable, null, redirect, "7", Runnable.class, void.class).isSupported)
      return;
    // On the main thread the task runs synchronously before this method returns, so callers cannot
    // assume it is deferred.
    if (isUiThread())
    {
      paramRunnable.run();
      return;
    }
    // From other threads the task is queued and this method returns before it runs.
    postOnUiThread(paramRunnable);
  }
}
