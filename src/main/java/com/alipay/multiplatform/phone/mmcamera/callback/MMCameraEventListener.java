/*
 * Callback for camera open and close, errors, per-frame detail maps and preview transform changes.
 * Implementers must provide the five abstract methods; onPreviewTransformChanged and
 * onRefreshVideoFrameResult default to doing nothing, so only listeners that need them override
 * them.
 */
package com.alipay.multiplatform.phone.mmcamera.callback;

import android.graphics.Matrix;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.plugin.BusinessProcessingResult;

import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public interface MMCameraEventListener {
  void onCameraClosed();
  
  void onCameraErrorEvent(int paramInt, String paramString);
  
  void onCameraFrameArrivedDetail(Map<String, String> paramMap);
  
  void onCameraOpened();
  
  void onFirstFrameArrivedInfo();
  
  default void onPreviewTransformChanged(Matrix paramMatrix, int paramInt1, int paramInt2, int paramInt3) {}

  /** A plugin's result for a video frame; listeners that show plugin results override it. */
  default void onRefreshVideoFrameResult(String pluginName, BusinessProcessingResult result) {}
}
