/*
 * Stream output text view that never fades its bottom edge and shows a full top fade only once the
 * text spans four or more lines; each getter first lets an installed redirect supply the strength.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.stream.StreamOutputTextView;

public final class FadingEdgeTextView extends StreamOutputTextView {
   public static ChangeQuickRedirect patchRedirect;

   @Override
   public float getBottomFadingEdgeStrength() {
      if (patchRedirect != null) {
         PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "0", float.class);
         if (localPatchProxyResult.isSupported) {
            float result = (Float)localPatchProxyResult.result;
            return result;
         }
      }

      // Zero strength turns the bottom fade off unless a redirect returns another value.
      return 0.0F;
   }

   @Override
   public float getTopFadingEdgeStrength() {
      if (patchRedirect != null) {
         PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "1", float.class);
         if (localPatchProxyResult.isSupported) {
            float result = (Float)localPatchProxyResult.result;
            return result;
         }
      }

      // Strength is all or nothing: three lines give 0 and four or more give 1, with no gradual
      // ramp.
      return this.getLineCount() >= 4 ? 1.0F : 0.0F;
   }

   public FadingEdgeTextView(Context context) throws Throwable {
      super(context);
   }
}
