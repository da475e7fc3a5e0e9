/*
 * Singleton that drives revisit checks for the home page and sorts the root view model's revisit
 * tool list into per-region tool info. A check stores the caller's callback and schedules a
 * RevisitCheckTask, which collects app ids through getHomeAppIdMap and query parameters through
 * getQueryExtInfo, then posts a RevisitCheckCommand that calls the view model on the main thread.
 * When the view model reports a change through onChanged, its tool list is split into primary,
 * secondary and tertiary info, cached for getAllDynamicInfo and handed to the head-data listener.
 * If the upgrade switch is off at construction, no view model exists: checks return at once and
 * fatigue updates only log.
 */
package com.alipay.android.phone.home.revisit;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.crosser.OnChangeCallback;
import com.alipay.android.crosser.ViewModelList;
import com.alipay.android.phone.home.animation.AdCornerManager;
import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.DynamicOptimizationManager;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.animation.ItemAnimationSceneEnum;
import com.alipay.android.phone.home.data.HeadDataProcessor;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.usual.UsualHelper;
import com.alipay.android.phone.home.util.DownGradeHelper;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.MicroConfigManager;
import com.alipay.android.phone.home.util.MiniAppCollapseHelper;
import com.alipay.android.phone.home.widget.scrollview.OverseasDataHelper;
import com.alipay.common.mpaas_homegridbase.Bridges;
import com.alipay.crosser.mpaas_homegridbase.crossercodegen.GridRootViewModel;
import com.alipay.crosser.mpaas_homegridbase.crossercodegen.GridToolViewModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;

import home.util.TextJoiner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 光临页面管理器
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":android-phone-wallet-openplatformhome")
public class RevisitManager implements OnChangeCallback {

    // 一级工具位置 获取首页AppId时使用
    public static final String REGION_GRID       = "grid";
    /**
     * Region keys serve both as effectPosition values matched in filterValidPosition and as keys
     * of the map built by getHomeAppIdMap.
     */
    public static final String REGION_KINGKONG   = "kingKong";
    public static final String REGION_COMMONUSE  = "commonUse";

    // 三级工具创意类型，取值之一： dynamic（动态卡片）、sceneCard（场景卡片）、corner（角标）、memo（脚注）、capsule（动态胶囊）。
    public static final String CREATIVE_TYPE_DYNAMIC    = "dynamic";
    public static final String CREATIVE_TYPE_SCENE_CARD = "sceneCard";
    /**
     * This is the only creative type that filterRevisitTool counts.
     */
    public static final String CREATIVE_TYPE_CONNER     = "corner";
    public static final String CREATIVE_TYPE_MEMO       = "memo";
    public static final String CREATIVE_TYPE_CAPSULE    = "capsule";

