/*
 * Sets the right selection-handle drawable of a CustomEditText through one static call. The
 * abstract class has no abstract members and only holds this method.
 */
package com.pelrilia.leopard.titlebar2;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.pelrilia.leopard.view.CustomEditText;

public abstract class TextSelectHandleRightHelper {
   public static ChangeQuickRedirect changeQuickRedirect;

   public TextSelectHandleRightHelper() {
      super();
   }

   public static void applyTextSelectHandleRight(CustomEditText editText, Drawable handle) {
      editText.setTextSelectHandleRight(handle);
   }
}
