/*
 * Declares what a page-loading implementer must supply: a key string for a data fetch, a map of
 * extra string settings, and a version string for the group type.
 */
package com.alipay.mobile.alipassapp.alkb.data;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp", ExportJarName="unknown", Level="product", Product="卡包")
public abstract interface IPageLoadAdapter
{
  public abstract String createFetchDataKey();
  
  public abstract HashMap<String, String> getExtConfig();
  
  public abstract String getGroupTypeVersion();
}
