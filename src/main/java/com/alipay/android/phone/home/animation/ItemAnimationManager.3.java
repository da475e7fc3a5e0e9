package com.alipay.android.phone.home.animation;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.util.Config;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.openplatform.biz.ConfigUtil;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 应用动画管理类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimationManager {
	public static ChangeQuickRedirect changeQuickRedirect;
	public ItemAnimationCache mItemAnimationCache;
	Map<String, DynamicInfoWrapper> mDynamicInfoMap;
	SellingPoint mSellingPoint;
	SellingPoint mCornerZ;

	/**
	 * 判断dynamicInfo是否可用
	 */
    public final DynamicInfoWrapper checkDynamicInfo(DynamicInfoWrapper guideDynamicInfoWrapper, String bizId, List<String> filterAppIds, String scene, boolean reportEnter) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if(redirect != null){
			// When a patch is installed and reports support for this method, its result replaces
			// the whole body below. The same hook guards every method in this class.
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{guideDynamicInfoWrapper, bizId, filterAppIds, scene, Boolean.valueOf(reportEnter), DynamicInfoWrapper.class, String.class, List.class, String.class, Boolean.TYPE, DynamicInfoWrapper.class}, this, redirect, "47");
			if (proxy.isSupported) {
				return (DynamicInfoWrapper) proxy.result;
			}
		}

		boolean fatigueControlByClick = HomeConfig.homeDynamicFatigueControlByClick();
		List<String> dynamicPoolOpenAppList = null;
		if (fatigueControlByClick) {
			dynamicPoolOpenAppList = getOpenAppIdWithInRequest();
		}
        // Revisit cap is keyed by user ID plus app ID and skipped for blacklisted apps. Exposure
        // is checked before clicks. For example, with an exposure limit of 3 and a stored count of
        // 3, the dynamic is dropped.
        if(HomeConfig.homeEnableRevisitAppLimit() && guideDynamicInfoWrapper != null && !HomeConfig.homeLimitAppIdBlackList().contains(guideDynamicInfoWrapper.getAppId())){
            Long revisitExposureCount = HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + guideDynamicInfoWrapper.getAppId(), 0);
            if(revisitExposureCount >= HomeConfig.homeGridExposureMethodLimit()){
                HomeLoggerUtils.debug("ItemAnimationManager", "算法动效达到复访曝光次数上限");
                // reportEnter only decides whether a reason is reported; the dynamic is rejected
                // either way. Guide-tip dynamics report G-codes, others E-codes.
                if(reportEnter){
                	if(guideDynamicInfoWrapper.getGuideTip() != null){
                		HomeAnimReplayUtil.reportDynamicWithSum(guideDynamicInfoWrapper,"G006",HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + guideDynamicInfoWrapper.getAppId(),0));
                		return null;
					}
                    HomeAnimReplayUtil.reportDynamicWithSum(guideDynamicInfoWrapper,"E026", HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + guideDynamicInfoWrapper.getAppId(),0));
                }

                return null;
            }

            Long revisitClickCount = HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + guideDynamicInfoWrapper.getAppId(), 0);
            if(revisitClickCount >= HomeConfig.homeGridClickMethodLimit()){
                HomeLoggerUtils.debug("ItemAnimationManager", "算法动效达到复访点击次数上限");
                if(reportEnter){

                	if(guideDynamicInfoWrapper.getGuideTip() != null){
                		HomeAnimReplayUtil.reportDynamicWithSum(guideDynamicInfoWrapper,"G007",HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + guideDynamicInfoWrapper.getAppId(),0));
                		return null;
					}
                    HomeAnimReplayUtil.reportDynamicWithSum(guideDynamicInfoWrapper,"E027", HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + guideDynamicInfoWrapper.getAppId(),0));
                }

                return null;
            }

        }

		// Order of rejection: expired, then dynamic params expired (ignored while homeExpireTimeRB
		// is on), then consumed. Each reports its own reason.
		if (!ItemAnimationUtil.isDynamicInfoValid(guideDynamicInfoWrapper)) {
			HomeLoggerUtils.debug("ItemAnimationManager", "动效已经过期：" + guideDynamicInfoWrapper.getAppId() + "：：" + guideDynamicInfoWrapper.getDynamicId());
				if (reportEnter) {
					HomeAnimReplayUtil.reportDynamicExpire(guideDynamicInfoWrapper, System.currentTimeMillis());
				}
				return null;
        } else if (!HomeConfig.homeExpireTimeRB() && ItemAnimationUtil.isDynamicParamExpired(guideDynamicInfoWrapper)) {
			HomeLoggerUtils.debug("ItemAnimationManager", "动效动参已经过期：" + guideDynamicInfoWrapper.getAppId() + "：：" + guideDynamicInfoWrapper.getDynamicId());
			if (reportEnter) {
				HomeAnimReplayUtil.reportDynamicParamExpired(guideDynamicInfoWrapper);
			}
			return null;
		} else if(ItemAnimationUtil.isDynamicConsumed(guideDynamicInfoWrapper)){//判断动效状态
			HomeLoggerUtils.debug("ItemAnimationManager", "动效已经达到疲劳：" + guideDynamicInfoWrapper.getAppId() + "：：" + guideDynamicInfoWrapper.getDynamicId());
			if (reportEnter) {
				HomeAnimReplayUtil.reportDynamicInvalidState(guideDynamicInfoWrapper);
			}
			return null;
        } else if (
                (fatigueControlByClick && guideDynamicInfoWrapper.getType() == 0 && dynamicPoolOpenAppList != null && dynamicPoolOpenAppList.contains(guideDynamicInfoWrapper.getAppId()))) {
                return null;
        }

        //排除appModeScope外的动效
        if(!(guideDynamicInfoWrapper.getAppModeScope() != null && !guideDynamicInfoWrapper.getAppModeScope().isEmpty() ?  guideDynamicInfoWrapper.getAppModeScope().contains(ItemAnimationUtil.getCurrentClientType()) : !Objects.equals(ItemAnimationUtil.getCurrentClientType(),"INT"))){
            return null;
        }

		// Fixed bizIds each have their own rollback switch below. The market scene drops them only
		// when reportEnter is true.
		if("GGHF0001".equals(guideDynamicInfoWrapper.getBizId())
                || "GGHF0002".equals(guideDynamicInfoWrapper.getBizId())
                || "XCX-PTHFZH".equals(guideDynamicInfoWrapper.getBizId())
                || "GGHF0003".equals(guideDynamicInfoWrapper.getBizId())){//如果当前请求出来的是固定bizId
			if(ItemAnimationSceneEnum.HOME_MARKET.getScene().equals(scene) && reportEnter){
				HomeLoggerUtils.debug("ItemAnimationManager", "应用市场场景不显示固定类型："+guideDynamicInfoWrapper.getAppId()+"：："+guideDynamicInfoWrapper.getDynamicId());
				return null;
			}
			if("GGHF0001".equals(guideDynamicInfoWrapper.getBizId()) && !ConfigUtil.homeAddAppGuideV2Enable()){//新添加动效被回滚
                HomeLoggerUtils.debug("ItemAnimationManager", "新添加动效被回滚："+guideDynamicInfoWrapper.getAppId()+"：："+guideDynamicInfoWrapper.getDynamicId());
                if(reportEnter){
                	HomeAnimReplayUtil.reportDynamicReplayStopped(guideDynamicInfoWrapper);
					return null;
				}
                return null;
            }
            if("GGHF0002".equals(guideDynamicInfoWrapper.getBizId()) && !HomeConfig.homeOldUserGuideEnable()){//老用户复方被回滚
                HomeLoggerUtils.debug("ItemAnimationManager", "老用户复方被回滚："+guideDynamicInfoWrapper.getAppId()+"：："+guideDynamicInfoWrapper.getDynamicId());
				if(reportEnter){
					HomeAnimReplayUtil.reportDynamicRevisit(guideDynamicInfoWrapper);
					return null;
				}
				return null;
            }
			if("GGHF0003".equals(guideDynamicInfoWrapper.getBizId())){
				if (!HomeConfig.getHomeMyTabCloseAppGuideEnable()) {//是否展示我的tab关闭动效
					HomeLoggerUtils.debug("ItemAnimationManager", "mytab功能入口关闭微动效被回滚："+guideDynamicInfoWrapper.getAppId()+"：："+guideDynamicInfoWrapper.getDynamicId());
					if(reportEnter){
						HomeAnimReplayUtil.reportDynamicRejected(guideDynamicInfoWrapper);
						return null;
					}
					return null;
				} else {
					// GGHF0003 puts the app's icon into lottieParams under "@cover_img@", creating
					// lottieParams if absent. If the service is missing, extInfo is left as is and
					// the dynamic still goes on.
					AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(AppManageService.class.getName());
					String iconUrl = "";
					if (appManageService != null) {
						String appId = guideDynamicInfoWrapper.getAppId();
						App app = appManageService.getAppById(appId);
						if (app != null) {
							iconUrl = app.getIconUrl("marketStage");
						}
						iconUrl = HomeLogReplayHelper.appendIconSizeSuffix(iconUrl, appId);
						JSONObject extInfo = JSON.parseObject(guideDynamicInfoWrapper.getExtInfo());
						if (extInfo.containsKey("lottieParams")) {
							extInfo.getJSONObject("lottieParams").put("@cover_img@", iconUrl);
						} else {
							JSONObject lottieObj = new JSONObject();
							lottieObj.put("@cover_img@", iconUrl);
							extInfo.put("lottieParams", lottieObj);
						}
						guideDynamicInfoWrapper.setExtInfo(extInfo.toJSONString());
					} else {
						HomeLoggerUtils.error("ItemAnimationManager", "获取appManage Service失败");
					}
				}
			}
			if ("XCX-PTHFZH".equals(guideDynamicInfoWrapper.getBizId()) && !HomeConfig.isHomeMiniAppRevisitGuide()) {
                HomeLoggerUtils.debug("ItemAnimationManager", "小程序复方被回滚："+guideDynamicInfoWrapper.getAppId()+"：："+guideDynamicInfoWrapper.getDynamicId());
				if(reportEnter){
					HomeAnimReplayUtil.reportDynamicPlayLimit(guideDynamicInfoWrapper);
					return null;
				}
                return null;
            }
		}

		// Revisit bizIds must also pass REVISIT_BUBBLE fatigue; failing it returns null without a
		// report.
		if (("GGHF0002".equals(guideDynamicInfoWrapper.getBizId()) || "GGHF0003".equals(guideDynamicInfoWrapper.getBizId()))
				&& !FatigueManagerV2.getInstance().checkFatigue(FatigueManagerV2.NewFatigueControlType.REVISIT_BUBBLE, guideDynamicInfoWrapper.getAppId(), guideDynamicInfoWrapper, null)) {
			return null;
		}

		// A null filterAppIds means no app filtering here; otherwise the app must be in the list.
		if (filterAppIds != null && !filterAppIds.contains(guideDynamicInfoWrapper.getAppId())) {
			LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "is invalid, dynamicInfoWrapper: " + guideDynamicInfoWrapper.getAppId());
			if (reportEnter) {
				HomeAnimReplayUtil.reportDynamicNotShown(guideDynamicInfoWrapper);
			}
			return null;
        }
		if (TextUtils.equals(guideDynamicInfoWrapper.getAppId(), "2018072560844004") && Config.miniAppShowLottieRollback()) {
			HomeLoggerUtils.debug("ItemAnimationManager", "小程序微动效被回滚：" + guideDynamicInfoWrapper.getAppId() + "：：" + guideDynamicInfoWrapper.getDynamicId());
			return null;
        }

        // All setters from here on act on cloneDynamicInfo, never on the argument. The only
        // earlier write to the argument is the GGHF0003 icon injection into its extInfo, which
        // this copy then carries.
        DynamicInfoWrapper cloneDynamicInfo = new DynamicInfoWrapper(guideDynamicInfoWrapper);

		// Lottie plays unless a badge suppresses it. The fallback shows only the last frame and
		// needs both a non-empty placeholder and isShowStaticPic.
		if (ItemAnimationUtil.shouldDynamicPlayLottie(guideDynamicInfoWrapper) && !isBadgeSuppressPlay(guideDynamicInfoWrapper, bizId)) {
			// 播放lottie
			cloneDynamicInfo.setOnlyLastFrame(false);
			LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "need show lottie, appId = " + guideDynamicInfoWrapper.getAppId());
		} else {
			// 显示静态dynamicInfoWrapper
			if (TextUtils.isEmpty(guideDynamicInfoWrapper.getPlaceHolder())) {
				// 没有静态dynamicInfoWrapper
				LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "need show placeHolder, but empty value");
				if (reportEnter) {
					HomeAnimReplayUtil.reportDynamicPlaceholder(guideDynamicInfoWrapper);
				}
				return null;
			} else if (!guideDynamicInfoWrapper.isShowStaticPic()) {
				LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "not first one, show static picture false, will not show");
				if (reportEnter) {
					HomeAnimReplayUtil.reportDynamicPlaceholder(guideDynamicInfoWrapper);
				}
				return null;
			} else {
				LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "need show image, appId = " + guideDynamicInfoWrapper.getAppId());
				// 显示静态帧
				cloneDynamicInfo.setOnlyLastFrame(true);
			}
		}

		// set lottie ext
		final String ext = cloneDynamicInfo.getExtInfo();
		if (!TextUtils.isEmpty(ext)) {
			final Map<String, String> map = ItemAnimationUtil.getExtInfoByKey(ext, "lottieParams");
			// lottieExt is set only when lottieParams yields a non-empty map, after URLs in it are
			// rewritten.
			if (map != null && !map.isEmpty()) {
				tryPutUrlToMapOptimize(map);
				cloneDynamicInfo.setLottieExt(map);
			}
		}

	    if ("GGHF0001".equals(cloneDynamicInfo.getBizId())) {
		    cloneDynamicInfo.setShowOriginalIcon(true);
	    }
		//处理占位透明图
		if (HomeConfig.transparentPlaceHolderRollback()) {
			if (cloneDynamicInfo.isTransparencyPlaceHolder()) {
				cloneDynamicInfo.setShowStaticPic(false);
				return cloneDynamicInfo;
			}
		} else if (cloneDynamicInfo.isTransparencyPlaceHolder()) {
			cloneDynamicInfo.setShowOriginalIcon(true);
		}
		return cloneDynamicInfo;

	}

	/**
	 * 判断待展示的卖点是否可用
	 */
	public final boolean checkSellPoint(SellingPoint tAesData, Map<String, DynamicInfoWrapper> effectiveDynamicInfoWrapperMap,List<String> filterAppIds, String scene, boolean reportEnter) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if(redirect != null){
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tAesData, effectiveDynamicInfoWrapperMap, filterAppIds, scene, Boolean.valueOf(reportEnter), SellingPoint.class, Map.class, List.class, String.class, Boolean.TYPE, Boolean.TYPE}, this, redirect, "48");
			if (proxy.isSupported) {
				return ((Boolean) proxy.result).booleanValue();
			}
		}
		// The scene interval gate runs first and returns false without any report.
		if (!SellPointManager.isPassedIntervalTime(scene)) {
			HomeLoggerUtils.debug("ItemAnimationManager", "checkSellPoint::isPassedIntervalTime false ::" + scene);
			return false;
		}
		// An app that already has an effective dynamic gets no selling point as well.
		if (effectiveDynamicInfoWrapperMap != null && effectiveDynamicInfoWrapperMap.containsKey(tAesData.readAppId())) {
			return false;
		}
        //判断appId复访上限

        if(HomeConfig.homeEnableRevisitAppLimit() && tAesData != null && tAesData.memo != null && !HomeConfig.homeLimitAppIdBlackList().contains(tAesData.memo.appId)){
            Long revisitExposureCount = HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + tAesData.memo.appId, 0);
            if(revisitExposureCount >= HomeConfig.homeGridExposureMethodLimit()){
                HomeLoggerUtils.debug("ItemAnimationManager", "算法卖点达到复访曝光次数上限");
                if(reportEnter){
                    HomeAnimReplayUtil.reportSellingPointSum(tAesData,"S014",HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + tAesData.memo.appId, 0));

                    // A reported cap hit also drops the cached mSellingPoint for the same app, so
                    // it is not kept for display.
                    if (mSellingPoint != null && mSellingPoint.readAppId() != null && (mSellingPoint.readAppId().equals(tAesData.memo.appId))) {
                        mSellingPoint = null;
                    }
                }

                return false;
            }

            Long revisitClickCount = HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + tAesData.memo.appId, 0);
            if(revisitClickCount >= HomeConfig.homeGridClickMethodLimit()){
                HomeLoggerUtils.debug("ItemAnimationManager", "算法卖点达到复访点击次数上限");
                if(reportEnter){
                    HomeAnimReplayUtil.reportSellingPointSum(tAesData,"S015",HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + tAesData.memo.appId, 0));
                    if (mSellingPoint != null && mSellingPoint.readAppId() != null && (mSellingPoint.readAppId().equals(tAesData.memo.appId))) {
                        mSellingPoint = null;
                    }
                }

                return false;
            }

        }


        HashSet<String> filteredAppIds = new HashSet<String>(filterAppIds);


		// When marketing is on, a non-empty memoScope must contain HOME_STAGE for home scenes and
		// MORE for others; an empty scope passes any scene. When it is off, every MARKETING_MEMO
		// is rejected.
		if(HomeConfig.homeMarketingSellingPointEnable()){
			HomeLoggerUtils.debug("ItemAnimationManager", "checkSellPoint memoScope:" + tAesData.getMemo().memoScope);
			if(tAesData.getMemo().memoScope != null && !tAesData.getMemo().memoScope.isEmpty()) {
				if(isHomeScene(scene)){
					if(!tAesData.getMemo().memoScope.contains("HOME_STAGE")){
						if (reportEnter) {
							HomeAnimReplayUtil.reportSellingPointScene(tAesData,"S012",scene);
						}
						return false;
					}
				}else{
					if(!tAesData.getMemo().memoScope.contains("MORE")){
						if (reportEnter) {
							HomeAnimReplayUtil.reportSellingPointScene(tAesData,"S012",scene);
						}
						return false;
					}
				}
			}
		}else if("MARKETING_MEMO".equals(tAesData.getMemo().productType)){
			if (reportEnter) {
				HomeAnimReplayUtil.reportSellingPointMarketingDisabled(tAesData, "S005");
			}
			HomeLoggerUtils.debug("ItemAnimationManager", "checkSellPoint productType:" + tAesData.getMemo().productType);
			return false;
		}
		// An empty filter set rejects every selling point.
		if (filteredAppIds.isEmpty()) {
			HomeLoggerUtils.error("ItemAnimationManager", "checkSellPoint filterAppIds is null, return null");
			return false;
		}
		// Failing fatigue returns false with no report or log.
		if (FatigueManagerV2.getInstance().checkFatigue(FatigueManagerV2.NewFatigueControlType.SELL_POINT, tAesData.readAppId(), null, tAesData)) {
			if (!SellingPoint.isClickLimited(tAesData) && !SellingPoint.isExposeLimited(tAesData) && filteredAppIds.contains(tAesData.memo.appId)) {
				HomeLoggerUtils.debug("ItemAnimationManager", "checkSellPoint res = " + tAesData.toString());
				if (reportEnter) {
					// Param expiry is checked only on reporting calls, so a non-reporting call can
					// return true for an expired param. mSellingPoint is cached only on a
					// reporting pass.
					if (SellPointManager.isSellPointParamExpired(tAesData)) {
						HomeLoggerUtils.info("ItemAnimationManager", "checkSellPoint 卖点信息动参已经过期 sellingPoint:" + tAesData.toString());
						return false;
					}
					mSellingPoint = tAesData;
				}
				return true;
			}
			// Only the first matching reason is reported, in this order: click limit, exposure
			// limit, filter.
			if (reportEnter) {
				if (SellingPoint.isClickLimited(tAesData)) {
					HomeAnimReplayUtil.reportSellingPointClickFatigue(tAesData, System.currentTimeMillis());
				} else if (SellingPoint.isExposeLimited(tAesData)) {
					HomeAnimReplayUtil.reportSellingPointExposureFatigue(tAesData, System.currentTimeMillis());
				} else if (!filteredAppIds.contains(tAesData.memo.appId)) {
					HomeAnimReplayUtil.reportSellingPointReason(tAesData, "S007");
				}
			}
			HomeLoggerUtils.debug("ItemAnimationManager", "checkSellPoint invalid:" + tAesData);
			return false;
		}
		return false;
	}

	public void clearMemoryCache() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "49", void.class).isSupported) {
			return;
		}

		// mDynamicInfoMap is cleared in place and must be non-null, while the other fields are
		// dropped. The static appDynamicIds is shared by every instance and is reset as well.
		mItemAnimationCache = null;
		mDynamicInfoMap.clear();
		mSellingPoint = null;
		mCornerZ = null;
		DynamicOptimizationManager.appDynamicIds = null;
	}
}
