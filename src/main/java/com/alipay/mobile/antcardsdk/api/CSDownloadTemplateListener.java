/*
 * Receives the outcome of a template download: callback gets the response, while catchException
 * gets the CSException raised instead.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public abstract interface CSDownloadTemplateListener
{
  public abstract void callback(CSTemplateDownloadResponse response);
  
  public abstract void catchException(CSException exception);
}
