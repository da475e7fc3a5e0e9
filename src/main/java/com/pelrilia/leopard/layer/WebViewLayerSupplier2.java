/*
 * Supplies a WebViewLayer's scroll-pause delay on demand as a zero-argument Kotlin function. The
 * layer is captured at construction, and each invoke() asks WebViewLayer.getScrollPauseDelay for a
 * fresh value instead of keeping one.
 */
package com.pelrilia.leopard.layer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.WebViewLayer;

import kotlin.jvm.functions.Function0;

public final class WebViewLayerSupplier2 implements Function0 {
  // Hot-patch redirect; when set, calls are routed through PatchProxy.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The layer that each invoke() reads the delay from; it is set only by the unpatched constructor
   * path.
   */
  public WebViewLayer layer;
  
  public WebViewLayerSupplier2(WebViewLayer layer) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layer});
      if (code != null) {
        code.afterSuper(this);
        // A patched constructor returns here, which leaves layer null unless the patch assigns it,
        // and invoke() would then pass null on.
        return;
      }
    }
    this.layer = layer;
  }
  
  @Override
  public final Object invoke() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
      // When the patch handles the call, its result is returned in place of the delay lookup.
      if (result.isSupported) {
        return result.result;
      }
    }
    return WebViewLayer.getScrollPauseDelay(layer);
  }
}
