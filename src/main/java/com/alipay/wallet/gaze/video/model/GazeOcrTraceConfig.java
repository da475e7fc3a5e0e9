/*
 * Carries a list of model paths and a tracking config string. Unlike GazeTraceConfig it has no
 * per-model config list, and GazeVideoFlowingManager does not create it.
 */
package com.alipay.wallet.gaze.video.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="探一下", BundleName="android-phone-wallet-gazesdk")
public class GazeOcrTraceConfig{

  public static ChangeQuickRedirect redirectTarget;

  public List<String> modelPath;

  public String trackingConfig;

  public GazeOcrTraceConfig() {
    if (redirectTarget != null) {
      ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
}
