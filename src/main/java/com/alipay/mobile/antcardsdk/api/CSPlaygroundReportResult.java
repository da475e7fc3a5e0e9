/*
 * Holds timing, memory and type figures from one template run and flattens six of them into a
 * HashMap through transformMap. When the constructor runs to the end, the four string fields start
 * as empty strings rather than null, and the floats start at 0.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public class CSPlaygroundReportResult
{
  public static ChangeQuickRedirect redirectTarget;
  public String downloadType;
  public float downloadTimeCost;
  public float memoryCost;
  public float parseTimeCost;
  public float parseTimeCostT2;
  public String parseType;
  public String report;
  public String templateNames;
  
  public CSPlaygroundReportResult()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.report = "";
    this.parseType = "";
    this.downloadType = "";
    this.templateNames = "";
  }
  
  public Map<String, Object> transformMap()
  {
    if (redirectTarget != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirectTarget, "1", Map.class);
      if (result.isSupported) {
        return (Map)result.result;
      }
    }
    Map<String, Object> map = new HashMap<>();
    // Each float is cast to long, truncating toward zero, so 12.9f becomes 12 and -0.5f becomes 0;
    // NaN maps to 0, and values beyond the long range clamp to Long.MIN_VALUE or Long.MAX_VALUE.
    map.put("memoryCost", Long.valueOf((long)this.memoryCost));
    map.put("parseType", this.parseType);
    map.put("parseTimeCost", Long.valueOf((long)this.parseTimeCost));
    map.put("downloadType", this.downloadType);
    map.put("downloadTimeCost", Long.valueOf((long)this.downloadTimeCost));
    map.put("templateNames", this.templateNames);
    return map;
  }
}
