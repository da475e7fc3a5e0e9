/*
 * Turns a feature description into a FeatureExtractResult holding one encoded value string, or
 * into an empty result when extraction is switched off. getFeatureByInfo switches on the
 * lower-cased feature name. Sensor features are handed to SensorFeatureExtractor, several features
 * go to their own extractor classes, and time, wifi, location, screen and mixed features are
 * computed here. Any name not matched goes to the extractor registered with TangramFeatureManager.
 * Most branches also store a JSON raw record under the original feature name in the tracker's raw
 * data map. decryptValue reads the encrypted wifi and fence lists kept in shared preferences.
 */
package com.alipay.mobileaix.feature;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.android.phone.mobilesdk.storage.encryption.TaobaoSecurityEncryptor;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.feature.extractor.HardwareFeatureExtractor;
import com.alipay.mobileaix.feature.extractor.HardwareStatusFeatureExtractor;
import com.alipay.mobileaix.feature.extractor.MemberFeatureExtractor;
import com.alipay.mobileaix.feature.extractor.StepFeatureExtractor;
import com.alipay.mobileaix.feature.extractor.SystemFeatureExtractor;
import com.alipay.mobileaix.feature.extractor.TangramFeatureExtractor;
import com.alipay.mobileaix.feature.extractor.UseTimeFeatureExtractor;
import com.alipay.mobileaix.feature.mdap.PageMonitorDataDao;
import com.alipay.mobileaix.feature.sensor.SensorFeatureExtractor;
import com.alipay.mobileaix.logger.MobileAiXLoggerInner;
import com.alipay.mobileaixdatacenter.biz.FeatureQueryResult;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class RealTimeFeatureExtractor {
  /**
   * Each key equals, in lower case, one of the literal names that getFeatureByInfo switches on;
   * the switch uses the literals rather than these constants.
   */
  public static final String GRAVITY_SENSOR_FEATURE = "gravity_sensor_feature";
  public static final String ACCELEROMETER_SENSOR_FEATURE = "accelerometer_sensor_feature";
  public static final String GYROSCOPE_SENSOR_FEATURE = "gyroscope_sensor_feature";
  public static final String LIGHT_SENSOR_FEATURE = "light_sensor_feature";
  public static final String SYSTEM_FEATURE = "system_feature";
  public static final String LBS_FEATURE = "lbs_feature";
  public static final String WIFI_FEATURE = "wifi_feature";
  public static final String MEMBER_FEATURE = "member_feature";
  public static final String USE_TIME_FEATURE = "use_time_feature";
  public static final String REGION_FEATURE = "region_feature";
  public static final String SCREEN_FEATURE = "screen_feature";
  public static final String BUILD_TIME_FEATURE = "build_time_feature";
  public static final String HARDWARE_FEATURE = "hardware_feature";
  public static final String HARDWARE_STATUS_FEATURE = "hardware_status_feature";
  public static final String STEP_FEATURE = "step_feature";
  public static final String WEATHER_FEATURE = "weather_feature";
  public static final String PHONE_FEATURE = "phone_feature";
  public static final String APP_FEATURE = "app_feature";
  public static final String BIZ_FEATURE = "biz_feature";
  public static final String LAUNCH_SOURCE_FEATURE = "launch_source_feature";
  public static final String APP_ACTIVE_FEATURE = "app_active_feature";
  public static final String TIME_SPARSE_FEATURE = "time_sparse_feature";
  public static final String MIXED_FEATURE = "mixed_feature";
  public static final String MOTION_FEATURE = "motion_feature";
  /**
   * When non-null, the constructor and each method first offer their call to PatchProxy, and a
   * supported result replaces the method body entirely.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public RealTimeFeatureExtractor() {
    if (changeQuickRedirect != null) {
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }

  /**
   * Used to read the encrypted "wifi" and "lbs_fence_rect" preference strings; callers treat an
   * empty or null return as "nothing stored".
   */
  public static String decryptValue(String value) {
    if (changeQuickRedirect != null) {
      PatchProxyResult proxy = PatchProxy.proxy(value, null, changeQuickRedirect, "1", String.class, String.class);
      if (proxy.isSupported) {
        return (String) proxy.result;
      }
    }
    // Stays null when decrypt throws, so a failing decryption reaches callers as null rather than
    // as an exception.
    String decryptedValue = null;

    try {
      decryptedValue = TaobaoSecurityEncryptor.decrypt(LauncherApplicationAgent.getInstance().getApplicationContext(), value);
      // A non-empty input that decrypts to empty is logged as a warning, but the empty result is
      // still returned.
      if (TextUtils.isEmpty(decryptedValue) && !TextUtils.isEmpty(value)) {
        LoggerFactory.getTraceLogger().warn("MobileAiX_Feature_RealTimeFeatureExtractor", "decrypt value error!! value = " + value);
      }
    } catch (Throwable e) {
      LoggerFactory.getTraceLogger().error("MobileAiX_Feature_RealTimeFeatureExtractor", e);
    }

    return decryptedValue;
  }

  /**
   * Builds the time sparse string from the firmware build time, not the current time, and adds a
   * year component; it returns null after logging when any step throws.
   */
  public static String getTimeSparseFeature(FeatureInfo featureInfo, FeatureExtractInfoTracker tracker) {
    if (changeQuickRedirect != null) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{featureInfo, tracker, FeatureInfo.class, FeatureExtractInfoTracker.class, String.class}, null, changeQuickRedirect, "2");
      if (proxy.isSupported) {
        return (String) proxy.result;
      }
    }
    String value = null;

    String ex;
    Throwable error;
    // A successful build breaks out of this block and skips the error logging below, which runs
    // only after the catch has stored the Throwable.
    label105:
    {
      try {
        // time fields are taken from the build time of the device firmware
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((long) Build.TIME);
        SparseFeatureBuilder builder = new SparseFeatureBuilder(featureInfo, tracker);
        // Calendar field 2 is the zero-based MONTH, so 1 is added and January is sent as "1",
        // as in time_sparse_feature.
        builder.addCommonComponent("month", String.valueOf(calendar.get(2) + 1));
        // Calendar field 7 is DAY_OF_WEEK (1 to 7), shifted by 12 to 13 to 19, with the unshifted
        // day passed as the second argument; a Wednesday (4) gives "16" and "4".
        builder.addCommonComponent("week_seq", String.valueOf(calendar.get(7) + 12), String.valueOf(calendar.get(7)));
        // Field 5 is DAY_OF_MONTH (1 to 31), shifted by 19 to 20 to 50; the 5th gives "24".
        builder.addCommonComponent("day", String.valueOf(calendar.get(5) + 19), String.valueOf(calendar.get(5)));
        // Fields 9 and 10 are AM_PM and the 12-hour HOUR, so a PM hour gains 12; 3 PM gives HOUR 3
        // and AM_PM 1, so 15, sent as "66" after the shift of 51.
        int hourOfDay = calendar.get(9) == 0 ? calendar.get(10) : calendar.get(10) + 12;
        builder.addCommonComponent("hh", String.valueOf(hourOfDay + 51), String.valueOf(calendar.get(9) == 0 ? calendar.get(10) : calendar.get(10) + 12));
        // The year component is the number of whole calendar years between the build year and the
        // device's current year, shifted by 76; a build two years back gives "78".
        int year = Calendar.getInstance().get(1);
        int years = year - calendar.get(1);
        // If the device clock is behind the build year, the difference is negative and the year
        // component is omitted.
        if (years >= 0) {
          builder.addCommonComponent("year", String.valueOf(years + 76), String.valueOf(calendar.get(1)));
        }

        // The raw time stamp is the firmware build time in milliseconds, as set on the calendar
        // above.
        builder.addExtraRawData("time_stamp", String.valueOf(calendar.getTimeInMillis()));
        value = builder.build();
        break label105;
      } catch (Throwable e) {
        error = e;
      }

      // With a null tracker the exception is logged with an empty scene code.
      ex = tracker == null ? "" : tracker.getSceneCode();
      LoggerFactory.getTraceLogger().warn("MobileAiX_Feature_RealTimeFeatureExtractor", "getTimeSparseFeature error!", error);
      MobileAiXLoggerInner.logCommonException("getTimeSparseFeature", error.toString(), null, error, ex);
    }

    return value;
  }

  /**
   * Every path returns a result carrying the name, type, shape and group; data gets one entry
   * (possibly null) when extraction ran, or stays empty when the feature is forbidden.
   */
  public static FeatureExtractResult getFeatureByInfo(FeatureInfo featureInfo, FeatureExtractInfoTracker tracker) {
    if (changeQuickRedirect != null) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{featureInfo, tracker, FeatureInfo.class, FeatureExtractInfoTracker.class, FeatureExtractResult.class}, null, changeQuickRedirect, "3");
      if (proxy.isSupported) {
        return (FeatureExtractResult) proxy.result;
      }
    }
    // A null name becomes "", matches no case, and is handled by the Tangram default branch with
    // the original null name.
    String featureName = featureInfo.getFeatureName();
    String emptyValue = "";
    String lowerCaseFeatureName = featureName != null ? featureName.toLowerCase() : "";
    // The sensor names return the sensor extractor's own result. motion_feature only logs here;
    // because the second switch has no case for it, it continues to the Tangram default branch.
    switch (lowerCaseFeatureName) {
      case "light_sensor_feature":
      case "accelerometer_sensor_feature":
      case "gyroscope_sensor_feature":
      case "gravity_sensor_feature":
        return SensorFeatureExtractor.extractSensorFeature(featureInfo, tracker);
      case "motion_feature":
        LoggerFactory.getTraceLogger().info("MobileAiX_Feature_RealTimeFeatureExtractor", "mobileaix_forbid_extract:" + lowerCaseFeatureName);
        break;
      default:
        break;
    }

    FeatureExtractResult result = new FeatureExtractResult();
    result.name = lowerCaseFeatureName;
    result.type = featureInfo.getFeatureType();
    // Dimension is fixed at 1 here even for mixed_feature, whose string may hold many
    // comma-separated values.
    result.dimension = 1;
    result.shape = featureInfo.getShape();
    result.group = featureInfo.getGroup();
    String featureValue = null;

    switch (lowerCaseFeatureName) {
      // These six names always return with empty data, without reading the A/B config.
      case "app_active_feature":
      case "launch_source_feature":
      case "region_feature":
      case "phone_feature":
      case "weather_feature":
      case "app_feature":
        LoggerFactory.getTraceLogger().info("MobileAiX_Feature_RealTimeFeatureExtractor", "mobileaix_forbid_extract:" + lowerCaseFeatureName);
        return result;
      case "build_time_feature":
        // When the A/B config "mobileaix_forbid_extract" is exactly "true", this and the later
        // guarded branches leave data empty; branches that break instead of return reach the same
        // final return with the same empty result.
        if ("true".equals(Util.getConfigForAb("mobileaix_forbid_extract"))) {
          LoggerFactory.getTraceLogger().info("MobileAiX_Feature_RealTimeFeatureExtractor", "mobileaix_forbid_extract:" + lowerCaseFeatureName);
          return result;
        }
        // A null from getTimeSparseFeature is still added, so data then holds a single null.
        result.data.add(getTimeSparseFeature(featureInfo, tracker));
        return result;
      case "system_feature":
        if ("true".equals(Util.getConfigForAb("mobileaix_forbid_extract"))) {
          LoggerFactory.getTraceLogger().info("MobileAiX_Feature_RealTimeFeatureExtractor", "mobileaix_forbid_extract:" + lowerCaseFeatureName);
          return result;
        }
        result.data.add(SystemFeatureExtractor.getFeature(featureInfo, tracker));
        return result;
      case "hardware_feature":
        if ("true".equals(Util.getConfigForAb("mobileaix_forbid_extract"))) {
          LoggerFactory.getTraceLogger().info("MobileAiX_Feature_RealTimeFeatureExtractor", "mobileaix_forbid_extract:" + lowerCaseFeatureName);
          return result;
        }
        result.data.add(HardwareFeatureExtractor.getFeature(featureInfo, tracker));
        return result;
      case "hardware_status_feature":
        if ("true".equals(Util.getConfigForAb("mobileaix_forbid_extract"))) {
          LoggerFactory.getTraceLogger().info("MobileAiX_Feature_RealTimeFeatureExtractor", "mobileaix_forbid_extract:" + lowerCaseFeatureName);
          return result;
        }
        result.data.add(HardwareStatusFeatureExtractor.getFeature(featureInfo, tracker));
        return result;
      // Same encoding as getTimeSparseFeature but from the current time and without a year
      // component; a failure adds a null entry.
      case "time_sparse_feature": {
        if ("true".equals(Util.getConfigForAb("mobileaix_forbid_extract"))) {
          LoggerFactory.getTraceLogger().info("MobileAiX_Feature_RealTimeFeatureExtractor", "mobileaix_forbid_extract:" + lowerCaseFeatureName);
          return result;
        }
        LinkedList<String> extractedFeatures = result.data;
        String timeSparseFeature;
        try {
          Calendar calendar = Calendar.getInstance();
          SparseFeatureBuilder builder = new SparseFeatureBuilder(featureInfo, tracker);
          builder.addCommonComponent("month", String.valueOf(calendar.get(2) + 1));
          builder.addCommonComponent("week_seq", String.valueOf(calendar.get(7) + 12), String.valueOf(calendar.get(7)));
          builder.addCommonComponent("day", String.valueOf(calendar.get(5) + 19), String.valueOf(calendar.get(5)));
          int hourOfDay = calendar.get(9) == 0 ? calendar.get(10) : calendar.get(10) + 12;
          builder.addCommonComponent("hh", String.valueOf(hourOfDay + 51), String.valueOf(calendar.get(9) == 0 ? calendar.get(10) : calendar.get(10) + 12));
          builder.addExtraRawData("time_stamp", String.valueOf(calendar.getTimeInMillis()));
          timeSparseFeature = builder.build();
        } catch (Throwable e) {
          String sceneCode = tracker == null ? "" : tracker.getSceneCode();
          LoggerFactory.getTraceLogger().warn("MobileAiX_Feature_RealTimeFeatureExtractor", "getTimeSparseFeature error!", e);
          String errorMessage = e.toString();
          timeSparseFeature = null;
          MobileAiXLoggerInner.logCommonException("getTimeSparseFeature", errorMessage, null, e, sceneCode);
        }
        extractedFeatures.add(timeSparseFeature);
        break;
      }
      case "wifi_feature": {
        if ("true".equals(Util.getConfigForAb("mobileaix_forbid_extract"))) {
          LoggerFactory.getTraceLogger().info("MobileAiX_Feature_RealTimeFeatureExtractor", "mobileaix_forbid_extract:" + lowerCaseFeatureName);
          return result;
        }
        LinkedList<String> extractedFeatures = result.data;
        String wifiFeature = null;
        wifiLookup:
        {
          try {
            // Reads the current connection through the DexAOPEntry proxies rather than calling
            // WifiManager directly.
            WifiInfo wifiInfo = DexAOPEntry.android_net_wifi_WifiManager_getConnectionInfo_proxy((WifiManager) LauncherApplicationAgent.getInstance()
                    .getApplicationContext().getSystemService("wifi"));
            if (wifiInfo != null) {
              String bssid = DexAOPEntry.android_net_wifi_WifiInfo_getBSSID_proxy(wifiInfo);
              // Only a BSSID containing ':' is looked up; otherwise no raw record is written and
              // the value is null.
              if (!TextUtils.isEmpty(bssid) && bssid.indexOf(':') >= 0) {
                String currentBssid = DexAOPEntry.android_net_wifi_WifiInfo_getBSSID_proxy(wifiInfo);
                // stored entries: bssid,count,place separated by '|'
                String storedWifi = decryptValue(Util.getSp(true).getString("wifi", null));
                if (!TextUtils.isEmpty(storedWifi)) {
                  String[] entries = storedWifi.split("\\|");
                  for (String entry : entries) {
                    String[] fields = entry.split(",");
                    // Only three-field entries whose BSSID matches, ignoring case, are used, and
                    // the first match wins; a non-numeric count makes parseLong throw, which the
                    // catch turns into a null value.
                    if (fields.length == 3 && currentBssid.equalsIgnoreCase(fields[0])) {
                      SparseFeatureBuilder builder = new SparseFeatureBuilder(featureInfo, tracker);
                      // The "num" component is the count's base-2 logarithm truncated to int: a
                      // count of 10 gives log2 10 ≈ 3.32, so "3", with the raw count "10" as
                      // second argument; a count of 1 gives "0".
                      builder.addHashComponent("num", String.valueOf((int) (Math.log(Long.parseLong(fields[1])) / Math.log(2.0))), fields[1]);
                      builder.addHashComponent("whereis", fields[2]);
                      builder.addExtraRawData("extra", currentBssid);
                      wifiFeature = builder.build();
                      // Jumping out of the labelled block skips the null assignment below, so only
                      // a matched entry keeps its built string.
                      break wifiLookup;
                    }
                  }
                }
                // With no stored list or no matching entry, only the BSSID is recorded as raw data
                // and the value stays null.
                JSONObject rawWifi = new JSONObject();
                rawWifi.put("extra", currentBssid);
                tracker.getRawData().put(featureInfo.getFeatureName(), rawWifi);
              }
            }
          } catch (Throwable e) {
            String errorCode = tracker == null ? "" : tracker.getSceneCode();
            LoggerFactory.getTraceLogger().warn("MobileAiX_Feature_RealTimeFeatureExtractor", "getWifiFeature error!", e);
            MobileAiXLoggerInner.logCommonException("getWifiFeature", e.toString(), null, e, errorCode);
          }
          // Reached after a miss or an exception, so the value added below is null in every case
          // except a match.
          wifiFeature = null;
        }
        extractedFeatures.add(wifiFeature);
        break;
      }
      // Unlike most branches this one has no catch, so a failure while parsing the extra info,
      // querying or mapping reaches the caller; it also ignores the forbid config.
      case "mixed_feature": {
        LinkedList<String> extractedFeatures = result.data;
        String mixedFeatureValue = null;
        // Types 0, 1 and 2 are processed, and other types add null. Type 0 results are left
        // unsorted.
        if (featureInfo.getFeatureType() == 0 || featureInfo.getFeatureType() == 1
                || featureInfo.getFeatureType() == 2) {
          Map disMap = featureInfo.getExtraInfo();
          // The extra info key "mixed_feature" holds a JSON object whose keys name data sources;
          // only a "page_monitor" key is queried below.
          JSONObject dataSource = JSON.parseObject((String) featureInfo.getExtraInfo().get("mixed_feature"));
          Set<String> sources = dataSource.keySet();

          LinkedList<FeatureQueryResult> featureResultList = new LinkedList<FeatureQueryResult>();

          // query by source
          for (String source : sources) {
            if ("page_monitor".equalsIgnoreCase(source)) {
              Map<String, String> queryFeatureMap = JSON.parseObject(
                      dataSource.getString(source), new TypeReference<Map<String, String>>() {
                      });
              // Entries from the extra info map are copied into the query only for keys the
              // source's own map lacks, so the source's values take precedence.
              if (queryFeatureMap != null && disMap != null) {
                for (String key : (Set<String>) disMap.keySet()) {
                  if (!queryFeatureMap.containsKey(key)) {
                    queryFeatureMap.put(key, (String) disMap.get(key));
                  }
                }
              }
              // The first argument is true only for feature type 0; results from each page_monitor
              // source are appended to one list.
              LinkedList<FeatureQueryResult> results = PageMonitorDataDao.queryPageMonitorFeature(featureInfo.getFeatureType() == 0, queryFeatureMap);
              if (results != null && results.size() > 0) {
                featureResultList.addAll(results);
              }
            }
          }

          if (!featureResultList.isEmpty() && featureInfo.getFeatureType() != 0) {
            // FeatureQueryResult's own ordering is used to sort results for types 1 and 2.
            Collections.sort(featureResultList);
          }

          // query feature embedding
          File mapFile = new File(tracker.getProjectDir(), (String) featureInfo.getExtraInfo().get("feature_map"));
          if (mapFile.exists()) {
            int dimension = 0;
            // The dimension is the shape for types 1 and 2 and 0 for type 0.
            if (featureInfo.getFeatureType() == 2
                    || featureInfo.getFeatureType() == 1) {
              dimension = featureInfo.getShape();
            }

            // The mapped results, joined by commas in order, become the value, and each result's
            // rawData goes into a JSON array under the feature name.
            LinkedList<FeatureQueryResult> features = com.alipay.mobileaix.feature.mdap.Util.mapFeature(mapFile.getPath(), dimension, featureResultList);
            StringBuilder sBuilder = new StringBuilder();
            if (features != null && features.size() != 0) {
              for (FeatureQueryResult feature : features) {
                if (sBuilder.length() != 0) {
                  sBuilder.append(",");
                }
                sBuilder.append(feature.featureValue);
              }
              // Short results are padded with ",0" up to the dimension: dimension 4 with values a
              // and b gives "a,b,0,0". A longer list is not cut, and type 0 with dimension 0 is
              // never padded.
              if (features.size() < dimension) {
                for (int i = 0; i < dimension - features.size(); i++) {
                  sBuilder.append(",");
                  sBuilder.append("0");
                }
              }

              JSONArray rawFeatures = new JSONArray();
              for (FeatureQueryResult feature : features) {
                rawFeatures.add(feature.rawData);
              }
              tracker.getRawData().put(featureInfo.getFeatureName(), rawFeatures);
              mixedFeatureValue = sBuilder.toString();
            } else {
              // With no mapped results the value is dimension zeros joined by commas, so dimension
              // 3 gives "0,0,0" and dimension 0 gives an empty string.
              for (int i = 0; i < dimension; i++) {
                sBuilder.append("0");
                if (i != dimension - 1) {
                  sBuilder.append(",");
                }
              }
              mixedFeatureValue = sBuilder.toString();
            }
          }
        }
        extractedFeatures.add(mixedFeatureValue);
        return result;
      }
      case "biz_feature":
        // Always a single empty string, unlike the forbidden features, whose data list stays
        // empty.
        result.data.add("");
        return result;
      case "lbs_feature": {
        if ("true".equals(Util.getConfigForAb("mobileaix_forbid_extract"))) {
          LoggerFactory.getTraceLogger().info("MobileAiX_Feature_RealTimeFeatureExtractor", "mobileaix_forbid_extract:" + lowerCaseFeatureName);
          break;
        }
        LinkedList<String> extractedFeatures = result.data;
        String lbsFeature = null;
        lbsLookup:
        {
          try {
            LBSLocationManagerService service = (LBSLocationManagerService) LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext()
                    .findServiceByInterface(LBSLocationManagerService.class.getName());
            LBSLocationRequest request = new LBSLocationRequest();
            request.setBizType("mobileaix");
            request.setNeedAddress(false);
            int cacheTime;
            try {
              // A missing or non-numeric "cache_time" makes parseInt throw, and the catch falls
              // back to 30 minutes, which setCacheTimeInterval receives as 1,800,000 ms.
              cacheTime = Integer.parseInt((String) featureInfo.getExtraInfo().get("cache_time"));
            } catch (Throwable e) {
              LoggerFactory.getTraceLogger().warn("MobileAiX_Feature_RealTimeFeatureExtractor", "getLbsFeature error!", e);
              cacheTime = 30;
            }
            request.setCacheTimeInterval(TimeUnit.MINUTES.toMillis(cacheTime));
            LBSLocation lastKnownLocation = service.getLastKnownLocation(request);
            // Without a last known location only the marker "fail" is recorded, and the value
            // stays null.
            if (lastKnownLocation == null) {
              JSONObject rawLocation = new JSONObject();
              rawLocation.put("extra", "fail");
              tracker.getRawData().put(featureInfo.getFeatureName(), rawLocation);
              break lbsLookup;
            }
            double latitude = lastKnownLocation.getLatitude();
            double longitude = lastKnownLocation.getLongitude();
            // stored fences: minLng,minLat,maxLng,maxLat,poiLevelType,fenceType separated by '|'
            String fences = decryptValue(Util.getSp(true).getString("lbs_fence_rect", null));
            // With no stored fence list the record is marked "empty" and still carries the time
            // and coordinates.
            if (TextUtils.isEmpty(fences)) {
              JSONObject rawLocation = new JSONObject();
              rawLocation.put("extra", "empty");
              rawLocation.put("timestamp", lastKnownLocation.getLocationtime());
              // The exact coordinates are stored only when extra info "encrypt" equals "false"
              // ignoring case. Otherwise, including when the key is absent, latitude becomes
              // sqrt(lat·10+100) and longitude sqrt(lng·π−20); latitude 30 gives sqrt(400) = 20.0.
              if ("false".equalsIgnoreCase((String) featureInfo.getExtraInfo().get("encrypt"))) {
                rawLocation.put("latitude", Double.valueOf(latitude));
                rawLocation.put("longitude", Double.valueOf(longitude));
              } else {
                rawLocation.put("latitude", Double.valueOf(Math.sqrt(latitude * 10.0 + 100.0)));
                rawLocation.put("longitude", Double.valueOf(Math.sqrt(longitude * Math.PI - 20.0)));
              }
              tracker.getRawData().put(featureInfo.getFeatureName(), rawLocation);
              break lbsLookup;
            }
            String[] fenceEntries = fences.split("\\|");
            for (String fenceEntry : fenceEntries) {
              String[] fence = fenceEntry.split(",");
              // A fence needs six fields and matches only strictly inside its bounds: fence
              // "120,30,121,31,A,B" matches latitude 30.5, longitude 120.5, but a point on an edge
              // does not. The first match wins.
              if (fence.length == 6 && longitude > Double.parseDouble(fence[0])
                      && longitude < Double.parseDouble(fence[2])
                      && latitude > Double.parseDouble(fence[1])
                      && latitude < Double.parseDouble(fence[3])) {
                SparseFeatureBuilder builder = new SparseFeatureBuilder(featureInfo, tracker);
                // The value encodes only the fence's fourth and fifth fields; time, coordinates
                // and area codes go into the raw extras.
                builder.addHashComponent("poi_level_type", fence[4]);
                builder.addHashComponent("fence_type", fence[5]);
                builder.addExtraRawData("timestamp", lastKnownLocation.getLocationtime());
                if ("false".equalsIgnoreCase((String) featureInfo.getExtraInfo().get("encrypt"))) {
                  builder.addExtraRawData("latitude", latitude);
                  builder.addExtraRawData("longitude", longitude);
                } else {
                  builder.addExtraRawData("latitude", Math.sqrt(latitude * 10.0 + 100.0));
                  builder.addExtraRawData("longitude", Math.sqrt(longitude * Math.PI - 20.0));
                }
                builder.addExtraRawData("countryAdCode", lastKnownLocation.getCountry());
                builder.addExtraRawData("provinceAdCode", lastKnownLocation.getProvince());
                builder.addExtraRawData("cityAdCode", lastKnownLocation.getCityAdcode());
                builder.addExtraRawData("districtAdCode", lastKnownLocation.getDistrictAdcode());
                lbsFeature = builder.build();
                break lbsLookup;
              }
            }
            // When no fence contains the point, the record is marked "mismatch" and adds the area
            // codes, and the value stays null.
            JSONObject rawLocation = new JSONObject();
            rawLocation.put("extra", "mismatch");
            rawLocation.put("timestamp", lastKnownLocation.getLocationtime());
            if ("false".equalsIgnoreCase((String) featureInfo.getExtraInfo().get("encrypt"))) {
              rawLocation.put("latitude", Double.valueOf(latitude));
              rawLocation.put("longitude", Double.valueOf(longitude));
            } else {
              rawLocation.put("latitude", Double.valueOf(Math.sqrt(latitude * 10.0 + 100.0)));
              rawLocation.put("longitude", Double.valueOf(Math.sqrt(longitude * Math.PI - 20.0)));
            }
            rawLocation.put("countryAdCode", lastKnownLocation.getCountry());
            rawLocation.put("provinceAdCode", lastKnownLocation.getProvince());
            rawLocation.put("cityAdCode", lastKnownLocation.getCityAdcode());
            rawLocation.put("districtAdCode", lastKnownLocation.getDistrictAdcode());
            tracker.getRawData().put(featureInfo.getFeatureName(), rawLocation);
          } catch (Throwable e) {
            String errorCode = tracker == null ? "" : tracker.getSceneCode();
            LoggerFactory.getTraceLogger().warn("MobileAiX_Feature_RealTimeFeatureExtractor", "getLbsFeature error!", e);
            MobileAiXLoggerInner.logCommonException("getLbsFeature", e.toString(), null, e, errorCode);
          }
          // Only the fence-match path jumps past this line, so every other path adds null.
          lbsFeature = null;
        }
        extractedFeatures.add(lbsFeature);
        break;
      }
      case "member_feature":
        if ("true".equals(Util.getConfigForAb("mobileaix_forbid_extract"))) {
          LoggerFactory.getTraceLogger().info("MobileAiX_Feature_RealTimeFeatureExtractor", "mobileaix_forbid_extract:" + lowerCaseFeatureName);
          break;
        }
        result.data.add(MemberFeatureExtractor.getFeature(featureInfo, tracker));
        break;
      case "screen_feature": {
        if ("true".equals(Util.getConfigForAb("mobileaix_forbid_extract"))) {
          LoggerFactory.getTraceLogger().info("MobileAiX_Feature_RealTimeFeatureExtractor", "mobileaix_forbid_extract:" + lowerCaseFeatureName);
          break;
        }
        LinkedList<String> extractedFeatures = result.data;
        try {
          DisplayMetrics metrics = new DisplayMetrics();
          ((WindowManager) LauncherApplicationAgent.getInstance().getApplicationContext()
                  .getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
          int widthPixels = metrics.widthPixels;
          int heightPixels = metrics.heightPixels;
          JSONObject rawScreen = new JSONObject();
          rawScreen.put("width", Integer.valueOf(widthPixels));
          rawScreen.put("height", Integer.valueOf(heightPixels));
          tracker.getRawData().put(featureInfo.getFeatureName(), rawScreen);
          // The value is width then height in pixels from the default display metrics, e.g.
          // "1080,2340"; on failure it stays null and null is added.
          featureValue = widthPixels + "," + heightPixels;
        } catch (Throwable e) {
          String errorCode = tracker != null ? tracker.getSceneCode() : emptyValue;
          LoggerFactory.getTraceLogger().warn("MobileAiX_Feature_RealTimeFeatureExtractor", "getScreenFeature ERROR!", e);
          MobileAiXLoggerInner.logCommonException("getScreenFeature", e.toString(), null, e, errorCode);
        }
        extractedFeatures.add(featureValue);
        break;
      }
      case "use_time_feature":
        if ("true".equals(Util.getConfigForAb("mobileaix_forbid_extract"))) {
          LoggerFactory.getTraceLogger().info("MobileAiX_Feature_RealTimeFeatureExtractor", "mobileaix_forbid_extract:" + lowerCaseFeatureName);
          break;
        }
        result.data.add(UseTimeFeatureExtractor.getFeature(featureInfo, tracker));
        break;
      case "step_feature":
        if ("true".equals(Util.getConfigForAb("mobileaix_forbid_extract"))) {
          LoggerFactory.getTraceLogger().info("MobileAiX_Feature_RealTimeFeatureExtractor", "mobileaix_forbid_extract:" + lowerCaseFeatureName);
          break;
        }
        result.data.add(StepFeatureExtractor.getFeature(featureInfo, tracker));
        break;
      default: {
        // other features are served by registered Tangram extractors
        LinkedList<String> extractedFeatures = result.data;
        try {
          String tangramFeatureName = featureInfo.getFeatureName();
          // An unsupported name or a missing extractor only logs, leaving featureValue null, so a
          // null entry is added.
          if (!TangramFeatureManager.getInstance().isFeatureSupport(tangramFeatureName)) {
            LoggerFactory.getTraceLogger().warn("MobileAiX_Feature_RealTimeFeatureExtractor", tangramFeatureName + " is not support by TangramFeatureManager");
          } else {
            TangramFeatureExtractor featureExtractor = TangramFeatureManager.getInstance().getFeatureExtractor(tangramFeatureName);
            if (featureExtractor == null) {
              LoggerFactory.getTraceLogger().warn("MobileAiX_Feature_RealTimeFeatureExtractor", tangramFeatureName + " get featureExtrator is null");
            } else {
              HashMap<String, Object> extraInfoMap = Util.toHashMapObject(featureInfo.getExtraInfo());
              // Both the raw data and the feature data are read through a HashMap built from the
              // extra info.
              Object rawData = featureExtractor.getRawData(extraInfoMap);
              tracker.getRawData().put(tangramFeatureName, rawData);
              // Only the first element of the extractor's feature data is used; a null or empty
              // list gives "". getFeatureData can run up to three times here.
              featureValue = featureExtractor.getFeatureData(extraInfoMap) != null
                      && featureExtractor.getFeatureData(extraInfoMap).size() > 0
                      ? (String) featureExtractor.getFeatureData(extraInfoMap).get(0) : emptyValue;
            }
          }
        } catch (Throwable e) {
          // Errors here are logged only to the trace logger, with no common-exception report, and
          // the value added is whatever featureValue held when the error occurred.
          LoggerFactory.getTraceLogger().error("MobileAiX_Feature_RealTimeFeatureExtractor", "getTangramFeature error", e);
        }
        extractedFeatures.add(featureValue);
        break;
      }
    }

    // Reached by the breaking branches and by the sensor-free fall-through of motion_feature; the
    // result holds whatever entry, if any, was added above.
    return result;
  }
}
