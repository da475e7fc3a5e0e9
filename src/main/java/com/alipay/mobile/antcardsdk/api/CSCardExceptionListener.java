/*
 * Callback interface through which card errors are reported; implementers receive each failure as
 * a CSException.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)", BundleName = "android-phone-wallet-antcardsdk_api")
public interface CSCardExceptionListener {
    /**
     * 卡片错误的异常
     * @param exception CSException
     */
    void onException(CSException exception);
}
