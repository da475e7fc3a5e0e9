/*
 * Declares a lookup that returns a string configuration value for a key within a namespace.
 */
package com.alipay.mobile.cardintegration.protocol;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @ClassName: ACIConfigHandler
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIConfigHandler {
    String stringValueForKey(String namespace, String key);
}
