/*
 * Sets the left selection-handle drawable of a CustomEditText through one static call. The
 * abstract class has no abstract members and only holds this method.
 */
package com.pelrilia.leopard.titlebar2;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.pelrilia.leopard.view.CustomEditText;

public abstract class TextSelectHandleLeftHelper {
   public static ChangeQuickRedirect changeQuickRedirect;

   public TextSelectHandleLeftHelper() {
      super();
   }

   public static void applyTextSelectHandleLeft(CustomEditText editText, Drawable handle) {
      editText.setTextSelectHandleLeft(handle);
   }
}
