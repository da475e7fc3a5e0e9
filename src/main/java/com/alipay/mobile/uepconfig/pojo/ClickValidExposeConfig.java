/*
 * Declares a switch config under the key uep_click_valid_expose with A/B testing enabled, built on
 * UEPConfig.Switch and constructed with false.
 */
package com.alipay.mobile.uepconfig.pojo;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.uep.config.UEPConfig;

/**
 * 点击有效曝光开关，默认关闭
 */
@UEPConfig.Key(value = "uep_click_valid_expose", abTest = true)
@MpaasClassInfo(BundleName = "android-phone-wallet-uep", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-wallet-uep")
public class ClickValidExposeConfig extends UEPConfig.Switch {

    public ClickValidExposeConfig() {
        super(false);
    }
}
