/*
 * Callback that receives a batch of CSStatisticsModel entries as a List through onLogCallback; how
 * entries are batched is up to the caller.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.mobile.antcardsdk.api.model.CSStatisticsModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public abstract interface CSManualLogHandler
{
  public abstract void onLogCallback(List<CSStatisticsModel> models);
}
