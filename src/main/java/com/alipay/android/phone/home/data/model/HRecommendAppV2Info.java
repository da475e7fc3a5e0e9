/*
 * Holds one app-recommendation record as a mutable bean of strings, counters, a score and
 * timestamps, read and written through plain getters and setters. Every method first checks the
 * static patchRedirect; when it is set and the proxy marks the call as supported, the proxy's
 * result is returned (or, for setters, the assignment is skipped) instead of running the body.
 * Four getters derive their answer rather than returning the raw field: getExposureTimes may
 * prefer the V2 counter under a HomeConfig switch, while getNewStyle, getVersion and isNeedGuide
 * are forced to fixed values for desktop-tidy entries unless another HomeConfig switch is on.
 * refreshFromCache overwrites most fields from another instance, and toString prints raw fields,
 * so neither applies those derivations.
 */
package com.alipay.android.phone.home.data.model;

import android.text.TextUtils;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Plain data holder with no constructor arguments; all state is set through setters or copied in
 * by refreshFromCache.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HRecommendAppV2Info
{
  /**
   * Template code that isDesktopSort compares against; isDesktopSort writes the same string as a
   * literal rather than using this constant, so a change here must be mirrored there.
   */
  public static final String DESKTOP_TIDY_TYPE = "desktopTidy";
  // Non-null when a hot patch redirects the methods of this class.
  public static ChangeQuickRedirect patchRedirect;
  private String btnText;
  private String dataSource;
  private long endTime;
  private String eventId;
  private long exposureDuration;
  /**
   * Not copied by refreshFromCache and not printed by toString, so it only ever changes through
   * setExposureExpired on this instance.
   */
  private boolean isExposureExpired;
  private int exposureTimes;
  /**
   * Read by getExposureTimes in place of exposureTimes only when it is greater than zero and
   * HomeConfig.homeEnableNewRecommend() is true.
   */
  private int exposureTimesV2;
  /**
   * The constructor sets this to true, unlike the other booleans, which keep Java's false default.
   */
  private boolean fromLastRpc;
  private long firstExposureTime;
  private int hasExposureTimes;
  private long lastClickCloseTime;
  private long lastOpenTime;
  private boolean needGuide;
  /**
   * Stored style value; getNewStyle reports 1 instead of this for desktop-tidy entries while
   * HomeConfig.homeAddDesktopSortRb() is false. Not copied by refreshFromCache.
   */
  private int newStyle;
  private String recAppId;
  private String recAppLevel;
  private int recAppType;
  private String recAppTypeName;
  private String recTag;
  private String recTips;
  private String recTipsV2;
  private String replaceAppId;
  private String replaceTips;
  private double score;
  private String showType;
  private String sid;
  /**
   * Decides isDesktopSort, which in turn can override newStyle, version and needGuide when they
   * are read.
   */
  private String templateCode;
  private String text;
  /**
   * Raw value; getVersion reports "v2" instead for desktop-tidy entries while
   * HomeConfig.homeAddDesktopSortRb() is false.
   */
  private String version;
  
  public HRecommendAppV2Info()
  {
    // If a patch supplies constructor code, it runs after the implicit super call and the early
    // return skips the defaults below, so fromLastRpc is left false in that case.
    if (patchRedirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    // newStyle and isExposureExpired are assigned their Java default values explicitly; only
    // fromLastRpc actually changes from its default.
    this.fromLastRpc = true;
    this.newStyle = 0;
    this.isExposureExpired = false;
  }
  
  public String getBtnText()
  {
    // Pattern shared by every getter: with a patch installed, a supported result replaces the
    // field read, and an unsupported one falls through to the normal body.
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "1", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return this.btnText;
  }
  
  public String getDataSource()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "2", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return this.dataSource;
  }
  
  public long getEndTime()
  {
    if (patchRedirect != null)
    {
      // Primitive getters pass the primitive class and unbox the proxy's result, so a patch must
      // return a non-null Long here or the cast or unboxing throws.
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "3", Long.TYPE);
      if (result.isSupported) {
        return ((Long)result.result).longValue();
      }
    }
    return this.endTime;
  }
  
  public String getEventId()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "4", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return this.eventId;
  }
  
  public long getExposureDuration()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "5", Long.TYPE);
      if (result.isSupported) {
        return ((Long)result.result).longValue();
      }
    }
    return this.exposureDuration;
  }
  
  public boolean getExposureExpired()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "6", Boolean.TYPE);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    return this.isExposureExpired;
  }
  
  public int getExposureTimes()
  {
    if (patchRedirect != null)
    {
      // The patched result bypasses the V2 selection below entirely.
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "7", Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    // Worked case: exposureTimes=3, exposureTimesV2=5 with the switch on gives 5; with
    // exposureTimesV2=0 or the switch off it gives 3. A negative V2 value also falls back to
    // exposureTimes.
    if ((HomeConfig.homeEnableNewRecommend()) && (this.exposureTimesV2 > 0)) {
      return this.exposureTimesV2;
    }
    return this.exposureTimes;
  }
  
  public int getExposureTimesV2()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "8", Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    // Returns the raw V2 counter without the switch or positivity check that getExposureTimes
    // applies.
    return this.exposureTimesV2;
  }
  
  public long getFirstExposureTime()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "9", Long.TYPE);
      if (result.isSupported) {
        return ((Long)result.result).longValue();
      }
    }
    return this.firstExposureTime;
  }
  
  public boolean getFromLastRpc()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "10", Boolean.TYPE);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    // True for a freshly constructed instance unless a patched constructor skipped the default.
    return this.fromLastRpc;
  }
  
  public int getHasExposureTimes()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "11", Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    return this.hasExposureTimes;
  }
  
  public long getLastClickCloseTime()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "12", Long.TYPE);
      if (result.isSupported) {
        return ((Long)result.result).longValue();
      }
    }
    return this.lastClickCloseTime;
  }
  
  public long getLastOpenTime()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "13", Long.TYPE);
      if (result.isSupported) {
        return ((Long)result.result).longValue();
      }
    }
    return this.lastOpenTime;
  }
  
  public int getNewStyle()
  {
    if (patchRedirect != null)
    {
      // Shares the patch pattern: a supported result bypasses the desktop-tidy override below.
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "14", Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    // For a desktop-tidy entry with homeAddDesktopSortRb() false, the stored newStyle is ignored;
    // e.g. newStyle=0 still reads as 1. Otherwise the stored value is returned unchanged.
    if ((isDesktopSort()) && (!HomeConfig.homeAddDesktopSortRb())) {
      return 1;
    }
    return this.newStyle;
  }
  
  public String getRecAppId()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "15", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return this.recAppId;
  }
  
  public String getRecAppLevel()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "16", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return this.recAppLevel;
  }
  
  public int getRecAppType()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "17", Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    return this.recAppType;
  }
  
  public String getRecAppTypeName()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "18", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return this.recAppTypeName;
  }
  
  public String getRecTag()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "19", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return this.recTag;
  }
  
  public String getRecTips()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "20", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return this.recTips;
  }
  
  public String getRecTipsV2()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "21", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return this.recTipsV2;
  }
  
  public String getReplaceAppId()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "22", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return this.replaceAppId;
  }
  
  public String getReplaceTips()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "23", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return this.replaceTips;
  }
  
  public double getScore()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "24", Double.TYPE);
      if (result.isSupported) {
        return ((Double)result.result).doubleValue();
      }
    }
    // Returned as stored; nothing here clamps or normalises the score.
    return this.score;
  }
  
  public String getShowType()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "25", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return this.showType;
  }
  
  public String getSid()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "26", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return this.sid;
  }
  
  public String getTemplateCode()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "27", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return this.templateCode;
  }
  
  public String getText()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "28", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return this.text;
  }
  
  public String getVersion()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "29", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    // Same condition as getNewStyle: a desktop-tidy entry reads as "v2" whatever version was
    // stored, including null, while the switch is off.
    if ((isDesktopSort()) && (!HomeConfig.homeAddDesktopSortRb())) {
      return "v2";
    }
    return this.version;
  }
  
  public boolean isDesktopSort()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "30", Boolean.TYPE);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    // Goes through getTemplateCode, so a patched template getter also changes this test;
    // TextUtils.equals tolerates null, so a null templateCode yields false.
    return TextUtils.equals(getTemplateCode(), "desktopTidy");
  }
  
  public boolean isNeedGuide()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "31", Boolean.TYPE);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    // Desktop-tidy entries never report a guide while homeAddDesktopSortRb() is false, even if
    // needGuide was set true.
    if ((isDesktopSort()) && (!HomeConfig.homeAddDesktopSortRb())) {
      return false;
    }
    return this.needGuide;
  }
  
  public void refreshFromCache(HRecommendAppV2Info info)
  {
    // A supported patch replaces the whole copy, leaving every field of this instance untouched.
    if ((patchRedirect != null) && (PatchProxy.proxy(info, this, patchRedirect, "32", HRecommendAppV2Info.class, Void.TYPE).isSupported)) {
      return;
    }
    // Reads info's fields directly, so a null info throws NullPointerException here, and the
    // getter derivations are not applied; the raw values are copied and derived again on later
    // reads.
    this.recAppId = info.recAppId;
    this.recAppType = info.recAppType;
    this.recAppLevel = info.recAppLevel;
    this.recTips = info.recTips;
    this.score = info.score;
    // Both exposure counters are copied separately, so getExposureTimes re-chooses between them on
    // the refreshed object.
    this.exposureTimes = info.exposureTimes;
    this.sid = info.sid;
    this.needGuide = info.needGuide;
    this.endTime = info.endTime;
    this.hasExposureTimes = info.hasExposureTimes;
    this.lastClickCloseTime = info.lastClickCloseTime;
    this.exposureDuration = info.exposureDuration;
    this.showType = info.showType;
    this.firstExposureTime = info.firstExposureTime;
    this.lastOpenTime = info.lastOpenTime;
    this.text = info.text;
    this.btnText = info.btnText;
    this.fromLastRpc = info.fromLastRpc;
    this.eventId = info.eventId;
    this.recTipsV2 = info.recTipsV2;
    this.recTag = info.recTag;
    this.exposureTimesV2 = info.exposureTimesV2;
    this.version = info.version;
    // Copying templateCode can switch this instance into or out of desktop-tidy mode, which
    // changes what getNewStyle, getVersion and isNeedGuide report.
    this.templateCode = info.templateCode;
    this.replaceTips = info.replaceTips;
    this.replaceAppId = info.replaceAppId;
    this.recAppTypeName = info.recAppTypeName;
    // newStyle and isExposureExpired are not among the copied fields, so they keep this instance's
    // previous values after a refresh.
    this.dataSource = info.dataSource;
  }
  
  public void setBtnText(String btnText)
  {
    // Pattern shared by every setter: with a patch installed and the call supported, the argument
    // goes to the proxy and the field is not assigned.
    if ((patchRedirect != null) && (PatchProxy.proxy(btnText, this, patchRedirect, "33", String.class, Void.TYPE).isSupported)) {
      return;
    }
    this.btnText = btnText;
  }
  
  public void setDataSource(String dataSource)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(dataSource, this, patchRedirect, "34", String.class, Void.TYPE).isSupported)) {
      return;
    }
    this.dataSource = dataSource;
  }
  
  public void setEndTime(long endTime)
  {
    // Primitive arguments are boxed with valueOf before being handed to the proxy, which is told
    // the primitive type separately.
    if ((patchRedirect != null) && (PatchProxy.proxy(Long.valueOf(endTime), this, patchRedirect, "35", Long.TYPE, Void.TYPE).isSupported)) {
      return;
    }
    this.endTime = endTime;
  }
  
  public void setEventId(String eventId)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(eventId, this, patchRedirect, "36", String.class, Void.TYPE).isSupported)) {
      return;
    }
    this.eventId = eventId;
  }
  
  public void setExposureDuration(long exposureDuration)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(Long.valueOf(exposureDuration), this, patchRedirect, "37", Long.TYPE, Void.TYPE).isSupported)) {
      return;
    }
    this.exposureDuration = exposureDuration;
  }
  
  public void setExposureExpired(boolean isExposureExpired)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(Boolean.valueOf(isExposureExpired), this, patchRedirect, "38", Boolean.TYPE, Void.TYPE).isSupported)) {
      return;
    }
    this.isExposureExpired = isExposureExpired;
  }
  
  public void setExposureTimes(int exposureTimes)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(Integer.valueOf(exposureTimes), this, patchRedirect, "39", Integer.TYPE, Void.TYPE).isSupported)) {
      return;
    }
    // Storing a count here does not guarantee getExposureTimes returns it; a positive
    // exposureTimesV2 takes precedence while the new-recommend switch is on.
    this.exposureTimes = exposureTimes;
  }
  
  public void setExposureTimesV2(int exposureTimesV2)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(Integer.valueOf(exposureTimesV2), this, patchRedirect, "40", Integer.TYPE, Void.TYPE).isSupported)) {
      return;
    }
    // Setting zero or a negative value makes getExposureTimes fall back to exposureTimes.
    this.exposureTimesV2 = exposureTimesV2;
  }
  
  public void setFirstExposureTime(long firstExposureTime)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(Long.valueOf(firstExposureTime), this, patchRedirect, "41", Long.TYPE, Void.TYPE).isSupported)) {
      return;
    }
    this.firstExposureTime = firstExposureTime;
  }
  
  public void setFromLastRpc(boolean fromLastRpc)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(Boolean.valueOf(fromLastRpc), this, patchRedirect, "42", Boolean.TYPE, Void.TYPE).isSupported)) {
      return;
    }
    this.fromLastRpc = fromLastRpc;
  }
  
  public void setHasExposureTimes(int hasExposureTimes)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(Integer.valueOf(hasExposureTimes), this, patchRedirect, "43", Integer.TYPE, Void.TYPE).isSupported)) {
      return;
    }
    this.hasExposureTimes = hasExposureTimes;
  }
  
  public void setLastClickCloseTime(long lastClickCloseTime)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(Long.valueOf(lastClickCloseTime), this, patchRedirect, "44", Long.TYPE, Void.TYPE).isSupported)) {
      return;
    }
    this.lastClickCloseTime = lastClickCloseTime;
  }
  
  public void setLastOpenTime(long lastOpenTime)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(Long.valueOf(lastOpenTime), this, patchRedirect, "45", Long.TYPE, Void.TYPE).isSupported)) {
      return;
    }
    this.lastOpenTime = lastOpenTime;
  }
  
  public void setNeedGuide(boolean needGuide)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(Boolean.valueOf(needGuide), this, patchRedirect, "46", Boolean.TYPE, Void.TYPE).isSupported)) {
      return;
    }
    // For desktop-tidy entries with homeAddDesktopSortRb() false, isNeedGuide still reports false
    // regardless of this value.
    this.needGuide = needGuide;
  }
  
  public void setNewStyle(int newStyle)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(Integer.valueOf(newStyle), this, patchRedirect, "47", Integer.TYPE, Void.TYPE).isSupported)) {
      return;
    }
    // The stored value can be masked by getNewStyle, which reports 1 for desktop-tidy entries
    // while the switch is off.
    this.newStyle = newStyle;
  }
  
  public void setRecAppId(String recAppId)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(recAppId, this, patchRedirect, "48", String.class, Void.TYPE).isSupported)) {
      return;
    }
    this.recAppId = recAppId;
  }
  
  public void setRecAppLevel(String recAppLevel)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(recAppLevel, this, patchRedirect, "49", String.class, Void.TYPE).isSupported)) {
      return;
    }
    this.recAppLevel = recAppLevel;
  }
  
  public void setRecAppType(int recAppType)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(Integer.valueOf(recAppType), this, patchRedirect, "50", Integer.TYPE, Void.TYPE).isSupported)) {
      return;
    }
    this.recAppType = recAppType;
  }
  
  public void setRecAppTypeName(String recAppTypeName)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(recAppTypeName, this, patchRedirect, "51", String.class, Void.TYPE).isSupported)) {
      return;
    }
    this.recAppTypeName = recAppTypeName;
  }
  
  public void setRecTag(String recTag)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(recTag, this, patchRedirect, "52", String.class, Void.TYPE).isSupported)) {
      return;
    }
    this.recTag = recTag;
  }
  
  public void setRecTips(String recTips)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(recTips, this, patchRedirect, "53", String.class, Void.TYPE).isSupported)) {
      return;
    }
    this.recTips = recTips;
  }
  
  public void setRecTipsV2(String recTipsV2)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(recTipsV2, this, patchRedirect, "54", String.class, Void.TYPE).isSupported)) {
      return;
    }
    this.recTipsV2 = recTipsV2;
  }
  
  public void setReplaceAppId(String replaceAppId)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(replaceAppId, this, patchRedirect, "55", String.class, Void.TYPE).isSupported)) {
      return;
    }
    this.replaceAppId = replaceAppId;
  }
  
  public void setReplaceTips(String replaceTips)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(replaceTips, this, patchRedirect, "56", String.class, Void.TYPE).isSupported)) {
      return;
    }
    this.replaceTips = replaceTips;
  }
  
  public void setScore(double score)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(Double.valueOf(score), this, patchRedirect, "57", Double.TYPE, Void.TYPE).isSupported)) {
      return;
    }
    this.score = score;
  }
  
  public void setShowType(String showType)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(showType, this, patchRedirect, "58", String.class, Void.TYPE).isSupported)) {
      return;
    }
    this.showType = showType;
  }
  
  public void setSid(String sid)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(sid, this, patchRedirect, "59", String.class, Void.TYPE).isSupported)) {
      return;
    }
    this.sid = sid;
  }
  
  public void setTemplateCode(String templateCode)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(templateCode, this, patchRedirect, "60", String.class, Void.TYPE).isSupported)) {
      return;
    }
    // Changing the template code immediately changes isDesktopSort and, through it, the values
    // three other getters return.
    this.templateCode = templateCode;
  }
  
  public void setText(String text)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(text, this, patchRedirect, "61", String.class, Void.TYPE).isSupported)) {
      return;
    }
    this.text = text;
  }
  
  public void setVersion(String version)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(version, this, patchRedirect, "62", String.class, Void.TYPE).isSupported)) {
      return;
    }
    // Stored as given; getVersion may still report "v2" for desktop-tidy entries.
    this.version = version;
  }
  
  @Override
  public String toString()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "63", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    // Concatenates raw fields, so it shows the stored version, newStyle and exposureTimes rather
    // than the values the getters derive, and it leaves out isExposureExpired; null strings print
    // as "null".
    return "HRecommendAppV2Info{recAppId='" + this.recAppId + '\'' + ", recAppType=" + this.recAppType + ", recAppLevel='" + this.recAppLevel + '\'' + ", recTips='" + this.recTips + '\'' + ", score=" + this.score + ", exposureTimes=" + this.exposureTimes + ", sid='" + this.sid + '\'' + ", needGuide=" + this.needGuide + ", endTime=" + this.endTime + ", hasExposureTimes=" + this.hasExposureTimes + ", lastClickCloseTime=" + this.lastClickCloseTime + ", exposureDuration=" + this.exposureDuration + ", showType='" + this.showType + '\'' + ", firstExposureTime=" + this.firstExposureTime + ", lastOpenTime=" + this.lastOpenTime + ", text='" + this.text + '\'' + ", btnText='" + this.btnText + '\'' + ", fromLastRpc=" + this.fromLastRpc + ", eventId=" + this.eventId + ", recTipsV2=" + this.recTipsV2 + ", recTag=" + this.recTag + ", exposureTimesV2=" + this.exposureTimesV2 + ", version=" + this.version + ", newStyle=" + this.newStyle + ", templateCode=" + this.templateCode + ", replaceTips=" + this.replaceTips + ", replaceAppId=" + this.replaceAppId + ", recAppTypeName=" + this.recAppTypeName + ", dataSource=" + this.dataSource + '}';
  }
}
