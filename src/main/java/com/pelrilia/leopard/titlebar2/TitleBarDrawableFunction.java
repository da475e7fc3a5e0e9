/*
 * Wraps TitleBarView.onUpdateAvatarDrawable as a Kotlin Function1 bound to one TitleBarView. Each
 * invoke casts its argument to Drawable, passes it with the stored title bar and returns that
 * method's result. When the static changeQuickRedirect is set, PatchProxy may take over
 * construction or the result.
 */
package com.pelrilia.leopard.titlebar2;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.view.TitleBarView;

import kotlin.jvm.functions.Function1;

public final class TitleBarDrawableFunction implements Function1 {
   public static ChangeQuickRedirect changeQuickRedirect;
   public TitleBarView titleBar;

   public TitleBarDrawableFunction(TitleBarView titleBar) {
      super();
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      // Not assigned when a patched constructor returns early, which leaves it null.
      this.titleBar = titleBar;
   }

   @Override
   public final Object invoke(Object drawable) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(drawable, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // A null drawable passes the cast; a non-Drawable throws ClassCastException.
      return TitleBarView.onUpdateAvatarDrawable(titleBar, (Drawable) drawable);
   }
}
