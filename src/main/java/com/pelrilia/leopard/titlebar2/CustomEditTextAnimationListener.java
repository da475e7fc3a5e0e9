/*
 * Forwards every frame of a ValueAnimator to CustomEditText.dispatchDimensionAnimation. With each
 * frame it passes a start size, an end size, a duration and the target CustomEditText, all fixed
 * when the listener was built. The stored values are the same on every frame; only the animator
 * argument differs between calls.
 */
package com.pelrilia.leopard.titlebar2;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.view.CustomEditText;

public final class CustomEditTextAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * These fields are public and mutable, so a change is used from the next frame on.
    */
   public int startWidth;
   public int startHeight;
   public int endWidth;
   public int endHeight;
   public int durationMs;
   public CustomEditText editText;

   public CustomEditTextAnimationListener(int startWidth, int startHeight, int endWidth, int endHeight, int durationMs, CustomEditText editText) {
      super();
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // The int arguments are boxed so they fit the Object array handed to the proxy.
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{Integer.valueOf(startWidth), Integer.valueOf(startHeight), Integer.valueOf(endWidth),
               Integer.valueOf(endHeight), Integer.valueOf(durationMs), editText});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.startWidth = startWidth;
      this.startHeight = startHeight;
      this.endWidth = endWidth;
      this.endHeight = endHeight;
      this.durationMs = durationMs;
      this.editText = editText;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null
            && PatchProxy.proxy(animation, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
         return;
      }
      CustomEditText.dispatchDimensionAnimation(this.startWidth, this.startHeight, this.endWidth, this.endHeight,
            this.durationMs, this.editText, animation);
   }
}
