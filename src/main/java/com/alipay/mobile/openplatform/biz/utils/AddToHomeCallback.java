package com.alipay.mobile.openplatform.biz.utils;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Completion of a restricted add-to-home request with a numeric result code.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformbiz", ExportJarName = "unknown", Level = "product", Product = "宫格&更多")
public interface AddToHomeCallback {
    void onCallback(int resultCode);
}
