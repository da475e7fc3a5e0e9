/*
 * Builds the extra key-value map attached to ad exposure and click logging for one space object.
 * The map tags the event as a click or a show, records the space code and the object id, and then
 * merges in the object's own log extras. A patch installed through redirectTarget may return a
 * different map.
 */
package com.alipay.android.phone.home.util;

import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome", BundleName="android-phone-wallet-openplatformhome")
public class AdvertisementUtil
{
  private static final String TAG = "AdvertisementUtil";
  public static ChangeQuickRedirect redirectTarget;
  
  public AdvertisementUtil()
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
  }
  
  /** behaviorType 1 logs a click, anything else a show. */
  public static Map<String, String> getAutoSpmExtInfo(String spaceCode, SimpleSpaceObjectInfo spaceObjectInfo, int behaviorType)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      // Arguments, then their types, then the return type Map.
      Object[] args = new Object[] { spaceCode, spaceObjectInfo, behaviorType, String.class, SimpleSpaceObjectInfo.class, int.class, Map.class };
      PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "1");
      if (result.isSupported) {
        return (Map<String, String>) result.result;
      }
    }
    // A new map is returned on every call and is never null; a null spaceObjectInfo yields an
    // empty map rather than an error.
    HashMap<String, String> map = new HashMap<>();
    if (spaceObjectInfo != null)
    {
      // Only 1 counts as a click: behaviorType 1 gives "AdClick", while 0, 2 or any other value
      // gives "AdShow".
      map.put("behavior", behaviorType == 1 ? "AdClick" : "AdShow");
      map.put("spaceCode", spaceCode);
      map.put("adId", spaceObjectInfo.getObjectId());
      // The index is always "0" here, whatever position the object holds.
      map.put("adIndex", "0");
      if (spaceObjectInfo.getLogExtInfo() != null) {
        // Merged last, so a log extra with the same key, such as "behavior" or "adId", overwrites
        // the value set above.
        map.putAll(spaceObjectInfo.getLogExtInfo());
      }
    }
    return map;
  }
}
