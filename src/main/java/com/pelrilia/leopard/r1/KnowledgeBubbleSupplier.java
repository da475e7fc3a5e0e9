/*
 * Exposes KnowledgeBubbleHostLayout.defaultTranslateSplitMinWidthPx as a no-argument Kotlin
 * function, so callers can obtain the value when they need it. A set changeQuickRedirect gets the
 * first chance to supply the value instead.
 */
package com.pelrilia.leopard.r1;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.animation.host.KnowledgeBubbleHostLayout;

import kotlin.jvm.functions.Function0;

public final class KnowledgeBubbleSupplier implements Function0 {
   // Non-null when a patch takes over this class's methods.
   public static ChangeQuickRedirect changeQuickRedirect;

   public KnowledgeBubbleSupplier() {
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
         if (result.isSupported) {
            return result.result;
         }
      }
      // The value is fetched again on every invoke, with no caching here; a primitive return is
      // boxed to fit the Object result type.
      return KnowledgeBubbleHostLayout.defaultTranslateSplitMinWidthPx();
   }
}
