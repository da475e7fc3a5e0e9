/*
 * Single-method callback that delivers an environment check result together with the
 * MMCameraBizService it concerns, so it can be written as a lambda.
 */
package com.alipay.multiplatform.phone.mmcamera.callback;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizService;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public interface MMEnvCheckResultCallback {
  void onEnvCheckResult(EnvCheckResult paramEnvCheckResult, MMCameraBizService paramMMCameraBizService);
}
