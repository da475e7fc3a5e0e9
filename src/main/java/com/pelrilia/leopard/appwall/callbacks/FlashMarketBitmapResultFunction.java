/*
 * Kotlin five-argument function that forwards a success flag, URL, bitmap, message and error to
 * FlashMarketConfigHelperV2.handleAlertBgResult and returns its result, unless a redirect in
 * changeQuickRedirect supplies one first.
 */
package com.pelrilia.leopard.appwall.callbacks;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2;

import kotlin.jvm.functions.Function5;

public final class FlashMarketBitmapResultFunction implements Function5 {
   public static ChangeQuickRedirect changeQuickRedirect;

   public FlashMarketBitmapResultFunction() {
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
   public final Object invoke(Object success, Object url, Object bitmap, Object message, Object error) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Arguments followed by their parameter types, then the return type
         Object[] args = new Object[11];
         // Value i sits at index i and its type at index i + 5, so success pairs with args[5],
         // error with args[9], and args[10] holds the return type.
         args[0] = success;
         args[5] = Object.class;
         args[1] = url;
         args[6] = Object.class;
         args[2] = bitmap;
         args[7] = Object.class;
         args[3] = message;
         args[8] = Object.class;
         args[4] = error;
         args[9] = Object.class;
         args[10] = Object.class;
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
         if (result.isSupported) {
            return result.result;
         }
      }
      // Each argument is cast to its concrete type; a wrongly typed argument throws
      // ClassCastException, while a null argument passes its cast unchanged.
      return FlashMarketConfigHelperV2.handleAlertBgResult((Boolean)success, (String)url, (Bitmap)bitmap, (String)message, (Exception)error);
   }
}
