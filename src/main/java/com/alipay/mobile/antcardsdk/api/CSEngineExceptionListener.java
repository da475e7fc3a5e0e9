/*
 * Single-method callback that takes a CSException; CSContainerExceptionListener implements it with
 * an empty default.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public abstract interface CSEngineExceptionListener
{
  public abstract void onEngineException(CSException exception);
}
