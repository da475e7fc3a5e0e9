/*
 * Converts a string map into the push RPC model MapStringString, a list of EntryStringString key
 * and value pairs. Any exception, such as the one a null map causes, is reported to BehaviorLogger
 * and makes the result null.
 */
package com.alipay.mobile.wallet.xiaomiservice.util;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.liveactivity.util.BehaviorLogger;
import com.alipay.pushcore.biz.service.impl.rpc.model.EntryStringString;
import com.alipay.pushcore.biz.service.impl.rpc.model.MapStringString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-xiaomiservice", ExportJarName="unknown", Level="base-component", Product="厂商技术")
public class MappingUtils
{
  private static final String TAG = "huawei_live_activity_MappingUtils";

  public static MapStringString mapToMapStringString(Map<String, String> map)
  {
    try
    {
      MapStringString mapStringString = new MapStringString();
      mapStringString.entries = new ArrayList();
      Iterator<String> iterator = map.keySet().iterator();
      String key;
      while (iterator.hasNext())
      {
        key = iterator.next();
        // Keys with null values are left out, so {a:"1", b:null} yields one entry, a=1; entry
        // order follows the map's key iteration order.
        if (map.get(key) != null)
        {
          EntryStringString entry = new EntryStringString();
          entry.key = key;
          entry.value = String.valueOf(map.get(key));
          mapStringString.entries.add(entry);
        }
      }
      return mapStringString;
    }
    catch (Exception e)
    {
      BehaviorLogger.sendLiveActivityExceptionEvent(e, Constants.XIAOMI_MANUFACTURE);
    }
    return null;
  }
}
