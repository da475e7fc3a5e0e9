/*
 * Extends CSEventListener with onEventLog, so implementers must handle both onEvent and
 * onEventLog, each taking a CSEvent.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.mobile.antcardsdk.api.model.CSEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public abstract interface CSEventListener2
  extends CSEventListener
{
  public abstract void onEventLog(CSEvent event);
}
