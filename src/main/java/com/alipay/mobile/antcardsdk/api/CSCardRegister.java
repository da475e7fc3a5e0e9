/*
 * Contract for storing card configurations and reading one back by a string key; how keys map to
 * configs and what a lookup miss returns are left to implementers.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.mobile.antcardsdk.api.model.card.CSCardConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public abstract interface CSCardRegister
{
  public abstract CSCardConfig queryCardConfig(String key);
  
  public abstract void registerCard(CSCardConfig config);
}
