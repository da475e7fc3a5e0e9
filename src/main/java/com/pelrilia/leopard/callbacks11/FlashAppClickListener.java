/*
 * A click listener that hands a click to the static FlashAppPlugin.onFlashAppClicked. It passes an
 * app id, the plugin, a url string, params, a view, a bridge context and a title view captured at
 * construction, then the clicked view last. onClick routes through DexAOPEntry's click proxy, and
 * __onClick_stub leads to the private body that makes the plugin call. Every step consults
 * changeQuickRedirect first and returns without further work if the redirect reports the call as
 * supported.
 */
package com.pelrilia.leopard.callbacks11;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

public final class FlashAppClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
  public static ChangeQuickRedirect changeQuickRedirect;

  public String appId;

  public FlashAppPlugin plugin;

  public String url;

  public JSONObject params;

  /**
   * This captured view is distinct from the view passed to onClick. Both reach the plugin: the
   * captured one in fifth place and the clicked one last.
   */
  public View view;

  public BridgeContext bridgeContext;

  public TextView titleView;

  public FlashAppClickListener(String string, FlashAppPlugin flashAppPlugin, String string2, JSONObject jSONObject, View view, BridgeContext bridgeContext, TextView textView) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{string, flashAppPlugin, string2, jSONObject, view, bridgeContext, textView});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.appId = string;
    this.plugin = flashAppPlugin;
    this.url = string2;
    this.params = jSONObject;
    this.view = view;
    this.bridgeContext = bridgeContext;
    this.titleView = textView;
  }
  /**
   * The parameter shadows the field of the same name, so a bare view here is the clicked view and
   * this.view is the captured one.
   */
  private final void __onClick_stub_private(View view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
          return;
      }
      // Because this is a static call, the plugin is passed as an argument rather than used as the
      // receiver, so a null plugin is not rejected here.
      FlashAppPlugin.onFlashAppClicked(this.appId, this.plugin, this.url, this.params, this.view, this.bridgeContext, this.titleView, view);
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
          DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FlashAppClickListener.class, this, view);
      } catch (Throwable throwable) {
          throw rethrow(throwable);
      }
  }

  // Rethrows any throwable unchecked, without wrapping it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
  }
}
