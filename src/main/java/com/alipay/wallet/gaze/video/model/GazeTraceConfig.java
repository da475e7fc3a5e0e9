/*
 * Built by GazeVideoFlowingManager.initTrackingAlgorithm and passed to native initTrackingContext.
 * modelPath and modelConfig are parallel lists with one element per ModelFileInfo, and
 * trackingConfig is the A/B string or the fallback "1,0".
 */
package com.alipay.wallet.gaze.video.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * Passed to the native tracker on initialization.
 */
@MpaasClassInfo(ExportJarName="api", Level="product", Product="探一下", BundleName="android-phone-wallet-gazesdk")
public class GazeTraceConfig {

  public static ChangeQuickRedirect redirectTarget;

  public List<String> modelPath;

  public String trackingConfig;

  public List<String> modelConfig;
  
  public GazeTraceConfig() {
    if (redirectTarget != null) {
      ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
}
