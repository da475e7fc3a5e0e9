/*
 * Wraps a single FrameLayout in a final field so it can be passed around as one object. When the
 * patch redirect returns constructor code, the field is taken from that code instead of from the
 * argument.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class FrameLayoutHolder {
   // Patch redirect; when set, calls are routed through PatchProxy.
   public static ChangeQuickRedirect changeQuickRedirect;
   public final FrameLayout container;

   public FrameLayoutHolder(FrameLayout container) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container});
         if (code != null) {
            this.container = (FrameLayout) code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }
      this.container = container;
   }
}
