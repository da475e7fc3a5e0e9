package com.alipay.multiplatform.phone.mmcamera.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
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
  
  /**
   * The flag reports the result, and the metadata carries format and bitmap. Do not assume the
   * metadata is filled when the flag is false.
   */
  public abstract void onTakePictureResult(boolean paramBoolean, MMPictureMetaData paramMMPictureMetaData);
}
