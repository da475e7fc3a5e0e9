/*
 * Accepts a JSONObject for a given CSCardInstance in two forms: submitJsDataAsync replies through
 * a CSJSCallback, while submitJsDataSync returns a String directly.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public abstract interface CSJSApiListener
{
  public abstract void submitJsDataAsync(JSONObject data, CSCardInstance cardInstance, CSJSCallback callback);
  
  public abstract String submitJsDataSync(JSONObject data, CSCardInstance cardInstance);
}
