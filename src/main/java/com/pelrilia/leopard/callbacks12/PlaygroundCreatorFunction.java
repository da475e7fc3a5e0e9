/*
 * Kotlin Function1 that passes a ComponentCreator, together with the SquareListComponent captured
 * at construction, to PlaygroundFragment.applyCreator and returns its result. When the static
 * changeQuickRedirect is set, PatchProxy may take over construction or the call.
 */
package com.pelrilia.leopard.callbacks12;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.flashApp.fragment.PlaygroundFragment;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;

import kotlin.jvm.functions.Function1;

public final class PlaygroundCreatorFunction implements Function1 {
   public static ChangeQuickRedirect changeQuickRedirect;
   public SquareListComponent squareListComponent;

   /**
    * If PatchProxy returns a ConstructorCode, the constructor returns after afterSuper without
    * assigning squareListComponent.
    */
   public PlaygroundCreatorFunction(SquareListComponent squareListComponent) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{squareListComponent});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.squareListComponent = squareListComponent;
   }

   @Override
   public final Object invoke(Object it) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
         // A supported PatchProxy result is returned in place of the applyCreator call.
         if (result.isSupported) {
            return result.result;
         }
      }
      // An argument of any other type throws ClassCastException at this cast; null is not rejected
      // and reaches applyCreator.
      return PlaygroundFragment.applyCreator(this.squareListComponent, (ComponentCreator) it);
   }
}
