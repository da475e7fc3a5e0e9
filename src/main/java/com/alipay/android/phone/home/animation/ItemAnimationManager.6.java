package com.alipay.android.phone.home.animation;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.model.HomeSCReplayModel;
import com.alipay.android.phone.home.util.Config;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.openplatform.biz.ConfigUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 动效管理类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimationManager {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 给kingkong位置坐标系使用
	 */
	SpaceObjectInfo mKingKongDisplayCorner;

	@Nullable
	public final Map<String, DynamicInfoWrapper> getItemAnimationFromCache(String firstAppId, List<String> updateAppIds,
			String scene) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// hot patch entry: arguments, their types, then the return type
			Object[] proxyArgs = new Object[7];
			proxyArgs[0] = firstAppId;
			proxyArgs[3] = String.class;
			proxyArgs[1] = updateAppIds;
			proxyArgs[4] = List.class;
			proxyArgs[2] = scene;
			proxyArgs[5] = String.class;
			proxyArgs[6] = Map.class;
			PatchProxyResult result = PatchProxy.proxy(proxyArgs, this, redirect, "79");
			if (result.isSupported) {
				return (Map) result.result;
			}
		}
		HomeLoggerUtils.debug("ItemAnimationManager", "getItemAnimationFromCache-badgeAppId:" + firstAppId);
		setHaveRecommendData(false);
		setHaveRevisitData(false);

		// ConcurrentHashMap rejects null keys, so every wrapper that reaches containsKey or put
		// must have a non-null appId. Otherwise these calls throw instead of skipping the wrapper.
		Map<String,DynamicInfoWrapper> dynamicMap = new ConcurrentHashMap<>();
		//复访动效的map
		Map<String,DynamicInfoWrapper> revisitMap = new ConcurrentHashMap<>();

		ItemAnimationCache cache = getItemAnimationCache();
		if (cache == null) {
			return dynamicMap;
		}

		List<DynamicInfoWrapper> dynamicInfoWrapperList = cache.getDynamicInfoWrapperList();
		if (dynamicInfoWrapperList == null || dynamicInfoWrapperList.isEmpty()) {
			return dynamicMap;
		}
		Map<String, HomeSCReplayModel> replayMap = HomeAnimReplayUtil.dynamicReplayMap;
		if (!HomeConfig.hrtUpgradeEnable()) {
			HomeLogReplayHelper.isItemAnimReplayEnabled();
		}

		// In the non-V2 mode, one extra slot is added when a platform entry is present. For
		// example, a configured max of 3 becomes 4. The V2 mode ignores this value and uses the
		// separate business and platform caps.
		int maxDynamicCount = Config.getMaxDynamicCount();
		if (!HomeConfig.homeDynamicDifferentiatedControlEnableV2()){
			if (HomeConfig.homeDynamicDifferentiatedControlEnable() && hasPlatform(cache.getDynamicInfoWrapperList(),updateAppIds)) {
				maxDynamicCount += 1;
			}
		}
		int homeDynamicBusinessMax = HomeConfig.homeDynamicBusinessMax();
		int homeDynamicPlatformMax = HomeConfig.homeDynamicPlatformMax();
		//角标应用的业务动效排序后放到最后
		ArrayList<DynamicInfoWrapper> showList = new ArrayList<>(dynamicInfoWrapperList);
		// Under policy 3, the first type-0 wrapper of the badge app is sorted to the end. That
		// makes it the most likely to be cut by a cap or deduplication.
		if (3 == HomeConfig.getBadgeDynamicPolicy() && !TextUtils.isEmpty(firstAppId)){
			int wrapperIndex = 0;
			int length = showList.size();
			DynamicInfoWrapper dynamicInfoWrapper = null;
			for (; wrapperIndex < length; wrapperIndex ++) {
				dynamicInfoWrapper = showList.get(wrapperIndex);
				if (TextUtils.equals(dynamicInfoWrapper.getAppId(), firstAppId)
						&& dynamicInfoWrapper.getType() == 0){
					break;
				}
				// Cleared on every miss, so the value is non-null after the loop only when the
				// loop broke on a match.
				dynamicInfoWrapper = null;
			}

			if (dynamicInfoWrapper != null){
				showList.remove(dynamicInfoWrapper);
				Collections.sort(showList);
				showList.add(dynamicInfoWrapper);
			} else {
				Collections.sort(showList);
			}
		} else {
			Collections.sort(showList);
		}
		LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "showList, after sort: " + showList);
		boolean isHomeDynamicFatigueControl = HomeConfig.homeDynamicFatigueControlByClick();
		List<String> openAppIdWithInRequest = isHomeDynamicFatigueControl ? getOpenAppIdWithInRequest() : null;
		DynamicInfoWrapper selfDefineSlideOffWrapper = null;
        // Only the first accepted wrapper that may play lottie gets the full animation. Every
        // later one must have a placeholder and allow a static picture, or it is skipped.
        boolean noShowLottie = true;
		int businessDynamicCount = 0;
		int platformDynamicCount = 0;
		for (DynamicInfoWrapper dynamicInfoWrapper : showList) {
			if (dynamicInfoWrapper == null) {
				HomeLoggerUtils.debug("ItemAnimationManager", "getItemAnimationFromCache dynamicInfoWrapper == null");
				continue;
			}

			if (!HomeConfig.homeDynamicTypeV3Enable()) {
				if (dynamicInfoWrapper.getDynamicType() != 0 && dynamicInfoWrapper.getDynamicType() != 1
						&& dynamicInfoWrapper.getDynamicType() != 2) {
					HomeLoggerUtils.debug("ItemAnimationManager", "getItemAnimationFromCache DynamicType=" + dynamicInfoWrapper.getDynamicType());
					continue;
				}
			}

			// An app qualifies if it is on the first page. Otherwise it must be in the usual area,
			// with usual dynamics enabled for the scene and the wrapper marked for the usual
			// position.
			if (!isInFirstPage(dynamicInfoWrapper.getAppId())
					&& !(isInUsual(dynamicInfoWrapper.getAppId()) && isUsualDynamicEnable(scene) && dynamicInfoWrapper.isUsualPosition())) {
				HomeLoggerUtils.debug("ItemAnimationManager", "getItemAnimationFromCache appId is not In FirstPage:" + dynamicInfoWrapper.getAppId());
				continue;
			}

			// Usual-position wrappers are checked again even when they are on the first page, and
			// type 2 and these two bizIds are never shown there.
			if(dynamicInfoWrapper.isUsualPosition()){
				if(!isUsualDynamicEnable(scene)){
					HomeLoggerUtils.warn("ItemAnimationManager", "getItemAnimationFromCache invalid usual dynamic:" + dynamicInfoWrapper.getAppId());
					continue;
				}

				if(!isInUsual(dynamicInfoWrapper.getAppId())){
					HomeLoggerUtils.warn("ItemAnimationManager", "getItemAnimationFromCache invalid usual dynamic:" + dynamicInfoWrapper.getAppId());
					continue;
				}
				if ("GGHF0002".equals(dynamicInfoWrapper.getBizId())
						|| "GGHF0003".equals(dynamicInfoWrapper.getBizId())
						|| dynamicInfoWrapper.getType() == 2){
					HomeLoggerUtils.warn("ItemAnimationManager", "getItemAnimationFromCache getBizId invalid in usual dynamic:" + dynamicInfoWrapper.getAppId());
					continue;
				}
			}
            // Per-user, per-app counters. The exposure limit is checked before the click limit.
            // Apps on the blacklist skip both.
            if (HomeConfig.homeEnableRevisitAppLimit() && !HomeConfig.homeLimitAppIdBlackList().contains(dynamicInfoWrapper.getAppId())) {
				if (HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + dynamicInfoWrapper.getAppId(), 0L) >= HomeConfig.homeGridExposureMethodLimit()) {
					HomeLoggerUtils.debug("ItemAnimationManager", "动效达到复访曝光次数上限");
                    //提示点
					if (dynamicInfoWrapper.getGuideTip() != null) {
						HomeAnimReplayUtil.reportDynamicWithSum(dynamicInfoWrapper,"G006",HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + dynamicInfoWrapper.getAppId(), 0L));
					}else {
						HomeAnimReplayUtil.reportDynamicWithSum(dynamicInfoWrapper, "E026",HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + dynamicInfoWrapper.getAppId(), 0L));
					}
                    KingKongDynamicHelper.clearRelationsForDynamic(dynamicInfoWrapper);
                    continue;
                } else if (HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + dynamicInfoWrapper.getAppId(), 0L) >= HomeConfig.homeGridClickMethodLimit()) {
					HomeLoggerUtils.debug("ItemAnimationManager", "动效达到复访点击次数上限");
                    //提示点
					if (dynamicInfoWrapper.getGuideTip() != null) {
						HomeAnimReplayUtil.reportDynamicWithSum(dynamicInfoWrapper,"G007",HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + dynamicInfoWrapper.getAppId(), 0L));
					}else {
						HomeAnimReplayUtil.reportDynamicWithSum(dynamicInfoWrapper, "E027",HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + dynamicInfoWrapper.getAppId(), 0L));
					}
                    KingKongDynamicHelper.clearRelationsForDynamic(dynamicInfoWrapper);
                    continue;
                }
			}

			/* 动效是否过期 */
			if (!ItemAnimationUtil.isDynamicInfoValid(dynamicInfoWrapper)) {
				HomeLoggerUtils.debug("ItemAnimationManager", "动效已经过期：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
				HomeAnimReplayUtil.reportDynamicExpire(dynamicInfoWrapper, System.currentTimeMillis());
				KingKongDynamicHelper.clearRelationsForDynamic(dynamicInfoWrapper);
				continue;
			}


			/* add condition: dynamic param is valid */
			if(!HomeConfig.homeExpireTimeRB() && ItemAnimationUtil.isDynamicParamExpired(dynamicInfoWrapper)) {
				HomeLoggerUtils.debug("ItemAnimationManager", "动效动参已经过期：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
				HomeAnimReplayUtil.reportDynamicParamExpired(dynamicInfoWrapper);
				KingKongDynamicHelper.clearRelationsForDynamic(dynamicInfoWrapper);
				continue;
			}

			if (ItemAnimationUtil.isDynamicConsumed(dynamicInfoWrapper)) {
				HomeLoggerUtils.debug("ItemAnimationManager", "动效已经达到疲劳：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
				HomeAnimReplayUtil.reportDynamicInvalidState(dynamicInfoWrapper);
				KingKongDynamicHelper.clearRelationsForDynamic(dynamicInfoWrapper);
				continue; //动效被消耗掉了
			}

			if (isHomeDynamicFatigueControl && dynamicInfoWrapper.getType() == 0 && openAppIdWithInRequest != null && openAppIdWithInRequest.contains(dynamicInfoWrapper.getAppId())) {
				//点击拦截小程序动画隐藏
				continue;
			}

			// A non-empty scope must list the current client type. With no scope, the wrapper
			// shows on every client type except "INT".
			if (dynamicInfoWrapper.getAppModeScope() != null && !dynamicInfoWrapper.getAppModeScope().isEmpty()){
				if (!dynamicInfoWrapper.getAppModeScope().contains(ItemAnimationUtil.getCurrentClientType())){
					continue;
				}
			} else {
				if (Objects.equals(ItemAnimationUtil.getCurrentClientType(),"INT")){
					continue;
				}
			}

			if ("GGHF0001".equals(dynamicInfoWrapper.getBizId())
					|| "GGHF0002".equals(dynamicInfoWrapper.getBizId())
					|| "XCX-PTHFZH".equals(dynamicInfoWrapper.getBizId())
					|| "GGHF0003".equals(dynamicInfoWrapper.getBizId())){
				// In the market scene, all four of these bizIds are hidden before their individual
				// switches are checked.
				if (ItemAnimationSceneEnum.HOME_MARKET.getScene().equals(scene)){
					//xcx & revisit are hidden in market
					HomeLoggerUtils.debug("ItemAnimationManager", "应用市场场景不显示固定类型：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
					continue;
				}

				if ("GGHF0001".equals(dynamicInfoWrapper.getBizId())
						&& !ConfigUtil.homeAddAppGuideV2Enable()){
					HomeLoggerUtils.debug("ItemAnimationManager", "新添加动效被回滚：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
					HomeAnimReplayUtil.reportDynamicReplayStopped(dynamicInfoWrapper);
					continue;
				}

				if ("GGHF0002".equals(dynamicInfoWrapper.getBizId())
						&& !HomeConfig.homeOldUserGuideEnable()){
					HomeLoggerUtils.debug("ItemAnimationManager", "老用户复方被回滚：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
					HomeAnimReplayUtil.reportDynamicRevisit(dynamicInfoWrapper);
					continue;
				}

				if ("GGHF0003".equals(dynamicInfoWrapper.getBizId())){
					if(!HomeConfig.getHomeMyTabCloseAppGuideEnable()){
						HomeLoggerUtils.debug("ItemAnimationManager", "mytab功能入口关闭微动效被回滚：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
						HomeAnimReplayUtil.reportDynamicRejected(dynamicInfoWrapper);
						continue;
					}else {
							AppManageService appManageService = (AppManageService) AlipayApplication.getInstance()
									.getMicroApplicationContext().getExtServiceByInterface(AppManageService.class.getName());
						if (appManageService != null){
							String appId = dynamicInfoWrapper.getAppId();
							App mApp = appManageService.getAppById(appId);
							String coverImg = HomeLogReplayHelper.appendIconSizeSuffix(mApp != null ? mApp.getIconUrl("marketStage") : "", appId);
							// This changes the wrapper that the cache holds, not a copy. The list
							// built by new ArrayList copies only references, and the copy is made
							// later, so the added "@cover_img@" stays in the cached extInfo after
							// this call. When mApp is null, the suffix is appended to an empty
							// URL.
							JSONObject extInfos = JSON.parseObject(dynamicInfoWrapper.getExtInfo());
							if (extInfos.containsKey("lottieParams")){
								extInfos.getJSONObject("lottieParams").put("@cover_img@",coverImg);
							} else {
								JSONObject lottieParams = new JSONObject();
								lottieParams.put("@cover_img@",coverImg);
								extInfos.put("lottieParams",lottieParams);
							}
                            dynamicInfoWrapper.setExtInfo(extInfos.toJSONString());
						} else {
							HomeLoggerUtils.error("ItemAnimationManager", "获取appManage Service失败");
						}
					}

				}

				if ("XCX-PTHFZH".equals(dynamicInfoWrapper.getBizId())
						&& !HomeConfig.isHomeMiniAppRevisitGuide()){
					HomeLoggerUtils.debug("ItemAnimationManager", "小程序复方被回滚：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
					HomeAnimReplayUtil.reportDynamicPlayLimit(dynamicInfoWrapper);
					continue;
				}
			}

			// A null list means no filter. An empty list rejects every wrapper.
			if (updateAppIds != null && !updateAppIds.contains(dynamicInfoWrapper.getAppId())) {
				LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "is invalid, dynamicInfoWrapper: " + dynamicInfoWrapper.getAppId());
				//日志收集校验
				HomeAnimReplayUtil.reportDynamicNotShown(dynamicInfoWrapper);
				continue;
			}

			if(dynamicInfoWrapper.isFromAtomic()){
				// An atomic wrapper needs its own relations and, when a display corner is set,
				// relations for that corner's widget and object. Only the first qualifying atomic
				// wrapper is kept; later ones are skipped.
				if(!KingKongDynamicHelper.hasDynamicRelations(dynamicInfoWrapper)
						|| (mKingKongDisplayCorner != null && !KingKongDynamicHelper.hasObjectRelations(mKingKongDisplayCorner.widgetId, mKingKongDisplayCorner.objectId))){
					HomeLoggerUtils.warn("KingKongDynamicHelper", "dynamic is from atomic libary, but not have relations, appid：" + dynamicInfoWrapper.getAppId() + " dynamicId：" + dynamicInfoWrapper.getDynamicId() +
							" mDisplayCorner:" + mKingKongDisplayCorner);
					continue;
				} else {
					if(selfDefineSlideOffWrapper == null){
						selfDefineSlideOffWrapper = dynamicInfoWrapper;
					} else {
						HomeLoggerUtils.warn("KingKongDynamicHelper", "getItemAnimationFromCache, more than one relationsDynamic appid：" + dynamicInfoWrapper.getAppId() + " dynamicId：" + dynamicInfoWrapper.getDynamicId());
						continue;
					}
				}
			}

			boolean hasOtherRelationsDynamic = (selfDefineSlideOffWrapper != null && !selfDefineSlideOffWrapper.isOnlyLastFrame());

			if(("GGHF0002".equals(dynamicInfoWrapper.getBizId())
					|| "GGHF0003".equals(dynamicInfoWrapper.getBizId())) && hasOtherRelationsDynamic){
				//hasOtherRelationsDynamic = true, some other dynamic with kingkong will show, we can not show revisit tips at this time.
				HomeLoggerUtils.warn("KingKongDynamicHelper", "getItemAnimationFromCache, hasRelationsDynamic revisitTip will hide, appid：" + dynamicInfoWrapper.getAppId() + " dynamicId：" + dynamicInfoWrapper.getDynamicId());
				continue;
			}

			if ("GGHF0002".equals(dynamicInfoWrapper.getBizId())
					|| "GGHF0003".equals(dynamicInfoWrapper.getBizId())) {
				if(FatigueManagerV2.getInstance().isNewFatigueEnabled()){
					if(!FatigueManagerV2.getInstance().checkFatiguePass(FatigueManagerV2.NewFatigueControlType.REVISIT_BUBBLE,dynamicInfoWrapper.getAppId(),dynamicInfoWrapper,null)){
						LoggerFactory.getTraceLogger().debug("ItemAnimationManager"," new revisit do not pass new fatigue ");
						continue;
					}else{
						if (HomeConfig.homeEnableGuideExclusive() && HomeConfig.homeEnableNewRevisit()) {
							setHaveRevisitData(true);
						}
					}
				}else{
					if (HomeConfig.homeEnableGuideExclusive() && HomeConfig.homeEnableNewRevisit()) {
						setHaveRevisitData(true);
					}
				}

			}

            // 重复动效过滤
			if(dynamicMap.containsKey(dynamicInfoWrapper.getAppId())){
				HomeLoggerUtils.debug("ItemAnimationManager", "被去重：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
				if (!HomeConfig.hrtUpgradeEnable() && HomeLogReplayHelper.isItemAnimReplayEnabled()) {
					HashMap<String, String> params = new HashMap<>();
					params.put("reason",HomeAnimReplayUtil.getReasonMessage("E007"));
					HomeAnimReplayUtil.saveDynamicReplay(dynamicInfoWrapper, "E007", params);
				}
				continue;  // 被去重了
			}

			//小程序微动效关闭
			if (TextUtils.equals(dynamicInfoWrapper.getAppId(),"2018072560844004") && Config.miniAppShowLottieRollback()){
				HomeLoggerUtils.debug("ItemAnimationManager", "小程序微动效被回滚：" + dynamicInfoWrapper.getAppId() + "：：" + dynamicInfoWrapper.getDynamicId());
				continue;
			}
            //带卖点的动效只在开关打开且没有超级动效时展示
			if (isWithSellPointDynamic(dynamicInfoWrapper) && !(HomeConfig.homeLottieWithSellPointEnable() && !isHasSuperDynamic(dynamicMap))) {
			    continue;
            }

			/* 拷贝在此处 */
			DynamicInfoWrapper showItem = new DynamicInfoWrapper(dynamicInfoWrapper);
			if (ItemAnimationUtil.shouldDynamicPlayLottie(dynamicInfoWrapper) && noShowLottie && !isBadgeSuppressPlay(dynamicInfoWrapper, firstAppId)) {
				showItem.setOnlyLastFrame(false);
				noShowLottie = false;
				LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "need show lottie, appId = " + dynamicInfoWrapper.getAppId());
			} else {
				if (TextUtils.isEmpty(dynamicInfoWrapper.getPlaceHolder())) {
					LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "need show placeHolder, but empty value");
					HomeAnimReplayUtil.reportDynamicPlaceholder(dynamicInfoWrapper);
					continue;
				}
				if (!dynamicInfoWrapper.isShowStaticPic()) {
					LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "not first one, show static picture false, will not show");
					HomeAnimReplayUtil.reportDynamicPlaceholder(dynamicInfoWrapper);
					continue;
				}
				LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "need show image, appId = " + dynamicInfoWrapper.getAppId());
				showItem.setOnlyLastFrame(true);
			}
			if (HomeConfig.homeDynamicDifferentiatedControlEnableV2()){
				// Type 0 counts against the business cap and every other type against the platform
				// cap. A capped wrapper is skipped, but the loop continues so the other category
				// can still fill.
				if (showItem.getType() == 0) {
					if(businessDynamicCount >= homeDynamicBusinessMax){
						HomeLoggerUtils.debug("ItemAnimationManager", "业务微动效达到最大个数");
						if (!HomeConfig.hrtUpgradeEnable() && HomeLogReplayHelper.isItemAnimReplayEnabled()) {
							HashMap<String, String> params = new HashMap<>();
							params.put("priority","" + dynamicInfoWrapper.getPriority());
							params.put("reason",HomeAnimReplayUtil.getReasonMessage("E018"));
							HomeAnimReplayUtil.saveDynamicReplay(dynamicInfoWrapper, "E018", params);
						}
						continue;
					} else {
						businessDynamicCount ++;
					}
				} else {
					if (platformDynamicCount >= homeDynamicPlatformMax) {
						HomeLoggerUtils.debug("ItemAnimationManager", "平台微动效达到最大个数");
						if (!HomeConfig.hrtUpgradeEnable() && HomeLogReplayHelper.isItemAnimReplayEnabled()) {
							HashMap<String, String> params = new HashMap<>();
							params.put("priority","" + dynamicInfoWrapper.getPriority());
							params.put("reason", HomeAnimReplayUtil.getReasonMessage("E019"));
							HomeAnimReplayUtil.saveDynamicReplay(dynamicInfoWrapper, "E019", params);
						}
						continue;
					} else {
						platformDynamicCount ++;
					}
				}
			}

			// 解析动效中的动效lottie参数，存到DynamicInfoWrapper中
			String extInfoStr = showItem.getExtInfo();
			if (!TextUtils.isEmpty(extInfoStr)) {
				// For the fourth bizId, this picks up the "@cover_img@" value written above.
				Map<String, String> lottieParams = ItemAnimationUtil.getExtInfoByKey(extInfoStr, "lottieParams");
				if (lottieParams != null && !lottieParams.isEmpty()) {
					tryPutUrlToMapOptimize(lottieParams);
					showItem.setLottieExt(lottieParams);
				}
			}

			//该类型动效仍然显示应用原始icon
			if ("GGHF0001".equals(showItem.getBizId())){
				showItem.setShowOriginalIcon(true);
			}

			/* 特殊透明动效替换策略 */
			if(HomeConfig.transparentPlaceHolderRollback()) {
				if(showItem.isTransparencyPlaceHolder()) {
					/* 不显示静态资源 */
					showItem.setShowStaticPic(false);
				}
			} else {
				if(showItem.isTransparencyPlaceHolder()) {
					/* 不显示静态资源，显示原生图标 */
					showItem.setShowOriginalIcon(true);
				}
			}
			/* 金刚动效，需要做特殊处理 */
			if (selfDefineSlideOffWrapper != null && TextUtils.equals(selfDefineSlideOffWrapper.getDynamicId(), showItem.getDynamicId())) {
				// Point at the copy, so later iterations read this call's onlyLastFrame decision
				// for the kingkong wrapper.
				selfDefineSlideOffWrapper = showItem;
			}

			if (selfDefineSlideOffWrapper != null && !TextUtils.equals(selfDefineSlideOffWrapper.getDynamicId(), showItem.getDynamicId())
					&& !selfDefineSlideOffWrapper.isOnlyLastFrame()) {
				// 如果有selfDefineSlideOffWrapper，那么其他未显示的动效改为不播放lottie，只播放最后一帧
				// 金刚动效展示的前提条件，正在展示的图标动画一定是最后一帧的图片
				showItem.setOnlyLastFrame(true);
			}

			dynamicMap.put(showItem.getAppId(),showItem);
			// An entry is added here only if the revisit flag was already set when this entry was
			// accepted.
			if("GGHF0002".equals(showItem.getBizId()) || "GGHF0003".equals(showItem.getBizId())){
				if(isHaveRevisitData()){
					// 复访全屏动效
					revisitMap.put(showItem.getAppId(), showItem);
				}
			}
			if (HomeConfig.homeDynamicDifferentiatedControlEnableV2()){
				// The loop stops only when both caps are full. For example, with business max 2
				// and platform max 1, two business entries alone do not end it.
				if (businessDynamicCount >= homeDynamicBusinessMax && platformDynamicCount >= homeDynamicPlatformMax) {
					//业务微动效与平台微动效都达到最大个数时，不再展示
					HomeLoggerUtils.debug("ItemAnimationManager", "业务微动效和平台微动效都达到最大个数：" + homeDynamicBusinessMax + "：：" + homeDynamicPlatformMax);
					break;
				}
			/* 达到最大动效个数，则跳出 */
			} else {
				if (dynamicMap.size() >= maxDynamicCount) {
					HomeLoggerUtils.debug("ItemAnimationManager", "微动效达到最大个数：" + maxDynamicCount);
					break;
				}
			}

			// This check runs after the put, so with top1 on the loop ends after the first
			// accepted entry.
			if (HomeConfig.homeDynamicTop1Enable()
					&& (revisitMap.size() == 1 || dynamicMap.size() == 1)){
				HomeLoggerUtils.warn("KingKongDynamicHelper", "getItemAnimationFromCache, dynamic take top1 only：" + dynamicMap + " isHaveRevisitData:" + isHaveRevisitData());
				break;
			}
		}

		// When the revisit flag is set, only revisit entries are returned. Every other entry
		// accepted into dynamicMap is dropped from the result.
		if (isHaveRevisitData()){
			LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "showRevisitMap: " + dynamicMap);
			return revisitMap;
		} else {
			LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "showDynamicMap: " + dynamicMap);
			return dynamicMap;
		}
	}
}
