package com.alipay.mobile.openplatform.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Completion of an add-to-home request with an {@link AddToHomeResultEnum} code.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformbiz", ExportJarName = "unknown", Level = "product", Product = "宫格&更多")
public interface AddHomeCompletion {
    void onComplete(String result);
}
