/*
 * Wraps a NewSessionCreativeModeComponent as a one-argument Kotlin function. Each call casts its
 * argument to KeyboardItem and returns the result of the static dispatchPlayItemClick for that
 * component and item. The shared changeQuickRedirect lets PatchProxy answer the constructor or
 * invoke first.
 */
package com.pelrilia.leopard.newsession.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.model.KeyboardItem;
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent;

import kotlin.jvm.functions.Function1;

public final class KeyboardItemFunction implements Function1 {
   public static ChangeQuickRedirect changeQuickRedirect;
   public NewSessionCreativeModeComponent component;

   public KeyboardItemFunction(NewSessionCreativeModeComponent component) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }

      // The component is held by reference, so each invoke acts on the same instance passed at
      // construction.
      this.component = component;
   }

   @Override
   public final Object invoke(Object item) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(item, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }

      // A non-KeyboardItem argument throws ClassCastException here; null passes the cast
      // unchanged.
      return NewSessionCreativeModeComponent.dispatchPlayItemClick(component, (KeyboardItem) item);
   }
}
