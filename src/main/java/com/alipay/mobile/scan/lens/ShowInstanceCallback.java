/*
 * Lets lens code ask its host for preview control, input height and parameters, and report events
 * by an integer code with a string map.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public interface ShowInstanceCallback {
    int EVENT_INPUT_SHOW = 1044481;

    Map<String, String> getLeopardParams(Map<String, String> map);

    int getInputHeight();

    void postPreview();

    void startPreview();

    void notifyEvent(int i, Map<String, String> map);
}
