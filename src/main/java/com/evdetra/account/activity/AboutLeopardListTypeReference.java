/*
 * Subclass that captures the List of String maps type for fastjson, so getList can parse the
 * about-list JSON array into title and url maps.
 */
package com.evdetra.account.activity;

import com.alibaba.fastjson.TypeReference;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class AboutLeopardListTypeReference extends TypeReference<List<Map<String, String>>>
{
  final AboutLeopardActivity activity;

  public AboutLeopardListTypeReference(AboutLeopardActivity activity)
  {
    this.activity = activity;
  }
}
