/*
 * Sets the selection-handle drawable of a CustomEditText through one static call. The class is
 * abstract but has no abstract members, so it only holds this method.
 */
package com.pelrilia.leopard.titlebar2;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.pelrilia.leopard.view.CustomEditText;

public abstract class TextSelectHandleHelper {
   public static ChangeQuickRedirect changeQuickRedirect;

   public TextSelectHandleHelper() {
      super();
   }

   public static void applyTextSelectHandle(CustomEditText editText, Drawable handle) {
      editText.setTextSelectHandle(handle);
   }
}
