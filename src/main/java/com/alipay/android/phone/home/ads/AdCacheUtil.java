/*
 * Caches ad space info for each space code and user, in memory and in shared preferences.
 * cacheSpaceInfo writes an info as JSON, or clears it when it holds no object. The read path
 * depends on AdCornerManager's corner switch. When the switch is on, reads go to AdCornerManager's
 * own cache and are narrowed to one ad object or filtered by type code against the widget id list.
 * When it is off, the memory map is read first, shared preferences are the fallback, and anything
 * found goes through AdMisc filtering. Keys always include the current user id, so accounts don't
 * share entries.
 */
package com.alipay.android.phone.home.ads;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.businesscommon.advertisement.biz.misc.AdMisc;
import com.alipay.android.phone.home.animation.AdCornerManager;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.usual.UsualHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.android.phone.home.widget.scrollview.OverseasDataHelper;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AdCacheUtil {
    public static ChangeQuickRedirect $redirectTarget;
    private static final String SPACE_INFO_SP = "SPACE_INFO_SP";
    private static final String SPACE_INFO_PREFIX = "SPACE_INFO_PREFIX_";

    /**
     * Created on the first call to getSharedPreferences and reused afterwards.
     */
    private static APSharedPreferences mSharedPreferences;
    /**
     * In-memory copy that uses the same keys as the preferences file. It is a concurrent map, so
     * callers on different threads need no outer lock.
     */
    private static final ConcurrentHashMap<String, SpaceInfo> cache = new ConcurrentHashMap<>();

    public AdCacheUtil() {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * An entry is stored only when the info is non-null and ToolUtils.getObjectInfo finds an
     * object in it. Otherwise the memory entry is removed and an empty string is written.
     * Exceptions are logged and swallowed.
     */
    public static void cacheSpaceInfo(String spaceCode, SpaceInfo simpleSpaceObjectInfo) {
        if ($redirectTarget == null || !PatchProxy.proxy(new Object[]{spaceCode, simpleSpaceObjectInfo, String.class, SpaceInfo.class, void.class}, null, $redirectTarget, "2").isSupported) {
            APSharedPreferences sp = getSharedPreferences();
            String key = getCacheSpaceInfoKey(spaceCode);
            try {
                HomeLoggerUtils.debug("AdCacheUtil", "cacheSpaceObjectInfo, simpleSpaceObjectInfo:" + simpleSpaceObjectInfo + ", spaceCode: " + spaceCode);
                String value = "";
                if (simpleSpaceObjectInfo != null && ToolUtils.getObjectInfo(simpleSpaceObjectInfo) != null) {
                    value = JSON.toJSONString(simpleSpaceObjectInfo);
                    cache.put(key, simpleSpaceObjectInfo);
                } else {
                    cache.remove(key);
                }
                // An empty string is written instead of removing the key. The isEmpty check in
                // getCacheSpaceObjectInfo treats it as no entry.
                sp.putString(key, value);
                // apply writes to disk asynchronously, but the memory map has already been
                // updated.
                sp.apply();
            } catch (Exception e) {
                HomeLoggerUtils.error("AdCacheUtil", e);
            }
        }
    }

    public static String getCacheSpaceInfoKey(String spaceCode) {
        if ($redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(spaceCode, null, $redirectTarget, "3", String.class, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // For example, space code "S" and user "U" give "SPACE_INFO_PREFIX_S_U". If the user
        // changes, the same space code maps to a different key.
        String key = SPACE_INFO_PREFIX + spaceCode + "_" + UserIdProcessor.getInstance().getCurrentUserId();
        HomeLoggerUtils.debug("AdCacheUtil", "cache key : " + key);
        return key;
    }

    public static SpaceInfo getCacheSpaceObjectInfo(String spaceCode) {
        if ($redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(spaceCode, null, $redirectTarget, "4", String.class, SpaceInfo.class);
            if (proxy.isSupported) {
                return (SpaceInfo) proxy.result;
            }
        }
        // An empty type code takes the corner branch's path that keeps only the first ad object.
        return getCacheSpaceObjectInfo(spaceCode, "");
    }

    public static SpaceInfo getCacheSpaceObjectInfo(String spaceCode, String typecode) {
        if ($redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spaceCode, typecode, String.class, String.class, SpaceInfo.class}, null, $redirectTarget, "5");
            if (proxy.isSupported) {
                return (SpaceInfo) proxy.result;
            }
        }
        try {
            if (AdCornerManager.getInstance().isCornerSwitchEnable()) {
                List<String> widgetIdList = DynamicResUtil.getKingKongIdList();
                List<String> homeBizIds = null;
                List<String> usualAppIds = null;
                // Home id lists are built only for the app-icon space code, or for the grid-corner
                // code when canShowCornerINT allows. For any other code, null lists are passed to
                // AdCornerManager.
                if ((TextUtils.equals(spaceCode, AdSpaceCodeEnum.APPICON.getSpaceCode())) || (AdCornerManager.canShowCornerINT() && TextUtils.equals(spaceCode, AdSpaceCodeEnum.ALIPAYINT_GRID_CORNER.getSpaceCode()))) {
                    // This copies the widget ids so that adding home app ids doesn't change
                    // widgetIdList, which the type-code filter below still reads.
                    homeBizIds = new ArrayList<>(widgetIdList);
                    boolean isOverseas = OverseasDataHelper.isShowOverseasFast();
                    // Index 1 holds the overseas list and index 0 the other list. A null entry
                    // adds nothing.
                    List<String>[] ids = DynamicResUtil.getHomeAppLists(isOverseas);
                    List<String> tempIds = null;
                    if (isOverseas) {
                        tempIds = ids[1];
                    } else {
                        tempIds = ids[0];
                    }
                    if (tempIds != null) {
                        homeBizIds.addAll(tempIds);
                    }
                    usualAppIds = UsualHelper.getUsualAppIds();
                }
                SpaceInfo spaceInfoFormCache = AdCornerManager.getInstance().getSpaceInfoFormCache(spaceCode, homeBizIds, usualAppIds);
                if (AdCornerManager.getInstance().isValidSpaceInfo(spaceInfoFormCache)) {
                    // Without the kingKong special mode, or with no type code, the result is
                    // trimmed to its first ad object. The trimming happens in place on the object
                    // AdCornerManager returned.
                    if (!AdCornerManager.getInstance().isKingKongSpecial() || TextUtils.isEmpty(typecode)) {
                        // keep only the first ad object
                        SpaceObjectInfo adObj = spaceInfoFormCache.spaceObjectList.get(0);
                        spaceInfoFormCache.spaceObjectList.clear();
                        spaceInfoFormCache.spaceObjectList.add(adObj);
                    } else {
                        // The filtered result is built on a new SpaceInfo whose object list is
                        // cleared before the loop adds the match.
                        SpaceInfo spaceInfoUsual = new SpaceInfo(spaceInfoFormCache);
                        spaceInfoUsual.spaceObjectList.clear();
                        for (SpaceObjectInfo spaceObjectInfo : spaceInfoFormCache.spaceObjectList) {
                            // "kingKong" returns at once with the first object whose widget id is
                            // in the widget list.
                            if (TextUtils.equals(typecode, "kingKong")) {
                                String widgetId = spaceObjectInfo.widgetId;
                                if (widgetIdList.contains(widgetId)) {
                                    spaceInfoUsual.spaceObjectList.add(spaceObjectInfo);
                                    return spaceInfoUsual;
                                }
                            }
                            // "grid_usual" keeps the first object whose widget id is not in the
                            // widget list. Any other type code returns an empty list.
                            if (TextUtils.equals(typecode, "grid_usual")) {
                                String widgetId2 = spaceObjectInfo.widgetId;
                                if (!widgetIdList.contains(widgetId2)) {
                                    spaceInfoUsual.spaceObjectList.add(spaceObjectInfo);
                                    break;
                                }
                            }
                        }
                        return spaceInfoUsual;
                    }
                }
                HomeLoggerUtils.debug("AdCornerManager", "getCacheSpaceObjectInfo, spaceInfoFormCache");
                // Reached when the info is not valid, in which case it is returned unchanged and
                // may be null, or after the trim to one object.
                return spaceInfoFormCache;
            } else {
                String key = getCacheSpaceInfoKey(spaceCode);
                SpaceInfo spaceInfo2 = cache.get(key);
                // On a memory miss, the stored JSON is parsed. A parse error is logged and leaves
                // the result null.
                if (spaceInfo2 == null) {
                    try {
                        String value = getSharedPreferences().getString(key, "");
                        if (!TextUtils.isEmpty(value)) {
                            spaceInfo2 = JSON.parseObject(value, SpaceInfo.class);
                        }
                    } catch (Exception e) {
                        HomeLoggerUtils.error("AdCacheUtil", e);
                    }
                }
                if (spaceInfo2 != null) {
                    // putIfAbsent keeps any entry another thread stored first, and a memory hit is
                    // re-put harmlessly.
                    cache.putIfAbsent(key, spaceInfo2);
                    Map<String, String> scene = new HashMap<>();
                    // This scene map is passed to AdMisc.filterSpaceInfo with the flag "ignoreAiX"
                    // set to "true".
                    scene.put("ignoreAiX", "true");
                    AdMisc.filterSpaceInfo(spaceInfo2, scene);
                }
                HomeLoggerUtils.debug("AdCacheUtil", "getCacheSpaceObjectInfo, result: " + spaceInfo2);
                return spaceInfo2;
            }
        } catch (Exception e2) {
            HomeLoggerUtils.error("AdCacheUtil", e2);
            return null;
        }
    }

    public static APSharedPreferences getSharedPreferences() {
        if ($redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, $redirectTarget, "6", APSharedPreferences.class);
            if (proxy.isSupported) {
                return (APSharedPreferences) proxy.result;
            }
        }
        if (mSharedPreferences == null) {
            mSharedPreferences = SharedPreferencesManager.getInstance(AlipayApplication.getInstance().getMicroApplicationContext().getApplicationContext(), SPACE_INFO_SP, 0);
        }
        return mSharedPreferences;
    }

    /**
     * The parameter is a space code, despite its name. Passing null clears both the memory entry
     * and the stored entry.
     */
    public static void removeBySpaceCode(String key) {
        if ($redirectTarget == null || !PatchProxy.proxy(key, null, $redirectTarget, "7", String.class, void.class).isSupported) {
            cacheSpaceInfo(key, null);
        }
    }
}
