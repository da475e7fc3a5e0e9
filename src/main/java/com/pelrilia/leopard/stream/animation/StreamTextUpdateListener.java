/*
 * Forwards each ValueAnimator update to StreamOutputTextView.access$forwardFlingUpdate with the
 * stored text view. Unlike the click listeners, it calls the handler directly, with no AOP proxy
 * and no rethrow wrapper, after first offering the call to the static redirect.
 */
package com.pelrilia.leopard.stream.animation;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.stream.StreamOutputTextView;

public final class StreamTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   // Hot-patch redirect; when set, calls may be taken over by a patch.
   public static ChangeQuickRedirect changeQuickRedirect;
   public StreamOutputTextView textView;

   public StreamTextUpdateListener(StreamOutputTextView textView) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{textView});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      // Assigned unless the redirect supplies constructor code; the same text view then receives
      // every update.
      this.textView = textView;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null
            && PatchProxy.proxy(animator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
         return;
      }
      // The animator itself is passed on, not a value extracted from it.
      StreamOutputTextView.access$forwardFlingUpdate(this.textView, animator);
   }
}
