/*
 * Parses live-activity push data held as a JSON array whose entries each carry a pl payload with
 * nested bizMonitor and templateData JSON. parseTemplateData walks the array from the end and
 * calls isInResult, which reads each entry's id via getOutBizId, to skip business ids it already
 * kept; it builds each new item with transTemplateData. getPayLoadDataAsBizId instead returns the
 * payload for one id. The class keeps no state, and each method catches every exception, reports
 * it to BehaviorLogger and returns null or false.
 */
package com.alipay.mobile.wallet.xiaomiservice.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.liveactivity.data.TemplateData;
import com.alipay.mobile.wallet.manufacture.liveactivity.util.BehaviorLogger;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName="android-phone-wallet-xiaomiservice", ExportJarName="unknown", Level="base-component", Product="厂商技术")
public class DataParse
{
  private static final String TAG = "huawei_live_activity_DataParse";

  public static String getOutBizId(JSONObject jsonObject)
  {
    try
    {
      // Three nested parses read the entry's pl text, then its bizMonitor text, then the outBizId
      // field; if pl or bizMonitor is absent, the next call fails on a null object and the catch
      // turns that into null.
      return JSON.parseObject(JSON.parseObject(jsonObject.getString("pl")).getString("bizMonitor")).getString("outBizId");
    }
    catch (Exception e)
    {
      BehaviorLogger.sendLiveActivityExceptionEvent(e, Constants.XIAOMI_MANUFACTURE);
    }
    return null;
  }

  // Searches the array from the end for the payload whose bizMonitor carries the given outBizId.
  public static String getPayLoadDataAsBizId(String dataList, String outBizId)
  {
    try
    {
      LoggerFactory.getTraceLogger().info("huawei_live_activity_DataParse", "getPayLoadAsBizId");
      JSONArray array = JSON.parseArray(dataList);
      int i = array.size();
      while (true)
      {
        i--;
        if (i < 0)
          break;
        // Each element is read as text and parsed again, so elements may be JSON objects or JSON
        // strings; an entry whose pl does not parse to an object ends the whole search in the
        // catch, which returns null.
        JSONObject payload = JSON.parseObject(JSON.parseObject(array.getString(i)).getString("pl"));
        JSONObject bizMonitor = JSON.parseObject(payload.getString("bizMonitor"));
        // An entry without bizMonitor is passed over rather than failing, and since the search
        // runs backwards the latest matching entry wins.
        if ((bizMonitor != null) && (TextUtils.equals(bizMonitor.getString("outBizId"), outBizId)))
        {
          // Only the pl payload is returned, serialized again, not the whole array element.
          return payload.toString();
        }
      }
    }
    catch (Exception e)
    {
      BehaviorLogger.sendLiveActivityExceptionEvent(e, Constants.XIAOMI_MANUFACTURE);
    }
    return null;
  }

  public static boolean isInResult(List<TemplateData> list, JSONObject jsonObject)
  {
    try
    {
      if (list.size() != 0)
      {
        for (int i = 0; i < list.size(); i++)
        {
          // TextUtils.equals treats two nulls as equal, so an entry with no readable outBizId
          // counts as present once a kept item has a null outBizId.
          if (TextUtils.equals(list.get(i).outBizId, getOutBizId(jsonObject)))
            return true;
        }
      }
    }
    catch (Exception e)
    {
      BehaviorLogger.sendLiveActivityExceptionEvent(e, Constants.XIAOMI_MANUFACTURE);
    }
    return false;
  }

  public static List<TemplateData> parseTemplateData(String data)
  {
    try
    {
      LoggerFactory.getTraceLogger().info("huawei_live_activity_DataParse", "parseTemplateData: ");
      JSONArray array = JSON.parseArray(data);
      List<TemplateData> result = new ArrayList<TemplateData>();
      // Walking backwards keeps only the last entry for each outBizId and yields it first. For
      // example, [A1, B, A2] gives [A2, B]. An entry without pl is skipped. Any other parse error
      // discards the whole list and returns null.
      int i = array.size();
      while (true)
      {
        i--;
        if (i < 0)
          return result;
        JSONObject item = JSON.parseObject(array.getString(i));
        if (isInResult(result, item))
          continue;
        TemplateData templateData = transTemplateData(item);
        if (templateData != null)
          result.add(templateData);
      }
    }
    catch (Exception e)
    {
      LoggerFactory.getTraceLogger().error("huawei_live_activity_DataParse", "parseTemplateData: " + e.getMessage());
      BehaviorLogger.sendLiveActivityExceptionEvent(e, Constants.XIAOMI_MANUFACTURE);
    }
    return null;
  }

  public static TemplateData transTemplateData(JSONObject jsonObject)
  {
    try
    {
      LoggerFactory.getTraceLogger().info("huawei_live_activity_DataParse", "TemplateData: ");
      // Only a missing or unparseable pl makes this throw and return null; a missing bizMonitor or
      // templateData just leaves those fields unset, and validTime stays as text.
      JSONObject payload = JSON.parseObject(jsonObject.getString("pl"));
      TemplateData templateData = new TemplateData();
      JSONObject bizMonitor = JSON.parseObject(payload.getString("bizMonitor"));
      if (bizMonitor != null)
      {
        templateData.appId = bizMonitor.getString("appId");
        templateData.outBizId = bizMonitor.getString("outBizId");
        templateData.outBizScene = bizMonitor.getString("outBizScene");
      }
      JSONObject template = JSON.parseObject(payload.getString("templateData"));
      if (template != null)
      {
        templateData.sceneCode = template.getString("sceneCode");
        templateData.validTime = template.getString("validTime");
      }
      return templateData;
    }
    catch (Exception e)
    {
      LoggerFactory.getTraceLogger().error("huawei_live_activity_DataParse", "transData:", e);
      BehaviorLogger.sendLiveActivityExceptionEvent(e, Constants.XIAOMI_MANUFACTURE);
    }
    return null;
  }
}
