/*
 * Adapts FileEncodingReader.byteToHex into a one-argument Kotlin function, so it can be applied to
 * boxed bytes one at a time, for example in a mapping call. A set changeQuickRedirect receives the
 * argument first and may answer instead. The helper runs only when no redirect is set or the
 * redirect declines.
 */
package com.pelrilia.leopard.r0;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.util.FileEncodingReader;

import kotlin.jvm.functions.Function1;

public final class FileEncodingByteMapper implements Function1 {
   // Non-null when a patch takes over this class's methods.
   public static ChangeQuickRedirect changeQuickRedirect;

   public FileEncodingByteMapper() {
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
   public final Object invoke(Object it) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // The patch is given the incoming argument itself, typed as Object in and Object out.
         PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // A non-null argument that is not a Byte fails this cast with a ClassCastException.
      return FileEncodingReader.byteToHex((Byte) it);
   }
}
