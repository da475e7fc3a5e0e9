/*
 * Kotlin one-argument function that turns a regex MatchResult into whatever
 * FlashAppPublishSourcePolicy.extractFirstGroup returns for it, unless a redirect in the static
 * changeQuickRedirect field supplies the value instead.
 */
package com.pelrilia.leopard.appwall.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.config.FlashAppPublishSourcePolicy;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class FlashAppPublishSourceFunction implements Function1 {
   public static ChangeQuickRedirect changeQuickRedirect;

   public FlashAppPublishSourceFunction() {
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
   public final Object invoke(Object matchResult) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // When the proxy reports the call supported, its result is returned as is and
         // extractFirstGroup is never reached.
         PatchProxyResult result = PatchProxy.proxy(matchResult, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // The raw Object argument is cast to kotlin.text.MatchResult, so any other type throws
      // ClassCastException, while null passes the cast.
      return FlashAppPublishSourcePolicy.extractFirstGroup((MatchResult)matchResult);
   }
}
