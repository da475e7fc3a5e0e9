/*
 * Exposes StreamMusicSessionManager.unitResult as a stateless zero-argument Kotlin function, so a
 * caller that needs a Function0 gets whatever that method returns.
 */
package com.pelrilia.leopard.streammusic;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager;

import kotlin.jvm.functions.Function0;

public final class StreamSessionSupplier implements Function0 {
  // Hot-patch redirect; when set, calls are routed through PatchProxy.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The constructor has nothing to assign, and the patch hook is its only behaviour.
   */
  public StreamSessionSupplier() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
  
  @Override
  public final Object invoke() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
      // When supported, the patch result is returned instead of calling unitResult.
      if (result.isSupported) {
        return result.result;
      }
    }
    // The call uses no arguments and no instance state, so every instance returns whatever
    // unitResult yields.
    return StreamMusicSessionManager.unitResult();
  }
}
