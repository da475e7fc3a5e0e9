/*
 * A no-argument function that, when invoked, calls ArtifactStatusEvent.removeObserver with a
 * listener set, a callback and an event name captured at construction, and returns whatever that
 * call returns. The three values are read on each invoke. A redirect placed in changeQuickRedirect
 * can take over the constructor or invoke.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ArtifactStatusEvent;

import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ArtifactStatusCallbackSupplier implements Function0 {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The set is stored by reference, not copied, so changes the caller makes later are seen by
   * removeObserver. As a CopyOnWriteArraySet it tolerates changes from another thread while it is
   * being iterated.
   */
  public CopyOnWriteArraySet listeners;

  public Function1 callback;

  public String eventName;

  public ArtifactStatusCallbackSupplier(CopyOnWriteArraySet copyOnWriteArraySet, Function1 function1, String string) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{copyOnWriteArraySet, function1, string});
      // When the redirect returns constructor code, that code finishes construction and the three
      // fields stay null.
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.listeners = copyOnWriteArraySet;
    this.callback = function1;
    this.eventName = string;
  }

  @Override
  public final Object invoke() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    return ArtifactStatusEvent.removeObserver(this.listeners, this.callback, this.eventName);
  }
}
