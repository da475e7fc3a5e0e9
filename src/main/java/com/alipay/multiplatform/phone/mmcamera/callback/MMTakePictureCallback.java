/*
 * Base class for picture capture callbacks: subclasses implement only onTakePictureResult, and the
 * two concrete methods turn raw camera input into that one call. onPicture decodes encoded bytes,
 * rotates the bitmap upright and reports success exactly when a bitmap exists. onTakePictureFail
 * reports failure with null metadata and does not pass the error code on.
 */
package com.alipay.multiplatform.phone.mmcamera.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.MMPictureMetaData;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public abstract class MMTakePictureCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public MMTakePictureCallback() {
    ChangeQuickRedirect changeQuickRedirect = MMTakePictureCallback.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      } 
    } 
  }
  
  public abstract void onTakePictureResult(boolean paramBoolean, MMPictureMetaData paramMMPictureMetaData);

  /** The camera gave a picture (encoded bytes, clockwise rotation): reported as a result with the upright bitmap. */
  public void onPicture(byte[] data, int orientation) {
    MMPictureMetaData metaData = new MMPictureMetaData();
    // Null bytes, or bytes BitmapFactory cannot decode, leave bitmap null, which reports failure
    // with a metadata object whose picBitmap is null.
    Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    // Any multiple of 360, including 0, skips the copy; 90 turns a 640x480 picture into a 480x640
    // bitmap, and a negative value such as -90 rotates the other way.
    if (bitmap != null && orientation % 360 != 0) {
      Matrix matrix = new Matrix();
      matrix.postRotate(orientation);
      // The copy covers the whole bitmap with filtering on, so rotated pixels are smoothed.
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    metaData.picBitmap = bitmap;
    onTakePictureResult(bitmap != null, metaData);
  }

  public void onTakePictureFail(int errorCode) {
    // Unlike the decode failure in onPicture, the metadata passed here is null, so implementations
    // must check it before reading picBitmap.
    onTakePictureResult(false, null);
  }
}
