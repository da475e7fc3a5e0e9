/*
 * Holds one model's settings parsed from JSON, where the MD5, CLOUDID, CONFIG and THRESHOLD keys
 * fill these fields by name. It is the value type of XNNConfig.modelConfig.
 */
package com.alipay.wallet.gaze.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="探一下", BundleName="android-phone-wallet-gazesdk")
public class ModelConfig implements Serializable {

  public static ChangeQuickRedirect redirectTarget;

  public String MD5;

  public String CLOUDID;

  public String CONFIG;

  /**
   * The built-in default JSON has no THRESHOLD key, so this stays 0.0f unless the remote config
   * supplies one.
   */
  public float THRESHOLD;

  public ModelConfig() {
    if (redirectTarget != null) {
      ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
}
