/*
 * Reads card-container feature switches, numeric thresholds, template lists and template metadata
 * from the app's ConfigService, and keeps each result in a static field so a key is normally
 * looked up only once. Each static method first hands the call to instantRunRedirect through
 * PatchProxy and returns that result when it reports isSupported; otherwise it runs the lookup
 * below. Most getters pair a cached value with a sentinel (-1, null, an empty string or an IsSet
 * flag), fetch the raw string through getConfigValue or getConfigValue4AB on first use, map it to
 * a boolean, number or JSONArray, and fall back to a field default when the key is missing or
 * unparsable. Template-id lists are stored twice, plain and with a "gmr_" prefix, and are searched
 * with hasAll and isContent. getTemplateInfo alone registers a config-change listener, which keeps
 * its per-biz cache current after the first read.
 */
package com.alipay.mobile.antcardsdk;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.mobilesdk.dynamiclanguage.DynamicLanguage;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.cube.container.kernel.utils.CNKUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static state and static getters, so callers use the class without creating instances;
 * the tags in the annotation identify the bundle it ships in and do not affect the lookups.
 */
@MpaasClassInfo(ExportJarName="api", Level="container", BundleName="android-phone-wallet-antcardsdk_api", Product="卡片容器(CardSdk)")
public class CSConfig
{
  /**
   * This JSONArray list and the others declared the same way start as null, meaning "not read
   * yet"; the matching getter swaps in an array, empty when config is missing or malformed, so it
   * does not fetch that key again.
   */
  static JSONArray ack_fristScreenSize;
  /**
   * Tri-state cache used by several getters: -1 means the key has not been read, then 0 or 1 is
   * stored after the first lookup and returned from then on.
   */
  static int card_app_performance_optimize = -1;
  static int close_card_styles = -1;
  static int close_destroy_remove_card_instance = -1;
  static int close_screen_merge = -1;
  /**
   * Holds the raw CardSDK_Concurrency value once read; an empty value still counts as unread, and
   * isConcurrencyClose overwrites anything other than "N" with "Y".
   */
  static String concurrency;
  static boolean concurrency_close;
  static JSONArray falconViewLayoutBlacklist;
  static int ga_start_page_old = -1;
  static int getNavigationBarHeightWay = -1;
  static JSONArray insReuseBlacklist;
  static int js_manager_control = -1;
  static JSONArray loadAssetAsyncWhiteList;
  static int lottieplay_old = -1;
  static JSONArray newInsReLayoutBlacklist;
  static JSONArray reLayoutBlacklist;
  /**
   * Raw CardSDK_Round_SoftWare value once read; isRoundSoftWare normalises anything other than "Y"
   * to "N" so the field is non-empty after the first call.
   */
  static String roundSoftWare;
  static boolean roundSoftWare_b;
  static JSONArray syncRevertBlacklist;
  static int titleBar_show_switch = -1;
  static int use_alipay_screenwidth = -1;
  // Hot-patch redirect; when set, calls may be served by a patch instead of the code below.
  public static ChangeQuickRedirect instantRunRedirect;
  /**
   * Maps a biz code to the template ids allowed for it, filled once by gamoraBizSwitch from JSON
   * such as {"biz":["t1","t2"]}; a biz with an empty set allows any template.
   */
  private static Map<String, Set<String>> gamoraWhiteListMap = new HashMap();
  /**
   * Biz codes for which supportDynamicCard returns false, loaded once from an AB-scoped config
   * array.
   */
  private static Set<String> supportDynamicCardBizBlacklistSet = new HashSet();
  /**
   * Initialised to null explicitly so falconViewReuseSwitch treats the first call as a cache miss.
   */
  static JSONArray falconViewReuseBList = null;
  /**
   * Each xxxIsSet flag in this block records whether its paired value has been read; the paired
   * field's initializer is the value returned when the config key is empty or cannot be parsed.
   */
  private static boolean sImageMonitorEnableIsSet = false;
  private static boolean sImageMonitorEnable = true;
  private static boolean sImageBitmapSizeThresholdIsSet = false;
  /**
   * Bitmap size threshold returned by getBitmapSizeThreshold when its key is empty or is not a
   * valid long.
   */
  private static long sImageBitmapSizeThreshold = 300000L;
  private static boolean sImageCostThresholdIsSet = false;
  /**
   * Cost threshold returned by getImageCostThreshold when its key is empty or is not a valid long.
   */
  private static long sImageCostThreshold = 2000L;
  static int mCardShellResume = -1;
  static int mCloseTemplateConfig = -1;
  static int mCloseSpaceBuffer = -1;
  /**
   * Parsed cardsdk_container_links object; null until getLongLink first runs, then never null
   * again, since a failed parse leaves an empty object.
   */
  static JSONObject mLinks = null;
  /**
   * Per-biz template configs keyed by bizCode; a ConcurrentHashMap because both getTemplateInfo
   * and the config-change listener it registers write to it.
   */
  static ConcurrentHashMap<String, JSONObject> mTemplayeInfos = new ConcurrentHashMap();
  static int mOpenFileId = -1;
  static int cardsdk_autoLog_enable = -1;
  static int cardsdk_Close_Instance_Cache_Lock = -1;
  static int cardsdk_container_destroy_fix_close = -1;
  static JSONArray mSafeBlacklist = null;
  private static boolean cardsdkCancelImageDisable = false;
  private static boolean isCardsdkCancelImageDisableIsSet = false;
  private static JSONArray cardMngSupports = null;
  private static boolean sSystemInfoNewChainIsSet = false;
  private static boolean sSystemInfoNewChain = true;
  private static boolean csWidgetSplitRefIsSet = false;
  private static boolean csWidgetSplitRef = true;
  private static boolean firstScreenLeakFixSwitchSet = false;
  private static boolean firstScreenLeakFixSwitch = true;
  private static boolean cubePagePkgDBMD5VerifySwitchSet = false;
  private static boolean cubePagePkgDBMD5VerifySwitch = false;
  private static boolean alertClickReportSwitchSet = false;
  private static boolean alertClickReportSwitch = false;
  private static boolean playControlBugFixSwitchSet = false;
  private static boolean processUiThreadSyncToAsyncSet = false;
  private static boolean processUiThreadSyncToAsync = true;
  private static boolean gamoraBizSwitchSet = false;
  private static boolean playControlBugFixSwitch = true;
  private static boolean autoModeFileIdFixSwitch = true;
  private static boolean autoModeFileIdFixIsSet = false;
  private static boolean cubePageAutoHeightIsSet = false;
  private static boolean cubePageAutoHeight = true;
  private static boolean crashHandlerThreadSwitchIsSet = false;
  private static boolean crashHandlerThreadSwitch = false;
  /**
   * -1 until getI18nBugfixConfig reads its key, then 1 or 0; getI18nConfig depends on it.
   */
  private static int enableI18nBugfix = -1;
  private static int enableI18n = -1;
  /**
   * Boxed Boolean so null can mean "unread", separate from a cached false.
   */
  private static Boolean sEnableOptimizeLocks = null;
  private static Boolean sEnableOptimizeLocalVersionMap = null;
  private static boolean supportDynamicCardIsSet = false;
  private static boolean dynamicDownAyncIntervalIsSet = false;
  /**
   * Interval returned by dynamicDownAyncInterval when its key is empty or not a valid long.
   */
  private static long dynamicDownAyncInterval = 30000L;
  private static boolean dynamicDownLoadEnableIsSet = false;
  private static boolean dynamicDownLoadEnable = true;
  private static boolean dynamicAssetsLocalVersionCheckEnable = true;
  private static boolean dynamicAssetsLocalVersionCheckIsSet = false;
  private static Boolean sEnableIOOpt = null;
  /**
   * Starts true and is set to false when the key reads "N"; no code in this class sets it back to
   * true.
   */
  private static boolean sEnableStartupParamsRefactor = true;
  private static boolean sRpcExceptionEventReportEnable = true;
  private static boolean sRpcExceptionEventReportEnableIsSet = false;
  private static boolean cubeJsapiInterceptEnable = false;
  private static boolean sCubeJsapiInterceptEnableIsSet = false;
  private static boolean setCurTplData = true;
  private static boolean setCurTplDataIsSet = false;
  private static Boolean sEnablePerformanceOpt = null;
  private static boolean bundle2hDependencyResolve = false;
  private static boolean bundle2hDependencyResolveSet = false;
  private static boolean spRemoveCommitEnable = true;
  private static boolean spRemoveCommitEnableIsSet = false;
  private static boolean isGrayUser = false;
  private static boolean isGrayUserIsSet = false;
  private static boolean cardInfoForEventLogEnable = true;
  private static boolean cardInfoForEventLogEnableIsSet = false;
  private static boolean falconViewReuseAIChatTemplateEnable = true;
  private static boolean falconViewReuseAIChatTemplateEnableIsSet = false;
  private static boolean jsapi_rpc_thread_sw = true;
  private static boolean jsapi_rpc_thread_sw_IsSet = false;
  private static boolean cs_playCtl_scroller_sw = true;
  private static boolean cs_playCtl_scroller_sw_IsSet = false;
  private static boolean openCardPreviewEnable = true;
  private static boolean openCardPreviewIsSet = false;
  private static boolean csSharedDataEnable = false;
  private static boolean csSharedDataIsSet = false;
  private static boolean cubeMonitorReportEnable = true;
  private static boolean cubeMonitorReportEnableIsSet = false;
  private static boolean sSecurityParamsCheckReportEnable = true;
  private static boolean sSecurityParamsCheckReportEnableIsSet = false;
  private static boolean checkHttpCode = true;
  private static boolean checkHttpCodeIsSet = false;
  private static boolean aftsBizTypeEnable = true;
  private static boolean aftsBizTypeIsSet = false;

