/*
 * Callback that receives a result as a plain Object through either invoke or invokeAndKeepAlive;
 * the implementer decides how the two differ.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public abstract interface CSJSCallback
{
  public abstract void invoke(Object result);
  
  public abstract void invokeAndKeepAlive(Object result);
}
