/*
 * Runnable that stores one Kotlin Function0 and, when run, hands it to HistoryIIOHelper.launchInIO
 * instead of invoking it on the current thread. run decides between the DexAOPEntry run proxy and
 * a direct call to __run_stub_private, and __run_stub reaches the same private body. The
 * constructor and each of the three run methods check the static changeQuickRedirect hook first,
 * and a supported patch short-circuits them.
 */
package com.pelrilia.leopard.historyview;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.HistoryIIOHelper;

import kotlin.jvm.functions.Function0;

public final class HistoryHelperTask
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  // Hot-patch redirect hook, set by the patch framework.
  public static ChangeQuickRedirect changeQuickRedirect;

  public Function0 action;

  public HistoryHelperTask(Function0 action)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // A non-null result means the patch's constructor code is applied and action is not assigned
      // here.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { action });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.action = action;
  }

  private final void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
    {
      return;
    }
    // The action is passed along, not called, so any work it does happens inside launchInIO.
    HistoryIIOHelper.launchInIO(this.action);
  }

  @Override
  public final void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
    {
      return;
    }
    __run_stub_private();
  }

  @Override
  public final void run()
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
      {
        return;
      }
      // Only bit value 2 decides the route. sFlag 2 gives 2 & 2 = 2, so the proxy path is taken;
      // sFlag 0 gives 0, so the direct call is made.
      if ((DexAOPCenter.sFlag & 2) != 0)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(HistoryHelperTask.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable throwable)
    {
      // Rethrows the caught throwable unchanged, so checked exceptions escape run undeclared.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
