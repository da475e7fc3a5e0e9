/*
 * Wraps the static NewSessionCreativeModeComponent.findInputPanelService as a no-argument Kotlin
 * function and returns its result on each invoke. The class keeps no state. Only the shared
 * changeQuickRedirect can redirect the constructor or invoke through PatchProxy.
 */
package com.pelrilia.leopard.newsession.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent;

import kotlin.jvm.functions.Function0;

public final class NewSessionFunction0 implements Function0 {
   public static ChangeQuickRedirect changeQuickRedirect;

   public NewSessionFunction0() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // With no arguments, the proxy is called without an Object array, unlike the one-argument
         // constructors.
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

      // Nothing is cached: each invoke performs a new lookup.
      return NewSessionCreativeModeComponent.findInputPanelService();
   }
}
