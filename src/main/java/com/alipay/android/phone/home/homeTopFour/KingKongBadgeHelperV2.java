/*
 * Builds a BadgeInfoModel for the home page's KingKong tiles from badge and widget data, and
 * passes badge changes on to the home data layer. getBadgeInfo takes space data from the caller
 * or, when asked, from a cache, and picks the single highest-priority badge among the visible
 * widget ids. It then fetches a WidgetInfo through BadgeManager for every id in widgetIdList. Both
 * lists start null, so callers fill them before asking for badges. updateBadgeSpace and the three
 * red-dot callbacks all end in the listener's onBadgeUpdate, tagged as either an ad or a red-dot
 * update.
 */
package com.alipay.android.phone.home.homeTopFour;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.alipay.android.phone.home.ads.AdCacheUtil;
import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.animation.AdCornerManager;
import com.alipay.android.phone.home.data.HeadDataProcessor;
import com.alipay.android.phone.home.data.model.BadgeInfoModel;
import com.alipay.android.phone.home.util.AdShowController;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.badgesdk.api.BadgeSDKService;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.badgesdk.api.model.BadgeSpaceInfo;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mpass.badge.BadgeManager;
import com.alipay.mobile.mpass.badge.model.BadgeStyle;
import com.alipay.mobile.mpass.badge.ui.WidgetInfo;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongBadgeHelperV2 implements BadgeManager.IBadgeInfoSyncListener {
  /**
   * When set, each method first lets PatchProxy supply its result.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public Context context;
  /**
   * Filled lazily by getBadgeService and reused after that.
   */
  public BadgeSDKService badgeService;
  /**
   * Every id whose WidgetInfo goes into the model; null or empty leaves the model's widget map
   * empty. Being copy-on-write, it can be changed while getBadgeInfo iterates it without that loop
   * failing.
   */
  public CopyOnWriteArrayList<String> widgetIdList;
  /**
   * Filter for badge matching: a badge counts only if its widget id, as a string, is in this list.
   * While the list is null, every badge is ignored.
   */
  public CopyOnWriteArrayList<String> visibleWidgetIdList;
  /**
   * The declared type is an empty interface, yet every notification casts this to
   * HeadDataProcessor.BadgeListener. The object passed in must implement that interface, or the
   * cast throws ClassCastException.
   */
  public BadgeUpdateListener updateListener;
  /**
   * Static, so the first-lookup refresh in getWidgetInfo is shared by all instances. Only the call
   * that flips it from false to true runs refreshAfterLogin.
   */
  public static AtomicBoolean loginRefreshed = new AtomicBoolean(false);

  public KingKongBadgeHelperV2(Context context, BadgeUpdateListener updateListener) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context, updateListener});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.context = context;
    this.updateListener = updateListener;
  }

    /**
     * 根据配置决定使用的广告位 spaceCode
     */
  public static String getAdSpaceCode() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
          PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", String.class);
          if (result.isSupported) {
              return (String) result.result;
          }
      }
      // Checked first, so the INT corner space overrides the double-corner setting.
      if(AdCornerManager.canShowCornerINT()){
          return AdSpaceCodeEnum.ALIPAYINT_GRID_CORNER.getSpaceCode();
      }
      // Default space. Example: with the INT corner off and double corners enabled, the method
      // returns HOMEPAGE_FOURKINGKONG's code instead of this one.
      String spaceCode = AdSpaceCodeEnum.APPICON.getSpaceCode();
      //单双角
      if(HomeConfig.homeEnableDoubleAdCorner()){
          spaceCode = AdSpaceCodeEnum.HOMEPAGE_FOURKINGKONG.getSpaceCode();
      }
      return spaceCode;
  }

  /**
   * spaceInfo may be null, and isFromCache then says whether to fall back to cached data. The
   * returned model is never null. Its badgeInfo and badgeSpaceInfo are either both null or both
   * set, and its widget map holds only non-null entries.
   */
  public BadgeInfoModel getBadgeInfo(@Nullable BadgeSpaceInfo spaceInfo, boolean isFromCache) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{spaceInfo, isFromCache, BadgeSpaceInfo.class, boolean.class, BadgeInfoModel.class}, this, redirect, "2");
      if (result.isSupported) {
        return (BadgeInfoModel) result.result;
      }
    }
    BadgeInfo badgeInfo;
    HashMap<String, WidgetInfo> widgetInfoHashMap = new HashMap<>();
    //获取角标信息
    Pair<BadgeInfo, BadgeSpaceInfo> badgeSpaceInfoPair;
    // With KingKong corners switched off, no badge is matched, but widget info below is still
    // collected.
    if (!AdShowController.isShowKingKongCorner()) {
        badgeSpaceInfoPair = new Pair<BadgeInfo, BadgeSpaceInfo>(null, null);
    } else {
        HomeLoggerUtils.debug("KingKongAdTime", "getBadgeInfo OptimizePerformance");
        // A spaceInfo from the caller is used as is. The ad cache is read only when none is given
        // and isFromCache is true; otherwise a null spaceInfo yields no badge.
        if (null == spaceInfo && isFromCache) {
            SpaceInfo objectInfo = AdCacheUtil.getCacheSpaceObjectInfo(getAdSpaceCode(), "kingKong");
            spaceInfo = getBadgeService().translate2BadgeSpaceInfo(objectInfo);
            // Second fallback to the badge service's own cache, taken only when the ad cache gave
            // nothing and the corner switch is off.
            if (spaceInfo == null && !AdCornerManager.getInstance().isCornerSwitchEnable()) {
                HomeLoggerUtils.debug("KingKongAdTime", "getBadgeInfo spaceInfo == null start");
                spaceInfo = getBadgeService().getCacheBadgeInfo(getAdSpaceCode(), null);
                HomeLoggerUtils.debug("KingKongAdTime", "getBadgeInfo spaceInfo == null end");
            }
        }
        //匹配具体角标
        badgeInfo = null;
        if (spaceInfo != null && spaceInfo.badgeInfos != null) {
            for (Object value : spaceInfo.badgeInfos.values()) {
                if (value instanceof BadgeInfo) {
                    BadgeInfo oldBadgeInfo = (BadgeInfo) value;
                    // Appending "" turns the id into a String so it can match the String entries
                    // of the list.
                    if (visibleWidgetIdList != null && visibleWidgetIdList.contains(oldBadgeInfo.widgetId+"")) {
                        HomeLoggerUtils.debug("KingKongBadgeHelper", "onBadgeSpaceInfoUpdate, badgeInfo: " + oldBadgeInfo);
                        if (badgeInfo == null) {
                            badgeInfo = oldBadgeInfo;
                        } else {
                            // Strict greater-than keeps the first badge found among equal
                            // priorities. Example: visible badges with priorities 3, 5 and 5 give
                            // the first priority-5 badge, as set by the iteration order of
                            // badgeInfos.
                            if (oldBadgeInfo.priority > badgeInfo.priority) {
                                badgeInfo = oldBadgeInfo;
                            }
                        }
                    }
                }
            }
        }

        // When nothing matched, the space info is dropped as well, so callers get an all-null pair
        // rather than a space without a badge.
        if (badgeInfo == null) {
            badgeSpaceInfoPair = new Pair<BadgeInfo, BadgeSpaceInfo>(null, null);
        } else {
            badgeSpaceInfoPair = new Pair<BadgeInfo, BadgeSpaceInfo>(badgeInfo, spaceInfo);
        }
    }

    //获取微件
    HomeLoggerUtils.debug("KingKongAdTime", "getWidgetInfo start");
    // Runs whether or not a badge was found.
    if (widgetIdList != null && widgetIdList.size() > 0) {
        for (String widgetId : widgetIdList) {
            // The first call here may also trigger the one-time refreshAfterLogin.
            WidgetInfo wigetInfo = getWidgetInfo(widgetId);
            HomeLoggerUtils.debug("KingKongBadgeHelper", "getWidgetInfo-widgetId:" + widgetId + ",widgetInfo:" + wigetInfo);
            // Ids without widget info are left out of the map rather than stored as null.
            if (wigetInfo != null) {
                widgetInfoHashMap.put(widgetId, wigetInfo);
            }
        }
    } else {
        HomeLoggerUtils.debug("KingKongBadgeHelper", "updateBadgeAll, mWidgetIdList is null");
    }
      HomeLoggerUtils.debug("KingKongAdTime", "getWidgetInfo end");

    BadgeInfoModel badgeInfoModel = new BadgeInfoModel();
    badgeInfoModel.badgeInfo = badgeSpaceInfoPair.first;
    badgeInfoModel.widgetInfoMap = widgetInfoHashMap;
    badgeInfoModel.badgeSpaceInfo = badgeSpaceInfoPair.second;
    return badgeInfoModel;
  }

  public final BadgeSDKService getBadgeService() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", BadgeSDKService.class);
      if (result.isSupported) {
        return (BadgeSDKService) result.result;
      }
    }
    // Looks the service up in the microapplication context on first use and keeps it. A null
    // lookup result is not kept, so the next call tries again.
    if (badgeService == null) {
      badgeService = (BadgeSDKService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(BadgeSDKService.class.getName());
    }
    return badgeService;
  }

  /**
   * 通过 widgetId 获取当前的 widgetInfo
   *
   * @param widgetId 用于获取 widgetInfo 的唯一标识
   * @return WidgetInfo 标识 widgetId 对应的 widgetInfo
   */
  public WidgetInfo getWidgetInfo(String widgetId) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(widgetId, this, redirect, "5", String.class, WidgetInfo.class);
      if (result.isSupported) {
        return (WidgetInfo) result.result;
      }
    }
    //首次查询触发一次刷新
    if (loginRefreshed.compareAndSet(false, true)) {
      // Uses whichever user id is current at the moment of the first lookup.
      BadgeManager.getInstance(context).refreshAfterLogin(UserIdProcessor.getInstance().getCurrentUserId());
    }
    // getBadgeInfo skips a null result from this lookup.
    return BadgeManager.getInstance(context).getWidgetInfoByWidgetId(widgetId);
  }

  /**
   * 角标刷新，用于角标处理完后的逻辑回调
   */
  public void updateBadgeSpace(@Nullable SpaceInfo spaceInfo) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(spaceInfo, this, redirect, "6", SpaceInfo.class, void.class).isSupported) {
      return;
    }
    // The listener is told in both branches with the tag "onBadgeUpdate_ad"; a null spaceInfo is
    // passed on as a null badge space, so the listener is still notified.
    if (spaceInfo == null) {
      if (updateListener != null) {
        ((HeadDataProcessor.BadgeListener) updateListener).onBadgeUpdate(null, "onBadgeUpdate_ad");
      }
    } else {
        HomeLoggerUtils.debug("KingKongAdTime", "translate2BadgeSpaceInfo start");
        // Converts the ad-side SpaceInfo into the badge service's BadgeSpaceInfo before handing it
        // over.
        BadgeSpaceInfo info = getBadgeService().translate2BadgeSpaceInfo(spaceInfo);
        HomeLoggerUtils.debug("KingKongAdTime", "translate2BadgeSpaceInfo end");
      if (updateListener != null) {
        ((HeadDataProcessor.BadgeListener) updateListener).onBadgeUpdate(info, "onBadgeUpdate_ad");
      }
    }
  }

  @Override
  public void onAddBadgeInfo(BadgeStyle badgeStyle, int i) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null
        && PatchProxy.proxy(new Object[]{badgeStyle, i, BadgeStyle.class, int.class, void.class}, this, redirect, "7").isSupported) {
      return;
    }
    // The style and count arguments are ignored. All three red-dot callbacks send the same null
    // update tagged "onBadgeUpdate_red_dot".
    HomeLoggerUtils.debug("KingKongBadgeHelper", "onAddBadgeInfo");
    if (updateListener != null) {
      ((HeadDataProcessor.BadgeListener) updateListener).onBadgeUpdate(null, "onBadgeUpdate_red_dot");
    }
  }

  @Override
  public void onDeleteBadgeInfo(BadgeStyle badgeStyle, int i) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null
        && PatchProxy.proxy(new Object[]{badgeStyle, i, BadgeStyle.class, int.class, void.class}, this, redirect, "8").isSupported) {
      return;
    }
    HomeLoggerUtils.debug("KingKongBadgeHelper", "onDeleteBadgeInfo");
    if (updateListener != null) {
      ((HeadDataProcessor.BadgeListener) updateListener).onBadgeUpdate(null, "onBadgeUpdate_red_dot");
    }
  }

  @Override
  public void onUpdateBadgeInfo(BadgeStyle badgeStyle, int i) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null
        && PatchProxy.proxy(new Object[]{badgeStyle, i, BadgeStyle.class, int.class, void.class}, this, redirect, "9").isSupported) {
      return;
    }
    HomeLoggerUtils.debug("KingKongBadgeHelper", "onUpdateBadgeInfo");
    if (updateListener != null) {
      ((HeadDataProcessor.BadgeListener) updateListener).onBadgeUpdate(null, "onBadgeUpdate_red_dot");
    }
  }

  /**
   * Has no methods; it only types the listener field.
   */
  @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
  public interface BadgeUpdateListener {
  }
}
