/*
 * Kotlin function object that maps a value to text by casting it to Integer and passing it to
 * ASRManager.indexToText, unless the hot-patch redirect answers first. It holds no state, so one
 * instance can be reused for any number of calls.
 */
package com.pelrilia.leopard.speech.tasks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.speech.asr.ASRManager;

import kotlin.jvm.functions.Function1;

public final class AsrResultMapper implements Function1 {
   // Hot-patch redirect; when set, supported calls are handled by the patch instead.
   public static ChangeQuickRedirect changeQuickRedirect;

   public AsrResultMapper() {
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
   public final Object invoke(Object value) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }

      // An argument that is not an Integer fails here with ClassCastException.
      return ASRManager.indexToText((Integer) value);
   }
}