    /**
     * JSON form of the last app-id map sent, written and compared by RevisitCheckTask to skip
     * unchanged checks; null until the first check runs.
     */
    String            mLastAppIds;
    /**
     * Stays null when the upgrade switch is off; every entry point tests it except onChanged,
     * which is only registered when the view model exists.
     */
    GridRootViewModel mRootViewModel;
    /**
     * Latest filtered result from onChanged; getAllDynamicInfo reads it and returns null until it
     * is set.
     */
    private        TotalRevisitToolModel   mConvertRevisitToolModel;
    /**
     * Replaced on every checkRevisitToolInfo call that reaches the scheduling step, including with
     * null when a caller passes null.
     */
    private        IRevisitToolInfoCallback mRevisitToolInfoCallback;
    private static final String TAG = "Home_RevisitManager";

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
            ExportJarName = "unknown",
            Level = "product",
            Product = ":android-phone-wallet-openplatformhome")
    public interface IRevisitToolInfoCallback {
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
            ExportJarName = "unknown",
            Level = "product",
            Product = ":android-phone-wallet-openplatformhome")
    public static class InstanceHolder {
        /**
         * Created on the first getInstance call through holder class initialization, which the JVM
         * performs once.
         */
        public static final RevisitManager instance = new RevisitManager();
    }

    public static RevisitManager getInstance() {
        return InstanceHolder.instance;
    }

    public RevisitManager() {
        // Returns before creating the view model, leaving mRootViewModel null and no change
        // listener registered.
        if (!HomeConfig.hrtUpgradeEnable()) {
            return;
        }
        final HashMap<String, String> query = new HashMap<>();
        query.put("scene", "HOME");
        // 初始化viewModel
        mRootViewModel = new GridRootViewModel(query);
        mRootViewModel.cmd_initToolManager("HOME");
        // Registers this manager so that the view model's changes arrive in onChanged.
        mRootViewModel.onChange(this);
        HomeLoggerUtils.info(TAG, "init");
    }

    /**
     * 使用当前回调检测光临工具信息
     */
    public void checkRevisitToolInfo() {
        // Reuses the stored callback; if none was ever set it stays null and onChanged then only
        // caches the result.
        checkRevisitToolInfo(false, this.mRevisitToolInfoCallback);
    }

    /**
     * 清理时间同时检测信息
     */
    public void cleanRequestTime() {
        Bridges.cleanRequestTime();
        // This check passes skipUnchanged false, so it is posted even when the app ids match the
        // previous run.
        checkRevisitToolInfo();
    }

    /**
     * 检测实时数据并返回处理结果
     *
     * @param callback
     */
    public void checkRevisitToolInfo(final IRevisitToolInfoCallback callback) {
        checkRevisitToolInfo(false, callback);
    }

    /**
     * 检测实时数据并返回处理结果
     *
     * @param skipUnchanged
     */
    public void checkRevisitToolInfo(boolean skipUnchanged) {
        checkRevisitToolInfo(skipUnchanged, this.mRevisitToolInfoCallback);
    }

    /**
     * 检测实时数据并返回处理结果
     * @param skipUnchanged
     * @param callback
     */
    public void checkRevisitToolInfo(boolean skipUnchanged, final IRevisitToolInfoCallback callback) {
        // Without a view model nothing is scheduled and the stored callback is left unchanged.
        if (mRootViewModel == null){
            return;
        }
        HomeLoggerUtils.info(TAG, "checkRevisitToolInfo");
        // Stored before scheduling so onChanged can use it when the view model reports back.
        mRevisitToolInfoCallback = callback;
        // Hands the work to the NORMAL schedule type; RevisitCheckTask then posts the view-model
        // call to the main thread.
        HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.NORMAL, new RevisitCheckTask(this, skipUnchanged));
    }

    /**
     * 过滤光临工具
     *
     * @param revisitToolList
     * @return
     */
    public final TotalRevisitToolModel filterRevisitTool(final GridRootViewModel viewModel, final ViewModelList<GridToolViewModel> revisitToolList) {
        TotalRevisitToolModel totalRevisitToolModel = new TotalRevisitToolModel();
        // A null or empty list yields an empty model with currentIndex left at its default.
        if (revisitToolList == null || revisitToolList.length() == 0) {
            HomeLoggerUtils.info(TAG, "revisitToolList is empty");
            return totalRevisitToolModel;
        }
        int cornerCount = 0;
        // Null entries are skipped; every other entry is placed by filterValidPosition.
        for (int index = 0; index < revisitToolList.length(); index++) {
            GridToolViewModel gridToolViewModel = revisitToolList.childAt(index);
            if (gridToolViewModel != null) {
                boolean isValidPos = filterValidPosition(totalRevisitToolModel, viewModel, gridToolViewModel);
                // Example: entries kingKong/corner, grid/dynamic and other/corner give cornerCount
                // 1, because the last one matches no region.
                if(isValidPos && TextUtils.equals(gridToolViewModel.creativeType(), CREATIVE_TYPE_CONNER)){
                    cornerCount ++;
                }
            }
        }
        // The corner count is reported to callers through currentIndex.
        totalRevisitToolModel.currentIndex = cornerCount;
        HomeLoggerUtils.info(TAG, "filterRevisitTool,cornerCount:" + cornerCount);
        return totalRevisitToolModel;
    }

    /**
     * 过滤指定位置的数据并放入封装对象中完成数据初步转换
     * @param leadrevisiToolListModel
     * @param revisitToolListViewModel
     * @param revisitToolViewModel
     * @return
     */
    public final boolean filterValidPosition(final TotalRevisitToolModel leadrevisiToolListModel, final GridRootViewModel revisitToolListViewModel,
                                        final GridToolViewModel revisitToolViewModel) {
        String appId = revisitToolViewModel.appId();
        String creativeId = revisitToolViewModel.creativeId();
        String creativeType = revisitToolViewModel.creativeType();
        String effectPosition = revisitToolViewModel.effectPosition();
        // Built before the region is known, so it is dropped when effectPosition matches no
        // region.
        RevisitToolItem revisitToolItem = new RevisitToolItem(leadrevisiToolListModel, revisitToolListViewModel,
                revisitToolViewModel);
        HomeLoggerUtils.info(TAG, "filterEffectPosition," + "effectPosition:" + effectPosition + ",appId:" + appId + ",creativeId:" + creativeId + ",creativeType: " + creativeType);
        // A null effectPosition makes this String switch throw NullPointerException; unknown
        // values return false and add nothing.
        switch (effectPosition) {
            // kingKong maps to the primary tier, grid to the secondary tier and commonUse to the
            // tertiary tier, each entry keyed by appId.
            case REGION_KINGKONG:
                leadrevisiToolListModel.primaryToolInfo.put(appId, revisitToolItem);
                break;
            case REGION_COMMONUSE:
                leadrevisiToolListModel.tertiaryToolInfo.put(appId, revisitToolItem);
                break;
            case REGION_GRID:
                leadrevisiToolListModel.secondaryToolInfo.put(appId, revisitToolItem);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * 回写进行自己的逻辑
     */
    @Override
    public void onChanged(Object object) {
        HomeLoggerUtils.info(TAG, "onChanged");
        // Reads the list from the view model on each change rather than from the argument.
        final ViewModelList<GridToolViewModel> revisitToolList = mRootViewModel.revisitToolList();
        final TotalRevisitToolModel totalRevisitToolModel = filterRevisitTool(mRootViewModel, revisitToolList);
        // Cached even when no callback is set, so getAllDynamicInfo reflects the latest change.
        mConvertRevisitToolModel = totalRevisitToolModel;
        if (mRevisitToolInfoCallback != null) {
            RevisitToolInfo primaryToolInfo = totalRevisitToolModel.primaryToolInfo;
            RevisitToolInfo secondaryToolInfo = totalRevisitToolModel.secondaryToolInfo;
            RevisitToolInfo tertiaryToolInfo = totalRevisitToolModel.tertiaryToolInfo;
            // The cast requires the stored callback to be a
            // HeadDataProcessor.RevisitToolInfoCallback; any other IRevisitToolInfoCallback would
            // throw ClassCastException here.
            HeadDataProcessor.RevisitToolInfoCallback callback = (HeadDataProcessor.RevisitToolInfoCallback) mRevisitToolInfoCallback;
            // 一级、三级工具按回调要求决定是否检查动态信息差异
            if (primaryToolInfo != null) {
                // The secondary tier is not given this flag.
                primaryToolInfo.setNeedCheckDynamicDiff(callback.needCheckDynamicDiff);
            }
            if (tertiaryToolInfo != null) {
                tertiaryToolInfo.setNeedCheckDynamicDiff(callback.needCheckDynamicDiff);
            }
            // If no listener is registered, the filtered result is only cached.
            if (HeadDataProcessor.getRevisitToolListener(callback.headDataProcessor) != null) {
                HeadDataProcessor.getRevisitToolListener(callback.headDataProcessor).updateRevisitToolInfo(mRootViewModel,
                        primaryToolInfo, secondaryToolInfo, tertiaryToolInfo);
            }
        }
    }

    /**
     * 更新播放时间
     */
    public void updateGirdRevisitToolPlayFatigue() {
        // Any Throwable from the view model is logged and swallowed; the info log also runs when
        // no view model exists.
        try {
            if (mRootViewModel != null) {
                mRootViewModel.cmd_updateGirdRevisitToolPlayFatigue();
            }
            HomeLoggerUtils.info(TAG, "updateGirdRevisitToolPlayFatigue");
        } catch (Throwable e) {
            HomeLoggerUtils.error(TAG, "updateGirdRevisitToolPlayFatigue error", e);
        }
    }

    /**
     * 更新创意疲劳度
     */
    public void updateRevisitToolFatigue() {
        // Same null guard and error handling as the play-fatigue update.
        try {
            if (mRootViewModel != null) {
                mRootViewModel.cmd_updateRevisitToolFatigue();
            }
            HomeLoggerUtils.info(TAG, "updateRevisitToolFatigue");
        } catch (Throwable e) {
            HomeLoggerUtils.error(TAG, "updateRevisitToolFatigue error", e);
        }
    }

    /**
     * 获取AppId
     * @return 区域到拼接后AppId的映射
     */
    public final HashMap<String,String> getHomeAppIdMap(){
        HashMap<String,String> appIds = new HashMap<>();
        // The kingKong list is used in every grid mode; commonUse ids are only gathered in
        // fold-grid mode with usual V2 and overseas usual both enabled.
        List<String> revisiToolAppIds = DynamicResUtil.getKingKongIdList();
        List<String> commonAppIds = null;
        List<String> gridAppIds = null;
        boolean isOversea = OverseasDataHelper.isShowOverseasFast();
        // Fold mode builds grid ids from the two lists returned by getHomeAppLists; otherwise the
        // single home list is used.
        if (GridPagerUtils.isFoldGridEnable()) {
            //fold grid use logic
            if (UsualHelper.isV2() && UsualHelper.isOverseaUsualEnable()) {
                commonAppIds = UsualHelper.getUsualAppIds();
            }
            List<String>[] appIdTiles = DynamicResUtil.getHomeAppLists(isOversea);
            gridAppIds = getGridValidList(appIdTiles[0], appIdTiles[1]);
        } else {
            gridAppIds = DynamicResUtil.getHomeAppIdList(isOversea);
        }
        // Regions with no ids are left out of the map; for example, with fold mode off and an
        // empty kingKong list, the map holds at most the grid key.
        if (!revisiToolAppIds.isEmpty()) {
            appIds.put(REGION_KINGKONG, TextJoiner.join("", revisiToolAppIds));
        }
        if (commonAppIds != null && !commonAppIds.isEmpty()) {
            appIds.put(REGION_COMMONUSE, TextJoiner.join("", commonAppIds));
        }
        if (gridAppIds != null && !gridAppIds.isEmpty()) {
            // The literal is added only when absent, so it is never repeated here.
            if (!gridAppIds.contains("")){
                gridAppIds.add("");
            }
            appIds.put(REGION_GRID, TextJoiner.join("", gridAppIds));
        }
        return appIds;
    }

    /**
     * Copies the first list; the second list is only checked for emptiness and none of its items
     * are added. A null first list gives an empty result whatever the second holds. When the
     * second is null or empty, the literal is appended once unconditionally and once more only if
     * it was absent and collapse is disabled.
     */
    public final List<String> getGridValidList(List<String> noUseAppIds, List<String> commonAppIds) {
        List<String> gridAppIds = new ArrayList<>();
        if (noUseAppIds != null) {
            boolean isMapCollapseEnable = MiniAppCollapseHelper.isEnable();
            gridAppIds.addAll(noUseAppIds);
            if (commonAppIds == null || commonAppIds.isEmpty()) {
                if (!(gridAppIds.contains("") || isMapCollapseEnable)) {
                    gridAppIds.add("");
                }
                gridAppIds.add("");
            }
        }
        return gridAppIds;
    }

    /**
     * 获取事件AppId
     *
     * @return
     */
    public final List<String> getGridEventAppIds() {
        // Returns a fresh list in the set's iteration order, empty when the set is null or empty,
        // so callers never receive null.
        Set<String> set = DynamicOptimizationManager.getGridClickAppIds();
        if (set != null && !set.isEmpty()) {
            return new ArrayList<>(set);
        }
        return new ArrayList<>();
    }

    /**
     * 拼装接口查询参数
     * @param scene
     * @return
     */
    public HashMap<String, String> getQueryExtInfo(ItemAnimationSceneEnum scene) {
        // 查询字段
        HashMap<String, String> queryExtInfo = new HashMap<>();
        // 多语言
        queryExtInfo.put("lang", LocaleHelper.getInstance().getAlipayLocaleDes());
        // 版本类型
        SettingsManager settingsManager = SettingsManager.getInstance();
        // appMode is omitted when settings are unavailable.
        if (settingsManager != null && settingsManager.getSettings() != null) {
            queryExtInfo.put("appMode", settingsManager.getSettings().getAppMode());
        }
        // 城市默认为空
        HomeCityInfo city = DynamicResUtil.getCurrentCity();
        // Without a current city both city keys are omitted; overseasCity is the string form of
        // the inverse of isMainLand.
        if (city != null) {
            queryExtInfo.put("chooseCityCode", city.code);
            queryExtInfo.put("overseasCity", String.valueOf(!city.isMainLand));
        }
        // 点击内容
        queryExtInfo.put("todayClickedAppIds", TextJoiner.join("", getGridEventAppIds()));

        //查询降级配置， 用于关闭该位置的创意接口，达到降级的效果
        boolean queryCornerDegrade = DownGradeHelper.shouldDownGrade("NORMAL_ADS");
        // Each closed flag is the string form of a boolean. Example: with NORMAL_ADS degraded,
        // cornerMarkerClosed, sceneCardClosed, memoClosed and capsuleClosed are all true, while
        // dynamicClosed depends only on the animation switch and HOME_DYNAMIC_INFO.
        boolean queryDynamicInfosDegrade = DownGradeHelper.shouldDownGrade("HOME_DYNAMIC_INFO");

        // dynamicInfos
        queryExtInfo.put("dynamicClosed", String.valueOf(!MicroConfigManager.isAppCenterAnim() || queryDynamicInfosDegrade));
        // cornerInfos
        queryExtInfo.put("cornerMarkerClosed", String.valueOf(!MicroConfigManager.isAppCenterShowRedPoint() || queryCornerDegrade));
        // sceneCardInfos
        queryExtInfo.put("sceneCardClosed", String.valueOf(HomeConfig.hrtUsualCardShowRB() || queryCornerDegrade || OverseasDataHelper.isChooseOverseaCity()));
        // memoInfos
        queryExtInfo.put("memoClosed", String.valueOf(queryCornerDegrade));
        // capsule
        queryExtInfo.put("capsuleClosed", String.valueOf(queryCornerDegrade));

        // cornerInfo
        JSONObject cornerInfoJson = new JSONObject();
        // The space code list is only added for a non-null scene; RevisitCheckTask always passes
        // HOME.
        if (scene != null) {
            cornerInfoJson.put("cornerMarkSpaceCodeList", AdCornerManager.getInstance().getSpaceCodeList(scene.getScene()));
        }
        // getAllDynamicInfo returns null until onChanged has run once, so the first query carries
        // no dynamic info.
        cornerInfoJson.put("", DynamicResUtil.buildLogParams(getAllDynamicInfo()));
        queryExtInfo.put("cornerInfo", cornerInfoJson.toJSONString());
        return queryExtInfo;
    }

    /**
     * 动态信息实体
     * 按一级、二级、三级顺序汇总
     * @return
     */
    public final Map<String, DynamicInfoWrapper> getAllDynamicInfo() {
        // Null before the first onChanged, which is distinct from an empty map when no tier has
        // dynamic info.
        if (mConvertRevisitToolModel == null) {
            return null;
        }
        HashMap<String, DynamicInfoWrapper> dynamicMap = new HashMap<>();
        // Merged with putAll in this order, so for a key present in several tiers the tertiary
        // value wins, then the secondary.
        appendDynamicInfo(mConvertRevisitToolModel.primaryToolInfo, dynamicMap);
        appendDynamicInfo(mConvertRevisitToolModel.secondaryToolInfo, dynamicMap);
        appendDynamicInfo(mConvertRevisitToolModel.tertiaryToolInfo, dynamicMap);
        return dynamicMap;
    }

    /**
     * 汇总各级动态信息
     * @param info
     * @param map
     */
    public final void appendDynamicInfo(RevisitToolInfo info, Map<String, DynamicInfoWrapper> map) {
        // Null tiers and null dynamic maps are skipped without error.
        if (info != null) {
            Map<String, DynamicInfoWrapper> dynamicInfos = info.getDynamicInfos();
            if (dynamicInfos != null) {
                map.putAll(dynamicInfos);
            }
        }
    }

}
