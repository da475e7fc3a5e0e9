/*
 * Global focus listener on a view tree that forwards each focus change, with the view losing focus
 * and the view gaining it, to InputPanelComponent.bindFocusChangeListener along with the panel it
 * was built with.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelFocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
   public static ChangeQuickRedirect $redirectTarget;
   public InputPanelComponent panel;

   /**
    * If the hook returns a ConstructorCode, afterSuper runs and panel is never assigned, so it
    * stays null.
    */
   public InputPanelFocusChangeListener(InputPanelComponent panel) {
      ChangeQuickRedirect $redirect = InputPanelFocusChangeListener.$redirectTarget;
      if ($redirect != null) {
         ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[]{panel});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }

      this.panel = panel;
   }

   @Override
   public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
      ChangeQuickRedirect $redirect = InputPanelFocusChangeListener.$redirectTarget;
      if ($redirect != null) {
         // Arguments, then their types, then the return type.
         Object[] args = new Object[]{oldFocus, newFocus, View.class, View.class, void.class};
         // This overload takes only the combined array and no separate type parameters; a hook
         // that reports isSupported skips the forward entirely.
         if (PatchProxy.proxy(args, this, $redirect, "1").isSupported) {
            return;
         }
      }

      // Both views are passed on without checks, so a null in either reaches
      // bindFocusChangeListener unchanged.
      InputPanelComponent.bindFocusChangeListener(this.panel, oldFocus, newFocus);
   }
}
