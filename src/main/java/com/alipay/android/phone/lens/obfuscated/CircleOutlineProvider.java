/*
 * Gives a view an oval outline that fills its current width and height, so a view with equal sides
 * gets a circular outline; if a redirect is installed in quickRedirect and reports the call as
 * supported, it replaces the body.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;

public final class CircleOutlineProvider extends ViewOutlineProvider {
   public static ChangeQuickRedirect quickRedirect;

   @Override
   public final void getOutline(View view, Outline outline) {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect != null) {
         // The argument values come first, then their parameter types, then the void return type,
         // which is why the indexes are filled out of order.
         Object[] args = new Object[5];
         args[0] = view;
         args[2] = View.class;
         args[1] = outline;
         args[3] = Outline.class;
         args[4] = void.class;
         if(PatchProxy.proxy(args, this, redirect, "0").isSupported) {
            return;
         }
      }

      int width = view.getWidth();
      int height = view.getHeight();
      outline.setOval(0, 0, width, height);
   }
}
