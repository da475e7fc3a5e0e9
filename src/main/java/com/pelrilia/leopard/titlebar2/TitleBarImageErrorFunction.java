/*
 * Wraps TitleBarView.onUpdateAvatarError as a Kotlin Function1 that carries a TitleBarView and a
 * text fixed at construction. Each invoke casts its argument to ImageLoadException, passes all
 * three on and returns that method's result. When the static changeQuickRedirect is set,
 * PatchProxy may replace construction after super() or the invoke result.
 */
package com.pelrilia.leopard.titlebar2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;
import com.pelrilia.leopard.view.TitleBarView;

import kotlin.jvm.functions.Function1;

public final class TitleBarImageErrorFunction implements Function1 {
   public static ChangeQuickRedirect changeQuickRedirect;
   public TitleBarView titleBar;
   public String text;

   public TitleBarImageErrorFunction(TitleBarView titleBar, String text) {
      super();
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar, text});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.titleBar = titleBar;
      this.text = text;
   }

   @Override
   public final Object invoke(Object error) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(error, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // The same stored text goes with every failure; only the error differs between calls.
      return TitleBarView.onUpdateAvatarError(titleBar, text, (ImageLoadException) error);
   }
}
