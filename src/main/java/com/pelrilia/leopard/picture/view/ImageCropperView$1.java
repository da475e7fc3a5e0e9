/*
 * Applies each frame of the bounce animation to the cropper's image matrix. BounceAnimationHelper
 * calls onBounceStep with an incremental translation and scale. Each step scales about the pivot
 * in pointBuffer, then translates, refreshes bitmapRect from baseRect, moves the pivot to follow
 * the same image point, and redraws. The pivot state comes from the touch handler's
 * applyBounceAnimation. That method fills pointBuffer with the pinch centre in view coordinates
 * and mappedPoints with the same centre in bitmap coordinates.
 */
package com.pelrilia.leopard.picture.view;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ImageCropperView$1 implements BounceAnimationHelper.BounceUpdateListener {
   /**
    * View whose matrix, rects and point buffers every step changes in place.
    */
   public final ImageCropperView cropperView;
   public static ChangeQuickRedirect changeQuickRedirect;

   public ImageCropperView$1(ImageCropperView view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
         if (code != null) {
            this.cropperView = (ImageCropperView)code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }

      this.cropperView = view;
   }

   @Override
   public void onBounceStep(float tx, float ty, float scale) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] args = new Object[7];
         args[0] = tx;
         args[3] = float.class;
         args[1] = ty;
         args[4] = float.class;
         args[2] = scale;
         args[5] = float.class;
         args[6] = void.class;
         if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
            return;
         }
      }

      try {
         ImageCropperView.checkNotNullArgs(this.cropperView, new Object[]{ImageCropperView.getBitmapField(this.cropperView), ImageCropperView.getBitmapRect(this.cropperView), ImageCropperView.getImageMatrix(this.cropperView), ImageCropperView.getLastClipRect(this.cropperView)});
      } catch (RuntimeException e) {
         // The missing field is only logged; the step still runs
      }

      // Scaling comes first, so the pivot in pointBuffer is still the screen position before this
      // step's translation. The factor is relative to the current matrix, so a scale of 1 leaves
      // the size unchanged.
      ImageCropperView.getImageMatrix(this.cropperView).postScale(scale, scale, ImageCropperView.getPointBuffer(this.cropperView)[0], ImageCropperView.getPointBuffer(this.cropperView)[1]);
      ImageCropperView.getImageMatrix(this.cropperView).postTranslate(tx, ty);
      ImageCropperView.getImageMatrix(this.cropperView).mapRect(ImageCropperView.getBitmapRect(this.cropperView), ImageCropperView.getBaseRect(this.cropperView));
      // Maps the bitmap-space centre held in mappedPoints through the updated matrix back into
      // pointBuffer. The next step then pivots on the same image point at its new screen position.
      ImageCropperView.getImageMatrix(this.cropperView).mapPoints(ImageCropperView.getPointBuffer(this.cropperView), ImageCropperView.getMappedPoints(this.cropperView));
      this.cropperView.invalidate();
   }
}
