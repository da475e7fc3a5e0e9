/*
 * Decides whether the home page shows the overseas app grid and supplies its data. Each display
 * check runs a chain of gates: remote config, app version, fold device, the overseas stage config
 * and the current city. The checks also read per-user flags kept through HomeLogReplayHelper under
 * keys ending in the current user id. Items come from the overseas_city stage of AppManageService,
 * either synchronously or through OverseasDataLoader on a background executor, with the result
 * delivered on the main thread. dataConvert and dataConvertV2 lay the left and right lists out
 * into one merged list with row counts inside an OverseasData holder. The static
 * marketSwitchChanged flag carries a switch change to the next consumeSwitchChanged call.
 */
package com.alipay.android.phone.home.widget.scrollview;

import android.app.Activity;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.EmptyItemModel;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.service.HomeFeedsListService;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.LbsHelper;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.mobile.antui.screenadpt.AUDevicesUtils;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.app.Stage;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;
import com.alipay.mobile.openplatform.biz.city.HomeCityPickerService;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
@Keep
public class OverseasDataHelper {
    public static final String TAG = "OverseasDataHelper";
    /**
     * Used both as the stage code matched in getOverseasDataSync and as the config map name read
     * in isShowOverseas and isShowSwitchInMarket.
     */
    public static final String STAGE_CODE_OVERSEAS = "overseas_city";
    /**
     * Set by marketSwitchChanged(boolean) and cleared by consumeSwitchChanged, so each change is
     * reported once.
     */
    public static boolean marketSwitchChanged;

    /**
     * True only in normal app mode with a non-mainland city chosen; the city lookup is skipped
     * when the mode check fails.
     */
    public static boolean canUseOverseaNewStyle() {
        boolean used = HomeRevisionUtils.isNormalAppMode() && isChooseOverseaCity();
        HomeLoggerUtils.debug(TAG, "canUseNewStyle:" + used);
        return used;
    }

    /**
     * Read-and-clear: returns true once after each marketSwitchChanged call, then false until the
     * next change.
     */
    public static boolean consumeSwitchChanged(HomeHeadV2View view) {
        if (marketSwitchChanged) {
            marketSwitchChanged = false;
            return true;
        }
        return false;
    }
	
	/**
	 * Lays both halves out for a 5-wide grid sized to the taller half, giving calRow * 5 slots per
	 * half, then writes the merged list and row counts into data. Example: 7 left and 3 right
	 * items give leftRow 2, rightRow 1, calRow 2 and 20 slots. The left half comes out as
	 * 0,5,1,6,2,E,3,E,4,E and the right half as 0,E,1,E,2,E,E,E,E,E, where E is an EmptyItemModel.
	 * Two empty lists give an empty merged list and zero rows.
	 */
	public static void dataConvert(OverseasData data) {
        int leftRow = (int) Math.ceil(1.0 * data.leftItems.size() / 5);
        int rightRow = (int) Math.ceil(1.0 * data.rightItems.size() / 5);
        int calRow = Math.max(leftRow, rightRow);
        ArrayList<BaseGridItemModel> merged = new ArrayList<>();
        // Each half is emitted column by column while items are indexed row by row in a 5-wide grid;
        // missing slots are padded with empty items.
        for (int m = 0, aot = calRow * 10; m < aot; m++) {
            int cur;
            BaseGridItemModel tmpLogo;
            if (m < aot / 2) {
                cur = m / calRow + (m % calRow) * 5;
                if (cur < data.leftItems.size()) {
                    tmpLogo = data.leftItems.get(cur);
                    // Records the item's row-major index within its own half on the item itself,
                    // so its source position survives the reordering.
                    tmpLogo.setOverseasOriginalPosition(cur);
                    merged.add(tmpLogo);
                } else {
                    merged.add(new EmptyItemModel());
                }
            } else {
                // Same mapping, with m shifted back by calRow * 5 so the right half indexes from 0
                // again.
                cur = (m - aot / 2) / calRow + ((m - aot / 2) % calRow) * 5;
                if (cur < data.rightItems.size()) {
                    tmpLogo = data.rightItems.get(cur);
                    tmpLogo.setOverseasOriginalPosition(cur);
                    merged.add(tmpLogo);
                } else {
                    merged.add(new EmptyItemModel());
                }
            }
        }
        data.mergedItems = merged;
        data.maxRows = calRow;
        data.leftRowCount = leftRow;
        data.rightRowCount = rightRow;
    }
    
