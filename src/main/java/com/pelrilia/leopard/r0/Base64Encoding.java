package com.pelrilia.leopard.r0;

import com.alipay.instantrun.ChangeQuickRedirect;

import java.util.Base64;

public abstract class Base64Encoding {
   // Non-null when a patch takes over this class's methods.
   public static ChangeQuickRedirect changeQuickRedirect;

   public static String encode(Base64.Encoder encoder, byte[] bytes) {
      // Example: the bytes {1, 2, 3} encode to "AQID".
      String base64 = encoder.encodeToString(bytes);
      return base64;
   }
}
