/*
 * Callback registered with CSPageT2Manager under a string key; it receives that key and a
 * string-to-string params map.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public abstract interface CSPageT2Listener
{
  public abstract void onT2Callback(String key, Map<String, String> params);
}