    /**
     * Rows needed for the list, capped at GridPagerUtils.getRow(); 12 items give min(3, getRow()).
     */
    public static int calculateRow(List<BaseGridItemModel> sortedAppList) {
        int result = Math.min(getRowNumberBySize(sortedAppList.size()), GridPagerUtils.getRow());
        return result;
    }

    /**
     * Ceiling of size / 5: 5 gives 1 and 6 gives 2. A size of 0 also gives 1, since Java truncates
     * -1 / 5 to 0.
     */
    public static int getRowNumberBySize(int app_list_size) {
        return (app_list_size - 1) / 5 + 1;
    }

    /**
     * Column-count-aware layout driven by the model's grid width. Row counts are taken from the
     * original list sizes before any padding. mergedItems is the whole left list followed by the
     * whole right list.
     */
    public static void dataConvertV2(OverseasData data, HomeRevisionUtils.GridDisplayModel gridDisplayModel){
        List<BaseGridItemModel> result = new ArrayList<>();
        int gridColCount = gridDisplayModel.getmGridWidth();
        data.leftRowCount = GridPagerUtils.getRowCount(data.leftItems.size(), gridColCount);
        data.rightRowCount= GridPagerUtils.getRowCount(data.rightItems.size(), gridColCount);
        data.maxRows = Math.max(data.rightRowCount, data.leftRowCount); 
        
        List<BaseGridItemModel> transformedLeftItems;
        List<BaseGridItemModel> transformedRightItems;

        // Both halves get the same treatment. If either holds more than one row of gridColCount
        // items, both go through transformAndFillEmptyData with 2; otherwise both are only padded.
        boolean transform = data.leftItems.size() > gridColCount || data.rightItems.size() > gridColCount;
        if (transform) {
            transformedLeftItems = GridPagerUtils
                    .transformAndFillEmptyData(data.leftItems, 2, gridColCount);
            transformedRightItems = GridPagerUtils
                    .transformAndFillEmptyData(data.rightItems, 2, gridColCount);
            
            // leftItems and rightItems are replaced by the returned lists, so afterwards they no
            // longer refer to the caller's originals.
            data.leftItems = transformedLeftItems;
            data.rightItems = transformedRightItems;
        }else {
            transformedLeftItems = GridPagerUtils.fillEmptyData(data.leftItems, gridColCount);
            transformedRightItems = GridPagerUtils.fillEmptyData(data.rightItems, gridColCount);
            
            data.leftItems = transformedLeftItems;
            data.rightItems = transformedRightItems;
        }
        result.addAll(data.leftItems);
        result.addAll(data.rightItems);
        data.mergedItems = result;
    }

    /**
     * A missing current city counts as not overseas.
     */
    public static boolean isChooseOverseaCity() {
        HomeCityInfo cityInfo = DynamicResUtil.getCurrentCity();
        boolean isOversea = cityInfo != null && !cityInfo.isMainLand;
        HomeLoggerUtils.debug(TAG, "isChooseOverseaCity:" + isOversea);
        return isOversea;
    }

