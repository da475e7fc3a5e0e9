/*
 * Declares a one-method callback that receives a result Bundle; each abstract operation of
 * CarrierLoginService takes one to report its outcome.
 */
package com.alipay.mobile.android.carrierlogin;

import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-unifynumberauthenticationsdk", Product=":android-phone-wallet-unifynumberauthenticationsdk", Level="product")
public abstract interface CarrierLoginCallBack
{
  public abstract void onResult(Bundle result);
}
