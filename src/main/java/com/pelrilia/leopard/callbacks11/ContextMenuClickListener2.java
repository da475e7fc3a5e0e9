/*
 * A click listener that forwards to ContextMenuPlugin.onFactVerifyClicked with params, bridge
 * context and popup window captured at construction, plus the clicked view. onClick goes through
 * DexAOPEntry's click proxy, while __onClick_stub and __onClick_stub_private lead to the plugin
 * call. Each step first gives a redirect in changeQuickRedirect the chance to handle it and stop.
 * The fields are public and mutable, so the plugin receives whatever they hold at click time.
 */
package com.pelrilia.leopard.callbacks11;

import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;

public final class ContextMenuClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ContextMenuPlugin plugin;

  public JSONObject params;

  public BridgeContext bridgeContext;

  /**
   * The popup window is passed to the plugin as is; this class never shows or dismisses it.
   */
  public PopupWindow popupWindow;

  public ContextMenuClickListener2(ContextMenuPlugin contextMenuPlugin, JSONObject jSONObject, BridgeContext bridgeContext, PopupWindow popupWindow) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{contextMenuPlugin, jSONObject, bridgeContext, popupWindow});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.plugin = contextMenuPlugin;
    this.params = jSONObject;
    this.bridgeContext = bridgeContext;
    this.popupWindow = popupWindow;
  }
  private final void __onClick_stub_private(View view) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
                return;
            }
            // This calls the plugin instance rather than a static method, so a null plugin fails
            // here with a NullPointerException.
            this.plugin.onFactVerifyClicked(this.params, this.bridgeContext, this.popupWindow, view);
  }
  @Override
  public final void __onClick_stub(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
          return;
      }
      __onClick_stub_private(view);
  }
  @Override
  public final void onClick(View view) {
      try {
          ChangeQuickRedirect redirect = changeQuickRedirect;
          if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
              return;
          }
          DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ContextMenuClickListener2.class, this, view);
      } catch (Throwable throwable) {
          // Any failure from the proxy, checked or unchecked, reaches the view system as the same
          // throwable.
          throw rethrow(throwable);
      }
  }

  // Rethrows any throwable unchecked, without wrapping it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
  }
}
