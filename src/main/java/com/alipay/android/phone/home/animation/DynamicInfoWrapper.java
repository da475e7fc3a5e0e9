/*
 * Holds one dynamic entry's display data (icons, placeholders, dark-mode variants, memo text,
 * guide tip) together with its play, click and exposure counters and timestamps, and ranks entries
 * by priority. An instance is built in one of three ways. From a server-side DynamicInfo, counters
 * start at zero and the receive time is stamped now. From another wrapper, counters and timestamps
 * carry over. The no-argument form leaves all fields at their declared defaults for setters to
 * fill. Every constructor and method first checks the shared static patchRedirect and, when
 * PatchProxy takes the call, uses its outcome instead of running the body. compareTo orders higher
 * priority first, while equals matches entries by dynamicId and onlyLastFrame alone.
 */
package com.alipay.android.phone.home.animation;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.android.phone.home.util.Config;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfo;
import com.alipay.mobileappconfig.biz.shared.model.GuideTip;

import java.util.List;
import java.util.Map;

/**
 * Implements Comparable so that sorting puts higher priority first. Implements Prioritized through
 * getPriority and getTargetAppId, which read this object's priority and appId unless PatchProxy
 * takes the call.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome")
public class DynamicInfoWrapper implements Comparable<DynamicInfoWrapper>, Prioritized {
  /**
   * Values for the type field, which starts at TYPE_BUSINESS; the constructors copy type as given
   * and no code in this class checks it against these constants.
   */
  public static final int TYPE_BUSINESS = 0;
  public static final int TYPE_PLATFORM = 1;
  public static final int TYPE_GUIDETIP = 2;
  /**
   * Values for fatigueType, which starts at FATIGUE_TYPE_DEFAULT; like type, it is stored, copied
   * and printed here but never branched on.
   */
  public static final int FATIGUE_TYPE_DEFAULT = 1;
  public static final int FATIGUE_TYPE_SHOW_MAX_TIME = 2;
  public static final int FATIGUE_TYPE_PLAY_INTERMITTENT = 3;
  /**
   * Static, so a single value governs every instance at once: while it is null each method runs
   * its own body, and once it is set each call is first offered to PatchProxy.
   */
  public static ChangeQuickRedirect patchRedirect;
  private String appId;
  private String bizId;
  private long paramExpireTime;
  private String icon;
  private String placeHolder;
  private String dynamicId;
  private long expireTime;
  /**
   * Sort key for compareTo and the value reported through Prioritized; a larger number sorts
   * earlier.
   */
  private int priority;
  private String extInfo;
  /**
   * Part of the equality key together with dynamicId; it is written only by setOnlyLastFrame and
   * starts false.
   */
  private boolean onlyLastFrame;

  private boolean isShowStatic = false; //是否展示静态图
  private int clickTimes;
  private String iconForJson;
  @Deprecated
  private LottiePlayFatigueEnum lottiePlayFatigueEnum = LottiePlayFatigueEnum.PLAY_TO_PLACEHOLDER; //[Deprecated]
  /**
   * The copy constructor assigns this map by reference, so two wrappers built that way share one
   * map and an edit through either shows in both.
   */
  private Map<String, String> lottieExt;
  private int fatigueType = FATIGUE_TYPE_DEFAULT;
  /**
   * Zero means no count was given: getReplayTimes then returns a configured default instead of 0.
   */
  private int replayTimes;
  private int lottiePlayTimes; //动态已经播放次数

  private long lastLottiePlayTime;

  private int exposureTimes;
  private int currentExposureTimes;
  private int repayIntervalTime;

  /**
   * Starts true, unlike isShowStatic and algShowStatic, which start false; the three flags are
   * independent, each with its own getter and setter, and none is derived from another here.
   */
  private boolean showStaticPic = true;

  /**
   * The three timestamps below are millisecond values, where 0 means nothing has been recorded
   * yet; the DynamicInfo constructor sets only firstReceiveTime, and the copy constructor carries
   * all three over.
   */
  private long latestExposureTime = 0L;

  private long latestClickTime = 0L;

  private long firstReceiveTime = 0L;

  /**
   * Starts false; the copy constructor carries it over, while the DynamicInfo constructor does not
   * assign it.
   */
  private boolean isRemoved = false;

  private boolean showOriginalIcon = false;

  private int fatigueExposeTimes;

  private int type = TYPE_BUSINESS;
  private String memoText;
  private boolean transparencyPlaceHolder = false;
  /**
   * May stay null: the DynamicInfo constructor assigns it only when the incoming tip is non-null,
   * and the copy constructor shares the source's GuideTip object.
   */
  private GuideTip guideTip;
  private boolean algShowStatic = false;
  private int paramExpireTimeEffect = 0;


  private String darkIcon;
  private String darkIconForJson;
  private String darkPlaceHolder;

  /**
   * isSuperDynamic reads this field directly, so changing it through setDynamicType changes that
   * answer as well.
   */
  private int dynamicType = 0; //标识动态的类型，2 为超级动态

  /**
   * Shared by reference when copied, the same as lottieExt.
   */
  private List<String> appModeScope;

  //关系出口标识
  private boolean isFromAtomic;

  /**
   * isUsualPosition compares this string with "2"; a null value counts as not matching.
   */
  private String positionFlag; //2.常规位置

  private String scmExtInfo;

  /**
   * These three snapshot counts are written only through their setters and start at 0 in every
   * constructor.
   */
  private int lastCurrentExposureTimes; //记录上一次的currentExposureTimes
  private int lastClickTimes; //记录上一次点击的实际次数
  private int lastLottiePlayTimes; //记录上一次播放次数


  /**
   * Copies another wrapper field by field, keeping its counters, timestamps and removal flag.
   * lottieExt, appModeScope and guideTip are assigned by reference, so both wrappers share those
   * objects. A null argument throws NullPointerException at the first getter call.
   */
  public DynamicInfoWrapper(DynamicInfoWrapper dynamicInfo) {
    // When PatchProxy returns a ConstructorCode, afterSuper finishes construction with it and the
    // copying below is skipped entirely, leaving the fields to whatever that code sets.
    if (patchRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "1", new Object[]{dynamicInfo});
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
    // Some values are read through the source's getters and others straight from its fields; while
    // patchRedirect is set, only the getter-read values pass through PatchProxy.
    this.appId = dynamicInfo.getAppId();
    this.bizId = dynamicInfo.getBizId();
    this.icon = dynamicInfo.getIcon();
    this.placeHolder = dynamicInfo.getPlaceHolder();
    this.dynamicId = dynamicInfo.getDynamicId();
    this.expireTime = dynamicInfo.getExpireTime();
    this.priority = dynamicInfo.getPriority();
    this.extInfo = dynamicInfo.getExtInfo();
    this.clickTimes = dynamicInfo.getClickTimes();
    this.lottiePlayTimes = dynamicInfo.getLottiePlayTimes();
    this.iconForJson = dynamicInfo.getIconForJson();
    this.lottiePlayFatigueEnum = dynamicInfo.lottiePlayFatigueEnum;
    this.lottieExt = dynamicInfo.lottieExt;
    this.replayTimes = dynamicInfo.replayTimes;
    this.showStaticPic = dynamicInfo.showStaticPic;
    this.fatigueType = dynamicInfo.fatigueType;
    this.isRemoved = dynamicInfo.isRemoved;
    this.firstReceiveTime = dynamicInfo.getFirstReceiveTime();
    this.latestExposureTime = dynamicInfo.getLatestExposureTime();
    this.latestClickTime = dynamicInfo.getLatestClickTime();
    this.currentExposureTimes = dynamicInfo.getCurrentExposureTimes();
    this.repayIntervalTime = dynamicInfo.getRepayIntervalTime();
    this.exposureTimes = dynamicInfo.getExposureTimes();
    this.fatigueExposeTimes = dynamicInfo.getFatigueExposeTimes();
    this.lastLottiePlayTime = dynamicInfo.getLastLottiePlayTime();
    this.showOriginalIcon = dynamicInfo.isShowOriginalIcon();
    this.type = dynamicInfo.type;
    this.transparencyPlaceHolder = dynamicInfo.transparencyPlaceHolder;
    this.memoText = dynamicInfo.memoText;
    this.guideTip = dynamicInfo.guideTip;
    this.algShowStatic = dynamicInfo.algShowStatic;
    this.paramExpireTime = dynamicInfo.paramExpireTime;
    this.paramExpireTimeEffect = dynamicInfo.paramExpireTimeEffect;
    this.darkIcon = dynamicInfo.darkIcon;
    this.darkIconForJson = dynamicInfo.darkIconForJson;
    this.darkPlaceHolder = dynamicInfo.darkPlaceHolder;
    this.dynamicType = dynamicInfo.dynamicType;
    this.isFromAtomic = dynamicInfo.isFromAtomic;
    this.positionFlag = dynamicInfo.positionFlag;
    this.scmExtInfo = dynamicInfo.scmExtInfo;
    this.appModeScope = dynamicInfo.appModeScope;
  }

  /**
   * Leaves every field at its declared initial value: showStaticPic true, fatigueType
   * FATIGUE_TYPE_DEFAULT, type TYPE_BUSINESS, the LottiePlayFatigueEnum default, timestamps and
   * counters 0, and references null.
   */
  public DynamicInfoWrapper() {
    if (patchRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }

  /**
   * Builds a fresh entry from server data. Display and configuration fields are copied, the click
   * and play counters restart at 0, and the receive time is stamped with the current clock.
   * Counter history survives only through the copy constructor.
   */
  public DynamicInfoWrapper(DynamicInfo dynamicInfo) {
    if (patchRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "2", new Object[]{dynamicInfo});
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
    this.appId = dynamicInfo.appId;
    this.bizId = dynamicInfo.bizId;
    this.icon = dynamicInfo.icon;
    this.placeHolder = dynamicInfo.placeHolder;
    this.dynamicId = dynamicInfo.dynamicId;
    this.expireTime = dynamicInfo.expireTime;
    this.priority = dynamicInfo.priority;
    this.extInfo = dynamicInfo.extInfo;
    // Counters begin at zero regardless of the source, so a wrapper built here has no click or
    // play history until setters add it.
    this.clickTimes = 0;
    this.lottiePlayTimes = 0;
    this.iconForJson = dynamicInfo.iconForJson;
    this.replayTimes = dynamicInfo.replayTimes;
    this.showStaticPic = dynamicInfo.showStaticPic;
    this.fatigueType = dynamicInfo.fatigueType;
    // Wall-clock milliseconds at construction; for example, an object built at 1,000,000 ms
    // reports that value from getFirstReceiveTime until setFirstReceiveTime replaces it.
    this.firstReceiveTime = System.currentTimeMillis();
    this.repayIntervalTime = dynamicInfo.repayIntervalTime;
    this.fatigueExposeTimes = dynamicInfo.fatigueExposeTimes;
    this.exposureTimes = dynamicInfo.exposureTimes;
    this.type = dynamicInfo.type;
    this.transparencyPlaceHolder = dynamicInfo.transparencyPlaceHolder;
    this.memoText = dynamicInfo.memoText;
    // appModeScope is assigned by reference, so this wrapper and the DynamicInfo share one list.
    this.appModeScope = dynamicInfo.appModeScope;
    //服务端下发为null时不覆盖
    if (dynamicInfo.guideTip != null) {
      this.guideTip = dynamicInfo.guideTip;
    }
    this.paramExpireTime = dynamicInfo.paramExpireTime;
    this.paramExpireTimeEffect = dynamicInfo.paramExpireTimeEffect;
    this.darkIcon = dynamicInfo.darkIcon;
    this.darkIconForJson = dynamicInfo.darkIconForJson;
    this.darkPlaceHolder = dynamicInfo.darkPlaceHolder;
    this.dynamicType = dynamicInfo.dynamicType;
    // Runs after appId, icons and dynamicType are assigned but before positionFlag and scmExtInfo,
    // so the helper sees those two fields still null when it inspects this object.
    this.isFromAtomic = KingKongDynamicHelper.hasDynamicRelations(this);
    this.positionFlag = dynamicInfo.positionFlag;
    this.scmExtInfo = dynamicInfo.scmExtInfo;
  }

  public boolean getAlgShowStatic() {
    if (patchRedirect != null) {
      // The string key names this method to PatchProxy; the keys used here differ from method to
      // method, so a new method needs a key of its own.
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "6", Boolean.TYPE);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
    }
    return algShowStatic;
  }

  public String getAppId() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "7", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return appId;
  }

  /**
   * Returns the stored list itself, not a copy, so changes made by the caller reach this object
   * and any wrapper sharing the list.
   */
  public List<String> getAppModeScope() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "8", List.class);
      if (proxyResult.isSupported) {
        return (List) proxyResult.result;
      }
    }
    return appModeScope;
  }

  public String getBizId() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "9", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return bizId;
  }

  /**
   * 0 for a wrapper built from DynamicInfo; the copy constructor carries over the source's count.
   */
  public int getClickTimes() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "10", Integer.TYPE);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
    }
    return clickTimes;
  }

  /**
   * Starts at 0 in the DynamicInfo constructor by default and is carried over by the copy
   * constructor.
   */
  public int getCurrentExposureTimes() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "11", Integer.TYPE);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
    }
    return currentExposureTimes;
  }

  public String getDarkIcon() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "12", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return darkIcon;
  }

  public String getDarkIconForJson() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "13", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return darkIconForJson;
  }

  public String getDarkPlaceHolder() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "14", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return darkPlaceHolder;
  }

  /**
   * Together with onlyLastFrame, this value decides equals.
   */
  public String getDynamicId() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "15", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return dynamicId;
  }

  public int getDynamicType() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "16", Integer.TYPE);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
    }
    return dynamicType;
  }

  public long getExpireTime() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "17", Long.TYPE);
      if (proxyResult.isSupported) {
        return (long) proxyResult.result;
      }
    }
    return expireTime;
  }

  public int getExposureTimes() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "18", Integer.TYPE);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
    }
    return exposureTimes;
  }

  public String getExtInfo() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "19", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return extInfo;
  }

  /**
   * Returns the deprecated enum, which stays PLAY_TO_PLACEHOLDER unless setFatigueEnum or the copy
   * constructor changed it.
   */
  public LottiePlayFatigueEnum getFatigueEnum() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "20", LottiePlayFatigueEnum.class);
      if (proxyResult.isSupported) {
        return (LottiePlayFatigueEnum) proxyResult.result;
      }
    }
    return lottiePlayFatigueEnum;
  }

  public int getFatigueExposeTimes() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "21", Integer.TYPE);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
    }
    return fatigueExposeTimes;
  }

  public int getFatigueType() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "22", Integer.TYPE);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
    }
    return fatigueType;
  }

  /**
   * Set to the construction time by the DynamicInfo constructor, copied by the copy constructor,
   * and 0 after the no-argument constructor.
   */
  public long getFirstReceiveTime() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "23", Long.TYPE);
      if (proxyResult.isSupported) {
        return (long) proxyResult.result;
      }
    }
    return firstReceiveTime;
  }

  /**
   * May return null; see the guideTip field for when it is assigned.
   */
  public GuideTip getGuideTip() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "24", GuideTip.class);
      if (proxyResult.isSupported) {
        return (GuideTip) proxyResult.result;
      }
    }
    return guideTip;
  }

  public String getIcon() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "25", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return icon;
  }

  public String getIconForJson() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "26", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return iconForJson;
  }

  public int getLastClickTimes() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "27", Integer.TYPE);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
    }
    return lastClickTimes;
  }

  public int getLastCurrentExposureTimes() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "28", Integer.TYPE);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
    }
    return lastCurrentExposureTimes;
  }

  public long getLastLottiePlayTime() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "29", Long.TYPE);
      if (proxyResult.isSupported) {
        return (long) proxyResult.result;
      }
    }
    return lastLottiePlayTime;
  }

  public int getLastLottiePlayTimes() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "30", Integer.TYPE);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
    }
    return lastLottiePlayTimes;
  }

  public long getLatestClickTime() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "31", Long.TYPE);
      if (proxyResult.isSupported) {
        return (long) proxyResult.result;
      }
    }
    return latestClickTime;
  }

  public long getLatestExposureTime() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "32", Long.TYPE);
      if (proxyResult.isSupported) {
        return (long) proxyResult.result;
      }
    }
    return latestExposureTime;
  }

  /**
   * Returns the live map, which may be shared with another wrapper created by the copy
   * constructor.
   */
  public Map<String, String> getLottieExt() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "33", Map.class);
      if (proxyResult.isSupported) {
        return (Map) proxyResult.result;
      }
    }
    return lottieExt;
  }

  public int getLottiePlayTimes() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "34", Integer.TYPE);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
    }
    return lottiePlayTimes;
  }

  /**
   * Null until setLottieType is called, because no constructor assigns this value.
   */
  public String getLottieType() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "35", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return lottieType;
  }

  private String lottieType;

  public String getMemoText() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "36", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return memoText;
  }

  public long getParamExpireTime() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "37", Long.TYPE);
      if (proxyResult.isSupported) {
        return (long) proxyResult.result;
      }
    }
    return paramExpireTime;
  }

  public int getParamExpireTimeEffect() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "38", Integer.TYPE);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
    }
    return paramExpireTimeEffect;
  }

  public String getPlaceHolder() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "39", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return placeHolder;
  }

  public String getPositionFlag() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "40", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return positionFlag;
  }

  /**
   * Feeds compareTo; a patched result here does not change compareTo's own arithmetic unless that
   * method is patched as well.
   */
  @Override
  public int getPriority() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "41", Integer.TYPE);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
    }
    return priority;
  }

  public int getRepayIntervalTime() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "42", Integer.TYPE);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
    }
    return repayIntervalTime;
  }

  /**
  * replayTimes 为0时使用默认次数
  */
  public int getReplayTimes() {
    // For setters, a call that PatchProxy takes returns early and the field keeps its old value;
    // getters return the proxy's result cast to the declared type.
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "43", Integer.TYPE);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
    }
    // Resolves the effective replay count. For example, replayTimes 3 returns 3. replayTimes 0
    // returns Config.getHomeAppsAnimationLoops(). replayTimes 0 with the one matched appId returns
    // Config.miniAppLottieMaxPlayTimes(). Negative values are returned unchanged, because only
    // exactly 0 triggers the fallback.
    int times = replayTimes;
    if (times == 0) {
      times = Config.getHomeAppsAnimationLoops(); // 原先默认次数
      // One specific appId gets its own configured maximum instead of the general loop count;
      // TextUtils.equals lets a null appId fall through to the general value without throwing.
      if (TextUtils.equals(appId, "2018072560844004")) {
        times = Config.miniAppLottieMaxPlayTimes();
      }
    }
    return times;
  }

  public String getScmExtInfo() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "44", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return scmExtInfo;
  }

  /**
   * Reads isShowStatic, which is separate from showStaticPic and algShowStatic.
   */
  public boolean getShowStatic() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "45", Boolean.TYPE);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
    }
    return isShowStatic;
  }

  /**
   * Goes through getAppId rather than reading the field, so a patched getAppId also changes what
   * Prioritized callers see.
   */
  @Override
  public String getTargetAppId() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "46", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return getAppId();
  }

  public int getType() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "47", Integer.TYPE);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
    }
    return type;
  }

  /**
   * Holds whatever KingKongDynamicHelper computed at construction, or the source's value after a
   * copy, unless setFromAtomic overwrote it.
   */
  public boolean isFromAtomic() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "48", Boolean.TYPE);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
    }
    return isFromAtomic;
  }

  public boolean isOnlyLastFrame() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "49", Boolean.TYPE);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
    }
    return onlyLastFrame;
  }

  public boolean isRemoved() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "50", Boolean.TYPE);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
    }
    return isRemoved;
  }

  public boolean isShowOriginalIcon() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "51", Boolean.TYPE);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
    }
    return showOriginalIcon;
  }

  public boolean isShowStaticPic() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "52", Boolean.TYPE);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
    }
    return showStaticPic;
  }

  /**
   * True only when dynamicType is exactly 2; for example, 0 (the default) or 1 give false.
   */
  public boolean isSuperDynamic() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "53", Boolean.TYPE);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
    }
    return dynamicType == 2;
  }

  public boolean isTransparencyPlaceHolder() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "54", Boolean.TYPE);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
    }
    return transparencyPlaceHolder;
  }

  /**
   * True only for the exact string "2"; " 2", "02" or null all give false.
   */
  public boolean isUsualPosition() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "55", Boolean.TYPE);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
    }
    return TextUtils.equals(positionFlag, "2");
  }

  /**
   * Setters store the argument as given, with no range or null checks, once the PatchProxy check
   * returns without handling the call.
   */
  public void setAlgShowStatic(boolean algShowStatic) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(algShowStatic), this, patchRedirect, "56", Boolean.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.algShowStatic = algShowStatic;
  }

  public void setAppId(String appId) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(appId, this, patchRedirect, "57", String.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.appId = appId;
  }

  /**
   * Stores the caller's list by reference, so later edits the caller makes to that list appear
   * here.
   */
  public void setAppModeScope(List<String> appModeScope) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(appModeScope, this, patchRedirect, "58", List.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.appModeScope = appModeScope;
  }

  public void setBizId(String bizId) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(bizId, this, patchRedirect, "59", String.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.bizId = bizId;
  }

  /**
   * Overwrites the count directly; incrementing is left to callers, which read getClickTimes and
   * write back the sum.
   */
  public void setClickTimes(int clickTimes) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(clickTimes), this, patchRedirect, "60", Integer.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.clickTimes = clickTimes;
  }

  public void setCurrentExposureTimes(int currentExposureTimes) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(currentExposureTimes), this, patchRedirect, "61", Integer.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.currentExposureTimes = currentExposureTimes;
  }

  public void setDarkIcon(String darkIcon) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(darkIcon, this, patchRedirect, "62", String.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.darkIcon = darkIcon;
  }

  public void setDarkIconForJson(String darkIconForJson) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(darkIconForJson, this, patchRedirect, "63", String.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.darkIconForJson = darkIconForJson;
  }

  public void setDarkPlaceHolder(String darkPlaceHolder) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(darkPlaceHolder, this, patchRedirect, "64", String.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.darkPlaceHolder = darkPlaceHolder;
  }

  /**
   * Changing the id changes which wrappers equals matches, so update it before using equals
   * lookups.
   */
  public void setDynamicId(String dynamicId) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(dynamicId, this, patchRedirect, "65", String.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.dynamicId = dynamicId;
  }

  /**
   * Setting 2 makes isSuperDynamic return true; any other value makes it false.
   */
  public void setDynamicType(int dynamicType) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(dynamicType), this, patchRedirect, "66", Integer.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.dynamicType = dynamicType;
  }

  public void setExpireTime(long expireTime) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Long.valueOf(expireTime), this, patchRedirect, "67", Long.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.expireTime = expireTime;
  }

  public void setExposureTimes(int exposureTimes) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(exposureTimes), this, patchRedirect, "68", Integer.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.exposureTimes = exposureTimes;
  }

  public void setExtInfo(String extInfo) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(extInfo, this, patchRedirect, "69", String.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.extInfo = extInfo;
  }

  /**
   * Stores a value for the deprecated enum field, which the copy constructor and toString still
   * carry.
   */
  public void setFatigueEnum(LottiePlayFatigueEnum lottiePlayFatigueEnum) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(lottiePlayFatigueEnum, this, patchRedirect, "70", LottiePlayFatigueEnum.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.lottiePlayFatigueEnum = lottiePlayFatigueEnum;
  }

  public void setFatigueExposeTimes(int fatigueExposeTimes) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(fatigueExposeTimes), this, patchRedirect, "71", Integer.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.fatigueExposeTimes = fatigueExposeTimes;
  }

  public void setFatigueType(int fatigueType) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(fatigueType), this, patchRedirect, "72", Integer.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.fatigueType = fatigueType;
  }

  public void setFirstReceiveTime(long firstReceiveTime) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Long.valueOf(firstReceiveTime), this, patchRedirect, "73", Long.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.firstReceiveTime = firstReceiveTime;
  }

  /**
   * Overrides the value that KingKongDynamicHelper produced in the DynamicInfo constructor; no
   * code here recomputes it afterwards.
   */
  public void setFromAtomic(boolean isFromAtomic) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(isFromAtomic), this, patchRedirect, "74", Boolean.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.isFromAtomic = isFromAtomic;
  }

  /**
   * Accepts null, unlike the DynamicInfo constructor, which keeps the existing tip when the server
   * sends none.
   */
  public void setGuideTip(GuideTip guideTip) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(guideTip, this, patchRedirect, "75", GuideTip.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.guideTip = guideTip;
  }

  public void setIcon(String icon) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(icon, this, patchRedirect, "76", String.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.icon = icon;
  }

  public void setIconForJson(String iconForJson) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(iconForJson, this, patchRedirect, "77", String.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.iconForJson = iconForJson;
  }

  public void setLastClickTimes(int lastClickTimes) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(lastClickTimes), this, patchRedirect, "78", Integer.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.lastClickTimes = lastClickTimes;
  }

  public void setLastCurrentExposureTimes(int lastCurrentExposureTimes) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(lastCurrentExposureTimes), this, patchRedirect, "79", Integer.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.lastCurrentExposureTimes = lastCurrentExposureTimes;
  }

  public void setLastLottiePlayTime(long lastLottiePlayTime) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Long.valueOf(lastLottiePlayTime), this, patchRedirect, "80", Long.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.lastLottiePlayTime = lastLottiePlayTime;
  }

  public void setLastLottiePlayTimes(int lastLottiePlayTimes) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(lastLottiePlayTimes), this, patchRedirect, "81", Integer.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.lastLottiePlayTimes = lastLottiePlayTimes;
  }

  public void setLatestClickTime(long latestClickTime) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Long.valueOf(latestClickTime), this, patchRedirect, "82", Long.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.latestClickTime = latestClickTime;
  }

  public void setLatestExposureTime(long latestExposureTime) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Long.valueOf(latestExposureTime), this, patchRedirect, "83", Long.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.latestExposureTime = latestExposureTime;
  }

  /**
   * Stores the caller's map by reference, with the same sharing effect as the copy constructor.
   */
  public void setLottieExt(Map<String, String> lottieExt) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(lottieExt, this, patchRedirect, "84", Map.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.lottieExt = lottieExt;
  }

  /**
   * Overwrites the play count; the DynamicInfo constructor resets it to 0, while the copy
   * constructor carries it over.
   */
  public void setLottiePlayTimes(int lottiePlayTimes) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(lottiePlayTimes), this, patchRedirect, "85", Integer.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.lottiePlayTimes = lottiePlayTimes;
  }

  public void setLottieType(String lottieType) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(lottieType, this, patchRedirect, "86", String.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.lottieType = lottieType;
  }

  public void setMemoText(String memoText) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(memoText, this, patchRedirect, "87", String.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.memoText = memoText;
  }

  /**
   * Changes half of the equality key, so two wrappers with the same dynamicId stop being equal
   * when their flags differ.
   */
  public void setOnlyLastFrame(boolean onlyLastFrame) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(onlyLastFrame), this, patchRedirect, "88", Boolean.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.onlyLastFrame = onlyLastFrame;
  }

  public void setParamExpireTimeEffect(int paramExpireTimeEffect) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(paramExpireTimeEffect), this, patchRedirect, "89", Integer.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.paramExpireTimeEffect = paramExpireTimeEffect;
  }

  public void setPlaceHolder(String placeHolder) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(placeHolder, this, patchRedirect, "90", String.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.placeHolder = placeHolder;
  }

  /**
   * Only the value "2" makes isUsualPosition true.
   */
  public void setPositionFlag(String positionFlag) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(positionFlag, this, patchRedirect, "91", String.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.positionFlag = positionFlag;
  }

  /**
   * compareTo reads this value, so a collection already sorted by priority does not reorder itself
   * after the change and must be sorted again.
   */
  public void setPriority(int priority) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(priority), this, patchRedirect, "92", Integer.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.priority = priority;
  }

  public void setRemoved(boolean isRemoved) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(isRemoved), this, patchRedirect, "93", Boolean.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.isRemoved = isRemoved;
  }

  public void setRepayIntervalTime(int repayIntervalTime) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(repayIntervalTime), this, patchRedirect, "94", Integer.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.repayIntervalTime = repayIntervalTime;
  }

  /**
   * Passing 0 brings back the configured fallback in getReplayTimes instead of disabling replay.
   */
  public void setReplayTimes(int replayTimes) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(replayTimes), this, patchRedirect, "95", Integer.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.replayTimes = replayTimes;
  }

  public void setScmExtInfo(String scmExtInfo) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(scmExtInfo, this, patchRedirect, "96", String.class, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.scmExtInfo = scmExtInfo;
  }

  public void setShowOriginalIcon(boolean showOriginalIcon) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(showOriginalIcon), this, patchRedirect, "97", Boolean.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.showOriginalIcon = showOriginalIcon;
  }

  /**
   * Writes isShowStatic only; showStaticPic and algShowStatic have their own setters.
   */
  public void setShowStatic(boolean isShowStatic) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(isShowStatic), this, patchRedirect, "98", Boolean.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.isShowStatic = isShowStatic;
  }

  public void setShowStaticPic(boolean showStaticPic) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(showStaticPic), this, patchRedirect, "99", Boolean.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.showStaticPic = showStaticPic;
  }

  public void setTransparencyPlaceHolder(boolean transparencyPlaceHolder) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(transparencyPlaceHolder), this, patchRedirect, "100", Boolean.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.transparencyPlaceHolder = transparencyPlaceHolder;
  }

  public void setType(int type) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(type), this, patchRedirect, "101", Integer.TYPE, Void.TYPE);
      if (proxyResult.isSupported) {
        return;
      }
    }
    this.type = type;
  }

  /**
   * The output leaves out isShowStatic, algShowStatic, guideTip, the three dark-mode strings,
   * appModeScope, scmExtInfo, lottieType and the three last-count snapshots, so logs show none of
   * these.
   */
  @Override
  public String toString() {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "102", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    // replayTimes is printed raw, so a stored 0 appears here as 0 rather than the default that
    // getReplayTimes would return.
    return "DynamicInfoWrapper{" +
        "appId='" + appId + '\'' +
        ", bizId='" + bizId + '\'' +
        ", icon='" + icon + '\'' +
        ", placeHolder='" + placeHolder + '\'' +
        ", dynamicId='" + dynamicId + '\'' +
        ", expireTime=" + expireTime +
        ", priority=" + priority +
        ", extInfo='" + extInfo + '\'' +
        ", clickTimes=" + clickTimes +
        ", onlyLastFrame=" + onlyLastFrame +
        ", iconForJson='" + iconForJson + '\'' +
        ", lottiePlayFatigueEnum=" + lottiePlayFatigueEnum +
        ", lottieExt=" + lottieExt +
        ", fatigueType=" + fatigueType +
        ", replayTimes=" + replayTimes +
        ", lottiePlayTimes=" + lottiePlayTimes +
        ", exposureTimes=" + exposureTimes +
        ", currentExposureTimes=" + currentExposureTimes +
        ", repayIntervalTime=" + repayIntervalTime +
        ", lastLottiePlayTime=" + lastLottiePlayTime +
        ", showStaticPic=" + showStaticPic +
        ", latestExposureTime=" + latestExposureTime +
        ", latestClickTime=" + latestClickTime +
        ", firstReceiveTime=" + firstReceiveTime +
        ", isRemoved=" + isRemoved +
        ", showOriginalIcon=" + showOriginalIcon +
        ", fatigueExposeTimes=" + fatigueExposeTimes +
        ", type=" + type +
        ", transparencyPlaceHolder=" + transparencyPlaceHolder +
        ", memoText=" + memoText +
        ", paramExpireTime=" + paramExpireTime +
        ", paramExpireTimeEffect=" + paramExpireTimeEffect +
        ", dynamicType=" + dynamicType +
        ", isFromAtomic=" + isFromAtomic +
        ", positionFlag=" + positionFlag +
        '}';
  }

  /**
   * Compares two wrappers by dynamicId and onlyLastFrame only; priority, icons and counters are
   * ignored. A null argument gives false.
   */
  public boolean equals(@Nullable DynamicInfoWrapper dynamicInfo) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(dynamicInfo, this, patchRedirect, "5", DynamicInfoWrapper.class, Boolean.TYPE);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
    }
    // TextUtils.equals treats two null ids as equal. For example, ids "a" and "a" with
    // onlyLastFrame false and false give true, while the same ids with false and true give false.
    return dynamicInfo != null && TextUtils.equals(dynamicId, dynamicInfo.getDynamicId()) && onlyLastFrame == dynamicInfo.isOnlyLastFrame();
  }

  /**
   * Orders by priority, highest first. For example, this has priority 3 and the other has 5: 5 - 3
   * = 2, which is positive, so this sorts after the other. Equal priorities give 0 and keep no
   * further order. A null argument throws NullPointerException at getPriority.
   */
  @Override
  public int compareTo(DynamicInfoWrapper dynamicInfo) {
    if (patchRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(dynamicInfo, this, patchRedirect, "3", DynamicInfoWrapper.class, Integer.TYPE);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
    }
    // 降序
    return dynamicInfo.getPriority() - this.getPriority();
  }

}
