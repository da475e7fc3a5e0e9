/*
 * Static helpers for the home screen: they send monitoring events about grid contents, image sizes
 * and failures, read and write one preference file, schedule background work, and format titles
 * and icon URLs. Every method except executeOrdered and formatAppName first offers its call to
 * PatchProxy when changeQuickRedirect is set, and returns the proxy's result if it reports
 * support, falling through to its own body otherwise. The preference getters and setters all open
 * the same named file through SharedPreferencesManager. isItemAnimReplayEnabled reads a per-user
 * switch from that file through buildLogSwitchKey and getHomeBoolean and caches it in
 * logSwitchOpen. logDuplicateAppItems relies on joinNonEmpty to render each duplicate group, and
 * several paths are gated by HomeConfig flags read on every call.
 */
package com.alipay.android.phone.home.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.data.model.BaseStageExtModel;
import com.alipay.android.phone.home.widget.VerticalImageSpan;
import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.DefaultDimension;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.appstoreapp.usual.UsualDataModel;
import com.alipay.mobile.appstoreapp.usual.UsualManager;
import com.alipay.mobile.appstoreapp.usual.UsualVersion;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.LightAppInstallService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.monitor.api.ClientMonitorAgent;
import com.alipay.mobile.quinox.compat.PreinstallCompat;
import com.alipay.mobile.skincenter.service.api.SkinCenterService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeLogReplayHelper {
    /**
     * 日志开关开启本地缓存
     */
    public static Boolean logSwitchOpen;
    /**
     * Lazily filled by getSkinCenterService and reused afterwards; stays null until a lookup
     * succeeds.
     */
    public static SkinCenterService skinCenterService;
    /**
     * When non-null, each method that checks it hands its arguments and a string id to PatchProxy,
     * and a supported result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the usual-app version from the UsualManager singleton, keyed by the current user id
     * when the user-id cache flag is on, or through the manager's no-argument form otherwise.
     */
    public static UsualVersion getUsualVersion2() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported proxy result is returned as is and the lookup below never runs; an
        // unsupported one falls through.
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "36", UsualVersion.class);
            if (result.isSupported) {
                return (UsualVersion) result.result;
            }
        }
        // The flag is read on each call, so the choice between the per-user and the plain lookup
        // can change between calls.
        if (HomeConfig.homeUidCacheEnable()) {
            return UsualManager.getInstance().getUsualVersion(UserIdProcessor.getInstance().getCurrentUserId());
        }
        return UsualManager.getInstance().getUsualVersion();
    }

    /**
     * Same shape as getUsualVersion2, returning the usual-app data model from UsualManager, per
     * user when the user-id cache flag is on.
     */
    public static UsualDataModel getUsualData2() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "35", UsualDataModel.class);
            if (result.isSupported) {
                return (UsualDataModel) result.result;
            }
        }
        if (HomeConfig.homeUidCacheEnable()) {
            return UsualManager.getInstance().getUsualData(UserIdProcessor.getInstance().getCurrentUserId());
        }
        return UsualManager.getInstance().getUsualData();
    }

    /**
     * Same shape as getUsualVersion2, returning the grid style version from UsualManager, per user
     * when the user-id cache flag is on.
     */
    public static UsualVersion getGridStyleVersion() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "0", UsualVersion.class);
            if (result.isSupported) {
                return (UsualVersion) result.result;
            }
        }
        if (HomeConfig.homeUidCacheEnable()) {
            return UsualManager.getInstance().gridStyleVersion(UserIdProcessor.getInstance().getCurrentUserId());
        }
        return UsualManager.getInstance().gridStyleVersion();
    }

    /**
     * Sends one monitoring event carrying an image's pixel size and the source it came from;
     * nothing is returned and no state is kept.
     */
    public static void logImageSize(int width, int height, final String source) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The proxy check and the body share one condition here: the body runs when no redirect is
        // set or the proxy declines the call.
        if (redirect == null || !PatchProxy.proxy(new Object[]{width, height, source, int.class, int.class, String.class, void.class}, null, redirect, "1").isSupported) {
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("102077");
            builder.setBizType("ALIPAYHOME");
            builder.setLoggerLevel(2);
            builder.addExtParam("source_appid", "20000002");
            // Numbers go out as decimal strings, so a width of 120 is sent as "120".
            builder.addExtParam("width", width + "");
            builder.addExtParam("height", height + "");
            builder.addExtParam("object_id", source);
            builder.build().send();
        }
    }

    /**
     * Scans the grid items and reports app ids, titles and icon URLs that occur more than once.
     * For items A(title T, icon I1), B(T, I2), A(T2, I1) the event carries appId_list "A,B,A",
     * duplicate_appId "A,A", duplicate_title "T:A,B" and duplicate_icon "I1:A,A". Nothing is sent
     * when no group has a duplicate.
     */
    public static <T extends HomeGridAppItem> void logDuplicateAppItems(final List<T> gridAppItemList) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When HomeConfig.homeMonitorRollback() is true the whole scan is skipped, even though the
        // proxy declined.
        if ((redirect == null || !PatchProxy.proxy(gridAppItemList, null, redirect, "2", List.class, void.class).isSupported) && !HomeConfig.homeMonitorRollback()) {
            StringBuilder appIdList = new StringBuilder("");
            StringBuilder duplicateIconList = new StringBuilder("");
            StringBuilder duplicateAppIdList = new StringBuilder("");
            StringBuilder duplicateTitleList = new StringBuilder("");
            Map<String, Integer> appIdMap = new HashMap<>();
            Map<String, List<String>> iconMap = new HashMap<>();
            Map<String, List<String>> titleMap = new HashMap<>();
            // A null or empty list produces neither the debug log nor an event.
            if (gridAppItemList != null && !gridAppItemList.isEmpty()) {
                for (int i = 0; i < gridAppItemList.size(); i++) {
                    T app = gridAppItemList.get(i);
                    // Null items are skipped entirely, so they add nothing to the id list or to
                    // any group.
                    if (app != null) {
                        String appId = app.appId;
                        String icon = app.appIconUrl;
                        String title = app.appName;
                        appIdList.append(appId);
                        if (i != gridAppItemList.size() - 1) {
                            appIdList.append(",");
                        }
                        // Counts each app id; a count above one later marks that id as duplicated.
                        Integer number = appIdMap.get(appId);
                        if (number == null) {
                            appIdMap.put(appId, 1);
                        } else {
                            appIdMap.put(appId, number.intValue() + 1);
                        }
                        // Groups app ids by title. Because these are HashMaps, a null title or
                        // icon becomes its own null key and is printed as "null" in the report.
                        List<String> appIdList2 = titleMap.get(title);
                        if (appIdList2 == null) {
                            appIdList2 = new ArrayList<>();
                        }
                        appIdList2.add(appId);
                        titleMap.put(title, appIdList2);
                        List<String> iconList = iconMap.get(icon);
                        if (iconList == null) {
                            iconList = new ArrayList<>();
                        }
                        iconList.add(appId);
                        iconMap.put(icon, iconList);
                    }
                }
                // HashMap iteration order is not fixed, so the order of groups within each report
                // string can differ between runs with the same input.
                for (Map.Entry<String, Integer> appIdMapItem : appIdMap.entrySet()) {
                    int number2 = appIdMapItem.getValue().intValue();
                    String appId2 = appIdMapItem.getKey();
                    if (number2 > 1) {
                        // A "|" goes in only before the second and later groups, detected by
                        // checking whether the builder is still empty.
                        if (!TextUtils.isEmpty(duplicateAppIdList)) {
                            duplicateAppIdList.append("|");
                        }
                        // A duplicated id is written once per occurrence, e.g. an id seen three
                        // times becomes "A,A,A".
                        for (int i2 = 0; i2 < number2; i2++) {
                            duplicateAppIdList.append(appId2);
                            if (i2 != number2 - 1) {
                                duplicateAppIdList.append(",");
                            }
                        }
                    }
                }
                // Each title shared by two or more items is written as "title:" followed by the
                // ids carrying it.
                for (Map.Entry<String, List<String>> titleMapItem : titleMap.entrySet()) {
                    String title2 = titleMapItem.getKey();
                    List<String> list = titleMapItem.getValue();
                    if (list.size() > 1) {
                        if (!TextUtils.isEmpty(duplicateTitleList)) {
                            duplicateTitleList.append("|");
                        }
                        duplicateTitleList.append(title2 + ":");
                        // joinNonEmpty drops null or empty app ids from the group's id list.
                        duplicateTitleList.append(joinNonEmpty(list));
                    }
                }
                // Same grouping as titles, keyed by icon URL instead.
                for (Map.Entry<String, List<String>> iconMapItem : iconMap.entrySet()) {
                    String icon2 = iconMapItem.getKey();
                    List<String> list2 = iconMapItem.getValue();
                    if (list2.size() > 1) {
                        if (!TextUtils.isEmpty(duplicateIconList)) {
                            duplicateIconList.append("|");
                        }
                        duplicateIconList.append(icon2 + ":");
                        duplicateIconList.append(joinNonEmpty(list2));
                    }
                }
                // Logged whenever the list is non-empty, even when no duplicates were found.
                HomeLoggerUtils.debug("Monitor", "appIdList: " + appIdList + "    duplicate_appId: " + duplicateAppIdList + "     duplicate_title:" + duplicateTitleList + "     duplicate_icon: " + duplicateIconList);
                // The event is built only if at least one of the three duplicate strings has
                // content.
                if (!TextUtils.isEmpty(duplicateAppIdList) || !TextUtils.isEmpty(duplicateIconList) || !TextUtils.isEmpty(duplicateTitleList)) {
                    AntEvent.Builder builder = new AntEvent.Builder();
                    builder.setEventID("102076");
                    builder.setBizType("ALIPAYHOME");
                    builder.setLoggerLevel(2);
                    builder.addExtParam("source_appid", "20000002");
                    builder.addExtParam("appId_list", appIdList.toString());
                    builder.addExtParam("duplicate_appId", duplicateAppIdList.toString());
                    builder.addExtParam("duplicate_title", duplicateTitleList.toString());
                    builder.addExtParam("duplicate_icon", duplicateIconList.toString());
                    builder.build().send();
                }
            }
        }
    }

    /**
     * Reports whether the install is a light preinstall whose initial resources are not yet ready.
     */
    public static boolean isLightPreinstallPending(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "3", Context.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // isInitResourceReady must equal "true" ignoring case to count as ready; null or any other
        // value leaves the install pending.
        return PreinstallCompat.isLightPreinstallApk(context, false) && !"true".equalsIgnoreCase(LightAppInstallService.isInitResourceReady);
    }

    /**
     * For a non-empty stageCode and key, exactly one of onSuccess, onFail or onEmpty is called,
     * synchronously, on the calling thread. For an empty stageCode or key, only an error is logged
     * and no callback fires, so callers must not wait for one. The callback must then be non-null.
     */
    public static <T extends BaseStageExtModel> void queryStageConfig(String stageCode, String key, Class<T> clz, StageParamParseUtil.IExtQueryCallback callback) {
        // The callback guarantees in the comment above hold only when the proxy declines; a
        // supported proxy call skips the body entirely.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{stageCode, key, clz, callback, String.class, String.class, Class.class, StageParamParseUtil.IExtQueryCallback.class, void.class}, null, redirect, "4").isSupported) {
            // stageCode is checked before key, so when both are empty only the stageCode error is
            // logged.
            if (TextUtils.isEmpty(stageCode)) {
                HomeLoggerUtils.error("StageParamParseUtil", "stageCode is empty");
            } else if (TextUtils.isEmpty(key)) {
                HomeLoggerUtils.error("StageParamParseUtil", "queryKey is empty");
            } else {
                // Reads the raw JSON value synchronously from the config map of AppManageService
                // for this stage and key.
                String stringValue = ((AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(AppManageService.class.getName())).stringForConfigMapSync(stageCode, key);
                if (!TextUtils.isEmpty(stringValue)) {
                    // fastjson maps the JSON onto the requested model class; the model's own
                    // isSuccess decides between onSuccess and onFail.
                    T stageModel = JSON.parseObject(stringValue, clz);
                    if (stageModel.isSuccess()) {
                        callback.onSuccess(stageModel);
                    } else {
                        callback.onFail();
                    }
                } else {
                    HomeLoggerUtils.info("StageParamParseUtil", "res is empty!");
                    callback.onEmpty();
                }
            }
        }
    }

    /**
     * Adds optional extra fields to a parameter map and returns it. The first extra value becomes
     * "scmExtInfo" and the second becomes "positionFlag", and empty values are ignored. A new map
     * is created only when something is added, so a null map with nothing to add comes back null;
     * addScmExtInfo(null, "", "top") returns {positionFlag=top}.
     */
    @Nullable
    public static Map<String, String> addScmExtInfo(Map<String, String> params, String... extInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params, extInfo, Map.class, String[].class, Map.class}, null, redirect, "5");
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        // scmExtInfo is added only while HomeConfig.homeGridAppToolsLogRb() is false; positionFlag
        // below has no such gate.
        if (!HomeConfig.homeGridAppToolsLogRb() && extInfo.length > 0 && !TextUtils.isEmpty(extInfo[0])) {
            String scmExtInfo = extInfo[0];
            // The caller's map is changed in place when it is non-null; a new map exists only when
            // the caller passed null.
            if (params == null) {
                params = new HashMap<>();
            }
            params.put("scmExtInfo", scmExtInfo);
        }
        // Checked independently of the first value, so positionFlag can be added even when
        // scmExtInfo was skipped.
        if (extInfo.length > 1 && !TextUtils.isEmpty(extInfo[1])) {
            String positionFlag = extInfo[1];
            if (params == null) {
                params = new HashMap<>();
            }
            params.put("positionFlag", positionFlag);
        }
        return params;
    }

    /**
     * Reports a display-state record as a monitor failure, with the three arguments placed in
     * dimensions D1 to D3 in order.
     */
    public static void reportDisplayState(String title, String state, String displayState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{title, state, displayState, String.class, String.class, String.class, void.class}, null, redirect, "7").isSupported) {
            DefaultDimension dimension = new DefaultDimension();
            dimension.setD1(title);
            dimension.setD2(state);
            dimension.setD3(displayState);
            AntAppMonitor.failure("2094", 1011, "errorMsg", dimension);
        }
    }

    /**
     * Sends one event whose only extra field is the given failure reason text.
     */
    public static void logFailReason(final String reasonContent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(reasonContent, null, redirect, "6", String.class, void.class).isSupported) {
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("1010983");
            builder.setBizType("ALIPAYHOME");
            builder.setLoggerLevel(2);
            builder.addExtParam("fail_reason", reasonContent);
            builder.build().send();
        }
    }

    /**
     * Queues the runnable on the ordered executor under the given name; if TaskScheduleService
     * cannot be found the task is dropped without any log.
     */
    public static void submitOrderedTask(final String name, final Runnable runnable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{name, runnable, String.class, Runnable.class, void.class}, null, redirect, "8").isSupported) {
            TaskScheduleService taskScheduleService = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
            if (taskScheduleService != null) {
                taskScheduleService.acquireOrderedExecutor().submit(name, runnable);
            }
        }
    }

    /**
     * Formats a list as its size followed by its items in brackets, each item rendered by the
     * given action. For ["a","b","c"] with an identity action the result is "3-[a,b,c]", and an
     * empty list gives "0-[]".
     */
    public static <T> String joinToString(List<T> list, HomeLoggerUtils.ToStringAction<T> toStringAction) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{list, toStringAction, List.class, HomeLoggerUtils.ToStringAction.class, String.class}, null, redirect, "9");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append(list.size() + "-[");
        for (int i = 0; i < list.size(); i++) {
            builder.append(toStringAction.format(list.get(i)));
            // Commas go only between items, so the last item is followed directly by "]".
            if (i < list.size() - 1) {
                builder.append(",");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Sends whether a home snapshot section showed a preview, choosing the monitor key from the
     * enum constant's position.
     */
    public static void updateHomePagePreview(Monitor.SnapshotEnum snapshotEnum, boolean show) {
        String key;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{snapshotEnum, show, Monitor.SnapshotEnum.class, boolean.class, void.class}, null, redirect, "10").isSupported) {
            // The value is "preview" when show is true and "no_preview" otherwise.
            String value = show ? "preview" : "no_preview";
            // keyed by declaration order: titlebar, kingkong, grid
            switch (snapshotEnum.ordinal()) {
                case 0:
                    key = "IS_SHOW_TITLEBAR_PREVIEW";
                    break;
                case 1:
                    key = "IS_SHOW_KINGKONG_PREVIEW";
                    break;
                case 2:
                    key = "IS_SHOW_GRID_PREVIEW";
                    break;
                // Any constant past position 2 still reaches ClientMonitorAgent, but with an empty
                // key.
                default:
                    key = "";
                    break;
            }
            ClientMonitorAgent.updateHomePageFinishTime(key, value);
        }
    }

    /**
     * Stores a boolean in the home preference file. Any Throwable, including one from opening the
     * file, is caught and logged, so a failed write is never reported to the caller.
     */
    public static void saveHomeBoolean(String key, boolean value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{key, value, String.class, boolean.class, void.class}, null, redirect, "11").isSupported) {
            try {
                APSharedPreferences sp = getHomePreferences();
                if (sp != null) {
                    sp.putBoolean(key, value);
                    sp.apply();
                }
            } catch (Throwable e) {
                HomeLoggerUtils.error("HomeSharedPreferencesUtil", e);
            }
        }
    }

    /**
     * getPreferences opens the same named file as getHomePreferences, so saveBoolean and
     * saveHomeBoolean with the same key overwrite each other; errors are logged under a different
     * tag.
     */
    public static void saveBoolean(String key, boolean value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{key, value, String.class, boolean.class, void.class}, null, redirect, "12").isSupported) {
            try {
                APSharedPreferences sp = getPreferences();
                if (sp != null) {
                    sp.putBoolean(key, value);
                    sp.apply();
                }
            } catch (Throwable e) {
                HomeLoggerUtils.error("SharedPreferencesUtil", e);
            }
        }
    }

    /**
     * Long counterpart of saveHomeBoolean, with the same catch-and-log handling.
     */
    public static void saveHomeLong(String key, long value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{key, value, String.class, long.class, void.class}, null, redirect, "13").isSupported) {
            try {
                APSharedPreferences sp = getHomePreferences();
                if (sp != null) {
                    sp.putLong(key, value);
                    sp.apply();
                }
            } catch (Throwable e) {
                HomeLoggerUtils.error("HomeSharedPreferencesUtil", e);
            }
        }
    }

    /**
     * Long counterpart of saveBoolean, writing to the same file as saveHomeLong.
     */
    public static void saveLong(String key, long value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{key, value, String.class, long.class, void.class}, null, redirect, "14").isSupported) {
            try {
                APSharedPreferences sp = getPreferences();
                if (sp != null) {
                    sp.putLong(key, value);
                    sp.apply();
                }
            } catch (Throwable e) {
                HomeLoggerUtils.error("SharedPreferencesUtil", e);
            }
        }
    }

    /**
     * String counterpart of saveHomeBoolean, with the same catch-and-log handling.
     */
    public static void saveHomeString(String key, String value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{key, value, String.class, String.class, void.class}, null, redirect, "15").isSupported) {
            try {
                APSharedPreferences sp = getHomePreferences();
                if (sp != null) {
                    sp.putString(key, value);
                    sp.apply();
                }
            } catch (Throwable e) {
                HomeLoggerUtils.error("HomeSharedPreferencesUtil", e);
            }
        }
    }

    /**
     * String counterpart of saveBoolean, writing to the same file as saveHomeString.
     */
    public static void saveString(String key, String value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{key, value, String.class, String.class, void.class}, null, redirect, "16").isSupported) {
            try {
                APSharedPreferences sp = getPreferences();
                if (sp != null) {
                    sp.putString(key, value);
                    sp.apply();
                }
            } catch (Throwable e) {
                HomeLoggerUtils.error("SharedPreferencesUtil", e);
            }
        }
    }

    /**
     * Sends a fixed failure event with fail_code "101"; it differs from reportFailCode1011 only in
     * code and reason text.
     */
    public static void reportFailCode101() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(null, redirect, "17", void.class).isSupported) {
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("1020102");
            builder.setBizType("ALIPAYHOME");
            builder.setLoggerLevel(2);
            builder.addExtParam("source_appid", "20000002");
            builder.addExtParam("fail_code", "101");
            builder.addExtParam("fail_reason", "氛围贴图白");
            builder.build().send();
        }
    }

    /**
     * Sends the same event id as reportFailCode101 but with fail_code "1011" and its own reason
     * text.
     */
    public static void reportFailCode1011() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(null, redirect, "18", void.class).isSupported) {
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("1020102");
            builder.setBizType("ALIPAYHOME");
            builder.setLoggerLevel(2);
            builder.addExtParam("source_appid", "20000002");
            builder.addExtParam("fail_code", "1011");
            builder.addExtParam("fail_reason", "贴图被回收");
            builder.build().send();
        }
    }

    /**
     * Joins strings with commas, skipping null and empty entries; ["a","","b"] gives "a,b" and an
     * empty list gives "".
     */
    public static String joinNonEmpty(List<String> contents) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(contents, null, redirect, "19", List.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder result = new StringBuilder("");
        if (!contents.isEmpty()) {
            for (int i = 0; i < contents.size(); i++) {
                String content = contents.get(i);
                // A comma follows a kept entry whenever it is not at the last index of the list,
                // whether or not later entries are kept.
                if (!TextUtils.isEmpty(content)) {
                    result.append(content);
                    if (i != contents.size() - 1) {
                        result.append(",");
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * Appends or replaces a size suffix on icon URLs. The rewrite happens only for a URL
     * containing "appstoreisvpic" and an objectId of at least 16 characters; any other input is
     * returned unchanged.
     */
    public static String appendIconSizeSuffix(String iconUrl, String objectId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{iconUrl, objectId, String.class, String.class, String.class}, null, redirect, "20");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // All four conditions must hold; a null or empty URL or objectId returns the URL as given.
        if (!TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(objectId) && objectId.length() >= 16 && iconUrl.contains("appstoreisvpic")) {
            int sizeIndex = iconUrl.indexOf("@120w");
            // A "@120w" found after position 0 has it and everything after it replaced, so
            // "x.png@120w_200h" becomes "x.png@120w_60-0ci.png"; otherwise the suffix is appended
            // to the whole URL.
            if (sizeIndex > 0) {
                iconUrl = iconUrl.substring(0, sizeIndex) + "@120w_60-0ci.png";
            } else {
                iconUrl = iconUrl + "@120w_60-0ci.png";
            }
        }
        return iconUrl;
    }

    /**
     * Decides whether item animation replay is on. The config enable flag wins first, then the
     * rollback flag turns it off, and only then the per-user switch from preferences decides.
     */
    public static boolean isItemAnimReplayEnabled() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "21", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // When this flag is true the result is true even if the rollback flag is also set.
        if (HomeConfig.homeItemAnimReplayEnable()) {
            return true;
        }
        if (HomeConfig.homeGridAppToolsLogRb()) {
            return false;
        }
        // The switch is read from preferences only on the first call that gets this far; later
        // calls reuse the cached value, so a later saveHomeBoolean to the same key does not change
        // the result.
        if (logSwitchOpen == null) {
            // The key includes the current user id, and a missing entry counts as off.
            logSwitchOpen = Boolean.valueOf(getHomeBoolean(buildLogSwitchKey(), false));
        }
        if (logSwitchOpen.booleanValue()) {
            return true;
        }
        return false;
    }

    /** Runs the tasks given under one key one after another, in the order given (the schedule service's ordered executor). */
    public static void executeOrdered(String key, Runnable runnable) {
        // Unlike the other methods here, this one makes no proxy check and goes straight to the
        // service lookup.
        TaskScheduleService taskScheduleService = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        // Tasks submitted with the same key run one at a time, in the order they were submitted.
        if (taskScheduleService != null) {
            taskScheduleService.acquireOrderedExecutor().submit(key, runnable);
        } else {
            LoggerFactory.getTraceLogger().error("TaskScheduleUtil", "scheduleService == null");
        }
    }

    /**
     * Runs a task on the executor for the given schedule type once the launcher is initialised, or
     * on a general async executor before that.
     */
    public static void executeScheduled(TaskScheduleService.ScheduleType scheduleType, Runnable runnable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{scheduleType, runnable, TaskScheduleService.ScheduleType.class, Runnable.class, void.class}, null, redirect, "22").isSupported) {
            // The rollback flag forces the schedule service path even before the launcher is
            // initialised.
            if (HomeConfig.homeInitTaskChangeRB() || LauncherApplicationAgent.isInited()) {
                TaskScheduleService taskScheduleService = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
                if (taskScheduleService != null) {
                    // Submission goes through DexAOPEntry.executorExecuteProxy rather than calling
                    // execute on the executor directly.
                    DexAOPEntry.executorExecuteProxy(taskScheduleService.acquireExecutor(scheduleType), runnable);
                } else {
                    // If the service lookup fails the runnable is dropped; only an error is
                    // logged.
                    LoggerFactory.getTraceLogger().error("TaskScheduleUtil", "scheduleService == null");
                }
            } else {
                // Before launcher initialisation the TaskScheduleService path is bypassed and
                // AsyncTaskExecutor runs the task instead.
                AsyncTaskExecutor.getInstance().execute(runnable);
            }
        }
    }

    /**
     * Sets a title on the view, cutting it to a length limit that depends on its first character.
     * The limit is newCount when the first character is an upper or lower case letter and oldCount
     * otherwise; a cut title ends with "…" and keeps the limit's total length.
     */
    public static void setEllipsizedText(TextView tv, String title, int oldCount, int newCount) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{tv, title, oldCount, newCount, TextView.class, String.class, int.class, int.class, void.class}, null, redirect, "23").isSupported) {
            if (!TextUtils.isEmpty(title)) {
                int maxLength = oldCount;
                char[] chars = title.toCharArray();
                if (chars != null && chars.length > 0) {
                    char first = chars[0];
                    // Characters with no case, such as CJK ideographs or digits, keep the oldCount
                    // limit.
                    if (Character.isUpperCase(first) || Character.isLowerCase(first)) {
                        maxLength = newCount;
                    }
                }
                // For "Alipay Wallet" (13 chars) with a limit of 8, the first 7 chars are kept and
                // "…" added, giving "Alipay …".
                if (title.length() > maxLength) {
                    title = title.substring(0, maxLength - 1) + "…";
                }
            }
            tv.setText(title);
        }
    }

    /**
     * Builds the preference key for the per-user log switch by appending the current user id to a
     * fixed prefix.
     */
    public static String buildLogSwitchKey() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "24", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "HOME_LOG_SERVER_SWITCH_IS_OPEN_" + UserIdProcessor.getInstance().getCurrentUserId();
    }

    /**
     * Reads a boolean from the home preference file, returning the default when the file cannot be
     * opened or any Throwable is thrown.
     */
    public static boolean getHomeBoolean(String key, boolean defaultValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue, String.class, boolean.class, boolean.class}, null, redirect, "25");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            APSharedPreferences sp = getHomePreferences();
            return sp != null ? sp.getBoolean(key, defaultValue) : defaultValue;
        } catch (Throwable e) {
            HomeLoggerUtils.error("HomeSharedPreferencesUtil", e);
            return defaultValue;
        }
    }

    /**
     * Reads from the same file as getHomeBoolean; only the log tag on error differs.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue, String.class, boolean.class, boolean.class}, null, redirect, "26");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            APSharedPreferences sp = getPreferences();
            return sp != null ? sp.getBoolean(key, defaultValue) : defaultValue;
        } catch (Throwable e) {
            HomeLoggerUtils.error("SharedPreferencesUtil", e);
            return defaultValue;
        }
    }

    /**
     * Returns a boxed Long that is never null, since both the stored value and the fallback come
     * from a primitive.
     */
    public static Long getHomeLong(String key, long defaultValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue, String.class, long.class, Long.class}, null, redirect, "27");
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        try {
            APSharedPreferences sp = getHomePreferences();
            if (sp != null) {
                return Long.valueOf(sp.getLong(key, defaultValue));
            }
        } catch (Throwable e) {
            HomeLoggerUtils.error("HomeSharedPreferencesUtil", e);
        }
        return defaultValue;
    }

    /**
     * Same as getHomeLong, reading the same file and logging under a different tag.
     */
    public static Long getLong(String key, long defaultValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue, String.class, long.class, Long.class}, null, redirect, "28");
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        try {
            APSharedPreferences sp = getPreferences();
            if (sp != null) {
                return Long.valueOf(sp.getLong(key, defaultValue));
            }
        } catch (Throwable e) {
            HomeLoggerUtils.error("SharedPreferencesUtil", e);
        }
        return defaultValue;
    }

    /**
     * Returns the text with each "|" given an image span drawn from a resource, for display as a
     * vertical divider. The plain string comes back unchanged when the config flag is off, the
     * text is empty, or it has no "|".
     */
    public static CharSequence buildVerticalLineText(String text, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{text, context, String.class, Context.class, CharSequence.class}, null, redirect, "29");
            if (result.isSupported) {
                return (CharSequence) result.result;
            }
        }
        if (!HomeConfig.homeVerticalLineReplaceEnable() || TextUtils.isEmpty(text) || !text.contains("|")) {
            return text;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        Drawable drawable = ContextCompat.getDrawable(context, 855965816);
        // The drawable is 5dp wide and as tall as a dimension resource; its bounds must be set
        // before the span is built so the span has a size to lay out.
        int width = DensityUtil.dip2px(context, 5.0f);
        int height = context.getResources().getDimensionPixelOffset(855900260);
        drawable.setBounds(0, 0, width, height);
        VerticalImageSpan verticalSpan = new VerticalImageSpan(drawable);
        // Walks the text one char at a time and attaches the span at each "|"; a failure at one
        // position is logged and the walk continues.
        for (int i = 0; i < ssb.length(); i++) {
            String value = String.valueOf(ssb.charAt(i));
            if ("|".equals(value)) {
                try {
                    ssb.setSpan(verticalSpan, i, i + 1, 17);
                } catch (Throwable e2) {
                    LoggerFactory.getTraceLogger().error("TextHelper", e2);
                }
            }
        }
        return ssb;
    }

    /**
     * Opens the named home preference file in mode 0 through SharedPreferencesManager, using the
     * application context of the micro application context.
     */
    public static APSharedPreferences getHomePreferences() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "30", APSharedPreferences.class);
            if (result.isSupported) {
                return (APSharedPreferences) result.result;
            }
        }
        return SharedPreferencesManager.getInstance(AlipayApplication.getInstance().getMicroApplicationContext().getApplicationContext(), "OPEN_PLATFORM_HOME_SP", 0);
    }

    /**
     * Opens exactly the same file name and mode as getHomePreferences, so both families of getters
     * and setters share one store.
     */
    public static APSharedPreferences getPreferences() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "31", APSharedPreferences.class);
            if (result.isSupported) {
                return (APSharedPreferences) result.result;
            }
        }
        return SharedPreferencesManager.getInstance(AlipayApplication.getInstance().getMicroApplicationContext().getApplicationContext(), "OPEN_PLATFORM_HOME_SP", 0);
    }

    /**
     * Returns the skin center service, fetching it from ComponentService on first use and caching
     * it in the static field.
     */
    public static SkinCenterService getSkinCenterService() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "32", SkinCenterService.class);
            if (result.isSupported) {
                return (SkinCenterService) result.result;
            }
        }
        // A null lookup result is not cached as a miss, so the next call tries the lookup again.
        if (skinCenterService == null) {
            skinCenterService = ComponentService.get(SkinCenterService.class);
        }
        return skinCenterService;
    }

    /**
     * Reads a string from the home preference file, returning the default on a missing file or any
     * Throwable.
     */
    public static String getHomeString(String key, String defaultValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue, String.class, String.class, String.class}, null, redirect, "33");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        try {
            APSharedPreferences sp = getHomePreferences();
            return sp != null ? sp.getString(key, defaultValue) : defaultValue;
        } catch (Throwable e) {
            HomeLoggerUtils.error("HomeSharedPreferencesUtil", e);
            return defaultValue;
        }
    }

    /**
     * Same as getHomeString, reading the same file and logging under a different tag.
     */
    public static String getString(String key, String defaultValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue, String.class, String.class, String.class}, null, redirect, "34");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        try {
            APSharedPreferences sp = getPreferences();
            return sp != null ? sp.getString(key, defaultValue) : defaultValue;
        } catch (Throwable e) {
            HomeLoggerUtils.error("SharedPreferencesUtil", e);
            return defaultValue;
        }
    }

    /** App name as shown under a grid icon (trimmed; empty for none). */
    public static CharSequence formatAppName(String appName, android.content.Context context) {
        // String.trim removes only leading and trailing chars at or below U+0020, so full-width
        // spaces are kept.
        return appName == null ? "" : appName.trim();
    }
}
