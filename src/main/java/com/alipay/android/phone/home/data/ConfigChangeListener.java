/*
 * Reacts to a MicroConfigParam change by pushing each non-null switch to the head data processor,
 * its callback and the advertisement service. A null field is treated as "not in this event" and
 * skipped. Each ad space status code is worked out the same way: 3 when micro management is
 * downgraded, 1 when the manager reports the feature shown, and 2 otherwise. The hrtUpgradeEnable
 * flag picks between a single revisit-time reset and the full corner and red-point handling. A
 * final block refreshes ads, header and corner info only while the home tab is in the foreground.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.animation.AdCornerManager;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.animation.KingKongDynamicHelper;
import com.alipay.android.phone.home.model.MicroConfigParam;
import com.alipay.android.phone.home.revisit.RevisitManager;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.MicroConfigManager;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 配置项变化回调
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ConfigChangeListener implements MicroConfigManager.IConfigChangeListener {

    private final HeadDataProcessor headDataProcessor;

    public ConfigChangeListener(HeadDataProcessor headDataProcessor) {
        this.headDataProcessor = headDataProcessor;
    }

    @Override
    public void onConfigChanged(MicroConfigParam param) {
        // The callback is looked up again each time because the processor may hold none, and then
        // nothing is notified.
        Boolean metaConfig = param.isOtherSwitch;
        if (metaConfig != null && headDataProcessor.getHeadDataCallback() != null) {
            headDataProcessor.getHeadDataCallback().onUsualMetaChanged(metaConfig);
        }

        Boolean leftConfig = param.isLeftDrawerEnable;
        if (leftConfig != null && headDataProcessor.getHeadDataCallback() != null) {
            headDataProcessor.getHeadDataCallback().onDrawerMetaChanged(leftConfig);
        }

        Boolean hintWord = param.isShowHintWord;
        if (hintWord != null) {
            // The code comes from MicroConfigManager.isShowHintWord(), not from the param value.
            // For example, with no downgrade and hint words shown, the search bar space gets 1.
            int pbCode;
            if (HomeConfig.isMicroManageDowngrade()) {
                pbCode = 3;
            } else if (MicroConfigManager.isShowHintWord()) {
                pbCode = 1;
            } else {
                pbCode = 2;
            }
            AdSpaceCodeEnum searchBar = AdSpaceCodeEnum.SEARCHBAR_HOMEPAGE;
            HomeLoggerUtils.debug("HeadDataProcessor", "setPromotionSpaceStatus：："+searchBar.getSpaceCode()+"：："+pbCode);
            DynamicResUtil.getAdvertisementService().setPromotionSpaceStatus(pbCode, searchBar.getSpaceCode());
            // The same code is kept in the shared status holder, so later readers see what was
            // last sent to the advertisement service.
            PromotionSpaceStatusManager.InstanceHolder.instance.status = pbCode;
        }
        if (param.isShowIconAnim2 != null) {
            Boolean change = param.isShowIconAnim2;
            if (!change) {
                HomeLoggerUtils.debug("HeadDataProcessor", "clearSearchSkin");
                headDataProcessor.clearSearchSkin();
            }
        }

        // These flags are true only when a red point is explicitly turned off. A null value does
        // not count as a change.
        boolean appCenterChanged = param.isAppCenterPoint != null && !param.isAppCenterPoint;
        boolean kingkongChanged = param.isKingKongRedPoint != null && !param.isKingKongRedPoint;
        if (HomeConfig.hrtUpgradeEnable()) {
            // With the upgrade enabled, any red-point or icon-animation change only resets the
            // revisit request time, and none of the status or corner work below runs.
            if (param.isAppCenterPoint != null || param.isKingKongRedPoint != null || param.isShowIconAnim != null) {
                RevisitManager.getInstance().cleanRequestTime();
            }
        } else {
            if (param.isAppCenterPoint != null || param.isKingKongRedPoint != null) {
                int pbCode;
                if (HomeConfig.isMicroManageDowngrade()) {
                    pbCode = 3;
                } else if (MicroConfigManager.isKingKongShowRedPoint() || MicroConfigManager.isAppCenterShowRedPoint()) {
                    pbCode = 1;
                } else {
                    pbCode = 2;
                }
                AdSpaceCodeEnum appIcon = AdSpaceCodeEnum.APPICON;
                HomeLoggerUtils.debug("HeadDataProcessor", "setPromotionSpaceStatus：："+appIcon.getSpaceCode()+"：："+pbCode);
                DynamicResUtil.getAdvertisementService().setPromotionSpaceStatus(pbCode, appIcon.getSpaceCode());
                if (HomeConfig.homeEnableDoubleAdCorner()) {
                    AdSpaceCodeEnum kingkong = AdSpaceCodeEnum.HOMEPAGE_FOURKINGKONG;
                    HomeLoggerUtils.debug("HeadDataProcessor", "setPromotionSpaceStatus：："+kingkong.getSpaceCode()+"：："+pbCode);
                    DynamicResUtil.getAdvertisementService().setPromotionSpaceStatus(pbCode, kingkong.getSpaceCode());
                }
                // A corner only re-initialises when its own red point was turned off. The corner
                // cache is cleared after that init.
                if (AdCornerManager.getInstance().isCornerSwitchEnable()) {
                    ItemAnimationManager.getInstance().clearRpcRequestTime();
                    if (kingkongChanged) {
                        headDataProcessor.initKingKongCornerAdInfo();
                        AdCornerManager.getInstance().clearCache();
                    }
                    if (appCenterChanged) {
                        headDataProcessor.initAppCenterCornerAdInfo();
                        AdCornerManager.getInstance().clearCache();
                    }
                }
            }

            HomeLoggerUtils.debug("HeadDataProcessor", "app center configChange"+param);
            if (param.isShowIconAnim != null) {
                ItemAnimationManager.getInstance().clearRpcRequestTime();
            }
            final Boolean showIconAnim = param.isShowIconAnim;
            // Dynamic king-kong resources are cleared only on an explicit false, not on null.
            if (showIconAnim != null && !showIconAnim) {
                KingKongDynamicHelper.clearKingKongDynamic(DynamicResUtil.getKingKongIdList());
            }
            if (appCenterChanged || kingkongChanged) {
                AdCornerManager.getInstance().clearCache();
            }
        }

        // All UI refreshes are skipped while the home tab is in the background. The corner setup
        // above has already run by then.
        if (ToolUtils.isHomeTabInForeGround()) {
            boolean needRefresh = false;
            if (param.isShowIconAnim != null && (2 == HomeConfig.getBadgeDynamicPolicy() || 3 == HomeConfig.getBadgeDynamicPolicy())) {
                needRefresh = true;
            }
            boolean kingKongShown = param.isKingKongRedPoint != null && param.isKingKongRedPoint;
            boolean appCenterShown = param.isAppCenterPoint != null && param.isAppCenterPoint;
            // Ads refresh when hint words turn on, or when icon animation changed under badge
            // policy 2 or 3. Under policy 1, a red point being shown does not refresh ads, and the
            // header path handles it instead.
            if ((hintWord != null && hintWord) || needRefresh) {
                headDataProcessor.refreshAds();
            } else if ((kingKongShown || appCenterShown) && 1 != HomeConfig.getBadgeDynamicPolicy()) {
                headDataProcessor.refreshAds();
            }

            boolean needHeaderRefresh = kingKongShown || appCenterShown;
            needHeaderRefresh = needHeaderRefresh && 1 == HomeConfig.getBadgeDynamicPolicy();
            // Example: with policy 1, king-kong red point true and isShowIconAnim null,
            // needHeaderRefresh is true, so the header refreshes. With policy 2 or 3, the header
            // refreshes only when the corner switch is enabled.
            if (((param.isShowIconAnim != null || needHeaderRefresh) && (2 != HomeConfig.getBadgeDynamicPolicy() && 3 != HomeConfig.getBadgeDynamicPolicy())) || AdCornerManager.getInstance().isCornerSwitchEnable()) {
                headDataProcessor.refreshHeader();
            }
            if (hintWord != null && !hintWord) {
                headDataProcessor.clearSearchBarIcon();
            }

            // Turning a red point off re-initialises that area's corner ad info here, including
            // the case where hrtUpgradeEnable skipped the block above.
            if (kingkongChanged) {
                headDataProcessor.initKingKongCornerAdInfo();
            }
            if (appCenterChanged) {
                headDataProcessor.initAppCenterCornerAdInfo();
            }
        }
    }
}
