/*
 * Runnable that holds a guest-mode processor, a bridge request and a callback, and when run passes
 * all three to GuestModeRequestProcessor.processRequest. The constructor stores the values. run
 * either hands the task to the DexAOPEntry run proxy or calls __run_stub_private directly, and
 * __run_stub also ends in that private body. The constructor and each of the three run methods
 * first check the static changeQuickRedirect hook; a supported patch result replaces the rest of
 * that method.
 */
package com.pelrilia.leopard.bridgeplugin;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeRequest;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.Callback;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.interceptor.GuestModeRequestProcessor;

public final class GuestModeTask
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  // Hot-patch redirect hook, set by the patch framework.
  public static ChangeQuickRedirect changeQuickRedirect;

  public Callback callback;

  public GuestModeRequestProcessor processor;

  public BridgeRequest request;

  public GuestModeTask(GuestModeRequestProcessor processor, BridgeRequest request, Callback callback)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // When the patch returns constructor code, that code is applied to this instance and the
      // three assignments below are skipped, so the fields hold only what that code sets.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { processor, request, callback });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.processor = processor;
    this.request = request;
    this.callback = callback;
  }

  private final void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // A supported result for "2" means the patch has already done the work, so processRequest is
    // not called.
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
    {
      return;
    }
    // The call is static and takes the processor as its first argument, so the fields must be set
    // by construction time, before run is invoked.
    GuestModeRequestProcessor.processRequest(this.processor, this.request, this.callback);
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
      // Only bit value 2 of sFlag matters here. With sFlag 3, 3 & 2 = 2 and the call goes to
      // DexAOPEntry. With sFlag 1, 1 & 2 = 0 and the private body runs directly.
      if ((DexAOPCenter.sFlag & 2) != 0)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(GuestModeTask.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable throwable)
    {
      // The same throwable object is rethrown without wrapping, so a checked exception leaves run
      // even though run declares none.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // Because of erasure the cast is not checked at runtime, so no ClassCastException occurs. The
    // method never returns normally; its RuntimeException return type only lets callers write
    // throw.
    throw (T) thrown;
  }
}
