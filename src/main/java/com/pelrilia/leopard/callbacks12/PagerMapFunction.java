/*
 * Kotlin Function1 that applies PagerComponent.handleMap to a Map argument using the key string
 * fixed at construction. It holds no component, only that key.
 */
package com.pelrilia.leopard.callbacks12;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.PagerComponent;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PagerMapFunction implements Function1 {
   public static ChangeQuickRedirect changeQuickRedirect;
   public String key;

   public PagerMapFunction(String key) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{key});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.key = key;
   }

   @Override
   public final Object invoke(Object value) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // A PatchProxy result with isSupported set is returned in place of the handleMap result.
         PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // A non-Map argument throws ClassCastException here, while null passes the cast and reaches
      // handleMap.
      return PagerComponent.handleMap(this.key, (Map) value);
   }
}
