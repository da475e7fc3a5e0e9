/*
 * Gives the bounce animation the cropper's zoom limits and a way to find where the bitmap lands
 * under a candidate matrix. applyBounceAnimation makes a new instance each time a finger lifts,
 * and the instance reaches the view through the touch handler that created it.
 */
package com.pelrilia.leopard.picture.view;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ImageCropperView$2$1 implements BounceAnimationHelper.RectAdjuter {
   public final ImageCropperView$2 touchHandler;
   public static ChangeQuickRedirect changeQuickRedirect;

   public ImageCropperView$2$1(ImageCropperView$2 handler) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{handler});
         if (code != null) {
            this.touchHandler = (ImageCropperView$2)code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }

      this.touchHandler = handler;
   }

   @Override
   public float getMinScale() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", float.class);
         if (result.isSupported) {
            return (Float)result.result;
         }
      }

      // Read from the view on each call, so the limits set by the last fitImageToClipWindow apply:
      // minScale equals the fitted scale and maxScale is three times it.
      return ImageCropperView.getMinScale(this.touchHandler.cropperView);
   }

   @Override
   public float getMaxScale() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", float.class);
         if (result.isSupported) {
            return (Float)result.result;
         }
      }

      return ImageCropperView.getMaxScale(this.touchHandler.cropperView);
   }

   @Override
   public void adjustRect(RectF rect, Matrix matrix) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] args = new Object[5];
         args[0] = rect;
         args[2] = RectF.class;
         args[1] = matrix;
         args[3] = Matrix.class;
         args[4] = void.class;
         if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
            return;
         }
      }

      // baseRect holds the unscaled bitmap bounds (0,0,width,height), so rect becomes the bitmap's
      // on-screen rect under matrix. For example, a 1000 by 2000 bitmap under a matrix that scales
      // by 0.8 and moves by (140,160) gives (140,160,940,1760).
      matrix.mapRect(rect, ImageCropperView.getBaseRect(this.touchHandler.cropperView));
   }
}
