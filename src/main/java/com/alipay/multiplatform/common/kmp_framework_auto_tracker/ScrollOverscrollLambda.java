/*
 * Holds the arguments of one ProvideScrollAndOverscroll call so that it can be run again as a
 * two-argument function taking a Composer and an Integer. The constructor stores the scrollable
 * state, overscroll effect, content and changed mask. invoke first gives a patch redirect the
 * chance to answer. Otherwise it casts its arguments and calls
 * TorchProviderKt.ProvideScrollAndOverscroll with the stored values and an adjusted mask,
 * returning Unit.
 */
package com.alipay.multiplatform.common.kmp_framework_auto_tracker;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchProviderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.expr.h2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.ScrollableState;

public final class ScrollOverscrollLambda implements Function2 {

   public static ChangeQuickRedirect quickRedirect;
   public ScrollableState style;
   public OverscrollEffect colors;
   public Function2 content;
   public int changedFlags;

   /**
    * When a patch redirect returns constructor code, afterSuper handles the rest and the
    * constructor returns early. The four fields then keep their defaults, null and 0, unless that
    * code sets them.
    */
   public ScrollOverscrollLambda(ScrollableState style, OverscrollEffect colors, Function2 content, int changedFlags) {
      ChangeQuickRedirect redirectTarget = quickRedirect;
      if (redirectTarget != null) {
         ConstructorCode methodCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{style, colors, content, Integer.valueOf(changedFlags)});
         if (methodCode != null) {
            methodCode.afterSuper(this);
            return;
         }
      }
      this.style = style;
      this.colors = colors;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ChangeQuickRedirect redirectTarget = quickRedirect;
      if (redirectTarget != null) {
         Object[] objects = new Object[5];
         objects[0] = p1;
         objects[2] = Object.class;
         objects[1] = p2;
         objects[3] = Object.class;
         objects[4] = Object.class;
         PatchProxyResult result = PatchProxy.proxy(objects, this, redirectTarget, "1");
         if (result.isSupported) {
            return result.result;
         }
      }
      // A p1 that is not a Composer throws ClassCastException here. The following cast and
      // getClass call throw unless p2 is a non-null Integer, and its value is not used after that.
      Composer composer = (Composer) p1;
      ((Integer) p2).getClass();
      // Accessing this static field makes the JVM initialize TorchProviderKt before the provider
      // call below.
      h2 local = TorchProviderKt.providerLocal;
      // ORing in 1 sets the lowest bit of the stored mask before updateChangedFlags adjusts it.
      // For example, a stored 6 goes in as 7, and a stored 7 goes in unchanged.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      TorchProviderKt.ProvideScrollAndOverscroll(this.style, this.colors, this.content, composer, changed);
      return Unit.INSTANCE;
   }
}
