package com.alipay.mobile.antcardsdk.api;

import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * 返回模板下载结果。
 */
@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)", BundleName = "android-phone-wallet-antcardsdk_api")
public interface CSCardDownloadCallback {
  /**
   * 下载成功
   * @param successList 成功的模板列表
   */
  void onSuccess(List<CSTemplateInfo> successList);

  /**
   * 下载失败
   * @param failedList 失败的模板列表
   */
  void onFailed(List<CSTemplateInfo> failedList);
}
