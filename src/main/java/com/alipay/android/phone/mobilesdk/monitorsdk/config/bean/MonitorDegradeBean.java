/*
 * Maps monitor group names to a sampling rate parsed from a JSON config, falling back to a default
 * rate of 1.0 for groups it does not list. The constructor and later calls both go through
 * updateConfig, which fills the shared map, and getDegrade reads the map first and then the
 * default.
 */
package com.alipay.android.phone.mobilesdk.monitorsdk.config.bean;

import android.text.TextUtils;

import com.alipay.android.phone.mobilesdk.monitorsdk.MonitorSDKLogUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(Product = "",
    BundleName = "android-phone-common-changeprotection",
    ExportJarName = "unknown",
    Level = "product")
public class MonitorDegradeBean {

  private static final double DEF = 1D;
  private HashMap<String, Double> degradeMap;
  private Double                  defDegrade;

  public MonitorDegradeBean(String config) {
    degradeMap = new HashMap<String, Double>();
    defDegrade = DEF;

    updateConfig(config);
  }

  public double getDegrade(String group) {
    Double rate;
    if ((rate = degradeMap.get(group)) != null) {
      return rate;
    } else if (defDegrade != null) {
      return defDegrade;
    } else {
      return DEF;
    }
  }

  /**
   * A non-empty config adds to the existing map without clearing it, so groups it leaves out keep
   * their earlier rates. For example, {"degrade":{"0.5":["a"]},"default":{"0.2":[]}} makes
   * getDegrade("a") return 0.5 and any other group 0.2.
   */
  public final void updateConfig(String config) {
    try {
      if (!TextUtils.isEmpty(config)) {
        JSONObject fullContent = new JSONObject(config);
        JSONObject degrade = fullContent.optJSONObject("degrade");
        JSONObject defDgrade = fullContent.optJSONObject("default");
        //处理灰度信息
        if (degrade != null) {
          Iterator<String> degradeIt = degrade.keys();
          while (degradeIt != null && degradeIt.hasNext()) {
            String rate = degradeIt.next();
            // Each key is a rate and its value must be an array of group names; a non-array throws
            // JSONException, which is logged, and groups stored before that point stay in the map.
            JSONArray groups = degrade.getJSONArray(rate);
            for (int i = 0; i < groups.length(); i++) {
              degradeMap.put(groups.getString(i), Double.valueOf(rate));
            }
          }
        }
        //处理默认信息
        if (defDgrade != null) {
          Iterator<String> defIt = defDgrade.keys();
          // Only the first key the iterator yields sets the default rate, and the value under that
          // key is ignored.
          if (defIt != null && defIt.hasNext()) {
            defDegrade = Double.valueOf(defIt.next());
          }
        }
      } else {
        //如果没有数据要更新,默认全采集
        defDegrade = DEF;
        degradeMap.clear();
      }
    } catch (JSONException e) {
      MonitorSDKLogUtils.error("MonitorDegradeBean 开关解析异常 config:" + config, e);
    }
  }
}
