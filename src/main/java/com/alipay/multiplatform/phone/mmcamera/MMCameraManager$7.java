/*
 * Listens for layout changes on the view it is attached to and, when the new bounds give a
 * positive width and height that differ from the size stored on the owning MMCameraManager, stores
 * that size there and asks the manager to recompute its preview transform. Only the new bounds in
 * the first four int arguments are read; the old bounds in the last four are not used.
 */
package com.alipay.multiplatform.phone.mmcamera;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.utils.MMLogger;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraManager$7 implements View.OnLayoutChangeListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Owning manager whose mViewWidth and mViewHeight this listener both compares against and
   * overwrites.
   */
  final MMCameraManager cameraManager;
  
  public MMCameraManager$7(MMCameraManager paramMMCameraManager) {
    ChangeQuickRedirect changeQuickRedirect = MMCameraManager$7.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { paramMMCameraManager });
      if (constructorCode != null) {
        // When a patch supplies constructor code, the manager comes from that code's first stored
        // value instead of the argument.
        this.cameraManager = (MMCameraManager)constructorCode.getFieldValue(0);
        constructorCode.afterSuper(this);
        return;
      } 
    } 
    this.cameraManager = paramMMCameraManager;
  }
  
  public void onLayoutChange(View paramView, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, int paramInt8) {
    ChangeQuickRedirect changeQuickRedirect = MMCameraManager$7.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      // Arguments first, then their types, then the return type.
      Object[] arrayOfObject = { paramView, Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), Integer.valueOf(paramInt3), Integer.valueOf(paramInt4), Integer.valueOf(paramInt5), Integer.valueOf(paramInt6), Integer.valueOf(paramInt7), Integer.valueOf(paramInt8), 
          View.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, 
          void.class };
      // A supported patch result replaces all of the layout handling below.
      if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, "1").isSupported)
        return; 
    } 
    // Width is right minus left and height is bottom minus top, with paramInt3 reused to hold the
    // height; for left=0, top=0, right=1080, bottom=1920 this gives 1080 by 1920.
    int i = paramInt3 - paramInt1;
    paramInt3 = paramInt4 - paramInt2;
    // Zero or negative sizes are skipped, and an unchanged size does nothing, so the transform is
    // recomputed only on a real size change.
    if (i > 0 && paramInt3 > 0)
      if (i != this.cameraManager.mViewWidth || paramInt3 != this.cameraManager.mViewHeight) {
        MMLogger.d(MMCameraManager.TAG, "textureView.onLayoutChange w=" + i + ",h=" + paramInt3);
        // The new size is stored before the update call, so a later layout pass with the same
        // bounds fails the comparison above and does nothing.
        this.cameraManager.mViewWidth = i;
        this.cameraManager.mViewHeight = paramInt3;
        MMCameraManager._$$Nest$mupdatePreviewTransform(this.cameraManager);
      }  
  }
}