  /**
   * The constructor does nothing beyond the PatchProxy check.
   */
  public CSConfig()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "1");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
  }

  /**
   * Returns true when any element's string form is exactly "all"; a null array gives false.
   * optString yields "" for a null element, so such elements never match. Example: ["A","all"]
   * gives true and ["A","ALL"] gives false, because TextUtils.equals is case-sensitive.
   */
  public static boolean hasAll(JSONArray array)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(array, null, redirect, "54", JSONArray.class, boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (array != null)
    {
      for (int i = 0; i < array.length(); i++)
      {
        if (TextUtils.equals("all", array.optString(i)))
          return true;
      }
    }
    return false;
  }

  /**
   * Linear, case-sensitive search for value among the array's elements converted to strings; a
   * null array gives false. TextUtils.equals treats two nulls as equal, but optString never
   * returns null, so a null value never matches.
   */
  public static boolean isContent(JSONArray array, String value)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      Object[] args = new Object[5];
      args[0] = array;
      args[2] = JSONArray.class;
      args[1] = value;
      args[3] = String.class;
      args[4] = boolean.class;
      PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "59");
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (array != null)
    {
      for (int i = 0; i < array.length(); i++)
        if (TextUtils.equals(value, array.optString(i)))
          return true;
    }
    return false;
  }

  /**
   * Scans an array of JSON objects for one whose "bizCode" equals bizCode and whose value under
   * field equals expected. getString throws when a key is missing, and a non-object element leaves
   * item null. Either case throws, is logged, and ends the scan with false, so entries after the
   * bad one are not checked. Example: [{"bizCode":"b","check":"Y"}] with ("b","check","Y") gives
   * true.
   */
  public static boolean isContent(JSONArray array, String bizCode, String field, String expected)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      Object[] args = new Object[9];
      args[0] = array;
      args[4] = JSONArray.class;
      args[1] = bizCode;
      args[5] = String.class;
      args[2] = field;
      args[6] = String.class;
      args[3] = expected;
      args[7] = String.class;
      args[8] = boolean.class;
      PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "60");
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (array != null)
    {
      try
      {
        for (int i = 0; i < array.length(); i++)
        {
          JSONObject item = array.optJSONObject(i);
          if ((TextUtils.equals(item.getString("bizCode"), bizCode)) && (TextUtils.equals(item.getString(field), expected)))
            return true;
        }
      }
      catch (Throwable e)
      {
        CSLogger.error(e);
      }
    }
    return false;
  }

  /**
   * Reads cs_alert_report_click once. The flag is set before reading, so the key is not fetched
   * again even if parsing fails. Boolean.parseBoolean returns true only for "true" in any letter
   * case, so "Y" gives false; an empty value keeps the default of false.
   */
  public static boolean alertClickReportSwitch()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!alertClickReportSwitchSet)
    {
      alertClickReportSwitchSet = true;
      String configValue = getConfigValue("cs_alert_report_click");
      if (!TextUtils.isEmpty(configValue))
      {
        try
        {
          alertClickReportSwitch = Boolean.parseBoolean(configValue);
        }
        catch (Exception e)
        {
          CSLogger.error(e);
        }
      }
    }
    return alertClickReportSwitch;
  }

  /**
   * Auto-logging is on unless the key is exactly "N"; a missing key (null) caches 1 and enables
   * it.
   */
  public static boolean autoLogEnable()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (cardsdk_autoLog_enable == -1)
    {
      if (TextUtils.equals(getConfigValue("cardsdk_autoLog_enable"), "N"))
        cardsdk_autoLog_enable = 0;
      else
        cardsdk_autoLog_enable = 1;
    }
    return cardsdk_autoLog_enable == 1;
  }

  /**
   * Delegates to CNKUtil on every call; nothing is cached here.
   */
  public static boolean autoLogHandlerOnMain()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "5", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    return CNKUtil.autoLogHandlerOnMain();
  }

  /**
   * Default true. A non-empty value goes through parseBoolean, so "false", "Y" or "1" all turn the
   * switch off, and only "true" in any case keeps it on.
   */
  public static boolean autoModeFileIdFix()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "6", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!autoModeFileIdFixIsSet)
    {
      autoModeFileIdFixIsSet = true;
      String configValue = getConfigValue("cs_auto_mode_file_id_fix");
      if (!TextUtils.isEmpty(configValue))
      {
        try
        {
          autoModeFileIdFixSwitch = Boolean.parseBoolean(configValue);
        }
        catch (Exception e)
        {
          CSLogger.error(e);
        }
      }
    }
    return autoModeFileIdFixSwitch;
  }

  /**
   * Delegates to CNKUtil on every call without caching.
   */
  public static boolean cardDebugLogSwitch()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "7", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    return CNKUtil.cardDebugLogSwitch();
  }

  /**
   * Enabled when the key is empty or exactly "Y"; any other text such as "N" or "true" disables
   * it. The flag is set after the read, and the result is logged once.
   */
  public static boolean cardInfoForEventLogEnable()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "8", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!cardInfoForEventLogEnableIsSet)
    {
      String configValue = getConfigValue("cs_enable_card_info_for_enevt_log");
      cardInfoForEventLogEnable = TextUtils.isEmpty(configValue) || TextUtils.equals(configValue, "Y");
      cardInfoForEventLogEnableIsSet = true;
      CSLogger.info("CSConfig cardInfoForEventLogEnable :" + cardInfoForEventLogEnable);
    }
    return cardInfoForEventLogEnable;
  }

  /**
   * Enabled unless the key is exactly "N", including when it is missing. The log line sits outside
   * the cached block, so it is written on every call.
   */
  public static boolean checkAftsBizTypeEnable()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "9", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!aftsBizTypeIsSet)
    {
      aftsBizTypeEnable = !TextUtils.equals(getConfigValue("cs_enable_afts_biz_type"), "N");
      aftsBizTypeIsSet = true;
    }
    CSLogger.info("CSConfig aftsBizTypeEnable :" + aftsBizTypeEnable);
    return aftsBizTypeEnable;
  }

  /**
   * Same rule as checkAftsBizTypeEnable: everything except "N" enables the check, and the value is
   * logged on every call.
   */
  public static boolean checkHttpCodeEnable()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "10", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!checkHttpCodeIsSet)
    {
      checkHttpCode = !TextUtils.equals(getConfigValue("cs_enable_check_http_Code"), "N");
      checkHttpCodeIsSet = true;
    }
    CSLogger.info("CSConfig checkHttpCode :" + checkHttpCode);
    return checkHttpCode;
  }

  /**
   * Only the exact value "Y" caches 1; missing or any other text caches 0, so the lock is kept by
   * default.
   */
  public static boolean closeCardInstanceCacheLock()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "11", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (cardsdk_Close_Instance_Cache_Lock == -1)
    {
      if (TextUtils.equals(getConfigValue("cardsdk_Close_Instance_Cache_Lock"), "Y"))
        cardsdk_Close_Instance_Cache_Lock = 1;
      else
        cardsdk_Close_Instance_Cache_Lock = 0;
    }
    return cardsdk_Close_Instance_Cache_Lock == 1;
  }

  /**
   * Only "Y" turns this on; otherwise 0 is cached and false returned from then on.
   */
  public static boolean containerDestroyFixClose()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "12", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (cardsdk_container_destroy_fix_close == -1)
    {
      if (TextUtils.equals(getConfigValue("cardsdk_container_destroy_fix_close"), "Y"))
        cardsdk_container_destroy_fix_close = 1;
      else
        cardsdk_container_destroy_fix_close = 0;
    }
    return cardsdk_container_destroy_fix_close == 1;
  }

  /**
   * Default false; a non-empty value is parsed with parseBoolean, so only "true" in any letter
   * case turns it on.
   */
  public static boolean crashHandlerThreadSwitch()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "13", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!crashHandlerThreadSwitchIsSet)
    {
      crashHandlerThreadSwitchIsSet = true;
      String configValue = getConfigValue("cs_crash_handler_thread");
      if (!TextUtils.isEmpty(configValue))
      {
        try
        {
          crashHandlerThreadSwitch = Boolean.parseBoolean(configValue);
        }
        catch (Exception e)
        {
          CSLogger.error(e);
        }
      }
    }
    return crashHandlerThreadSwitch;
  }

  /**
   * Only the exact value "Y" enables shared data; the result is logged when first read.
   */
  public static boolean csSharedDataEnable()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "14", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!csSharedDataIsSet)
    {
      csSharedDataIsSet = true;
      csSharedDataEnable = TextUtils.equals(getConfigValue("cs_shared_data_enable"), "Y");
      CSLogger.info("CSConfig cs_shared_data_enable :" + csSharedDataEnable);
    }
    return csSharedDataEnable;
  }

  /**
   * Default true; an empty value keeps it, and any non-empty text other than "true" in any case
   * turns it off.
   */
  public static boolean csWidgetSplitRef()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "15", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!csWidgetSplitRefIsSet)
    {
      csWidgetSplitRefIsSet = true;
      String configValue = getConfigValue("cs_widget_split_ref");
      if (!TextUtils.isEmpty(configValue))
      {
        try
        {
          csWidgetSplitRef = Boolean.parseBoolean(configValue);
        }
        catch (Exception e)
        {
          CSLogger.error(e);
        }
      }
    }
    return csWidgetSplitRef;
  }

  /**
   * Enabled when the key is empty or exactly "Y"; cached and logged on first read.
   */
  public static boolean cs_playCtl_scroller_sw()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "16", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!cs_playCtl_scroller_sw_IsSet)
    {
      String configValue = getConfigValue("cs_playCtl_scroller_sw");
      cs_playCtl_scroller_sw = TextUtils.isEmpty(configValue) || TextUtils.equals(configValue, "Y");
      cs_playCtl_scroller_sw_IsSet = true;
      CSLogger.info("CSConfig cs_playCtl_scroller_sw :" + cs_playCtl_scroller_sw);
    }
    return cs_playCtl_scroller_sw;
  }

  /**
   * Requires the exact lowercase "true", unlike the parseBoolean-based getters, so "TRUE" gives
   * false. The flag is set after the read, and the value is logged on every call.
   */
  public static boolean cubeJsapiInterceptEnable()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "17", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!sCubeJsapiInterceptEnableIsSet)
    {
      cubeJsapiInterceptEnable = TextUtils.equals(getConfigValue("cs_enable_jsapi_use_interceptor_1080"), "true");
      sCubeJsapiInterceptEnableIsSet = true;
    }
    CSLogger.info("CSConfig cubeJsapiInterceptEnable :" + cubeJsapiInterceptEnable);
    return cubeJsapiInterceptEnable;
  }

  /**
   * Enabled when the key is empty or exactly "Y"; any other text disables reporting.
   */
  public static boolean cubeMonitorReportEnable()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "18", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!cubeMonitorReportEnableIsSet)
    {
      String configValue = getConfigValue("cs_enable_cube_monitor_report_jsapi");
      cubeMonitorReportEnable = TextUtils.isEmpty(configValue) || TextUtils.equals(configValue, "Y");
      cubeMonitorReportEnableIsSet = true;
      CSLogger.info("CSConfig cubeMonitorReportEnable :" + cubeMonitorReportEnable);
    }
    return cubeMonitorReportEnable;
  }

  /**
   * Default true; a non-empty value is parsed with parseBoolean and cached. The flag is set first,
   * so the key is read once.
   */
  public static boolean cubePageAutoHeight()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "19", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!cubePageAutoHeightIsSet)
    {
      cubePageAutoHeightIsSet = true;
      String configValue = getConfigValue("cs_page_auto_height");
      if (!TextUtils.isEmpty(configValue))
      {
        try
        {
          cubePageAutoHeight = Boolean.parseBoolean(configValue);
        }
        catch (Exception e)
        {
          CSLogger.error(e);
        }
      }
    }
    return cubePageAutoHeight;
  }

  /**
   * Default false, so verification is off unless the key parses as true.
   */
  public static boolean cubePagePkgDBMD5VerifySwitch()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "20", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!cubePagePkgDBMD5VerifySwitchSet)
    {
      cubePagePkgDBMD5VerifySwitchSet = true;
      String configValue = getConfigValue("cs_pkg_db_md5_verify");
      if (!TextUtils.isEmpty(configValue))
      {
        try
        {
          cubePagePkgDBMD5VerifySwitch = Boolean.parseBoolean(configValue);
        }
        catch (Exception e)
        {
          CSLogger.error(e);
        }
      }
    }
    return cubePagePkgDBMD5VerifySwitch;
  }

  /**
   * Default true; a non-empty value other than "true" in any case disables the local version
   * check.
   */
  public static boolean dynamicAssetsLocalVersionCheck()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "21", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!dynamicAssetsLocalVersionCheckIsSet)
    {
      dynamicAssetsLocalVersionCheckIsSet = true;
      String configValue = getConfigValue("cs_dynamic_assets_local_version_check");
      if (!TextUtils.isEmpty(configValue))
      {
        try
        {
          dynamicAssetsLocalVersionCheckEnable = Boolean.parseBoolean(configValue);
        }
        catch (Exception e)
        {
          CSLogger.error(e);
        }
      }
    }
    return dynamicAssetsLocalVersionCheckEnable;
  }

  /**
   * Reads a long once. The flag is set before parsing, so a value such as "abc" is logged and the
   * default of 30000 is kept without a later retry. Negative or zero values are accepted as given,
   * with no range check.
   */
  public static long dynamicDownAyncInterval()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "22", long.class);
      if (result.isSupported)
        return ((Long)result.result).longValue();
    }
    if (!dynamicDownAyncIntervalIsSet)
    {
      dynamicDownAyncIntervalIsSet = true;
      String configValue = getConfigValue("cs_dynamic_DownAync_Interval");
      if (!TextUtils.isEmpty(configValue))
      {
        try
        {
          dynamicDownAyncInterval = Long.parseLong(configValue);
        }
        catch (Exception e)
        {
          CSLogger.error(e);
        }
      }
    }
    return dynamicDownAyncInterval;
  }

  /**
   * Default true; only a non-empty value that does not parse as true disables downloading.
   */
  public static boolean dynamicDownloadEnable()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "23", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!dynamicDownLoadEnableIsSet)
    {
      dynamicDownLoadEnableIsSet = true;
      String configValue = getConfigValue("cs_dynamic_Download_enable");
      if (!TextUtils.isEmpty(configValue))
      {
        try
        {
          dynamicDownLoadEnable = Boolean.parseBoolean(configValue);
        }
        catch (Exception e)
        {
          CSLogger.error(e);
        }
      }
    }
    return dynamicDownLoadEnable;
  }

  /**
   * Gated by enablePerformanceOpt. When that master switch is off, this returns false without
   * reading or caching its own key; otherwise the AB-scoped ck_enable_io_opt is read once and only
   * an exact "Y" enables it.
   */
  public static boolean enableOptimizeIO()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "24", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!enablePerformanceOpt())
      return false;
    if (sEnableIOOpt == null)
      sEnableIOOpt = Boolean.valueOf(TextUtils.equals("Y", getConfigValue4AB("ck_enable_io_opt", "a14.b62")));
    return sEnableIOOpt.booleanValue();
  }

  /**
   * Same gating as enableOptimizeIO: false while enablePerformanceOpt is off, otherwise true only
   * when the AB value of its key is exactly "Y".
   */
  public static boolean enableOptimizeLocalVersionMap()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "25", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!enablePerformanceOpt())
      return false;
    if (sEnableOptimizeLocalVersionMap == null)
      sEnableOptimizeLocalVersionMap = Boolean.valueOf(TextUtils.equals("Y", getConfigValue4AB("ck_enable_opt_local_version_map", "a14.b62")));
    return sEnableOptimizeLocalVersionMap.booleanValue();
  }

  /**
   * Same gating again, with ck_enable_opt_lock as the key.
   */
  public static boolean enableOptimizeLocks()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "26", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!enablePerformanceOpt())
      return false;
    if (sEnableOptimizeLocks == null)
      sEnableOptimizeLocks = Boolean.valueOf(TextUtils.equals("Y", getConfigValue4AB("ck_enable_opt_lock", "a14.b62")));
    return sEnableOptimizeLocks.booleanValue();
  }

  /**
   * Master switch for the three enableOptimize getters. It is read through the AB lookup and is on
   * unless the value is exactly "N", so a missing key or a missing ConfigService enables it.
   */
  public static boolean enablePerformanceOpt()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "27", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (sEnablePerformanceOpt == null)
      sEnablePerformanceOpt = Boolean.valueOf(!TextUtils.equals("N", getConfigValue4AB("ck_enable_performance_optimize", "a14.b62")));
    return sEnablePerformanceOpt.booleanValue();
  }

  /**
   * True only for the exact lowercase "yes"; the isEmpty check adds nothing beyond that equality.
   */
  public static boolean enableResolveBundle2hDependency()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "28", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!bundle2hDependencyResolveSet)
    {
      String configValue = getConfigValue("bundle2h_dependency_resolve");
      bundle2hDependencyResolve = !TextUtils.isEmpty(configValue) && TextUtils.equals(configValue, "yes");
      bundle2hDependencyResolveSet = true;
    }
    return bundle2hDependencyResolve;
  }

  /**
   * Not cached: the key is fetched on every call until it reads "N". After that the static field
   * stays false and later calls return false whatever the config says.
   */
  public static boolean enableStartupParamsRefactor()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "29", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (TextUtils.equals(getConfigValue("ck_enable_startup_params_refactor"), "N"))
      sEnableStartupParamsRefactor = false;
    return sEnableStartupParamsRefactor;
  }

  /**
   * Enabled when the key is empty or exactly "Y". falconViewReuseSwitch routes the
   * "AIChatTemplate" id here.
   */
  public static boolean falconViewReuseAIChatTemplateSwitch()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "30", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!falconViewReuseAIChatTemplateEnableIsSet)
    {
      String configValue = getConfigValue("cs_falconView_reuse_AIChatTemplate_sw");
      falconViewReuseAIChatTemplateEnable = TextUtils.isEmpty(configValue) || TextUtils.equals(configValue, "Y");
      falconViewReuseAIChatTemplateEnableIsSet = true;
      CSLogger.info("CSConfig cs_falconView_reuse_AIChatTemplate_sw :" + falconViewReuseAIChatTemplateEnable);
    }
    return falconViewReuseAIChatTemplateEnable;
  }

  /**
   * Reuse is allowed unless templateId is listed in cs_falconView_reuse_wl. A list entry "all"
   * allows reuse for every template, because hasAll short-circuits. Example: config ["A"] is
   * cached as ["A","gmr_A"], so "A" and "gmr_A" give false and "B" gives true.
   */
  public static boolean falconViewReuseSwitch(String templateId)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(templateId, null, redirect, "31", String.class, boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    // This id bypasses the list and uses its own switch, even if it also appears in the config
    // array.
    if (TextUtils.equals(templateId, "AIChatTemplate"))
      return falconViewReuseAIChatTemplateSwitch();
    // Once built, the cached list answers every later call; config changes are not picked up.
    if (falconViewReuseBList != null)
      return hasAll(falconViewReuseBList) || !isContent(falconViewReuseBList, templateId);
    String configValue = getConfigValue("cs_falconView_reuse_wl");
    if (!TextUtils.isEmpty(configValue))
    {
      try
      {
        // The array is created before parsing, so a failure on one element would otherwise leave a
        // partial list; the catch below replaces it with an empty one.
        falconViewReuseBList = new JSONArray();
        JSONArray array = new JSONArray(configValue);
        if (array.length() > 0)
          for (int i = 0; i < array.length(); i++)
          {
            // each entry is also listed with the "gmr_" prefix
            String item = array.getString(i);
            String prefixedItem = "gmr_" + item;
            falconViewReuseBList.put(item);
            falconViewReuseBList.put(prefixedItem);
          }
      }
      catch (JSONException e)
      {
        // A malformed config is cached as an empty list, which makes reuse allowed for all
        // templates rather than retrying the parse.
        falconViewReuseBList = new JSONArray();
        CSLogger.error(e);
      }
    }
    else
      falconViewReuseBList = new JSONArray();
    return hasAll(falconViewReuseBList) || !isContent(falconViewReuseBList, templateId);
  }

  /**
   * Default true; a non-empty value is parsed with parseBoolean and cached after the flag is set.
   */
  public static boolean firstScreenLeakFixSwitch()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "32", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!firstScreenLeakFixSwitchSet)
    {
      firstScreenLeakFixSwitchSet = true;
      String configValue = getConfigValue("fs_leak_fix_switch");
      if (!TextUtils.isEmpty(configValue))
      {
        try
        {
          firstScreenLeakFixSwitch = Boolean.parseBoolean(configValue);
        }
        catch (Exception e)
        {
          CSLogger.error(e);
        }
      }
    }
    return firstScreenLeakFixSwitch;
  }

  /**
   * Only "Y" caches 1. The method returns != 0, which after the first read is the same as == 1.
   */
  public static boolean gaStartPageOld()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "33", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (ga_start_page_old == -1)
    {
      if (TextUtils.equals(getConfigValue("CardSDK_GA_Start_Page_Old"), "Y"))
        ga_start_page_old = 1;
      else
        ga_start_page_old = 0;
      CSLogger.info("CSConfig CardSDK_GA_Start_Page_Old :" + ga_start_page_old);
    }
    return ga_start_page_old != 0;
  }

  /**
   * Gates a template for a biz using cs_gamora_support_biz. An empty bizCode or an empty map
   * allows everything. A biz missing from a non-empty map is refused, a biz with an empty or null
   * set allows any template, and otherwise templateId must be in the set. Example: {"b1":["t1"]}
   * gives ("b1","t1") true, ("b1","t2") false and ("b2","t1") false.
   */
  public static boolean gamoraBizSwitch(String bizCode, String templateId)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      Object[] args = new Object[5];
      args[0] = bizCode;
      args[2] = String.class;
      args[1] = templateId;
      args[3] = String.class;
      args[4] = boolean.class;
      PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "34");
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!TextUtils.isEmpty(bizCode))
    {
      // The flag is set before parsing, so invalid JSON leaves the map empty for the rest of the
      // process and every biz is allowed.
      if (!gamoraBizSwitchSet)
      {
        gamoraBizSwitchSet = true;
        String configValue = getConfigValue("cs_gamora_support_biz");
        if (!TextUtils.isEmpty(configValue))
        {
          try
          {
            com.alibaba.fastjson.JSONObject config = JSON.parseObject(configValue);
            if (config != null)
            {
              for (String biz : config.keySet())
              {
                Set<String> items = new HashSet<>();
                try
                {
                  // A non-array value for a biz, or a non-string element, throws here. It is
                  // caught per biz, so that biz keeps whatever ids were added before the failure,
                  // and the other biz entries still load.
                  com.alibaba.fastjson.JSONArray itemArray = config.getJSONArray(biz);
                  if (itemArray != null)
                  {
                    for (int i = 0; i < itemArray.size(); i++)
                      items.add((String)itemArray.get(i));
                  }
                }
                catch (Exception e)
                {
                  CSLogger.error(e);
                }
                // Stored even when empty, so the biz is present in the map and allows every
                // template rather than being refused.
                gamoraWhiteListMap.put(biz, items);
              }
            }
          }
          catch (Exception e)
          {
            CSLogger.error(e);
          }
        }
      }
      if (!gamoraWhiteListMap.isEmpty())
      {
        // A non-empty map acts as an allow-list of biz codes: any biz not named in it is refused.
        if (!gamoraWhiteListMap.containsKey(bizCode))
          return false;
        Set<String> items = gamoraWhiteListMap.get(bizCode);
        if (items != null && !items.isEmpty())
          return items.contains(templateId);
      }
    }
    // Reached for an empty bizCode, an empty map, or a listed biz with no ids.
    return true;
  }

  /**
   * Reads antcardsdk_monitor_bitmapsize_threshold once. A value that is not a valid long is logged
   * and the 300000 default kept; the flag set beforehand prevents a retry.
   */
  public static long getBitmapSizeThreshold()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "35", long.class);
      if (result.isSupported)
        return ((Long)result.result).longValue();
    }
    if (!sImageBitmapSizeThresholdIsSet)
    {
      sImageBitmapSizeThresholdIsSet = true;
      String configValue = getConfigValue("antcardsdk_monitor_bitmapsize_threshold");
      if (!TextUtils.isEmpty(configValue))
      {
        try
        {
          sImageBitmapSizeThreshold = Long.parseLong(configValue);
        }
        catch (Exception e)
        {
          CSLogger.error(e);
        }
      }
    }
    return sImageBitmapSizeThreshold;
  }

  /**
   * The key name says "close", but "N" caches 1 and returns true; any other value, including a
   * missing key, returns false.
   */
  public static boolean getCardShellResume()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "36", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (mCardShellResume == -1)
    {
      if (TextUtils.equals(getConfigValue("cardsdk_close_card_shell_resume"), "N"))
        mCardShellResume = 1;
      else
        mCardShellResume = 0;
    }
    return mCardShellResume == 1;
  }

  /**
   * Only "Y" closes card styles; the cached 0 or 1 is logged once.
   */
  public static boolean getCloseCardStyles()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "37", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (close_card_styles == -1)
    {
      if (TextUtils.equals(getConfigValue("CardSDK_close_card_styles"), "Y"))
        close_card_styles = 1;
      else
        close_card_styles = 0;
      CSLogger.info("CSConfig close_card_styles :" + close_card_styles);
    }
    return close_card_styles != 0;
  }

  /**
   * Only "Y" turns this on; anything else caches 0.
   */
  public static boolean getCloseDestroyRemoveCardInstance()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "38", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (close_destroy_remove_card_instance == -1)
    {
      if (TextUtils.equals(getConfigValue("CardSDK_close_destroy_remove_instances"), "Y"))
        close_destroy_remove_card_instance = 1;
      else
        close_destroy_remove_card_instance = 0;
      CSLogger.info("CSConfig CardSDK_close_destroy_remove_instances :" + close_destroy_remove_card_instance);
    }
    return close_destroy_remove_card_instance != 0;
  }

  /**
   * Only "Y" closes automatic screen merging; logged once when read.
   */
  public static boolean getCloseScreenMergeControl()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "39", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (close_screen_merge == -1)
    {
      if (TextUtils.equals(getConfigValue("CardSDK_close_auto_screen_merge"), "Y"))
        close_screen_merge = 1;
      else
        close_screen_merge = 0;
      CSLogger.info("CSConfig close_screen_merge :" + close_screen_merge);
    }
    return close_screen_merge != 0;
  }

  /**
   * Only "Y" caches 1; a missing key keeps the space buffer open.
   */
  public static boolean getCloseSpaceBuffer()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "40", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (mCloseSpaceBuffer == -1)
    {
      if (TextUtils.equals(getConfigValue("cardsdk_close_recycle_space_buffer"), "Y"))
        mCloseSpaceBuffer = 1;
      else
        mCloseSpaceBuffer = 0;
    }
    return mCloseSpaceBuffer == 1;
  }

  /**
   * Only "Y" caches 1; otherwise 0.
   */
  public static boolean getCloseTemplateConfig()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "41", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (mCloseTemplateConfig == -1)
    {
      if (TextUtils.equals(getConfigValue("cardsdk_close_template_config"), "Y"))
        mCloseTemplateConfig = 1;
      else
        mCloseTemplateConfig = 0;
    }
    return mCloseTemplateConfig == 1;
  }

  /**
   * Looks up ConfigService through the launcher's micro-application context on every call; no
   * service object is cached. With no service it returns null, which the getters above treat like
   * an empty or non-matching value.
   */
  public static String getConfigValue(String key)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(key, null, redirect, "42", String.class, String.class);
      if (result.isSupported)
        return (String)result.result;
    }
    ConfigService configService = (ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
    if (configService != null)
      return configService.getConfig(key);
    return null;
  }

  /**
   * Same service lookup as getConfigValue, but asks for the value of key under the given AB scene;
   * null when the service is absent.
   */
  public static String getConfigValue4AB(String key, String abScene)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      Object[] args = new Object[5];
      args[0] = key;
      args[2] = String.class;
      args[1] = abScene;
      args[3] = String.class;
      args[4] = String.class;
      PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "43");
      if (result.isSupported)
        return (String)result.result;
    }
    ConfigService configService = (ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
    if (configService != null)
      return configService.getConfigForAB(key, abScene);
    return null;
  }

  /**
   * Defaults to enabled: an empty or null value caches 1. A non-empty value goes through
   * parseBoolean, so "false" and also "Y" cache 0, while "TRUE" caches 1. The raw value is logged
   * on the first read.
   */
  public static boolean getI18nBugfixConfig()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "44", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (enableI18nBugfix == -1)
    {
      String configValue = getConfigValue("cardsdk_card_i18n_bugfix_config");
      CSLogger.info("CSConfig", "cardsdk_card_i18n_bugfix_config value:" + configValue);
      if ((configValue != null) && (!TextUtils.isEmpty(configValue)))
      {
        try
        {
          enableI18nBugfix = Boolean.parseBoolean(configValue) ? 1 : 0;
        }
        catch (Exception e)
        {
          enableI18nBugfix = 1;
          CSLogger.error(e);
        }
      }
      else
        enableI18nBugfix = 1;
    }
    return enableI18nBugfix == 1;
  }

  /**
   * Reads cardsdk_card_i18n_config the same way as getI18nBugfixConfig, with empty meaning
   * enabled, and caches it. The final answer depends on the bug-fix switch.
   */
  public static boolean getI18nConfig()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "45", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (enableI18n == -1)
    {
      String configValue = getConfigValue("cardsdk_card_i18n_config");
      CSLogger.info("CSConfig", "cardsdk_card_i18n_config value:" + configValue);
      if ((configValue != null) && (!TextUtils.isEmpty(configValue)))
      {
        try
        {
          enableI18n = Boolean.parseBoolean(configValue) ? 1 : 0;
        }
        catch (Exception e)
        {
          enableI18n = 1;
          CSLogger.error(e);
        }
      }
      else
        enableI18n = 1;
    }
    // With the bug-fix switch on, the cached config value alone decides, and DynamicLanguage is
    // not consulted.
    if (getI18nBugfixConfig())
      return enableI18n == 1;
    // With the bug-fix switch off, the DynamicLanguage multi-language setting must also allow it.
    // This branch is recomputed and logged on every call, since only enableI18n is cached.
    boolean enabled = enableI18n == 1 && DynamicLanguage.getInstance().enableDynamicMutilLanguageConfig();
    CSLogger.info("getI18nConfig result:".concat(enabled ? "true" : "false"));
    return enabled;
  }

  /**
   * Reads antcardsdk_monitor_cost_threshold once; an invalid long is logged and 2000 is kept
   * without retry.
   */
  public static long getImageCostThreshold()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "46", long.class);
      if (result.isSupported)
        return ((Long)result.result).longValue();
    }
    if (!sImageCostThresholdIsSet)
    {
      sImageCostThresholdIsSet = true;
      String configValue = getConfigValue("antcardsdk_monitor_cost_threshold");
      if (!TextUtils.isEmpty(configValue))
      {
        try
        {
          sImageCostThreshold = Long.parseLong(configValue);
        }
        catch (Exception e)
        {
          CSLogger.error(e);
        }
      }
    }
    return sImageCostThreshold;
  }

  /**
   * Default true; a non-empty value is parsed with parseBoolean and cached after the flag is set.
   */
  public static boolean getImageMonitorEnableValue()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "47", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!sImageMonitorEnableIsSet)
    {
      sImageMonitorEnableIsSet = true;
      String configValue = getConfigValue("antcardsdk_monitor_image_original_switch");
      if (!TextUtils.isEmpty(configValue))
      {
        try
        {
          sImageMonitorEnable = Boolean.parseBoolean(configValue);
        }
        catch (Exception e)
        {
          CSLogger.error(e);
        }
      }
    }
    return sImageMonitorEnable;
  }

  /**
   * Only "Y" enables JS manager control; the cached int is logged once.
   */
  public static boolean getJSManagerControl()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "48", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (js_manager_control == -1)
    {
      if (TextUtils.equals(getConfigValue("CardSDK_js_manager_control"), "Y"))
        js_manager_control = 1;
      else
        js_manager_control = 0;
      CSLogger.info("CSConfig js_manager_control :" + js_manager_control);
    }
    return js_manager_control != 0;
  }

  /**
   * Looks up a link string by key in the cardsdk_container_links JSON object, parsed once. An
   * empty key returns null before anything is loaded. optString(key, null) returns null when the
   * key is absent. Example: config {"help":"x"} gives "x" for "help" and null for "other".
   */
  public static String getLongLink(String key)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(key, null, redirect, "49", String.class, String.class);
      if (result.isSupported)
        return (String)result.result;
    }
    if (TextUtils.isEmpty(key))
      return null;
    try
    {
      // After the first call the cached object answers every later lookup; config changes are not
      // picked up.
      if (mLinks != null)
        return mLinks.optString(key, null);
      String configValue = getConfigValue("cardsdk_container_links");
      if (TextUtils.isEmpty(configValue))
        mLinks = new JSONObject();
      else
        mLinks = new JSONObject(configValue);
      return mLinks.optString(key, null);
    }
    catch (Throwable e)
    {
      // On a parse failure an empty object is cached, so later calls return null without parsing
      // again.
      if (mLinks == null)
        mLinks = new JSONObject();
      CSLogger.error(e);
      return null;
    }
  }

  /**
   * Returns a code rather than a boolean: 0 when the key is exactly "framework", 1 for anything
   * else, including a missing key. Logged once when read.
   */
  public static int getNavigationBarHeightConfig()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "50", int.class);
      if (result.isSupported)
        return ((Integer)result.result).intValue();
    }
    if (getNavigationBarHeightWay == -1)
    {
      if (TextUtils.equals(getConfigValue("CARDSDK_GET_NAVIGATION_BAR_HEIGHT"), "framework"))
        getNavigationBarHeightWay = 0;
      else
        getNavigationBarHeightWay = 1;
      CSLogger.info("CSConfig getNavigationBarHeightConfig :" + getNavigationBarHeightWay);
    }
    return getNavigationBarHeightWay;
  }

  /**
   * On unless the key is exactly "N".
   */
  public static boolean getPerformanceOptimize()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "51", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (card_app_performance_optimize == -1)
    {
      if (TextUtils.equals(getConfigValue("antcardsdk_card_app_performance_optimize"), "N"))
        card_app_performance_optimize = 0;
      else
        card_app_performance_optimize = 1;
    }
    return card_app_performance_optimize == 1;
  }

  /**
   * Builds a replacement CSTemplateInfo from per-biz config cardsdk_templateInfos_<bizCode>, a
   * JSON object keyed by template id. It returns null when the input is unusable, the policy is
   * "strict", or the template id is not configured. Caller-supplied width, height and templateExt
   * are carried over.
   */
  public static CSTemplateInfo getTemplateInfo(final String bizCode, CSTemplateInfo templateInfo)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      Object[] args = new Object[5];
      args[0] = bizCode;
      args[2] = String.class;
      args[1] = templateInfo;
      args[3] = CSTemplateInfo.class;
      args[4] = CSTemplateInfo.class;
      PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "52");
      if (result.isSupported)
        return (CSTemplateInfo)result.result;
    }
    // Skips config lookup when there is no template, biz code or template id, or when the caller's
    // downgrade policy is exactly "strict".
    if (templateInfo != null && !TextUtils.isEmpty(bizCode) && !TextUtils.isEmpty(templateInfo.getTemplateId())
        && !TextUtils.equals(templateInfo.getDowngradePolicy(), "strict"))
    {
      JSONObject templates = null;
      try
      {
        templates = mTemplayeInfos.get(bizCode);
        // Cache miss for this biz: fetch the config, register a listener to keep it current, store
        // the parsed object, then retry through the cached path.
        if (templates == null)
        {
          final String configKey = "cardsdk_templateInfos_" + bizCode;
          ConfigService configService = (ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
          String config;
          if (configService != null)
          {
            config = configService.getConfig(configKey);
            // refresh the cached templates of this biz when its config changes
            configService.addConfigChangeListenerV2(new ConfigService.ConfigChangeListenerV2()
            {
              @Override
              public List<String> getKeys()
              {
                return Collections.singletonList(configKey);
              }

              @Override
              public void onConfigChange(String changedKey, String value)
              {
                try
                {
                  mTemplayeInfos.put(bizCode, TextUtils.isEmpty(value) ? new JSONObject() : new JSONObject(value));
                }
                catch (Throwable e)
                {
                  CSLogger.error(e);
                }
              }
            });
          }
          else
            config = null;
          // A missing key or a missing service is cached as an empty object, so an unconfigured
          // biz is not looked up again and the method returns null for it.
          templates = TextUtils.isEmpty(config) ? new JSONObject() : new JSONObject(config);
          mTemplayeInfos.put(bizCode, templates);
          // The retry hits the just-stored entry, so the recursion is one level deep.
          return getTemplateInfo(bizCode, templateInfo);
        }
        // Entry for this template id; absent means the method falls through and returns null.
        JSONObject templateConfig = templates.optJSONObject(templateInfo.getTemplateId());
        if (templateConfig != null)
        {
          String version = templateConfig.optString("version", null);
          boolean emptyVersion;
          // A missing version is replaced by "0" and marked with setIsEmptyVersion, so callers can
          // tell it from a real "0". Example: {"fileId":"f"} gives version "0", emptyVersion true
          // and isSafe true.
          if (TextUtils.isEmpty(version))
          {
            version = "0";
            emptyVersion = true;
          }
          else
            emptyVersion = false;
          // isSafe is derived only from whether fileId is non-empty; optString returns "" when the
          // key is missing.
          String fileId = templateConfig.optString("fileId");
          // Defaults when the config omits them: tplType "cube", downgradePolicy "descend", and ""
          // for md5.
          CSTemplateInfo.Builder builder = new CSTemplateInfo.Builder().setBizCode(bizCode).setTemplateId(templateInfo.getTemplateId()).setFileId(fileId).setMD5(templateConfig.optString("md5")).setTplType(templateConfig.optString("tplType", "cube")).setVersion(version).setIsSafe(!TextUtils.isEmpty(fileId)).setTemplateExt(templateInfo.getTemplateExt()).setDowngradePolicy(templateConfig.optString("downgradePolicy", "descend"));
          // Caller dimensions are copied only when positive, so 0 or negative values leave the
          // builder's own defaults.
          if (templateInfo.getCardWidth() > 0)
            builder.setCardWidth(templateInfo.getCardWidth());
          if (templateInfo.getCardHeight() > 0)
            builder.setCardHeight(templateInfo.getCardHeight());
          CSTemplateInfo info = builder.build();
          info.setIsEmptyVersion(emptyVersion);
          return info;
        }
      }
      catch (Throwable e)
      {
        // If the failure happened before anything was cached, for example because the biz config
        // is malformed JSON, an empty object is stored so later calls return null without
        // reparsing or registering another listener.
        if (templates == null)
        {
          JSONObject emptyTemplates = new JSONObject();
          mTemplayeInfos.put(bizCode, emptyTemplates);
        }
        CSLogger.error(e);
      }
    }
    return null;
  }

  /**
   * Three-way code: 1 for "Y", 0 for "N", and 2 for anything else, including a missing key. Logged
   * once.
   */
  public static int getTitleBarShowSwitch()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "53", int.class);
      if (result.isSupported)
        return ((Integer)result.result).intValue();
    }
    if (titleBar_show_switch == -1)
    {
      String configValue = getConfigValue("ck_force_navigation_bar");
      if (TextUtils.equals(configValue, "Y"))
        titleBar_show_switch = 1;
      else if (TextUtils.equals(configValue, "N"))
        titleBar_show_switch = 0;
      else
        titleBar_show_switch = 2;
      CSLogger.info("CSConfig titleBar_show_switch :" + titleBar_show_switch);
    }
    return titleBar_show_switch;
  }

  /**
   * Instance reuse is allowed unless templateId, plain or with the gmr_ prefix, is in
   * cardsdk_ins_reuse_blackList. Unlike falconViewReuseSwitch, an entry "all" here only blocks a
   * template literally named "all".
   */
  public static boolean instanceReuseSwitch(String templateId)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(templateId, null, redirect, "55", String.class, boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (insReuseBlacklist != null)
      return !isContent(insReuseBlacklist, templateId);
    // First call: build and cache the blacklist; an empty or malformed config caches an empty
    // list, which allows every template.
    String configValue = getConfigValue("cardsdk_ins_reuse_blackList");
    if (!TextUtils.isEmpty(configValue))
    {
      try
      {
        insReuseBlacklist = new JSONArray();
        JSONArray array = new JSONArray(configValue);
        if (array.length() > 0)
          for (int i = 0; i < array.length(); i++)
          {
            String item = array.getString(i);
            String prefixedItem = "gmr_" + item;
            insReuseBlacklist.put(item);
            insReuseBlacklist.put(prefixedItem);
          }
      }
      catch (JSONException e)
      {
        insReuseBlacklist = new JSONArray();
        CSLogger.error(e);
      }
    }
    else
      insReuseBlacklist = new JSONArray();
    return !isContent(insReuseBlacklist, templateId);
  }

  /**
   * True when cardmng_support_bizcodes is a JSON array containing bizCode or "all". Example:
   * ["all"] supports every biz, including a null bizCode.
   */
  public static boolean isCardMngSupport(String bizCode)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(bizCode, null, redirect, "56", String.class, boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (cardMngSupports == null)
    {
      String configValue = getConfigValue("cardmng_support_bizcodes");
      // Only a null value gives an empty list directly; an empty string goes to the parser, fails,
      // and becomes an empty list through the finally block.
      if (configValue != null)
      {
        try
        {
          cardMngSupports = new JSONArray(configValue);
        }
        catch (Throwable e)
        {
          try
          {
            CSLogger.error(e);
          }
          finally
          {
            if (cardMngSupports == null)
              cardMngSupports = new JSONArray();
          }
        }
      }
      else
        cardMngSupports = new JSONArray();
    }
    // Every path above leaves cardMngSupports non-null, so this loop always runs; a non-string
    // element is logged and ends the scan with false.
    if (cardMngSupports != null)
    {
      try
      {
        for (int i = 0; i < cardMngSupports.length(); i++)
        {
          String supported = cardMngSupports.getString(i);
          if ((TextUtils.equals(supported, "all")) || (TextUtils.equals(supported, bizCode)))
            return true;
        }
      }
      catch (Throwable e)
      {
        CSLogger.error(e);
      }
    }
    return false;
  }

  /**
   * True only for the exact uppercase "YES", read once.
   */
  public static boolean isCardsdkCancelImageDisable()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "57", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!isCardsdkCancelImageDisableIsSet)
    {
      isCardsdkCancelImageDisableIsSet = true;
      if (TextUtils.equals(getConfigValue("cardsdk_cancel_image_disable"), "YES"))
        cardsdkCancelImageDisable = true;
    }
    return cardsdkCancelImageDisable;
  }

  /**
   * Concurrency is considered closed only when CardSDK_Concurrency is exactly "N".
   */
  public static boolean isConcurrencyClose()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "58", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    // Once closed, the answer is fixed for the rest of the process without touching the string
    // cache.
    if (concurrency_close)
      return concurrency_close;
    // A non-empty cached string means the key was already read and found open, so no fetch
    // happens.
    if (TextUtils.isEmpty(concurrency))
    {
      concurrency = getConfigValue("CardSDK_Concurrency");
      if (TextUtils.equals(concurrency, "N"))
        concurrency_close = true;
      else
      {
        // Anything other than "N", including null, is stored as "Y" so the empty check above stops
        // later fetches.
        concurrency = "Y";
        concurrency_close = false;
      }
      CSLogger.info("CSConfig isConcurrencyClose :" + concurrency_close);
    }
    return concurrency_close;
  }

  /**
   * True only for the exact lowercase "true"; the value is logged on every call.
   */
  public static boolean isGrayUser()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "61", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!isGrayUserIsSet)
    {
      isGrayUser = TextUtils.equals(getConfigValue("isGrayUser"), "true");
      isGrayUserIsSet = true;
    }
    CSLogger.info("CSConfig isGrayUser :" + isGrayUser);
    return isGrayUser;
  }

  /**
   * True only when CardSDK_Round_SoftWare is exactly "Y"; the same caching scheme as
   * isConcurrencyClose, with the answer fixed after the first read.
   */
  public static boolean isRoundSoftWare()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "62", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (roundSoftWare_b)
      return roundSoftWare_b;
    if (TextUtils.isEmpty(roundSoftWare))
    {
      roundSoftWare = getConfigValue("CardSDK_Round_SoftWare");
      if (TextUtils.equals(roundSoftWare, "Y"))
        roundSoftWare_b = true;
      else
      {
        roundSoftWare = "N";
        roundSoftWare_b = false;
      }
      CSLogger.info("CSConfig isRoundSoftWare :" + roundSoftWare_b);
    }
    return roundSoftWare_b;
  }

  /**
   * True when an entry in cardsdk_safe_blacklist has "bizCode" equal to bizCode; the same value is
   * passed as both the biz code and the expected field value, so this is a plain membership test.
   * Example: [{"bizCode":"b"}] gives true for "b".
   */
  public static boolean isSafeBlacklist(String bizCode)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(bizCode, null, redirect, "63", String.class, boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    try
    {
      return isContent(safeBlacklist(), bizCode, "bizCode", bizCode);
    }
    catch (Throwable e)
    {
      CSLogger.error(e);
      return false;
    }
  }

  /**
   * True only when the matching entry also has "check" equal to "Y". Example:
   * [{"bizCode":"b","check":"Y"}] gives true, and an entry without "check" throws inside
   * isContent, which returns false.
   */
  public static boolean isSafeBlacklistCheck(String bizCode)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(bizCode, null, redirect, "64", String.class, boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    try
    {
      return isContent(safeBlacklist(), bizCode, "check", "Y");
    }
    catch (Throwable e)
    {
      CSLogger.error(e);
      return false;
    }
  }

  /**
   * Default true; a non-empty value is parsed with parseBoolean and cached.
   */
  public static boolean isSystemInfoNewChain()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "65", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!sSystemInfoNewChainIsSet)
    {
      sSystemInfoNewChainIsSet = true;
      String configValue = getConfigValue("antcardsdk_systemInfo_newChain");
      if (!TextUtils.isEmpty(configValue))
      {
        try
        {
          sSystemInfoNewChain = Boolean.parseBoolean(configValue);
        }
        catch (Exception e)
        {
          CSLogger.error(e);
        }
      }
    }
    return sSystemInfoNewChain;
  }

  /**
   * Enabled when the key is empty or exactly "Y"; cached and logged once.
   */
  public static boolean jsapiRpcThreadSw()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "66", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!jsapi_rpc_thread_sw_IsSet)
    {
      String configValue = getConfigValue("cs_jsapi_rpc_thread_sw");
      jsapi_rpc_thread_sw = TextUtils.isEmpty(configValue) || TextUtils.equals(configValue, "Y");
      jsapi_rpc_thread_sw_IsSet = true;
      CSLogger.info("CSConfig cs_jsapi_rpc_thread_sw :" + jsapi_rpc_thread_sw);
    }
    return jsapi_rpc_thread_sw;
  }

  /**
   * Allow-list: true only when templateId, plain or with the gmr_ prefix, is listed in
   * cs_load_asset_async. With no config the list defaults to just "HCTemplate", without a gmr_
   * variant.
   */
  public static boolean loadAssetAsync(String templateId)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(templateId, null, redirect, "67", String.class, boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    // Served from the cache after the first call, including the empty list left by a malformed
    // config, which loads no template asynchronously.
    if (loadAssetAsyncWhiteList != null)
      return isContent(loadAssetAsyncWhiteList, templateId);
    String configValue = getConfigValue("cs_load_asset_async");
    if (!TextUtils.isEmpty(configValue))
    {
      try
      {
        loadAssetAsyncWhiteList = new JSONArray();
        JSONArray array = new JSONArray(configValue);
        if (array.length() > 0)
          for (int i = 0; i < array.length(); i++)
          {
            String item = array.getString(i);
            String prefixedItem = "gmr_" + item;
            loadAssetAsyncWhiteList.put(item);
            loadAssetAsyncWhiteList.put(prefixedItem);
          }
      }
      catch (JSONException e)
      {
        loadAssetAsyncWhiteList = new JSONArray();
        CSLogger.error(e);
      }
    }
    else
    {
      loadAssetAsyncWhiteList = new JSONArray();
      loadAssetAsyncWhiteList.put("HCTemplate");
    }
    return isContent(loadAssetAsyncWhiteList, templateId);
  }

  /**
   * Only "Y" selects the old Lottie playback; cached as 0 or 1 and logged.
   */
  public static boolean lottiePlayOld()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "68", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (lottieplay_old == -1)
    {
      if (TextUtils.equals(getConfigValue("CardSDK_Lottie_Play_Old"), "Y"))
        lottieplay_old = 1;
      else
        lottieplay_old = 0;
      CSLogger.info("CSConfig lottiePlayOld :" + lottieplay_old);
    }
    return lottieplay_old != 0;
  }

  /**
   * True when templateId, plain or with the gmr_ prefix, is in
   * reset_cube_size_when_instance_change_black_list; an empty or malformed config gives false for
   * every template.
   */
  public static boolean noNeedResetCubeRectWhenInstanceChanged(String templateId)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(templateId, null, redirect, "69", String.class, boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (newInsReLayoutBlacklist != null)
      return isContent(newInsReLayoutBlacklist, templateId);
    String configValue = getConfigValue("reset_cube_size_when_instance_change_black_list");
    if (!TextUtils.isEmpty(configValue))
    {
      try
      {
        newInsReLayoutBlacklist = new JSONArray();
        JSONArray array = new JSONArray(configValue);
        if (array.length() > 0)
          for (int i = 0; i < array.length(); i++)
          {
            String item = array.getString(i);
            String prefixedItem = "gmr_" + item;
            newInsReLayoutBlacklist.put(item);
            newInsReLayoutBlacklist.put(prefixedItem);
          }
      }
      catch (JSONException e)
      {
        newInsReLayoutBlacklist = new JSONArray();
        CSLogger.error(e);
      }
    }
    else
      newInsReLayoutBlacklist = new JSONArray();
    return isContent(newInsReLayoutBlacklist, templateId);
  }

  /**
   * Same rule as the instance-change variant, using reset_cube_rect_when_layout_black_list and its
   * own cache.
   */
  public static boolean noNeedResetCubeRectWhenLayout(String templateId)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(templateId, null, redirect, "70", String.class, boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (reLayoutBlacklist != null)
      return isContent(reLayoutBlacklist, templateId);
    String configValue = getConfigValue("reset_cube_rect_when_layout_black_list");
    if (!TextUtils.isEmpty(configValue))
    {
      try
      {
        reLayoutBlacklist = new JSONArray();
        JSONArray array = new JSONArray(configValue);
        if (array.length() > 0)
          for (int i = 0; i < array.length(); i++)
          {
            String item = array.getString(i);
            String prefixedItem = "gmr_" + item;
            reLayoutBlacklist.put(item);
            reLayoutBlacklist.put(prefixedItem);
          }
      }
      catch (JSONException e)
      {
        reLayoutBlacklist = new JSONArray();
        CSLogger.error(e);
      }
    }
    else
      reLayoutBlacklist = new JSONArray();
    return isContent(reLayoutBlacklist, templateId);
  }

  /**
   * True only for the exact lowercase "true". The field's initial true is overwritten on the first
   * read, so a missing key disables preview.
   */
  public static boolean openCardPreviewEnable()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "71", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!openCardPreviewIsSet)
    {
      String configValue = getConfigValue("opencard_developer_preview");
      openCardPreviewEnable = !TextUtils.isEmpty(configValue) && TextUtils.equals(configValue, "true");
      openCardPreviewIsSet = true;
      CSLogger.info("CSConfig opencard_developer_preview :" + openCardPreviewEnable);
    }
    return openCardPreviewEnable;
  }

  /**
   * Only "Y" enables the fileId path; cached as 0 or 1.
   */
  public static boolean openFileId()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "72", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (mOpenFileId == -1)
    {
      if (TextUtils.equals(getConfigValue("cardsdk_open_gamora_fileId"), "Y"))
        mOpenFileId = 1;
      else
        mOpenFileId = 0;
    }
    return mOpenFileId == 1;
  }

  /**
   * True when bizCode is listed in cs_ack_biz_openFristScreenSize. The array is used as parsed,
   * with no gmr_ variants added.
   */
  public static boolean openFirstScreenSize(String bizCode)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(bizCode, null, redirect, "73", String.class, boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (ack_fristScreenSize != null)
      return isContent(ack_fristScreenSize, bizCode);
    String configValue = getConfigValue("cs_ack_biz_openFristScreenSize");
    if (!TextUtils.isEmpty(configValue))
    {
      try
      {
        ack_fristScreenSize = new JSONArray(configValue);
      }
      catch (JSONException e)
      {
        ack_fristScreenSize = new JSONArray();
        CSLogger.error(e);
      }
    }
    else
      ack_fristScreenSize = new JSONArray();
    return isContent(ack_fristScreenSize, bizCode);
  }

  /**
   * Default true; a non-empty value is parsed with parseBoolean and cached after the flag is set.
   */
  public static boolean playControlBugFixSwitch()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "74", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!playControlBugFixSwitchSet)
    {
      playControlBugFixSwitchSet = true;
      String configValue = getConfigValue("cs_pc_bf_switch");
      if (!TextUtils.isEmpty(configValue))
      {
        try
        {
          playControlBugFixSwitch = Boolean.parseBoolean(configValue);
        }
        catch (Exception e)
        {
          CSLogger.error(e);
        }
      }
    }
    return playControlBugFixSwitch;
  }

  /**
   * Default true; any non-empty value other than "true" in any case turns it off.
   */
  public static boolean processUiThreadSyncToAsync()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "75", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!processUiThreadSyncToAsyncSet)
    {
      processUiThreadSyncToAsyncSet = true;
      String configValue = getConfigValue("cs_enable_process_sync_to_async_report");
      if (!TextUtils.isEmpty(configValue))
      {
        try
        {
          processUiThreadSyncToAsync = Boolean.parseBoolean(configValue);
        }
        catch (Exception e)
        {
          CSLogger.error(e);
        }
      }
    }
    return processUiThreadSyncToAsync;
  }

  /**
   * Enabled unless the key is exactly "N"; logged on every call.
   */
  public static boolean rpcExceptionEventReportEnable()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "76", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!sRpcExceptionEventReportEnableIsSet)
    {
      sRpcExceptionEventReportEnable = !TextUtils.equals(getConfigValue("cs_enable_rpc_exception_event_report"), "N");
      sRpcExceptionEventReportEnableIsSet = true;
    }
    CSLogger.info("CSConfig sRpcExceptionEventReportEnable :" + sRpcExceptionEventReportEnable);
    return sRpcExceptionEventReportEnable;
  }

  /**
   * Returns the cached cardsdk_safe_blacklist array. A null config caches an empty array. A
   * malformed config is logged and leaves the field null, so the method returns null and parses
   * again on the next call; isContent treats null as no match.
   */
  public static JSONArray safeBlacklist()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "77", JSONArray.class);
      if (result.isSupported)
        return (JSONArray)result.result;
    }
    try
    {
      if (mSafeBlacklist == null)
      {
        String configValue = getConfigValue("cardsdk_safe_blacklist");
        if (configValue != null)
          mSafeBlacklist = new JSONArray(configValue);
        else
          mSafeBlacklist = new JSONArray();
      }
    }
    catch (Throwable e)
    {
      CSLogger.error(e);
    }
    return mSafeBlacklist;
  }

  /**
   * Enabled unless the key is exactly "N"; logged on every call.
   */
  public static boolean securityParamsCheckReportEnable()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "78", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!sSecurityParamsCheckReportEnableIsSet)
    {
      sSecurityParamsCheckReportEnable = !TextUtils.equals(getConfigValue("cs_enable_security_params_check_report"), "N");
      sSecurityParamsCheckReportEnableIsSet = true;
    }
    CSLogger.info("CSConfig sSecurityParamsCheckReportEnable :" + sSecurityParamsCheckReportEnable);
    return sSecurityParamsCheckReportEnable;
  }

  /**
   * Enabled when the key is empty or exactly lowercase "true"; logged on every call.
   */
  public static boolean setCurTplData()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "79", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!setCurTplDataIsSet)
    {
      String configValue = getConfigValue("cs_setCurTplData");
      setCurTplData = TextUtils.isEmpty(configValue) || TextUtils.equals(configValue, "true");
      setCurTplDataIsSet = true;
    }
    CSLogger.info("CSConfig cs_setCurTplData :" + setCurTplData);
    return setCurTplData;
  }

  /**
   * Enabled when the key is empty or exactly "Y"; logged on every call.
   */
  public static boolean spRemoveCommitEnable()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "80", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (!spRemoveCommitEnableIsSet)
    {
      String configValue = getConfigValue("sp_remove_commit_enable");
      spRemoveCommitEnable = TextUtils.isEmpty(configValue) || TextUtils.equals(configValue, "Y");
      spRemoveCommitEnableIsSet = true;
    }
    CSLogger.info("CSConfig spRemoveCommitEnable :" + spRemoveCommitEnable);
    return spRemoveCommitEnable;
  }

  /**
   * True unless bizCode is in the AB-scoped disabled list; an empty bizCode is always supported.
   * Example: ["b1"] gives false for "b1" and true for "b2".
   */
  public static boolean supportDynamicCard(String bizCode)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(bizCode, null, redirect, "81", String.class, boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (TextUtils.isEmpty(bizCode))
      return true;
    if (!supportDynamicCardIsSet)
    {
      // The flag is set before loading, so a parse failure is not retried. A non-string element
      // throws on the cast, and the ids added before it stay in the set.
      supportDynamicCardIsSet = true;
      try
      {
        String configValue = getConfigValue4AB("cs_xui_dynamic_card_disabled_bizlist", "a14.b62");
        if (!TextUtils.isEmpty(configValue))
        {
          JSONArray array = new JSONArray(configValue);
          for (int i = 0; i < array.length(); i++)
          {
            String disabledBiz = (String)array.get(i);
            supportDynamicCardBizBlacklistSet.add(disabledBiz);
          }
        }
      }
      catch (Exception e)
      {
        CSLogger.error(e);
      }
    }
    return !supportDynamicCardBizBlacklistSet.contains(bizCode);
  }

  /**
   * Sync revert is allowed unless templateId, plain or with the gmr_ prefix, is in
   * CSSyncRevertBlackList; an empty or malformed config allows it for every template.
   */
  public static boolean syncRevertSwitch(String templateId)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(templateId, null, redirect, "82", String.class, boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (syncRevertBlacklist != null)
      return !isContent(syncRevertBlacklist, templateId);
    String configValue = getConfigValue("CSSyncRevertBlackList");
    if (!TextUtils.isEmpty(configValue))
    {
      try
      {
        syncRevertBlacklist = new JSONArray();
        JSONArray array = new JSONArray(configValue);
        if (array.length() > 0)
          for (int i = 0; i < array.length(); i++)
          {
            String item = array.getString(i);
            String prefixedItem = "gmr_" + item;
            syncRevertBlacklist.put(item);
            syncRevertBlacklist.put(prefixedItem);
          }
      }
      catch (JSONException e)
      {
        syncRevertBlacklist = new JSONArray();
        CSLogger.error(e);
      }
    }
    else
      syncRevertBlacklist = new JSONArray();
    return !isContent(syncRevertBlacklist, templateId);
  }

  /**
   * Only "Y" switches to the app's screen width; cached as 0 or 1 and logged once.
   */
  public static boolean useAlipayScreenWidth()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "83", boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    if (use_alipay_screenwidth == -1)
    {
      if (TextUtils.equals(getConfigValue("CardSDK_use_alipay_screenwidth"), "Y"))
        use_alipay_screenwidth = 1;
      else
        use_alipay_screenwidth = 0;
      CSLogger.info("CSConfig use_alipay_screenwidth :" + use_alipay_screenwidth);
    }
    return use_alipay_screenwidth != 0;
  }
}
