/*
 * Runnable that holds a dispatcher, a bridge request, a plugin and a callback, and when run
 * forwards all four to PluginDispatcher.dispatchRequest. The constructor fills the fields. run is
 * the outer entry: it either passes the task to the DexAOPEntry run proxy or calls
 * __run_stub_private itself, and __run_stub is a second route into that same private body. The
 * constructor and each of the three run methods ask the static changeQuickRedirect hook first, and
 * a supported patch result ends that method early.
 */
package com.pelrilia.leopard.bridgeplugin;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeRequest;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.Callback;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.interceptor.PluginDispatcher;

public final class PluginDispatchTask
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  // Hot-patch redirect hook, set by the patch framework.
  public static ChangeQuickRedirect changeQuickRedirect;

  public Callback callback;

  public PluginDispatcher dispatcher;

  public BridgePlugin plugin;

  public BridgeRequest request;

  public PluginDispatchTask(PluginDispatcher dispatcher, BridgeRequest request, BridgePlugin plugin, Callback callback)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // A non-null ConstructorCode means the patch takes over construction. It is applied through
      // afterSuper and the four assignments below never run, so dispatcher, request, plugin and
      // callback keep whatever that code sets.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { dispatcher, request, plugin, callback });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.dispatcher = dispatcher;
    this.request = request;
    this.plugin = plugin;
    this.callback = callback;
  }

  private final void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // If the patch reports "2" as supported, dispatchRequest is skipped entirely for this run.
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
    {
      return;
    }
    // The dispatcher is passed as an explicit first argument to the static method, together with
    // the stored request, plugin and callback, in that order.
    PluginDispatcher.dispatchRequest(this.dispatcher, this.request, this.plugin, this.callback);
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
      // Tests bit value 2 of sFlag. For example, sFlag 6 gives 6 & 2 = 2 and takes the proxy path,
      // while sFlag 4 gives 4 & 2 = 0 and calls the private body directly.
      if ((DexAOPCenter.sFlag & 2) != 0)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(PluginDispatchTask.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable throwable)
    {
      // Any throwable, checked or unchecked, propagates as the original object.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The generic cast is erased, so this line simply throws the argument. The return type exists
    // only so call sites can use throw.
    throw (T) thrown;
  }
}