    /**
     * Blocking lookup of the overseas_city stage. It returns an empty list rather than null when
     * the service is missing or no stage matches; getOverseasData runs it off the main thread.
     */
    @NonNull
    public static List<HomeGridAppItem> getOverseasDataSync() {
        final AppManageService service = (AppManageService) AlipayApplication.getInstance()
                .getMicroApplicationContext()
                .findServiceByInterface(AppManageService.class.getName());
        List<HomeGridAppItem> overseasItems = new ArrayList<>();
        if (service == null) {
            HomeLoggerUtils.debug(TAG, "getOverseasDataSync::findServiceNPE");
            return overseasItems;
        }
        // Only the first stage with a matching code is used, and its apps are wrapped in
        // BaseGridItemModel in stage order.
        List<Stage> stages = service.getStages(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
        for (Stage stage : stages) {
            if (stage.getStageCode()
                    .equals(STAGE_CODE_OVERSEAS)) {
                List<App> sortedApps = stage.getApps();
                for (App app : sortedApps) {
                    BaseGridItemModel gridItem = new BaseGridItemModel(app);
                    overseasItems.add(gridItem);
                }
                break;
            }
        }
        return overseasItems;
    }

    /**
     * Asynchronous form of getOverseasDataSync: OverseasDataLoader fetches on the normal executor
     * and hands the list to callback on the main thread.
     */
    public static void getOverseasData(final Callback<List<HomeGridAppItem>> callback) {
        ThreadUtils.runOnNormalExecutor(new OverseasDataLoader(callback));
    }

    /**
     * Persists the new switch value first, then raises the flag that consumeSwitchChanged reports.
     */
    public static void marketSwitchChanged(boolean switchOn) {
        updateShowInHomeSwitch(switchOn);
        marketSwitchChanged = true;
    }

    /**
     * Full check before the grid is shown: each failing gate logs and returns false. Only when
     * every gate passes does it show the guide tip through showBottomTip, as a side effect. The
     * gates run in order: remote switch, a normal non-student non-new-arrival version, fold
     * support, AppManageService, the ifTargetCity config, a match of configured and current city
     * codes, the resident-city rule, then the per-user switch.
     */
    public static boolean isShowOverseas(Activity activity) {
        if (!HomeConfig.isOverSeaGridOpen()) {
            HomeLoggerUtils.debug(TAG, "isShowOverseas::unEnable");
            return false;
        }
        if (!HomeRevisionUtils.isNormalVersion() || HomeRevisionUtils.isStudentVersion() || WalletVersionUtil.isNewArrival()) {
            HomeLoggerUtils.debug(TAG, "isShowOverseas::!isNormalVersion");
            return false;
        }

        if (AUDevicesUtils.isFoldDevice(LoggerFactory.getLogContext().getApplicationContext()) && !HomeConfig.homeOverseaFoldEnable()) {
            HomeLoggerUtils.debug(TAG, "isShowOverseas::isFoldDeviceReturn");
            return false;
        }

        final AppManageService service = MicroServiceUtil.getExtServiceByInterface(AppManageService.class);
        if (service == null) {
            HomeLoggerUtils.debug(TAG, "isShowOverseas::findServiceNPE");
            return false;
        }
        String isTargetCityStr = service.stringForConfigMapSync(STAGE_CODE_OVERSEAS, "ifTargetCity");
        // Boolean.valueOf is true only for "true" in any case, so any other non-empty value hides
        // the grid.
        if (!TextUtils.isEmpty(isTargetCityStr) && Boolean.valueOf(isTargetCityStr)) {
            String cityCode = service.stringForConfigMapSync(STAGE_CODE_OVERSEAS, "cityCode");
            HomeCityPickerService homeCityPickerService = (HomeCityPickerService) AlipayApplication.getInstance()
                    .getMicroApplicationContext()
                    .findServiceByInterface(HomeCityPickerService.class.getName());
            if (homeCityPickerService == null) {
                HomeLoggerUtils.debug(TAG, "isShowOverseas::cityServiceNPE");
                return false;
            }
            if (homeCityPickerService.getCurrentCity() == null) {
                HomeLoggerUtils.debug(TAG, "isShowOverseas::getCurrentCityNULL");
                return false;
            }
            String currentCityCode = homeCityPickerService.getCurrentCity().code;
            // TextUtils.equals also treats two null codes as equal.
            if (!TextUtils.equals(currentCityCode, cityCode)) {
                HomeLoggerUtils.debug(TAG, "isShowOverseas::cityCodeNotEquals;cur="+currentCityCode+";cityCode="+cityCode);
                return false;
            }
            boolean residentCity = LbsHelper.isResidentCity(cityCode);
            // In a resident city the grid stays hidden until the user's switch has been stored at
            // least once. Elsewhere an unset switch falls through to getShowInHomeSwitch, which
            // defaults to true.
            if (residentCity && !isHasInitShowInHomeSwitch()) {
                HomeLoggerUtils.debug(TAG, "isShowOverseas::residentCity:"+cityCode+residentCity+",isHasInitShowInHomeSwitch:"+isHasInitShowInHomeSwitch());
                return false;
            }
            if (!getShowInHomeSwitch()) {
                HomeLoggerUtils.debug(TAG, "getShowInHomeSwitch():"+getShowInHomeSwitch());
                return false;
            }
            showBottomTip(activity);
            HomeLoggerUtils.debug(TAG, "isShowOverseas true");
            return true;
        }
        HomeLoggerUtils.debug(TAG, "isShowOverseas::isn'tTargetCity:"+isTargetCityStr);
        return false;
    }

    /**
     * Cheaper check that skips the service and city lookups. It relies instead on the stored
     * result of the last display (lastIsShow, default false) plus the per-user switch.
     */
    public static boolean isShowOverseasFast() {
        if (!HomeConfig.isOverSeaGridOpen()) {
            HomeLoggerUtils.debug(TAG, "isShowOverseasFast::unEnable");
            return false;
        }
        if (!HomeRevisionUtils.isNormalVersion() || HomeRevisionUtils.isStudentVersion()) {
            HomeLoggerUtils.debug(TAG, "isShowOverseasFast::!isNormalVersion");
            return false;
        }
        if (AUDevicesUtils.isFoldDevice(LoggerFactory.getLogContext().getApplicationContext()) && !HomeConfig.homeOverseaFoldEnable()) {
            HomeLoggerUtils.debug(TAG, "isShowOverseasFast::isFoldDeviceReturn");
            return false;
        }
        if (!lastIsShow()) {
            HomeLoggerUtils.debug(TAG, "lastIsShow::false");
            return false;
        }
        boolean showInHomeSwitch = getShowInHomeSwitch();
        if (!showInHomeSwitch) {
            HomeLoggerUtils.debug(TAG, "getShowInHomeSwitch::false");
            return false;
        }
        HomeLoggerUtils.debug(TAG, "isShowOverseasFast::true");
        return true;
    }
	
	/**
	 * Decides whether the switch is offered in the market. It shares the first gates of
	 * isShowOverseas, but then only the ifTargetCity flag must be true; the current city and the
	 * user's switch are not checked.
	 */
	public static boolean isShowSwitchInMarket() {
        if (!HomeConfig.isOverSeaGridOpen()) {
            HomeLoggerUtils.debug(TAG, "isShowSwitchInMarket::unEnable");
            return false;
        }

        if (!HomeRevisionUtils.isNormalVersion() || HomeRevisionUtils.isStudentVersion() || WalletVersionUtil.isNewArrival()) {
            HomeLoggerUtils.debug(TAG, "isShowSwitchInMarket::!isNormalVersion");
            return false;
        }

        if (AUDevicesUtils.isFoldDevice(LoggerFactory.getLogContext().getApplicationContext()) && !HomeConfig.homeOverseaFoldEnable()) {
            HomeLoggerUtils.debug(TAG, "isShowOverseas::isFoldDeviceReturn");
            return false;
        }

        final AppManageService service = MicroServiceUtil.getExtServiceByInterface(AppManageService.class);
        if (service == null) {
            HomeLoggerUtils.debug(TAG, "isShowSwitchInMarket::findServiceNPE");
            return false;
        }
        String isTargetCityStr = service.stringForConfigMapSync(STAGE_CODE_OVERSEAS, "ifTargetCity");
        if (!TextUtils.isEmpty(isTargetCityStr) && Boolean.valueOf(isTargetCityStr)) {
            HomeLoggerUtils.debug(TAG, "isShowSwitchInMarket::true");
            return true;
        }
        HomeLoggerUtils.debug(TAG, "isShowSwitchInMarket::isn'tTargetCity:"+isTargetCityStr);
        return false;
    }

    /**
     * Shows the overseas tip at most once per HomeConfig.getOverSeaGuideViewInterval() of server
     * time. The interval is counted from the stored last-shown time, which reads as 0 until the
     * first showing.
     */
    public static void showBottomTip(Activity activity) {
        Long showShowGuideTips = HomeLogReplayHelper.getLong(getShowGuideTimeKey(), 0L);

        // Fold devices with the fold option enabled never get the tip.
        if (AUDevicesUtils.isFoldDevice(activity) && HomeConfig.homeOverseaFoldEnable()) {
            HomeLoggerUtils.debug(TAG, "showBottomTip::isFoldDeviceReturn");
            return;
        }


        if (ToolUtils.getServerTime() - showShowGuideTips > HomeConfig.getOverSeaGuideViewInterval()) {
            HomeFeedsListService feedsListService = (HomeFeedsListService) AlipayApplication.getInstance()
                    .getMicroApplicationContext()
                    .findServiceByInterface(HomeFeedsListService.class.getName());
            if (feedsListService != null) {
                HomeLoggerUtils.debug(TAG, "isShowOverseas::showBottomTips");
                feedsListService.showBottomTips("oversea",null, activity);
                // The time is saved only after the tip is requested, so a missing feeds service
                // leaves the interval unstarted and the next call tries again.
                HomeLogReplayHelper.saveLong(getShowGuideTimeKey(), ToolUtils.getServerTime());
            }
        }
    }

    /**
     * Defaults to false when never stored, so isShowOverseasFast stays false until
     * updateLastIsShow(true) runs for this user.
     */
    public static boolean lastIsShow() {
        return HomeLogReplayHelper.getBoolean(getLastIsShowKey(), false);
    }

    public static void updateLastIsShow(boolean isShow) {
        HomeLogReplayHelper.saveBoolean(getLastIsShowKey(), isShow);
    }

    /**
     * Defaults to true, so a switch that was never stored counts as on.
     */
    public static boolean getShowInHomeSwitch() {
        return HomeLogReplayHelper.getBoolean(getShowInHomeSwitchKey(), true);
    }

    /**
     * Checks whether the key exists, not its value, which tells a never-set switch from one set to
     * true. A null preferences object or any thrown error yields false.
     */
    public static boolean isHasInitShowInHomeSwitch() {
        String key = getShowInHomeSwitchKey();
        try {
            APSharedPreferences preferences = HomeLogReplayHelper.getPreferences();
            if (preferences != null)
                return preferences.contains(key);
        } catch (Throwable e) {
            HomeLoggerUtils.error("SharedPreferencesUtil", e);
        }
        return false;
    }

    public static void updateShowInHomeSwitch(boolean changedValue) {
        HomeLogReplayHelper.saveBoolean(getShowInHomeSwitchKey(), changedValue);
    }

    /**
     * Keys are per user, with the current user id appended. An empty id is only logged; the key is
     * still built, so every call without an id shares one key.
     */
    public static String getShowInHomeSwitchKey() {
        String currentUID = UserIdProcessor.getInstance()
                .getCurrentUserId();
        if (TextUtils.isEmpty(currentUID)) {
            HomeLoggerUtils.error(TAG, "getShowInHomeSwitchKey currentUID empty");
        }
        return "HOME_OVER_SEA_GRID_INIT_" + currentUID;
    }
	
	/**
	 * Key for the last tip time used by showBottomTip, built the same per-user way.
	 */
	public static String getShowGuideTimeKey() {
        String currentUID = UserIdProcessor.getInstance()
                .getCurrentUserId();
        if (TextUtils.isEmpty(currentUID)) {
            HomeLoggerUtils.error(TAG, "getShowGuideTimeKey::UIDEmpty");
        }
        return "HOME_OVER_SEA_GRID_TIME_FATIGUE" + currentUID;
    }

    /**
     * Key for the stored last-display result that isShowOverseasFast reads.
     */
    public static String getLastIsShowKey() {
        String currentUID = UserIdProcessor.getInstance()
                .getCurrentUserId();
        if (TextUtils.isEmpty(currentUID)) {
            HomeLoggerUtils.error(TAG, "getShowInHomeSwitchKey currentUID empty");
        }
        return "HOME_OVERSEAS_LAST_IS_SHOW_" + currentUID;
    }
    
    /**
     * Mutable holder: callers set leftItems and rightItems, then dataConvert or dataConvertV2
     * writes mergedItems and the three row counts.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class OverseasData {
        public List<BaseGridItemModel> leftItems;
        public List<BaseGridItemModel> rightItems;
        public List<BaseGridItemModel> mergedItems;
        public int maxRows, leftRowCount, rightRowCount;

        /**
         * Starts with empty lists and zero rows, so the converters never see null lists and an
         * unconverted holder yields an empty grid.
         */
        public OverseasData() {
            leftItems = new ArrayList<>();
            rightItems = new ArrayList<>();
            mergedItems = new ArrayList<>();
            maxRows = 0;
            leftRowCount = 0;
            rightRowCount = 0;
        }
    }
}
