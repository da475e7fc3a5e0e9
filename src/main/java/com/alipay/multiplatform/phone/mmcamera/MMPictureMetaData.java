/*
 * Holder for one captured picture: a public bitmap and an int format, which stay null and 0 after
 * construction until a caller fills them. MMTakePictureCallback.onPicture sets only picBitmap, so
 * format stays 0 on that path.
 */
package com.alipay.multiplatform.phone.mmcamera;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMPictureMetaData {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public int format;
  
  public Bitmap picBitmap;
  
  public MMPictureMetaData() {
    ChangeQuickRedirect changeQuickRedirect = MMPictureMetaData.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      } 
    } 
  }
}
