package com.alipay.mobile.antcardsdk.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Supplies the preset resource package: the list of file names, and each file's bytes by name.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)", BundleName = "android-phone-wallet-antcardsdk_api")
public interface CSAssetReadProvider {

  /**
   * 读取预置资源包中的各资源文件内容
   * @param fileName the file name
   * @return the content of file
   */
  byte[] readAssetFile(String fileName);

  /**
   * 获取预置资源中的各文件名称
   * @return array of file name
   */
  String[] getAssetFileNameList();
}
