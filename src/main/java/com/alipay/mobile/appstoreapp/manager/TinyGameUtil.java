/*
 * Keeps a local record of which apps are tiny games, with their appType and recordNumber, as a
 * JSON list of TinyGameModel in shared preferences. An app counts as a tiny game only when its
 * extra map holds an appType found in the configured list from ConfigServiceUtil;
 * buildTinyGameModel makes that decision for both writing and reading. saveTinyGameToLocal merges
 * a batch of AppEntity values into the stored list through mergeTinyGameIntoList.
 * isTinyGameFromLocalSync answers for one appId, first from the current AppCache entry and then
 * from the stored list. Both public entry points do nothing while the local cache switch in
 * OpplatformConfigServiceUtil is off.
 */
package com.alipay.mobile.appstoreapp.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.appstoreapp.cache.AppCache;
import com.alipay.mobile.appstoreapp.cache.SharedPreferencesCacheUtil;
import com.alipay.mobile.appstoreapp.util.AppCenterLogUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.app.TinyGameModel;
import com.alipay.mobile.framework.service.ext.openplatform.domain.AppEntity;
import com.alipay.mobile.framework.service.ext.openplatform.util.OpplatformConfigServiceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatform", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-wallet-openplatform")
public class TinyGameUtil {
    /**
     * When this is set, every method first offers its call to PatchProxy. If the proxy reports the
     * call as supported, its result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static void saveTinyGameToLocal(List<AppEntity> appEntities) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appEntities, null, patchRedirect, "3", List.class, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (!OpplatformConfigServiceUtil.isTinyGameLocalCacheEnabled()) {
            LogCatLog.i("op:TinyGameUtil", "saveTinyGameToLocal is close");
            return;
        }
        if (appEntities == null || appEntities.isEmpty()) {
            LogCatLog.i("op:TinyGameUtil", "saveTinyGameToLocal appEntities is empty");
            return;
        }

        try {
            // The whole list is read, updated in memory and written back as one string, so stored
            // entries for apps not in appEntities are kept.
            String tinyGameListStr = SharedPreferencesCacheUtil.getSharedCacheStringByKey("sp_openplatform_key_tiny_game_list");
            LogCatLog.i("op:TinyGameUtil", "saveTinyGameToLocal tinyGameListStr before:" + tinyGameListStr);
            List<TinyGameModel> tinyGameList;
            if (TextUtils.isEmpty(tinyGameListStr)) {
                tinyGameList = new ArrayList<>();
            } else {
                tinyGameList = JSON.parseArray(tinyGameListStr, TinyGameModel.class);
            }
            for (AppEntity item : appEntities) {
                Map<String, String> extra = item.getExtra();
                String appId = item.getAppId();
                LogCatLog.i("op:TinyGameUtil", "saveTinyGameToLocal extra" + extra + " appId:" + appId);
                // Entities without extra are skipped, so any stored entry for that appId stays as
                // it was.
                if (extra == null) {
                    continue;
                }
                tinyGameList = mergeTinyGameIntoList(tinyGameList, extra, appId);
            }
            // The write is the last step in the try block, so an exception while parsing or
            // merging leaves the stored string unchanged.
            tinyGameListStr = JSON.toJSONString(tinyGameList);
            LogCatLog.i("op:TinyGameUtil", "saveTinyGameToLocal tinyGameListStr after:" + tinyGameList.toString() + " tinyGameListStr:" + tinyGameListStr);
            SharedPreferencesCacheUtil.putSharedCacheStringByKey("sp_openplatform_key_tiny_game_list", tinyGameListStr);
        } catch (Throwable ex) {
            LogCatLog.e("op:TinyGameUtil", "saveTinyGameToLocal throwable:", ex);
        }

    }

    private static TinyGameModel getTinyGameFromLocal(AppCache appCache, String appId) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appCache, appId, AppCache.class, String.class, TinyGameModel.class}, null, patchRedirect, "4");
            if (proxyResult.isSupported) {
                return (TinyGameModel) proxyResult.result;
            }
        }
        TinyGameModel tinyGameModel = null;
        try {
            // Any exception, including one from a null appCache, is logged and results in null,
            // which makes the caller fall back to the stored list.
            App app = appCache.getApp(appId);
            if (app != null) {
                Map<String, String> extra = app.getExtra(null);
                // An empty extra map gives no model here, without checking the configured types.
                if (extra != null && !extra.isEmpty()) {
                    tinyGameModel = buildTinyGameModel(appId, extra);
                }
            }
        } catch (Throwable ex) {
            LogCatLog.e("op:TinyGameUtil", "getTinyGameFromLocal throwable", ex);
        }
        return tinyGameModel;
    }

    private static List<TinyGameModel> mergeTinyGameIntoList(List<TinyGameModel> tinyGameList, Map<String, String> extra, String appId) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tinyGameList, extra, appId, List.class, Map.class, String.class, List.class}, null, patchRedirect, "2");
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        // A null model means the app's appType is not in the configured list, so every stored
        // entry for this appId is removed.
        TinyGameModel targetTinyGame = buildTinyGameModel(appId, extra);
        if (targetTinyGame == null) {
            //  清理操作
            Iterator<TinyGameModel> iterator = tinyGameList.iterator();
            while (iterator.hasNext()) {
                TinyGameModel item = iterator.next();
                if (TextUtils.equals(appId, item.appId)) {
                    iterator.remove();
                }
            }
        } else {
            boolean isExist = false;
            // Every entry with a matching appId is updated, not only the first. For example, a
            // stored A(t1) with extra {appType:t2}, where t2 is configured, becomes A(t2). An
            // appId with no stored entry is appended.
            for (TinyGameModel item : tinyGameList) {
                if (TextUtils.equals(appId, item.appId)) {
                    item.appType = targetTinyGame.appType;
                    item.recordNumber = targetTinyGame.recordNumber;
                    isExist = true;
                }
            }
            if (!isExist) {
                tinyGameList.add(targetTinyGame);
            }
        }
        // The list passed in is changed in place and then returned.
        return tinyGameList;
    }

    public static TinyGameModel isTinyGameFromLocalSync(AppCache appCache, String appId) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appCache, appId, AppCache.class, String.class, TinyGameModel.class}, null, patchRedirect, "0");
            if (proxyResult.isSupported) {
                return (TinyGameModel) proxyResult.result;
            }
        }
        LogCatLog.i("op:TinyGameUtil", "isTinyGameFromLocalSync appId:" + appId);
        if (!OpplatformConfigServiceUtil.isTinyGameLocalCacheEnabled()) {
            LogCatLog.i("op:TinyGameUtil", "isTinyGameFromLocalSync is close");
            return null;
        }
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        // Current app data wins. The stored list is searched only when AppCache gives no model,
        // whether the app is absent, has no extra, or has a type not in the configured list.
        TinyGameModel tinyGameModel = getTinyGameFromLocal(appCache, appId);
        if (tinyGameModel != null) {
            return tinyGameModel;
        }
        try {
            String tinyGameListStr = SharedPreferencesCacheUtil.getSharedCacheStringByKey("sp_openplatform_key_tiny_game_list");
            LogCatLog.i("op:TinyGameUtil", "isTinyGameFromLocalSync tinyGameList:" + tinyGameListStr);
            if (!TextUtils.isEmpty(tinyGameListStr)) {
                List<TinyGameModel> tinyGameList = JSON.parseArray(tinyGameListStr, TinyGameModel.class);
                if (tinyGameList != null && !tinyGameList.isEmpty()) {
                    for (TinyGameModel item : tinyGameList) {
                        if (TextUtils.equals(appId, item.appId)) {
                            // The first stored entry with this appId is returned, even if later
                            // entries share the same appId.
                            return item;
                        }
                    }
                }
            }
        } catch (Throwable ex) {
            LogCatLog.e("op:TinyGameUtil", "isTinyGameFromLocalSync throwable:", ex);
        }
        return null;
    }

    private static TinyGameModel buildTinyGameModel(String appId, Map<String, String> extra) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appId, extra, String.class, Map.class, TinyGameModel.class}, null, patchRedirect, "1");
            if (proxyResult.isSupported) {
                return (TinyGameModel) proxyResult.result;
            }
        }
        // extra must not be null. saveTinyGameToLocal skips entities whose extra is null.
        String appType = extra.get("appType");
        String recordNumber = extra.get("recordNumber");
        // The configured types are fetched and logged on every call.
        List<String> allAppTypeList = ConfigServiceUtil.getTinyGameAppTypes();
        AppCenterLogUtil.log("AC_GAME_TYPE", "value：" + allAppTypeList);
        TinyGameModel tinyGameModel = null;
        // The appType must appear exactly in the configured list. For example, with types [a, b],
        // appType "b" builds a model holding appId, "b" and recordNumber, while appType "c"
        // returns null.
        if (allAppTypeList.contains(appType)) {
            tinyGameModel = new TinyGameModel();
            tinyGameModel.appType = appType;
            tinyGameModel.recordNumber = recordNumber;
            tinyGameModel.appId = appId;
        }
        return tinyGameModel;
    }
}
