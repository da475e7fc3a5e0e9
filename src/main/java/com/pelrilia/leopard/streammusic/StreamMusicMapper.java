/*
 * Adapts a Kotlin Function1 into a java.util.function.Function. It has the same shape as
 * StreamMusicCombiner, except that apply() delegates to
 * StreamMusicSessionManager.applySessionMapper, which receives the stored mapper and the argument.
 */
package com.pelrilia.leopard.streammusic;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class StreamMusicMapper implements Function {
  // Hot-patch redirect; when set, calls are routed through PatchProxy.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The wrapped Kotlin function, forwarded on every apply() call.
   */
  public Function1 mapper;
  
  public StreamMusicMapper(Function1 mapper) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mapper});
      if (code != null) {
        code.afterSuper(this);
        // Returning here skips the assignment, so mapper stays null unless the patch sets it.
        return;
      }
    }
    this.mapper = mapper;
  }
  
  /**
   * Applies this function to the given argument.
   *
   * @param t the function argument
   * @return the function result
   */
  @Override
  public final Object apply(Object t) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(t, this, redirect, "1", Object.class, Object.class);
      if (result.isSupported) {
        // A supported patch result is returned without touching the session manager.
        return result.result;
      }
    }
    // The argument is passed through uncast, so any type it carries reaches applySessionMapper.
    return StreamMusicSessionManager.applySessionMapper(mapper, t);
  }
}
