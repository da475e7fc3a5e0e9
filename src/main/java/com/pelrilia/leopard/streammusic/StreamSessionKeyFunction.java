/*
 * Exposes StreamMusicSessionManager.createSessionForId as a stateless one-argument Kotlin
 * function. Because it holds no fields, any instance gives the same result for the same input.
 */
package com.pelrilia.leopard.streammusic;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager;

import kotlin.jvm.functions.Function1;

public final class StreamSessionKeyFunction implements Function1 {
  // Hot-patch redirect; when set, calls are routed through PatchProxy.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * There are no fields to set, so the unpatched path does nothing beyond the implicit super call.
   */
  public StreamSessionKeyFunction() {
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
  public final Object invoke(Object key) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(key, this, redirect, "1", Object.class, Object.class);
      if (result.isSupported) {
        // If the patch handles the call, no session is created here.
        return result.result;
      }
    }
    // The key is cast to String, so other types throw ClassCastException, while null passes the
    // cast into createSessionForId.
    return StreamMusicSessionManager.createSessionForId((String) key);
  }
}
