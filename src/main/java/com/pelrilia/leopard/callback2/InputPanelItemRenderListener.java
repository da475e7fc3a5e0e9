/*
 * ItemRenderListener that, when the last item finishes rendering, passes that item's id and the
 * stored InputPanelControlImpl to InputPanelControlImpl.initListMessengerCallback.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelControlImpl;
import com.pelrilia.leopard.chat.list.ItemRenderListener;

public final class InputPanelItemRenderListener implements ItemRenderListener {
   public static ChangeQuickRedirect $redirectTarget;
   public InputPanelControlImpl control;

   /**
    * If the hook supplies a ConstructorCode, the constructor returns after afterSuper and control
    * stays null.
    */
   public InputPanelItemRenderListener(InputPanelControlImpl control) {
      ChangeQuickRedirect $redirect = InputPanelItemRenderListener.$redirectTarget;
      if ($redirect != null) {
         ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[]{control});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }

      this.control = control;
   }

   @Override
   public final void onLastItemRenderComplete(String itemId) {
      ChangeQuickRedirect $redirect = InputPanelItemRenderListener.$redirectTarget;
      // itemId goes to the hook with String.class; if the hook does not claim the call, the id is
      // forwarded unchanged, null included.
      if ($redirect == null || !PatchProxy.proxy(itemId, this, $redirect, "1", String.class, void.class).isSupported) {
         InputPanelControlImpl.initListMessengerCallback(this.control, itemId);
      }
   }
}
