/*
 * Before each draw, keeps a water-drop text layout within the screen's side margins. It reads
 * where the container sits on screen and shifts the layout horizontally so that its visual width
 * fits between a margin at each edge. It then passes the negated shift to the layout's dot offset.
 * onPreDraw passes through the DexAOP pre-draw proxy, __onPreDraw_stub calls the body directly,
 * and each first lets an installed redirect answer. The body always returns true, which lets the
 * draw pass proceed.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV3;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnPreDrawListener_onPreDraw_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.utils.DensityUtil;

public final class WaterDropPreDrawListener implements ViewTreeObserver.OnPreDrawListener, ViewTreeObserver$OnPreDrawListener_onPreDraw_stub {
   public static ChangeQuickRedirect patchRedirect;
   public EmeraldEyesVideoEntityContainer container;

   public WaterDropPreDrawListener(EmeraldEyesVideoEntityContainer container) {
      if (patchRedirect != null) {
         ConstructorCode localConstructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{container});
         if (localConstructorCode != null) {
            localConstructorCode.afterSuper(this);
            return;
         }
      }

      this.container = container;
   }

   private boolean onPreDrawInternal() {
      if (patchRedirect != null) {
         PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "2", boolean.class);
         if (localPatchProxyResult.isSupported) {
            boolean result = (Boolean)localPatchProxyResult.result;
            return result;
         }
      }

      EmeraldEyesVideoEntityContainer container = this.container;
      View view = container.textLayout;
      // Only a visible WaterDropTextLayoutV3 is adjusted. Any other view, or one that is invisible
      // or gone, keeps whatever translation it had.
      if (view instanceof WaterDropTextLayoutV3 && view.getVisibility() == View.VISIBLE) {
         WaterDropTextLayoutV3 txtLayout = (WaterDropTextLayoutV3)view;
         int dropWidth = txtLayout.getVisualWidth();
         // A zero or negative visual width skips the pass and leaves the previous translation in
         // place.
         if (dropWidth > 0) {
            // The container's own array receives the location, so no array is allocated on each
            // frame. The drop's left edge is taken as the container's left edge, not the layout's.
            int[] position = container.locationOnScreen;
            container.getLocationOnScreen(position);
            int scrWidth = container.getResources().getDisplayMetrics().widthPixels;
            // The margin is computed once, as 8 dp converted to pixels. Zero means it has not been
            // computed yet.
            if (container.edgeMargin == 0) {
               container.edgeMargin = DensityUtil.dip2px(container.getContext(), 8.0F);
            }

            float dotOffsetX = 0.0F;
            int dropLeft = position[0];
            int dropRight = dropLeft + dropWidth;
            int edgeMargin = container.edgeMargin;
            int threshold = scrWidth - edgeMargin;
            // Right overflow is checked first. With a 1080 px screen, a 24 px margin and a 400 px
            // drop at left 800, the right edge of 1200 exceeds 1056, so the offset is -144 and the
            // drop starts at 656.
            if (dropRight > threshold) {
               dotOffsetX = (float)(threshold - dropRight);
            }

            // The left check runs second and wins. If the shift would push the left edge under the
            // margin, the offset puts the left edge exactly on the margin, and the right edge may
            // still overflow. For example, a drop at left 10 with a 24 px margin gets an offset of
            // 14.
            if ((float)dropLeft + dotOffsetX < (float)edgeMargin) {
               dotOffsetX = (float)(edgeMargin - dropLeft);
            }

            view.setTranslationX(dotOffsetX);
            txtLayout.setDotOffsetX(-dotOffsetX);
            // A zero offset still resets the translation and the dot offset, clearing any earlier
            // shift; the container is only invalidated when the offset is nonzero.
            if (dotOffsetX != 0.0F) {
               container.invalidate();
            }
         }
      }

      return true;
   }

   @Override
   public boolean __onPreDraw_stub() {
      if (patchRedirect != null) {
         PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "1", boolean.class);
         if (localPatchProxyResult.isSupported) {
            boolean result = (Boolean)localPatchProxyResult.result;
            return result;
         }
      }

      return this.onPreDrawInternal();
   }

   @Override
   public boolean onPreDraw() {
      if (patchRedirect != null) {
         PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "3", boolean.class);
         if (localPatchProxyResult.isSupported) {
            boolean result = (Boolean)localPatchProxyResult.result;
            return result;
         }
      }

      return DexAOPEntry.android_view_ViewTreeObserver_OnPreDrawListener_onPreDraw_proxy(WaterDropPreDrawListener.class, this);
   }
}
