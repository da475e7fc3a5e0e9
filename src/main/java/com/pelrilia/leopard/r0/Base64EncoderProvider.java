package com.pelrilia.leopard.r0;

import com.alipay.instantrun.ChangeQuickRedirect;

import java.util.Base64;

public abstract class Base64EncoderProvider {
   // Non-null when a patch takes over this class's methods.
   public static ChangeQuickRedirect changeQuickRedirect;

   /**
    * Standard RFC 4648 encoder: padded output, no line breaks.
    */
   public static Base64.Encoder getBase64Encoder() {
      return Base64.getEncoder();
   }
}
