/*
 * Single-method callback that receives a CSEvent; CSEventListener2 extends it with onEventLog.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.mobile.antcardsdk.api.model.CSEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public abstract interface CSEventListener
{
  public abstract void onEvent(CSEvent event);
}
