/*
 * No-argument callback with a single onCallback method; it passes no data and returns nothing.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public abstract interface CSProcessCallback
{
  public abstract void onCallback();
}
