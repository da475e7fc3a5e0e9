/*
 * Prepares the grid guide's data. It loads a map of app ID pairs from configuration, builds the
 * current grid from the cache, derives the plain and swapped ID lists, and marks the swapped cells
 * in a paged copy of the grid. queryReplaceApps must run before queryPreApps, because queryPreApps
 * reads replaceAppIdMap; without it the null map throws inside queryPreApps and the error is only
 * logged. Results are kept in public instance fields that callers read afterwards. saveApps
 * submits a chosen ID list to HomeAppManageCPService, and SaveAppsCallback sets the version-2
 * guide flag when that save succeeds.
 */
package com.alipay.android.phone.home.update;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.cache.HomeGridCacheUtil;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.ReplaceGridItemModel;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.mobile.appstoreapp.usual.UsualDataCacheUtil;
import com.alipay.mobile.appstoreapp.usual.UsualManager;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.framework.service.ext.openplatform.service.StageRankReq;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UpdateGuideDialogManager {

    private static final String TAG = "UpdateGuideDialogManager";

    public UpdateGuideDialog guideDialog;
    public Context context;
    public HomeAppManageCPService appManageService;

    public HashMap<String, String> replaceAppIdMap; //replaceApps替换节点图
    /**
     * Keyed by the target ID, not the original one: for pair A→B the entry is B → A's model, which
     * is what mapToReplaceAppIds and applySmartReplacements look up.
     */
    public HashMap<String, BaseGridItemModel> appItemMap;//替换目标ID到原图标的映射
    public List<BaseGridItemModel> gridItems; //现有应用（在原有标题和更多位置的基础上）
    public List<BaseGridItemModel> pagedGridItems; //前台展示的应用（可能有空白网格、小图标）
    public List<BaseGridItemModel> smartGridItems; //智能替换后的图标
    /**
     * Built from the uncapped cache in queryPreApps, so it can hold more IDs than the at most 15
     * kept in gridItems.
     */
    public List<String> defaultAppIds;   //现有应用 for 提交
    public List<String> smartAppIds;   //最佳应用 for 提交
    /**
     * Cleared only when the grid has ten items or fewer, in which case queryPreApps saves the
     * swapped list itself.
     */
    public boolean needGuide = true;//是否需要展示更新引导

    public static ConcurrentHashMap<String, Boolean> sessionFlags = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, Boolean> dismissedFlags = new ConcurrentHashMap<>();
    public static HashMap<String, Boolean> pendingFlags = new HashMap<>();

    public UpdateGuideDialogManager(Context context) {
        this.context = context;
        // appManageService may be null here; saveApps checks it before use.
        appManageService = ComponentService.get(HomeAppManageCPService.class);
    }

    /**
     * 获取应用 ID 列表
     */
    public static List<String> extractAppIds(List<HomeGridAppItem> appInfoList) {
        // A null list yields an empty list, and entries with an empty appId are skipped, so the
        // result can be shorter than the input.
        List<String> appIds = new ArrayList<>();
        if (appInfoList != null) {
            for (HomeGridAppItem appInfo : appInfoList) {
                if (!TextUtils.isEmpty(appInfo.appId)) {
                    appIds.add(appInfo.appId);
                }
            }
        }
        HomeLoggerUtils.info(TAG, "getAppList: appIds = " + appIds.toString());
        return appIds;
    }

    /**
     * 查找应用是否未在网格列表的前 gridCount 项中
     *
     * @param gridCount: 可以限制查几列
     */
    public static boolean isAppIdUnused(String id, List<BaseGridItemModel> gridItemList, int gridCount) {
        // An empty id or a missing list returns false, so such IDs are never reported as free.
        if (TextUtils.isEmpty(id) || gridItemList == null) {
            return false;
        }

        // Only the first gridCount cells are checked and null cells are skipped; a gridCount of 0
        // or less checks nothing and returns true.
        for (int i = 0; i < gridItemList.size() && i < gridCount; i++) {
            if (gridItemList.get(i) != null && TextUtils.equals(id, gridItemList.get(i).appId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 将当前应用ID列表，中某些图标ID，替换为配置要替换的ID
     * 已是替换目标的ID，换回appItemMap中记录的原图标ID。
     */
    public final List<String> mapToReplaceAppIds(List<String> appIds) {
        // Works on a copy, so the caller's list is unchanged. Example with replaceAppIdMap {A→B}
        // and appItemMap {B → A's model}: [A, B, C] becomes [B, A, C]. A is a key and maps to B,
        // and B is a value whose appItemMap entry gives back A.
        List<String> normalList = new ArrayList<>(appIds);
        for (int i = 0; i < normalList.size(); i++) {
            String cursor = normalList.get(i);
            if (replaceAppIdMap.containsKey(cursor)) {
                normalList.set(i, replaceAppIdMap.get(cursor));
            } else if (replaceAppIdMap.containsValue(cursor)) {
                HomeGridAppItem appItem = appItemMap.get(cursor);
                if (appItem != null) {
                    normalList.set(i, appItem.appId);
                }
            }
        }
        return normalList;
    }

    /**
     * 应用智能替换
     */
    public final void applySmartReplacements(List<BaseGridItemModel> gridItems, HashMap<String, BaseGridItemModel> appItemMap) {
        // The parameters shadow the fields of the same names, and only the smartGridItems field is
        // written. Working on a copy lets cells be replaced without changing the passed list.
        List<BaseGridItemModel> beforeList = gridItems;
        smartGridItems = new ArrayList<>(beforeList);
        HashMap<String, BaseGridItemModel> beforeApps = new HashMap<>();
        // 替换 before 的 UI 展示
        for (int i = 0; i < beforeList.size(); i++) {
            BaseGridItemModel appItem = beforeList.get(i);
            // First pass: a cell whose ID is a target (B in pair A→B) is wrapped with marker 3848,
            // and its originalModel is set to A's model. The unwrapped B cell is kept in
            // beforeApps for the second pass.
            if (appItem != null && appItemMap.containsKey(appItem.getAppId())) {
                ReplaceGridItemModel replaceGridItemModel = new ReplaceGridItemModel(appItem, 3848);
                replaceGridItemModel.originalModel = appItemMap.get(appItem.getAppId());
                smartGridItems.set(i, replaceGridItemModel);
                HomeLoggerUtils.debug(TAG, "handleSmartAppList: before app, i = " +
                        replaceGridItemModel.appId + ", after app = " + replaceGridItemModel.originalModel.appId);
                beforeApps.put(appItem.getAppId(), beforeList.get(i));
            }
        }
        // 交换 before & after 的顺序，并加上 UI 内容
        for (String beforeAppId : appItemMap.keySet()) {
            // Second pass: for each target B, the first cell holding the original app A is wrapped
            // with marker 3849, built from B's saved cell, and its replacementModel is set to the
            // A cell. Both positions of the pair therefore carry the swap, and the break limits
            // this to one cell per pair.
            for (int i = 0; i < smartGridItems.size(); i++) {
                BaseGridItemModel afterApp = appItemMap.get(beforeAppId);
                if (afterApp != null && smartGridItems.get(i) != null && TextUtils.equals(afterApp.getAppId(), smartGridItems.get(i).getAppId())) {
                    HomeLoggerUtils.debug(TAG, "handleSmartAppList: change place, i = " + i + ", after app = " + beforeApps.get(beforeAppId));
                    ReplaceGridItemModel replaceGridItemModel = new ReplaceGridItemModel(beforeApps.get(beforeAppId), 3849);
                    replaceGridItemModel.replacementModel = smartGridItems.get(i);
                    smartGridItems.set(i, replaceGridItemModel);
                    break;
                }
            }
        }

    }

    /**
     * 查询首页应用，按照页码展示空白格子和替换图标
     */
    public final void queryPreApps() {
        try {
            // Reads the capped cache and wraps items that are not already BaseGridItemModel. Each
            // pair A→B whose original A appears is recorded as B → A's model.
            List<HomeGridAppItem> gridCache = HomeGridCacheUtil.getInstance().getGridCache();
            List<HomeGridAppItem> beforeList = new ArrayList<>(gridCache);
            gridItems = new ArrayList<>();
            appItemMap = new HashMap<>();
            for (HomeGridAppItem homeGridAppItem : beforeList) {
                BaseGridItemModel baseGridItemModel;
                if (homeGridAppItem instanceof BaseGridItemModel) {
                    baseGridItemModel = (BaseGridItemModel) homeGridAppItem;
                } else {
                    baseGridItemModel = new BaseGridItemModel(homeGridAppItem);
                }
                gridItems.add(baseGridItemModel);
                String appId = baseGridItemModel.appId;
                if (replaceAppIdMap.containsKey(appId)) { //按照应用Id替换点对，记录对应图标
                    appItemMap.put(replaceAppIdMap.get(appId), baseGridItemModel);
                }
            }

            // Drops pairs whose two IDs are not both present in gridItems, so later swaps only
            // involve apps in the grid.
            removeInvalidReplaceApps(gridItems, appItemMap, replaceAppIdMap);

            // 查询不限应用条数的接口getGridCacheNoLimit
            List<HomeGridAppItem> list1 = HomeGridCacheUtil.getInstance().getGridCacheNoLimit();
            // The uncapped cache feeds defaultAppIds, so saved lists keep apps beyond those in
            // gridItems; null models and null IDs are left out.
            List<HomeGridAppItem> list2 = new ArrayList<>(list1);
            List<BaseGridItemModel> noLimitList = new ArrayList<>();
            for (HomeGridAppItem item : list2) {
                BaseGridItemModel baseGridItemModel;
                if (item instanceof BaseGridItemModel) {
                    baseGridItemModel = (BaseGridItemModel) item;
                } else {
                    baseGridItemModel = new BaseGridItemModel(item);
                }
                noLimitList.add(baseGridItemModel);
            }

            List<String> appIds = new ArrayList<>();
            for (BaseGridItemModel baseGridItemModel : noLimitList) {
                if (baseGridItemModel != null && baseGridItemModel.appId != null) {
                    appIds.add(baseGridItemModel.appId);
                }
            }
            defaultAppIds = appIds;
            HomeLoggerUtils.info(TAG, "queryPreApps: defaultAppIds = " + defaultAppIds.toString());
            // Uses the pruned replaceAppIdMap, so only pairs with both apps in the grid are
            // swapped.
            smartAppIds = mapToReplaceAppIds(defaultAppIds);
            HomeLoggerUtils.info(TAG, "queryPreApps: smartAppIds = " + smartAppIds.toString());

            HomeGridAppItem moreItem = HomeGridRecyclerAdapter.createMoreItem(context);
            BaseGridItemModel baseGridItemModel = new BaseGridItemModel(moreItem);
            baseGridItemModel.viewType = 2;
            gridItems.add(baseGridItemModel);

            HomeLoggerUtils.debug(TAG, "queryPreApps: before list = " + beforeList.toString());

            GridPagerUtils.pinMiniAndMoreToFirstPage(gridItems);
            // Over 15 items: the list is cut to 15, pairs with an app past the cut are pruned
            // again, and smartAppIds is recomputed. For example, with 18 items and A at index 16,
            // pair A→B is dropped and A and B keep their places in smartAppIds.
            if (gridItems.size() > 15) {
                gridItems = gridItems.subList(0, 15);
                removeInvalidReplaceApps(gridItems, appItemMap, replaceAppIdMap);
                smartAppIds = mapToReplaceAppIds(defaultAppIds);
            } else if (gridItems.size() <= 10) {
                UsualDataCacheUtil.setShowGridVersion2Guide(true);
                saveApps(smartAppIds);
                needGuide = false;
                HomeLoggerUtils.info(TAG, "queryPreApps: less one page, return");
                return;
            }
            // Lists of 11 to 15 items arrive here unchanged, and longer lists arrive cut to 15.
            // The swaps are then computed on the paged list so that their positions match it.
            pagedGridItems = GridPagerUtils.transformAndFillEmptyData(gridItems, 2, 5);
            HomeLoggerUtils.info(TAG, "queryPreApps: after transform list = " + pagedGridItems.toString());

            applySmartReplacements(pagedGridItems, appItemMap); //使用 pagedGridItems 计算智能应用

        } catch (Exception e) {
            // Any failure, including a null replaceAppIdMap, is only logged and can leave the
            // fields partly filled.
            HomeLoggerUtils.error(TAG, "queryPreApps", e);
        }
    }

    /**
     * 从配置缓存中读取应用替换映射
     */
    public final void queryReplaceApps() {
        try {
            HomeLoggerUtils.debug(TAG, "queryReplaceApps: ");
            // The map is replaced before the read, so a null config or an exception leaves it
            // empty rather than holding old pairs.
            replaceAppIdMap = new HashMap<>();
            JSONObject replaceApps;
            // When per-user caching is enabled, the map is read for the current user ID.
            if (HomeConfig.homeUidCacheEnable()) {
                replaceApps = UsualManager.getInstance().getShowGridGuideReplaceMap(UserIdProcessor.getInstance().getCurrentUserId());
            } else {
                replaceApps = UsualManager.getInstance().getShowGridGuideReplaceMap();
            }
            if (replaceApps == null) {
                HomeLoggerUtils.info(TAG, "queryReplaceApps: replaceApps null");
                return;
            }
            HomeLoggerUtils.info(TAG, "queryReplaceApps: replaceApps = " + JSON.toJSONString(replaceApps));

            for (String key : replaceApps.keySet()) {
                // Pairs with an empty key or value are skipped. The (String) cast throws on a
                // non-string value, which ends the loop through the catch and keeps only the pairs
                // added so far.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty((String) replaceApps.get(key))) {
                    replaceAppIdMap.put(key, String.valueOf(replaceApps.get(key)));
                }
            }
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "queryReplaceApps", e);
        }
    }

    /**
     * 去除不可替换的应用
     * 遍历原列表和替换列表，如果应用不在原列表中，则删除
     */
    public final void removeInvalidReplaceApps(List<BaseGridItemModel> normalItems, HashMap<String, BaseGridItemModel> appItemMap, HashMap<String, String> replaceAppIdMap) {
        // Collects the non-empty IDs in normalItems. Both maps are then pruned in place through
        // their iterators, which allows removal while iterating.
        List<String> normalAppIds = new ArrayList<>();
        for (BaseGridItemModel item : normalItems) {
            if (item != null && !TextUtils.isEmpty(item.appId)) {
                normalAppIds.add(item.appId);
            }
        }
        Iterator<Map.Entry<String, BaseGridItemModel>> iterator1 = appItemMap.entrySet().iterator();
        while (iterator1.hasNext()) {
            Map.Entry<String, BaseGridItemModel> entry = iterator1.next();
            // An appItemMap entry survives only if both its key (the target) and its model's ID
            // (the original) are present. For example, key B holding A's model needs both B and A
            // in the list.
            if (!normalAppIds.contains(entry.getKey()) || !normalAppIds.contains(entry.getValue().appId)) {
                HomeLoggerUtils.debug(TAG, "removeReplaceApp: remove replace apps app, key = " + entry.getKey()
                        + ", value = " + entry.getValue().appId);
                iterator1.remove();
            }
        }
        Iterator<Map.Entry<String, String>> iterator2 = replaceAppIdMap.entrySet().iterator();
        while (iterator2.hasNext()) {
            Map.Entry<String, String> entry = iterator2.next();
            // The same rule, both IDs present, applies to replaceAppIdMap, so the two maps keep
            // matching pairs.
            if (!normalAppIds.contains(entry.getKey()) || !normalAppIds.contains(entry.getValue())) {
                HomeLoggerUtils.debug(TAG, "removeReplaceApp: remove replace map app, key = " + entry.getKey()
                        + ", value = " + entry.getValue());
                iterator2.remove();
            }
        }

    }

    /**
     * 保存最优节点
     */
    public void saveApps(List<String> saveAppIds) {
        try {
            HomeLoggerUtils.info(TAG, "saveApps: saveAppIds = " + saveAppIds.toString());
            // Sends one StageRankReq for stage "homeStage" with the given order and reportType 0,
            // plus ext entries for confirm style 2. The outcome goes to SaveAppsCallback, which
            // sets the guide flag only on success.
            ArrayList<StageRankReq> list = new ArrayList<>();
            StageRankReq stageRankReq = new StageRankReq();
            stageRankReq.stageCode = "homeStage";
            stageRankReq.appIds = saveAppIds;
            stageRankReq.reportType = 0;
            list.add(stageRankReq);
            SaveAppsCallback callback = new SaveAppsCallback(this);
            // With no service, nothing is sent and the callback is never invoked.
            if (appManageService != null) {
                HashMap<String, String> ext = new HashMap<>();
                ext.put("confirmStyleVersion", "2");
                ext.put("editSource", "style2UserEdit");
                appManageService.saveMarketApps(list, ext, callback);
            }
        } catch (Exception e) {
            // A null saveAppIds throws at the first log line and ends here, logged only.
            HomeLoggerUtils.error(TAG, "saveApps", e);
        }
    }

}
