/*
 * Delegates to Android's weighted Typeface.create, available from API 28, with weight on its 1 to
 * 1000 scale.
 */
package com.pelrilia.leopard.appwall.callbacks;

import android.graphics.Typeface;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class TypefaceHelper {
   public static ChangeQuickRedirect changeQuickRedirect;

   public static Typeface create(Typeface typeface, int weight, boolean italic) {
      return Typeface.create(typeface, weight, italic);
   }
}
