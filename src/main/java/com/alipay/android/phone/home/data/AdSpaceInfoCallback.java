/*
 * Receives the result of an ad space-info request and routes each returned SpaceInfo to the shared
 * HeadDataProcessor according to its space code. On failure it only logs which requested codes
 * failed and records a "failed" reason for log replay. On success, the four-kingkong, app-icon and
 * home search-bar spaces each take their own path. Each path is gated by the ad-corner switch and
 * config flags, and ends in pushing data to the processor's space-info listener, applying it, or
 * resetting the processor's state. Each callback body runs only when no patchRedirect is installed
 * or the proxy reports the call as unsupported.
 */
package com.alipay.android.phone.home.data;

import android.text.TextUtils;

import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.animation.AdCornerManager;
import com.alipay.android.phone.home.data.model.ENUM_TARGET;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.MicroConfigManager;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AdSpaceInfoCallback implements AdvertisementService.IAdGetSpaceInfoCallBack {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Target of every result; the static helpers on HeadDataProcessor take this instance as their
     * first argument, so all callbacks act on the same processor state.
     */
    public final HeadDataProcessor processor;

    public AdSpaceInfoCallback(HeadDataProcessor headDataProcessor) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{headDataProcessor});
            if (constructorCode != null) {
                this.processor = (HeadDataProcessor) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.processor = headDataProcessor;
    }

    @Override // com.alipay.android.phone.businesscommon.advertisement.AdvertisementService.IAdGetSpaceInfoCallBack
    public void onFail(List<String> list) {
        if (patchRedirect == null || !PatchProxy.proxy(list, this, patchRedirect, "1", List.class, Void.TYPE).isSupported) {
            HomeLoggerUtils.debug("HeadDataProcessor", "spaceInfo collection-onfail-" + list.size());
            // Empty codes are skipped, and a code matching neither enum is only counted in the
            // size log; the "failed" reason below is logged once per call however many codes
            // failed, even for an empty list.
            if (list.size() > 0) {
                for (String str : list) {
                    if (TextUtils.isEmpty(str)) {
                        continue;
                    }
                    if (TextUtils.equals(str, AdSpaceCodeEnum.APPICON.getSpaceCode())) {
                        HomeLoggerUtils.debug("HeadDataProcessor", "appicon getSpaceInfo fail");
                    }
                    if (TextUtils.equals(str, AdSpaceCodeEnum.HOMEPAGE_FOURKINGKONG.getSpaceCode())) {
                        HomeLoggerUtils.debug("HeadDataProcessor", "home page four kingkong getSpaceInfo fail");
                    }
                }
            }
            HomeLogReplayHelper.logFailReason("failed");
        }
    }

    @Override // com.alipay.android.phone.businesscommon.advertisement.AdvertisementService.IAdGetSpaceInfoCallBack
    public void onSuccess(List<SpaceInfo> list) {
        if (patchRedirect == null || !PatchProxy.proxy(list, this, patchRedirect, "2", List.class, Void.TYPE).isSupported) {
            HomeLoggerUtils.debug("HeadDataProcessor", "adsCallBack onSuccess" + list.size());
            // An empty result returns before any processor call, so nothing is applied or reset
            // and no badge animation is triggered.
            if (list.isEmpty()) {
                return;
            }
            for (SpaceInfo spaceInfo : list) {
                if (spaceInfo != null) {
                    // With the corner switch off, the double-ad-corner flag picks which space
                    // feeds applySpaceInfo: on means four-kingkong here, off means app icon in the
                    // branch below.
                    if (!AdCornerManager.getInstance().isCornerSwitchEnable() && HomeConfig.homeEnableDoubleAdCorner() && TextUtils.equals(spaceInfo.spaceCode, AdSpaceCodeEnum.HOMEPAGE_FOURKINGKONG.getSpaceCode())) {
                        HeadDataProcessor.applySpaceInfo(this.processor, spaceInfo, AdSpaceCodeEnum.HOMEPAGE_FOURKINGKONG.getSpaceCode());
                    }
                    if (TextUtils.equals(spaceInfo.spaceCode, AdSpaceCodeEnum.APPICON.getSpaceCode())) {
                        // With the corner switch on, an app-icon entry is skipped entirely: no
                        // apply, no listener call and no badge animation.
                        if (AdCornerManager.getInstance().isCornerSwitchEnable()) {
                            continue;
                        } else {
                            if (!HomeConfig.homeEnableDoubleAdCorner()) {
                                HeadDataProcessor.applySpaceInfo(this.processor, spaceInfo, AdSpaceCodeEnum.APPICON.getSpaceCode());
                            }
                            // Every app-icon entry that gets this far ends in
                            // afterBadgeDealAnimation, with the space info only when red points
                            // are enabled and a listener exists, and with null otherwise.
                            if (MicroConfigManager.isAppCenterShowRedPoint()) {
                                HomeLoggerUtils.debug("HeadDataProcessor", "set app data");
                                if (HeadDataProcessor.getSpaceInfoListener(this.processor) != null) {
                                    HomeLoggerUtils.debug("HeadDataProcessor", "Gird-Corner:" + spaceInfo);
                                    HeadDataProcessor.getSpaceInfoListener(this.processor).onSpaceInfoUpdate(ENUM_TARGET.HEAD, spaceInfo);
                                    this.processor.afterBadgeDealAnimation(spaceInfo);
                                } else {
                                    this.processor.afterBadgeDealAnimation(null);
                                }
                            } else {
                                // Red points disabled: app data is reset before the animation hook
                                // runs with null.
                                HeadDataProcessor.resetAppData(this.processor);
                                this.processor.afterBadgeDealAnimation(null);
                            }
                        }
                    } else if (TextUtils.equals(spaceInfo.spaceCode, AdSpaceCodeEnum.SEARCHBAR_HOMEPAGE.getSpaceCode())) {
                        HomeLoggerUtils.debug("HeadDataProcessor", "searchbar_homepage getSpaceInfo:" + spaceInfo);
                        if (MicroConfigManager.isShowHintWord()) {
                            HomeLoggerUtils.debug("HeadDataProcessor", "set search hit data");
                            // In the seniors version or without a listener, a search-bar entry
                            // causes no update and no reset.
                            if (!HomeRevisionUtils.isSeniorsVersion() && HeadDataProcessor.getSpaceInfoListener(this.processor) != null) {
                                List<SpaceObjectInfo> spaceObjectList = spaceInfo.spaceObjectList;
                                // An empty object list is recorded as a "callback" failure, yet
                                // the listener is still updated with that space info.
                                if (spaceObjectList == null || spaceObjectList.isEmpty()) {
                                    HomeLogReplayHelper.logFailReason("callback");
                                }
                                HeadDataProcessor.getSpaceInfoListener(this.processor).onSpaceInfoUpdate(ENUM_TARGET.TITLE, spaceInfo);
                                // Order matters: the listener gets the data first, then the
                                // optional cache refresh, then applySearchWord.
                                if (HomeConfig.isSearchWordCachePolicyV2()) {
                                    HeadDataProcessor.refreshSearchWordCache(this.processor);
                                }
                                HeadDataProcessor.applySearchWord(this.processor, spaceInfo);
                            }
                        } else {
                            // Hint words disabled: the search hit data is reset instead of
                            // updated.
                            HeadDataProcessor.resetSearchHitData(this.processor);
                        }
                    }
                }
            }
        }
    }
}
