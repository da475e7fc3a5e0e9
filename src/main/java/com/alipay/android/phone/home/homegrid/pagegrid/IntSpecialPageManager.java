/*
 * Builds and caches a paged app grid for a special international home layout. When the feature is
 * on, it reads a stage-relation config and resolves each child stage from local data. It then
 * turns the given first-page items, plus each stage's apps, into one PagerModel with a page, a row
 * count and a tab per entry. isConfigEnabled gates both building and isSpecialPageEnabled, and the
 * latter reads the model cached by the last build, so buildPagerModel must run before it can
 * report true. isSameModel checks whether two models match on tabs, rows and shown items, and the
 * single shared instance keeps the last first-tab title across builds.
 */
package com.alipay.android.phone.home.homegrid.pagegrid;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.cache.HomeGridCacheUtil;
import com.alipay.android.phone.home.data.StageUtils;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.EmptyItemModel;
import com.alipay.android.phone.home.data.model.StageRelationInfo;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeOnLayoutCacheUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.app.Stage;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.framework.settings.SettingsManager;

import home.headdata.StageRelationListType;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class IntSpecialPageManager {

    /**
     * The JVM creates instance once, when InstanceHolder is first used, and every caller gets that
     * same object, including its lastStageName.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static final class InstanceHolder {
        public final static IntSpecialPageManager instance = new IntSpecialPageManager();
    }
    /**
     * Last first-page tab title accepted by buildPagerModel; it replaces a "My Apps" title when
     * the current language code is not 4.
     */
    public String lastStageName;

    /**
     * Returns true only when the diff-optimize flag is on, both models are non-null, and either
     * they are the same object or their tabs, rows and showList are all non-null on both sides,
     * equal in size and equal element by element; a null list on either side leaves its flag
     * false, so the result is false.
     */
    public static boolean isSameModel(PagerModel modelNew, PagerModel modelOld) {
        if (!HomeConfig.homeGridDataDiffOptimize()) {
            HomeLoggerUtils.debug("IntSpecialPageManager", "homeGridDataDiffOptimize false");
            return false;
        }
        if (modelNew == null || modelOld == null) {
            return false;
        }
        if (modelNew == modelOld) {
            return true;
        }
        boolean isTabsEqual = false;
        int sizeTab = 0;
        if (modelNew.tabs != null && modelOld.tabs != null) {
            int oldSize = modelOld.tabs.size();
            int newSize = modelNew.tabs.size();
            if (oldSize != newSize) { // size not equal
                return false;
            }
            for (int i = 0; i < oldSize; i++) { // size equal
                TabInfo tabNew = modelNew.tabs.get(i);
                // A null new tab is skipped without being counted, so sizeTab ends below the list
                // size and isTabsEqual comes out false.
                if (tabNew == null) {
                    continue;
                }
                TabInfo tabOld = modelOld.tabs.get(i);
                if (!tabNew.equals(tabOld)) {
                    return false;
                }
                sizeTab++;
            }
            isTabsEqual = sizeTab == modelNew.tabs.size();
        }
        boolean isRowsEqual = false;
        int sizeRows = 0;
        if (modelNew.rows != null && modelOld.rows != null) {
            int oldSize = modelOld.rows.size();
            int newSize = modelNew.rows.size();
            if (oldSize != newSize) { // size not equal
                return false;
            }
            for (int i = 0; i < oldSize; i++) { // size equal
                // Unboxing to int compares row values, not Integer identity.
                int rowNew = modelNew.rows.get(i);
                int rowOld = modelOld.rows.get(i);
                if (rowNew != rowOld) { // row not equal
                    return false;
                }
                sizeRows++;
            }
            isRowsEqual = sizeRows == modelNew.rows.size();
        }
        boolean isListEqual = false;
        int sizeList = 0;
        if (modelNew.showList != null && modelOld.showList != null) {
            int oldSize = modelOld.showList.size();
            int newSize = modelNew.showList.size();
            if (oldSize != newSize) { // size not equal
                return false;
            }
            for (int i = 0; i < oldSize; i++) { // size equal
                BaseGridItemModel itemNew = modelNew.showList.get(i);
                BaseGridItemModel itemOld = modelOld.showList.get(i);
                if (itemNew == null || itemOld == null) {
                    return false;
                }
                // An empty placeholder in the new list against a real item in the old one is a
                // mismatch before simpleEqual is asked; the reverse case is left to simpleEqual.
                if (itemNew instanceof EmptyItemModel && !(itemOld instanceof EmptyItemModel)) {
                    return false;
                }
                if (!itemNew.simpleEqual(itemOld)) {
                    return false;
                }
                sizeList++;
            }
            isListEqual = sizeList == modelNew.showList.size();
        }

        HomeLoggerUtils.debug("IntSpecialPageManager", "homeGridDataDiffOptimize isTabsEqual:" + isTabsEqual
                +" isRowsEqual:" +isRowsEqual +" isListEqual:" +isListEqual);

        if (!isTabsEqual || !isRowsEqual || !isListEqual) {
            return false;
        }
        return true;
    }

    /**
     * Returns null when the feature is off, or when no child stage resolves; the second case also
     * clears the cached model, so isSpecialPageEnabled turns false. Otherwise the pages are the
     * first page (when firstPageData is non-empty) followed by one page per stage that has apps,
     * and the built model is cached before it is returned.
     */
    @Nullable
    public PagerModel buildPagerModel(List<BaseGridItemModel> firstPageData, int column, int curPage) {
        if (!InstanceHolder.instance.isConfigEnabled()) {
            // 不启用国际化上海特殊场景
            return null;
        }
        List<StageRelationInfo> stageRelations = null;
        // Any failure while reading or parsing the config leaves stageRelations null, which leads
        // to the empty path below.
        try {
            String relationConfig = ((AppManageService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(AppManageService.class.getName()))
                    .stringForConfigMapSync("homeStage", "relationStageInfo");
            stageRelations = JSON.parseObject(relationConfig, new StageRelationListType());
            HomeLoggerUtils.debug("StageUtils", "getStageRelations:" + relationConfig);
        } catch (Exception e) {
            HomeLoggerUtils.error("StageUtils", e);
        }
        List<Stage> stagesByRelations;
        if (stageRelations != null && !stageRelations.isEmpty()) {
            stagesByRelations = new ArrayList<>();
            try {
                AppManageService appManageService = (AppManageService) AlipayApplication.getInstance()
                        .getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
                // Child stages are flattened in relation order, then child order; codes with no
                // local stage are skipped.
                for (StageRelationInfo relationInfo : stageRelations) {
                    if (relationInfo == null || relationInfo.getChildStages() == null || relationInfo.getChildStages().isEmpty()) {
                        continue;
                    }
                    for (String childStageCode : relationInfo.getChildStages()) {
                        Stage childStage = appManageService.getStageFromLocal(childStageCode);
                        if (childStage == null) {
                            continue;
                        }
                        // 本地阶段无名称时取父阶段下的名称
                        if (TextUtils.isEmpty(childStage.getStageName())) {
                            Stage namedStage = StageUtils.findStage(relationInfo.getParentCode(), childStageCode);
                            if (namedStage != null) {
                                childStage.setStageName(namedStage.getStageName());
                            }
                        }
                        stagesByRelations.add(childStage);
                    }
                }
            } catch (Exception e) {
                // An exception stops the collection but keeps the stages already added, so a
                // partial list can still build pages.
                LoggerFactory.getTraceLogger().error("StageUtils", e);
            }
            HomeLoggerUtils.debug("StageUtils", "getStagesByRelations:" + stagesByRelations.size());
        } else {
            HomeLoggerUtils.debug("StageUtils", "getStagesByRelations: null");
            stagesByRelations = null;
        }
        if (stagesByRelations == null || stagesByRelations.isEmpty()) {
            HomeLoggerUtils.debug("IntSpecialPageManager", "relationStage is empty");
            HomeGridCacheUtil.getInstance().cachePagerModel(null);
            return null;
        }
        PagerModel pagerModelCache = new PagerModel(column);
        pagerModelCache.curPage = curPage;
        // maxRow is the tallest stage page, capped at 3 rows. For example, stages giving row
        // counts 2 and 5 yield 2 and then min(5,3)=3, so maxRow is 3.
        for (Stage stage : stagesByRelations) {
            if (stage != null && stage.getApps() != null && !stage.getApps().isEmpty()) {
                int size = GridPagerUtils.getRowCount(stage.getApps(), column);
                size = Math.min(size, 3);
                pagerModelCache.maxRow = Math.max(pagerModelCache.maxRow, size);
            }
        }
        // 首页数据加到0位
        if (!firstPageData.isEmpty()) {
            // The first page's row count is not capped, so a 4-row first page raises maxRow from 3
            // to 4. maxRow is final after this step, so every page below is filled with the same
            // height.
            int firstPageRow = GridPagerUtils.getRowCount(firstPageData, column);
            pagerModelCache.maxRow = Math.max(pagerModelCache.maxRow, firstPageRow);
            pagerModelCache.rows.add(firstPageRow);
            List<BaseGridItemModel> transformList = GridPagerUtils.transformAndFillEmptyData(firstPageData, pagerModelCache.maxRow, column);
            pagerModelCache.pageData.add(transformList);
            pagerModelCache.showList.addAll(transformList);
            Stage firstStage = StageUtils.findStage(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE, "homeStage");
            if (firstStage != null) {
                String tabTitleNew = firstStage.getStageName();
                // Outside language 4, a "My Apps" title is swapped for the remembered
                // lastStageName when one exists; any other title, or language 4, becomes the new
                // remembered name.
                if (LocaleHelper.getInstance().getCurrentLanguage() != 4 && TextUtils.equals(tabTitleNew, "My Apps") && !TextUtils.isEmpty(this.lastStageName)) {
                    tabTitleNew = this.lastStageName;
                } else {
                    this.lastStageName = tabTitleNew;
                }
                pagerModelCache.tabs.add(new TabInfo(tabTitleNew, firstStage.getStageCode()));
            }
        }
        for (Stage stage : stagesByRelations) {
            if (stage == null || stage.getApps() == null || stage.getApps().isEmpty()) {
                continue;
            }
            List<App> apps = stage.getApps();
            List<BaseGridItemModel> stageList = new ArrayList<>();
            for (int i=0; i<apps.size(); i++) {
                App app = apps.get(i);
                // Each stage page holds at most 12 apps; the rest are dropped.
                if (stageList.size() >= 12) {
                    HomeLoggerUtils.debug("IntSpecialPageManager", "build over max size");
                    break;
                }
                BaseGridItemModel appModel = new BaseGridItemModel(app);
                appModel.viewType = 1;
                // With the fix flag on, names, icons and schemes stay as the BaseGridItemModel
                // constructor set them. With it off, they are taken per parent stage code, and the
                // icon counts as remote when no local drawable exists (-1).
                if (!HomeConfig.fixHomeIntSpecialModelRb()) {
                    appModel.appName = app.getName(stage.getParentStageCode());
                    appModel.appIconUrl = app.getIconUrl(stage.getParentStageCode());
                    appModel.localDrawableId = app.getLocalIconIdByStage(stage.getParentStageCode());
                    appModel.isIconRemote = app.isIconRemote(stage.getParentStageCode()) || appModel.localDrawableId == -1;
                    appModel.jumpScheme = app.getStageSchemaUri(stage.getParentStageCode());
                }

                stageList.add(appModel);
            }
            List<BaseGridItemModel> transformList = GridPagerUtils.transformAndFillEmptyData(stageList, pagerModelCache.maxRow, column);
            pagerModelCache.pageData.add(transformList);
            pagerModelCache.showList.addAll(transformList);
            // The row count comes from the stage's full app list, not the 12-item page, and is
            // capped at 3.
            int ret = GridPagerUtils.getRowCount(stage.getApps(), column);
            int row = Math.min(ret, 3);
            pagerModelCache.tabs.add(new TabInfo(stage.getStageName(), stage.getStageCode()));
            pagerModelCache.rows.add(row);
        }
        // This cached model is what isSpecialPageEnabled reads.
        HomeGridCacheUtil.getInstance().cachePagerModel(pagerModelCache);
        HomeLoggerUtils.debug("IntSpecialPageManager", "buildPage pagerModel:" + pagerModelCache);
        return pagerModelCache;
    }

    public boolean isSpecialPageEnabled() {
        if (!isConfigEnabled()) {
            return false;
        }
        PagerModel pagerModel = HomeGridCacheUtil.getInstance().getPagerModel();
        // True only if the last build cached a model that has items to show.
        boolean isEnable = pagerModel != null && pagerModel.showList != null && !pagerModel.showList.isEmpty();
        HomeLoggerUtils.debug("IntSpecialPageManager", "isEnable:" + isEnable + ",pagerModel:" + pagerModel);
        return isEnable;
    }

    /**
     * 启用国际化上海特殊场景
     * @return true 启用
     */
    public boolean isConfigEnabled() {
        // The first result, homeIntShanghaiEnable combined with app mode "INT", is stored in the
        // layout cache under this key, and later calls return it without rechecking for as long as
        // that cache holds it.
        HomeOnLayoutCacheUtil cacheUtil = HomeOnLayoutCacheUtil.getInstance();
        Boolean cache = cacheUtil.getCached("key_cache_int_special_page_enable_config", Boolean.class);
        if (cache != null) {
            HomeLoggerUtils.debug("IntSpecialPageManager", "configCache isEnableConfig:" + cache);
            return cache;
        }
        boolean isEnableConfig = HomeConfig.homeIntShanghaiEnable() && SettingsManager.getInstance().getSettings().isAppMode("INT");
        HomeLoggerUtils.debug("IntSpecialPageManager", "isEnableConfig:" + isEnableConfig);
        if (!isEnableConfig) {
            HomeLoggerUtils.debug("IntSpecialPageManager", "isEnableConfig:" + isEnableConfig);
        }
        cacheUtil.putCached("key_cache_int_special_page_enable_config", isEnableConfig);
        return isEnableConfig;
    }

}
