/*
 * Touch listener that forwards events for a draggable post header to
 * DraggablePostDetailHeaderComponent.onHeaderTouch and returns its boolean, which tells Android
 * whether the event was consumed. onTouch offers the event to the hot-patch redirect, then passes
 * the listener, view and event to DexAOPEntry's touch proxy and returns whatever the proxy
 * returns. __onTouch_stub and the private body form the path on to onHeaderTouch. Each stage packs
 * its arguments into the same five-slot array and differs only in the id string it sends.
 */
package com.pelrilia.leopard.comment.callback;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.DraggablePostDetailHeaderComponent;

public final class DraggableHeaderTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
   // Hot-patch redirect; when set, supported calls are handled by the patch instead.
   public static ChangeQuickRedirect changeQuickRedirect;
   public DraggablePostDetailHeaderComponent headerComponent;

   public DraggableHeaderTouchListener(DraggablePostDetailHeaderComponent headerComponent) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headerComponent});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.headerComponent = headerComponent;
   }

   private final boolean __onTouch_stub_private(View view, MotionEvent event) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Arguments first, then their types, then the return type.
         Object[] os = new Object[5];
         os[0] = view;
         os[2] = View.class;
         os[1] = event;
         os[3] = MotionEvent.class;
         os[4] = boolean.class;
         // A patch that claims the call must put a non-null Boolean in result.result, because the
         // value is cast and unboxed to boolean on return.
         PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
         if (result.isSupported) {
            return (Boolean) result.result;
         }
      }

      // Within this class this body is reached only from __onTouch_stub, and the returned flag
      // travels back unchanged through each wrapper.
      return DraggablePostDetailHeaderComponent.onHeaderTouch(this.headerComponent, view, event);
   }

   @Override
   public final boolean __onTouch_stub(View view, MotionEvent event) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] os = new Object[5];
         os[0] = view;
         os[2] = View.class;
         os[1] = event;
         os[3] = MotionEvent.class;
         os[4] = boolean.class;
         PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
         if (result.isSupported) {
            return (Boolean) result.result;
         }
      }

      return this.__onTouch_stub_private(view, event);
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = View.class;
            os[1] = event;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "3");
            if (result.isSupported) {
               return (Boolean) result.result;
            }
         }

         // No DexAOPCenter flag is checked here, so every touch the patch does not take goes
         // through this proxy, and its boolean becomes the listener's answer.
         return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(DraggableHeaderTouchListener.class, this, view, event);
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
