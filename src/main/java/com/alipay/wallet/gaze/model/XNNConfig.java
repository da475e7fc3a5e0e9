/*
 * Pairs a business key with its model settings. GazeVideoFlowingManager parses a JSON array of
 * these and stores each modelConfig in its configMap under biz.
 */
package com.alipay.wallet.gaze.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

/**
 * Model config POJO
 *
 */
@MpaasClassInfo(ExportJarName="api", Level="product", Product="探一下", BundleName="android-phone-wallet-gazesdk")
public class XNNConfig implements Serializable{

  public static ChangeQuickRedirect redirectTarget;

  /**
   * Used as the configMap key, so if two entries share a biz, only the later entry's modelConfig
   * is kept.
   */
  public String biz;

  public ModelConfig modelConfig;

  public XNNConfig() {
    if (redirectTarget != null) {
      ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
}
