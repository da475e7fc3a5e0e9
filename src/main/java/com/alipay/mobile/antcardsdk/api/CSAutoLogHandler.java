/*
 * Contract for a card operations-logging handler: autoLog reports whether logging happens
 * automatically, and formatLog takes a statistics model and returns the model to be logged.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.mobile.antcardsdk.api.model.CSStatisticsModel;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)", BundleName = "android-phone-wallet-antcardsdk_api")
public interface CSAutoLogHandler {
  /**
   * @return 是否自动打点
   */
  public boolean autoLog();

  /**
   * 格式化运营打点
   * @return 运营打点model
   */
  public CSStatisticsModel formatLog(CSStatisticsModel statisticsModel);
}
