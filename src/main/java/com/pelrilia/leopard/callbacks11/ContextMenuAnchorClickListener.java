/*
 * A click listener that forwards a click to ContextMenuPlugin.onContentExtractClicked. It passes
 * state captured at construction (request params, bridge context, two anchor coordinates, two
 * offsets, a popup window and an extras map) followed by the clicked view. onClick always
 * dispatches through DexAOPEntry's click proxy instead of calling the body itself. __onClick_stub
 * reaches the same private body. Each layer checks changeQuickRedirect first, under keys "1", "2"
 * and "3", and returns early if the redirect handles it.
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

import java.util.HashMap;

public final class ContextMenuAnchorClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The constructor takes anchorX, anchorY, offsetX and offsetY as f, f2, f3 and f4, and they
   * reach the plugin unchanged in that order.
   */
  public float anchorX;

  public float anchorY;

  public float offsetX;

  public float offsetY;

  public ContextMenuPlugin plugin;

  public JSONObject params;

  public BridgeContext bridgeContext;

  public PopupWindow popupWindow;

  /**
   * The raw HashMap is kept by reference, so entries the caller changes after construction are
   * what the plugin sees at click time.
   */
  public HashMap extras;

  public ContextMenuAnchorClickListener(ContextMenuPlugin contextMenuPlugin, JSONObject jSONObject, BridgeContext bridgeContext, float f, float f2, float f3, float f4, PopupWindow popupWindow, HashMap hashMap) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // The floats are boxed because the redirect takes an Object array, and their order matches
      // the constructor's parameter order.
      ConstructorCode code = PatchProxy.proxy(redirect, "0",
          new Object[]{contextMenuPlugin, jSONObject, bridgeContext, Float.valueOf(f), Float.valueOf(f2), Float.valueOf(f3), Float.valueOf(f4), popupWindow, hashMap});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.plugin = contextMenuPlugin;
    this.params = jSONObject;
    this.bridgeContext = bridgeContext;
    this.anchorX = f;
    this.anchorY = f2;
    this.offsetX = f3;
    this.offsetY = f4;
    this.popupWindow = popupWindow;
    this.extras = hashMap;
  }
  private final void __onClick_stub_private(View view) {
       ChangeQuickRedirect redirect = changeQuickRedirect;
       if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
           return;
       }
       plugin.onContentExtractClicked(params, bridgeContext, anchorX, anchorY, offsetX, offsetY, popupWindow, extras, view);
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
          // Unlike the runnables, this checks no sFlag bit: every click that the redirect does not
          // handle goes through the proxy.
          DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ContextMenuAnchorClickListener.class, this, view);
      } catch (Throwable throwable) {
          throw rethrow(throwable);
      }
  }

  // Rethrows any throwable unchecked, without wrapping it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
  }
}
