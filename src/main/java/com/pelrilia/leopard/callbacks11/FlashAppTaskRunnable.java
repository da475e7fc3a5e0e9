/*
 * A Runnable that calls FlashAppPlugin.sendRemoteSkillResult with a plugin, params and a bridge
 * callback captured at construction. run() gives a redirect in changeQuickRedirect the first
 * chance. If bit value 2 of DexAOPCenter.sFlag is set, it then sends itself to DexAOPEntry's run
 * proxy; otherwise it runs the private body at once. __run_stub reaches that same body by another
 * entry, and the body checks the redirect again under its own key.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

public final class FlashAppTaskRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public FlashAppPlugin plugin;

  public JSONObject params;

  /**
   * The bridge callback is passed through unchanged; this class never calls it itself.
   */
  public BridgeCallback callback;

  public FlashAppTaskRunnable(FlashAppPlugin flashAppPlugin, JSONObject jSONObject, BridgeCallback bridgeCallback) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppPlugin, jSONObject, bridgeCallback});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.plugin = flashAppPlugin;
    this.params = jSONObject;
    this.callback = bridgeCallback;
  }
  private final void __run_stub_private() {
   ChangeQuickRedirect redirect = changeQuickRedirect;
   if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
       return;
   }
   FlashAppPlugin.sendRemoteSkillResult(plugin, params, callback);
  }
  @Override
  public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
          return;
      }
      __run_stub_private();
  }
  @Override
  public final void run() {
      try {
          ChangeQuickRedirect redirect = changeQuickRedirect;
          if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
              return;
          }
          // For example, sFlag 6 has bit value 2 set and takes the proxy path, while sFlag 4 does
          // not and runs the body directly.
          if ((DexAOPCenter.sFlag & 2) != 0) {
              DexAOPEntry.java_lang_Runnable_run_proxy(FlashAppTaskRunnable.class, this);
              return;
          }
          __run_stub_private();
      } catch (Throwable throwable) {
          // rethrow never returns normally; the throw keyword only marks that the method ends
          // here.
          throw rethrow(throwable);
      }
  }

  // Rethrows any throwable unchecked, without wrapping it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
  }
}
