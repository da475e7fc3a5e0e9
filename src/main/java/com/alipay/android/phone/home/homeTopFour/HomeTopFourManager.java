/*
 * Holds a four-entry list of KingKongModel entries (app id, title, icon, start parameters) in a
 * singleton that getInstance creates lazily. The list comes from server config, a cached copy, or
 * a default set built in code. initTopFour gives a first list at once, preferring
 * HomeCacheManager's cached models when dynamic king kongs are enabled. updateTopFour then
 * refreshes the list through ConfigRefreshTask, DefaultRefreshTask or inline, and reports through
 * CallBack. Apart from the constructor's empty list, this class stores the list only through
 * setTopFourModels, which may sort it by a saved order and records fromCache.
 */
package com.alipay.android.phone.home.homeTopFour;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.cache.HomeCacheManager;
import com.alipay.android.phone.home.manager.KingKongSortManager;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LoadingCache.LoadingCacheUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.openplatform.biz.HomeStyleUtil;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;
import com.alipay.mobile.openplatform.biz.city.HomeCityPickerService;
import com.alipay.mobile.socialcardwidget.service.HomeBaseConfigService;

import home.kingkong2.KingKongAppIdConverter;
import home.kingkong2.KingKongAppIdToString;
import home.kingkong2.KingKongOrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeTopFourManager {
    /**
     * Set by getInstance on its first call.
     */
    public static HomeTopFourManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty list with capacity 4; setTopFourModels may replace it with the caller's
     * list or with null.
     */
    public List<KingKongModel> topFourModels;
    /**
     * True when the stored list came from config or cache (setTopFourModels(..., true)), false for
     * the built-in defaults.
     */
    public boolean fromCache;
    /** The top-four (king kong) row is server driven: its corners are not reset after a sort. */
    public boolean topFourEnabled;
    /** Long-press sorting of the king kong row is turned off. */
    public boolean sortDisabled;
    /** The row is in a mode other bundles may not read or sort (KingKongService answers 2); nothing in this build turns it on. */
    public boolean mIsBeyondCasMode;

    /**
     * Main-looper handler that getDefaultListAndUpdate uses to move callbacks onto the main
     * thread.
     */
    public Handler mainHandler;

    /**
     * Receives the loaded list; the callers in this package pass the manager's topFourModels
     * itself. getDefaultListAndUpdate calls it on the main thread, while ConfigRefreshTask calls
     * it on its own thread.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface CallBack {
        void onDataLoaded(List<KingKongModel> homeTopFour);
    }

    public HomeTopFourManager() {
        // If the redirect returns constructor code, the setup below is skipped and topFourModels
        // and mainHandler stay null.
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.topFourModels = new ArrayList<KingKongModel>(4);
        fromCache = false;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Bundle buildHomeBundle() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "1", Bundle.class);
            if (proxyResult.isSupported) {
                return (Bundle) proxyResult.result;
            }
        }
        // Each call returns a new Bundle, so buildDefaultList can add source to the card-pack
        // entry's Bundle without touching any other entry.
        Bundle bundle = new Bundle();
        bundle.putString("from", "AlipayIndex");
        // INSTANT_STARTAPP is added only when HomeConfig allows it for topfour_card; otherwise the
        // key is absent rather than false.
        if (HomeConfig.canPutInstantStartApp("topfour_card")) {
            bundle.putBoolean("INSTANT_STARTAPP", true);
        }
        return bundle;
    }

    public static List<KingKongModel> getDefaultList(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(context, null, changeQuickRedirect, "2",
                    Context.class, List.class);
            if (proxyResult.isSupported) {
                return (List<KingKongModel>) proxyResult.result;
            }
        }
        // Returns null whenever buildDefaultList throws; getDefaultListAndUpdate then skips the
        // update and never calls back.
        List<KingKongModel> result = null;
        try {
            // isJinGangNewVersion supplies the new-style argument of buildDefaultList.
            boolean isJinganNewVersion = HomeStyleUtil.isJinGangNewVersion();
            result = buildDefaultList(isJinganNewVersion, context);
        } catch (Throwable e) {
            HomeLoggerUtils.error("HomeTopFourManager", e);
            // 埋个错误点
            HashMap<String, String> exceptionMap = new HashMap<>();
            // e.getMessage() may be null, which HashMap accepts as a value.
            exceptionMap.put("error", e.getMessage());
            LoggerFactory.getMonitorLogger().mtBizReport("ALIPAYHOME", "GetDefaultKingKongError", "0", exceptionMap);
        }
        return result;
    }

    /**
     * 构造默认的金刚位
     *
     * @param isNewStyle 是否是新样式
     */
    public static List<KingKongModel> buildDefaultList(boolean isNewStyle, Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[]{isNewStyle, context, boolean.class, Context.class, List.class},
                    null, changeQuickRedirect, "3");
            if (proxyResult.isSupported) {
                return (List<KingKongModel>) proxyResult.result;
            }
        }
        // This locale descriptor is the only key of every title map built below, and
        // updateKingKongTitles overrides only that key.
        String lang = LocaleHelper.getInstance().getAlipayLocaleDes();
        HomeLoggerUtils.debug("HomeTopFourManager", "getDefaultKingKongList, language, key: " + lang + ",isNewStyle:" + isNewStyle);

        //扫一扫
        KingKongModel saoyisaoModel = new KingKongModel();
        saoyisaoModel.setAppId("10000007");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(lang, HomeLanguageUtils.Holder.INSTANCE.getString(context, 856162462));
        saoyisaoModel.setTitle(map);
        saoyisaoModel.setBadgeWidgetId("scanIcon");
        saoyisaoModel.setSpm("a14.b62.c1226.d1937");
        // Each entry uses a drawable already loaded by LoadingCacheUtil and loads the app resource
        // only when that drawable is null.
        Drawable saoyisaoDrawable = LoadingCacheUtil.saoyisaoDrawable;
        if (saoyisaoDrawable != null){
            saoyisaoModel.setLocalImage(saoyisaoDrawable);
        }else{
            saoyisaoModel.setLocalImage(ResourcesCompat.getDrawable(context.getResources(), 855965836, null));
        }

        KingKongModel payCollectModel = new KingKongModel();
        KingKongModel travelServerModel = new KingKongModel();
        //卡包
        KingKongModel kaBaoModel = new KingKongModel();
        kaBaoModel.setAppId("20000021");
        HashMap<String, String> map2 = new HashMap<String, String>();
        map2.put(lang, HomeLanguageUtils.Holder.INSTANCE.getString(context, 856162363));
        kaBaoModel.setTitle(map2);
        kaBaoModel.setBadgeWidgetId("kabaoIcon");
        Bundle kaBaoBundle = buildHomeBundle();
        kaBaoBundle.putString("source", "AlipayHome");
        kaBaoModel.setJumpParmas(kaBaoBundle);
        kaBaoModel.setSpm("a14.b62.c1226.d3165");
        Drawable cardDrawable = LoadingCacheUtil.cardDrawable;
        if (cardDrawable != null){
            kaBaoModel.setLocalImage(cardDrawable);
        }else{
            kaBaoModel.setLocalImage(ResourcesCompat.getDrawable(context.getResources(), 855965741, null));
        }

        // The three-way choice below only fills payCollectModel and travelServerModel; the scan
        // and card-pack entries are the same in every case. The overseas case is checked first.
        // Otherwise isNewStyle or a pending light preinstall selects the new style, and only when
        // both are false is the old style used, with its own icons and badge ids.
        boolean isShowOverseasTravel = isShowOverseasTravel();

        if (isShowOverseasTravel) {

            HomeLoggerUtils.debug("HomeTopFourManager", "isShowOverseasTravel::true");

            payCollectModel.setAppId("20000056");
            HashMap<String, String> payCollectMap = new HashMap<String, String>();
            // Both the overseas and the new-style branches choose the pay-collect title resource
            // by HomeRevisionUtils.isInt().
            if (HomeRevisionUtils.isInt()){
                payCollectMap.put(lang, HomeLanguageUtils.Holder.INSTANCE.getString(context, 856162429));
            }else{
                payCollectMap.put(lang, HomeLanguageUtils.Holder.INSTANCE.getString(context, 856162428));
            }
            payCollectModel.setTitle(payCollectMap);
            payCollectModel.setSpm("a14.b62.c1226.d99831");
            payCollectModel.setBadgeWidgetId("");
            Drawable payCollectDrawable = LoadingCacheUtil.payCollectDrawable;
            if (payCollectDrawable != null){
                payCollectModel.setLocalImage(payCollectDrawable);
            }else{
                payCollectModel.setLocalImage(ResourcesCompat.getDrawable(context.getResources(), 855965826, null));
            }
            // The overseas and new-style pay-collect and travel entries are marked new style; the
            // old-style branch sets false explicitly.
            payCollectModel.setNewStyle(true);

            travelServerModel.setAppId("2060090000363632");
            HashMap<String, String> overseastravelserverMap = new HashMap<String, String>();
            overseastravelserverMap.put(lang, HomeLanguageUtils.Holder.INSTANCE.getString(context, 856162478));
            travelServerModel.setTitle(overseastravelserverMap);
            // The overseas travel entry opens through a scheme from HomeConfig instead of jump
            // parameters.
            travelServerModel.setSchema(HomeConfig.overseasTravelJumpScheme());
            travelServerModel.setSpm("a14.b62.c1226.d347058");
            travelServerModel.setBadgeWidgetId("");
            travelServerModel.setNewStyle(true);

            Drawable travelDrawable = LoadingCacheUtil.travelDrawable;
            if (travelDrawable != null){
                travelServerModel.setLocalImage(travelDrawable);
            }else{
                travelServerModel.setLocalImage(ResourcesCompat.getDrawable(context.getResources(), 855965848, null));
            }

        } else {

            if (isNewStyle || HomeLogReplayHelper.isLightPreinstallPending(context)) {
                payCollectModel.setAppId("20000056");
                HashMap<String, String> payCollectMap = new HashMap<String, String>();
                if (HomeRevisionUtils.isInt()){
                    payCollectMap.put(lang, HomeLanguageUtils.Holder.INSTANCE.getString(context, 856162429));
                }else{
                    payCollectMap.put(lang, HomeLanguageUtils.Holder.INSTANCE.getString(context, 856162428));
                }
                payCollectModel.setTitle(payCollectMap);
                payCollectModel.setSpm("a14.b62.c1226.d99831");
                payCollectModel.setBadgeWidgetId("");
                Drawable payCollectDrawable = LoadingCacheUtil.payCollectDrawable;
                if (payCollectDrawable != null){
                    payCollectModel.setLocalImage(payCollectDrawable);
                }else{
                    payCollectModel.setLocalImage(ResourcesCompat.getDrawable(context.getResources(), 855965826, null));
                }
                payCollectModel.setNewStyle(true);

                travelServerModel.setAppId("20002047");
                HashMap<String, String> payCollectMap2 = new HashMap<String, String>();
                payCollectMap2.put(lang, HomeLanguageUtils.Holder.INSTANCE.getString(context, 856162478));
                travelServerModel.setTitle(payCollectMap2);
                // Unlike the overseas entry, the new-style travel entry starts with the parameters
                // from buildTravelBundle.
                Bundle travelBundle = buildTravelBundle();
                travelServerModel.setJumpParmas(travelBundle);
                travelServerModel.setSpm("a14.b62.c1226.d99832");
                travelServerModel.setBadgeWidgetId("");
                travelServerModel.setNewStyle(true);
                Drawable travelDrawable = LoadingCacheUtil.travelDrawable;
                if (travelDrawable != null){
                    travelServerModel.setLocalImage(travelDrawable);
                }else{
                    travelServerModel.setLocalImage(ResourcesCompat.getDrawable(context.getResources(), 855965848, null));
                }
            } else {
                payCollectModel.setAppId("20000056");
                payCollectModel.setNewStyle(false);
                HashMap<String, String> payCollectMap = new HashMap<String, String>();
                payCollectMap.put(lang, HomeLanguageUtils.Holder.INSTANCE.getString(context, 856162461));
                payCollectModel.setTitle(payCollectMap);
                payCollectModel.setBadgeWidgetId("paycodeIcon");
                payCollectModel.setSpm("a14.b62.c1226.d2202");
                Drawable saofuDrawable = LoadingCacheUtil.payCollectDrawable;
                if (saofuDrawable != null){
                    payCollectModel.setLocalImage(saofuDrawable);
                }else{
                    payCollectModel.setLocalImage(ResourcesCompat.getDrawable(context.getResources(), 855965833, null));
                }

                travelServerModel.setAppId("20000123");
                travelServerModel.setNewStyle(false);
                HashMap<String, String> servermap = new HashMap<String, String>();
                servermap.put(lang, HomeLanguageUtils.Holder.INSTANCE.getString(context, 856162365));
                travelServerModel.setTitle(servermap);
                travelServerModel.setBadgeWidgetId("collectmoney");
                travelServerModel.setSpm("a14.b62.c1226.d3164");

                Drawable locationDrawable = LoadingCacheUtil.travelDrawable;
                if (locationDrawable != null){
                    travelServerModel.setLocalImage(locationDrawable);
                }else{
                    travelServerModel.setLocalImage(ResourcesCompat.getDrawable(context.getResources(), 855965817,
                            null));
                }
            }
        }

        // Runs after all four entries have read their LoadingCacheUtil drawables, so the reads
        // above still see any preloaded icons.
        LoadingCacheUtil.sNeedClearPreLoadFourIcon.set(true); // 后续不再使用了
        LoadingCacheUtil.clearFourIconDrawable();

        // The order is scan, pay/collect, travel/service, card pack; setTopFourModels may reorder
        // it later by the saved order.
        List<KingKongModel> modelList = new ArrayList<KingKongModel>();
        modelList.add(saoyisaoModel);
        modelList.add(payCollectModel);
        modelList.add(travelServerModel);
        modelList.add(kaBaoModel);

        // Config titles replace the resource titles for the current language, using the overseas
        // or the domestic name config to match the branch chosen above.
        if (isShowOverseasTravel) {
            updateKingKongTitles(modelList, lang, HomeConfig.getKingKongNameConfig());
        } else {
            updateKingKongTitles(modelList, lang, HomeConfig.getDomesticKingKongNameConfig());
        }
        HomeLoggerUtils.debugList("HomeTopFourManager", "getDefaultKingKongList:", modelList, new AppIdStringAction());
        return modelList;
    }

    /**
     * 海外旅行入口是否显示
     */
    private static boolean isShowOverseasTravel() {
        // Each of these steps gives false: the feature switch is off, there is no city service,
        // there is no current city, or the city code is on the black list. Past those checks, a
        // non-null overseas city list decides by membership; with no list, any city not marked
        // mainland shows the entry. Example: code X on the black list gives false even if X is
        // also in the city list.
        boolean isShowOverseasTravel = false;
        if (!HomeConfig.homeOverseasTravelEnable()) {
            HomeLoggerUtils.debug("HomeTopFourManager", "isShowOverseasTravel::homeOverseasTravelEnable false");
            isShowOverseasTravel = false;
        } else {
            //当前城市
            HomeCityPickerService cityService = (HomeCityPickerService) AlipayApplication.getInstance()
                    .getMicroApplicationContext().findServiceByInterface(HomeCityPickerService.class.getName());
            if (cityService == null) {
                HomeLoggerUtils.debug("HomeTopFourManager", "isShowOverseasTravel::cityServiceNPE");
                isShowOverseasTravel = false;
            } else {
                HomeCityInfo currentCity = cityService.getCurrentCity();
                if (currentCity == null) {
                    HomeLoggerUtils.debug("HomeTopFourManager", "isShowOverseasTravel::getCurrentCityNULL");
                    isShowOverseasTravel = false;
                } else {
                    final String currentCityCode = currentCity.code;
                    //黑名单过滤
                    if (HomeConfig.getOverseaTravelCityBlackList().contains(currentCityCode)) {
                        HomeLoggerUtils.debug("HomeTopFourManager", "isShowOverseasTravel::境内-blackList");
                        isShowOverseasTravel = false;
                    } else {
                        List overseasCityList = HomeConfig.homeOverseasTravelCityList();
                        HomeLoggerUtils.debug("HomeTopFourManager", "isShowOverseasTravel::homeOverseasTravelCityList:" + overseasCityList);
                        if (overseasCityList != null) {
                            isShowOverseasTravel = overseasCityList.contains(currentCityCode);
                            HomeLoggerUtils.debugKV("HomeTopFourManager", "isShowOverseasTravel", "currentCityCode"
                                    , currentCityCode, "contains", isShowOverseasTravel);
                        } else {
                            boolean isMainLand = currentCity.isMainLand;
                            isShowOverseasTravel = !isMainLand;//海外用户展示
                            if (isShowOverseasTravel) {
                                HomeLoggerUtils.debug("HomeTopFourManager", "isShowOverseasTravel::境外-true");
                            } else {
                                HomeLoggerUtils.debug("HomeTopFourManager", "isShowOverseasTravel::境内-false");
                            }
                        }
                    }
                }
            }
        }
        return isShowOverseasTravel;
    }

    public static final HomeTopFourManager getInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "5", HomeTopFourManager.class);
            if (proxyResult.isSupported) {
                return (HomeTopFourManager) proxyResult.result;
            }
        }
        if (instance == null){
            instance = new HomeTopFourManager();
        }
        return instance;
    }

    public static Bundle buildSaoyisaoBundle(boolean cameraPreOpened, long timeStamp, long bqcServiceInit, boolean isTopFourKingKongEnable) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[]{cameraPreOpened, timeStamp, bqcServiceInit, isTopFourKingKongEnable,
                            boolean.class, long.class, long.class, boolean.class, Bundle.class},
                    null, changeQuickRedirect, "8");
            if (proxyResult.isSupported) {
                return (Bundle) proxyResult.result;
            }
        }
        Bundle bundle = new Bundle();
        // The source id is the fixed text 20000001#topIcon, the same one createPayCodeBundle uses.
        bundle.putString("sourceId", "20000001" + "#topIcon");
        bundle.putString("showOthers", "YES");
        bundle.putBoolean("cameraPreOpened", cameraPreOpened);
        bundle.putLong("timestamp", timeStamp);
        bundle.putLong("bqcServiceInit", bqcServiceInit);
        bundle.putBoolean("INSTANT_STARTAPP", true);
        
        // The snapshot flag simply copies the caller's isTopFourKingKongEnable argument.
        bundle.putBoolean("saoyisao_snapshot", isTopFourKingKongEnable);
        return bundle;
    }


    public static Bundle buildTabLauncherBundle() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "9", Bundle.class);
            if (proxyResult.isSupported) {
                return (Bundle) proxyResult.result;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("source", "TabLauncherFragment");
        // startTime is taken when the Bundle is built, not when the app starts.
        bundle.putLong("startTime", System.currentTimeMillis());
        bundle.putBoolean("INSTANT_STARTAPP", true);
        return bundle;
    }

    public static Bundle buildTravelBundle() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "10", Bundle.class);
            if (proxyResult.isSupported) {
                return (Bundle) proxyResult.result;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("source", "alipayHome");
        bundle.putString("chInfo", "ch_home");

        // As in buildHomeBundle, INSTANT_STARTAPP is present only when HomeConfig allows it, here
        // for topfour_travel.
        if (HomeConfig.canPutInstantStartApp("topfour_travel")) {
            bundle.putBoolean("INSTANT_STARTAPP", true);
        }
        return bundle;
    }

    /**
     * 初始化金刚位，优先使用缓存的配置，否则使用默认值
     */
    public List<KingKongModel> initTopFour() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "6", List.class);
            if (proxyResult.isSupported) {
                return (List<KingKongModel>) proxyResult.result;
            }
        }
        // A non-empty stored list returns at once, so after the first successful load, later calls
        // reuse it without touching the cache or the defaults.
        if (this.topFourModels != null && !this.topFourModels.isEmpty()) {
            return this.topFourModels;
        }
        // The context comes from the logging context's application context because this method
        // takes no arguments; only the default build needs it.
        Context context = LoggerFactory.getLogContext().getApplicationContext();
        //初始化启动时，直接预加载缓存中的数据
        if (HomeConfig.homeDynamicKingKongsEnable()) {
            // Read only when dynamic king kongs are enabled; an empty or null cached list falls
            // through to the defaults.
            List<KingKongModel> topFourModels = HomeCacheManager.getInstance().getTopFourModel();
            if (!ToolUtils.isListEmpty(topFourModels)) {
                HomeLoggerUtils.debug("HomeTopFourManager", "initLargeTopFour, already init , homeTopFour: " + this.topFourModels);
                // Cached models count as fromCache true, the same as freshly configured ones in
                // ConfigRefreshTask.
                setTopFourModels(topFourModels, true);//使用缓存的后台配置数据
                return this.topFourModels;
            }
        }

        // If the default build throws, getDefaultList returns null, setTopFourModels stores null
        // and this method returns null.
        List<KingKongModel> defaultList = getDefaultList(context);
        setTopFourModels(defaultList, false);
        return this.topFourModels; //默认值
    }

    public final String getLastKingKongKey() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "7", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Scoped per user: for user id u1 the key is LAST_KING_KONG_KEY_u1, and a null id becomes
        // the text null through string concatenation.
        String key = "LAST_KING_KONG_KEY_" + UserIdProcessor.getInstance().getCurrentUserId();
        HomeLoggerUtils.debug("HomeTopFourManager", "getLastKingKongKey cache key : " + key);
        return key;
    }

    public final Map<String, String> getKingKongModelFromCache() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "11", Map.class);
            if (proxyResult.isSupported) {
                return (Map<String, String>) proxyResult.result;
            }
        }
        try {
            // Reads the home_top_four_config value of HomeBaseConfigService; ConfigRefreshTask
            // looks in the parsed map for topFourConfig and smallTopFourConfig, each a JSON array
            // string.
            String homeTopFour = HomeBaseConfigService.getInstance().getConfigValue("home_top_four_config");
            HomeLoggerUtils.debug("HomeTopFourManager", "getKingKongModelFromCache, homeTop: " + homeTopFour);
            if (!TextUtils.isEmpty(homeTopFour)) {
                // An empty value or a parse error gives null, which ConfigRefreshTask treats as no
                // config.
                return JSON.parseObject(homeTopFour, Map.class);
            }
        }catch (Exception e) {
            HomeLoggerUtils.error("HomeTopFourManager", e);
        }
        return null;
    }

    public final List<KingKongModel> parseKingKongModels(String kingKongConfig) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(kingKongConfig, this, changeQuickRedirect, "12",
                    String.class, List.class);
            if (proxyResult.isSupported) {
                return (List<KingKongModel>) proxyResult.result;
            }
        }
        // A blank input or a parse error returns this new empty list.
        List<KingKongModel> kingKongModels = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(kingKongConfig)) {
                return JSON.parseArray(kingKongConfig, KingKongModel.class);
            }
        } catch (Exception e) {
            HomeLoggerUtils.error("HomeTopFourManager", e);
        }
        return kingKongModels;
    }

    public void updateTopFour(final Context context, final CallBack callBack) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[]{context, callBack, Context.class, CallBack.class, void.class},
                    this, changeQuickRedirect, "13");
            if (proxyResult.isSupported) {
                return;
            }
        }
        // The sub-thread switch matters only when dynamic king kongs are off; in the other case
        // updateTopFourInternal does not read it.
        boolean updateInThread = HomeConfig.updateTopFourInSubThreadEnableV2();
        updateTopFourInternal(context, callBack, updateInThread);
    }

    public void updateTopFourInternal(final Context context, final CallBack callBack, boolean updateInThread) {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(
                        new Object[]{context, callBack, updateInThread, Context.class, CallBack.class, boolean.class, void.class},
                        this, changeQuickRedirect, "14");
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // With dynamic king kongs on, the config task is scheduled as URGENT whatever
            // updateInThread says, and the task falls back to the defaults by itself.
            if(HomeConfig.homeDynamicKingKongsEnable()) {
                ConfigRefreshTask configRefreshTask = new ConfigRefreshTask(this, callBack, context);
                // Each task is passed to DexAOPEntry right after construction, before it is
                // scheduled or posted.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(configRefreshTask);
                HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.URGENT, configRefreshTask);
            }else{
                HomeLoggerUtils.debug("HomeTopFourManager", "ready to getDefaultListAndUpdate");
                if (updateInThread) {
                    DefaultRefreshTask defaultRefreshTask = new DefaultRefreshTask(this, context, callBack);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(defaultRefreshTask);
                    HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.URGENT, defaultRefreshTask);
                } else {
                    // Inline path: the defaults are built and stored on the caller's thread, and
                    // the callback runs directly if that thread is the main one.
                    getDefaultListAndUpdate(context, callBack);
                }
            }
        } catch (Throwable throwable) {
            // Checked throwables from the redirect or from scheduling pass out unchanged through
            // sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }


    public static void updateKingKongTitles(@NonNull List<KingKongModel> kingKongList,
                                            String lang, JSONObject titles) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[]{kingKongList, lang, titles, List.class, String.class, JSONObject.class, void.class},
                    null, changeQuickRedirect, "15");
            if (proxyResult.isSupported) {
                return;
            }
        }
        try {
            // A null or empty title config leaves every model unchanged.
            if (titles == null || titles.isEmpty()) {
                return;
            }
            // Expected shape: {appId: {name: {lang: title}}}. Example: with lang en and
            // {"20000021":{"name":{"en":"Cards"}}}, the model with app id 20000021 gets en mapped
            // to Cards; empty names are skipped.
            for (KingKongModel model : kingKongList) {
                final String appId = model.getAppId();
                if (titles.containsKey(appId)) {
                    JSONObject data = titles.getJSONObject(appId);
                    if (data != null && data.containsKey("name")) {
                        // If name is null or not an object, the resulting exception is caught
                        // below, and the models not yet visited keep their current titles.
                        JSONObject nameJSON = data.getJSONObject("name");
                        if (nameJSON.containsKey(lang)) {
                            String name = nameJSON.getString(lang);//根据语言名获取对应配置的字段
                            if (!TextUtils.isEmpty(name)) {
                                model.getTitleMap().put(lang, name);
                                HomeLoggerUtils.info("HomeTopFourManager", "updateKingKongTitle from config appId:" + appId + " name:" + name);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            HomeLoggerUtils.error("HomeTopFourManager", e);
        }
    }

    public final void getDefaultListAndUpdate(Context context, CallBack callBack) {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(
                        new Object[]{context, callBack, Context.class, CallBack.class, void.class},
                        this, changeQuickRedirect, "4");
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // A null default list ends the method with nothing stored and no callback.
            List<KingKongModel> s = getDefaultList(context);
            if (s != null) {
                //使用新的默认数据
                setTopFourModels(s, false);
                // Off the main looper, the callback is posted through mainHandler in a
                // CallbackNotifyTask, which reads topFourModels when it runs. On the main looper
                // it is called at once with the list just stored.
                if (Looper.getMainLooper() != Looper.myLooper()) { // 不在ui线程中，切到主线程回调
                    CallbackNotifyTask callbackNotifyTask = new CallbackNotifyTask(this, callBack);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(callbackNotifyTask);
                    DexAOPEntry.hanlerPostProxy(mainHandler, callbackNotifyTask);
                } else {
                    // This is the same list reference that setTopFourModels stored just above.
                    callBack.onDataLoaded(topFourModels);
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void setTopFourModels(List<KingKongModel> list, boolean fromCache) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[]{list, fromCache, List.class, boolean.class, void.class},
                    this, changeQuickRedirect, "16");
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Only a non-empty list is sorted; a null or empty list is still stored as it is and
        // replaces the current one.
        if(list != null && !list.isEmpty()) {
            ArrayList<Runnable> pendingCallbacks = KingKongSortManager.pendingCallbacks;
            //按本地保存的金刚位顺序排序
            if (HomeConfig.homeKingKongSortEnable()) {
                HomeLoggerUtils.debugList("KingKongSortManager", "sort-pre", list, new KingKongAppIdToString());
                List<String> id_order = KingKongSortManager.getKingKongOrder();
                // Sorts the caller's list in place by the id list from
                // KingKongSortManager.getKingKongOrder, so the list must be mutable and the
                // caller's own reference sees the new order.
                Collections.sort(list, new KingKongOrderComparator(id_order));
                HomeLoggerUtils.debugList("KingKongSortManager", "sort-after", list, new KingKongAppIdConverter());
            }
        }
        // Stored by reference, not copied.
        this.topFourModels = list;
        // fromCache is overwritten on every call, even when list is null.
        this.fromCache = fromCache;
    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Start parameters of the pay code (app 20000056) from the top four: like the scan entry it starts instantly. */
    public static Bundle createPayCodeBundle() {
        Bundle bundle = new Bundle();
        // Uses the same source id as buildSaoyisaoBundle; the timestamp is the time this Bundle is
        // built.
        bundle.putString("sourceId", "20000001" + "#topIcon");
        bundle.putLong("timestamp", System.currentTimeMillis());
        bundle.putBoolean("INSTANT_STARTAPP", true);
        return bundle;
    }

    /** New top-four data from the head processor: an updated, non-empty list replaces the stored one. */
    public void refreshTopFour(List<KingKongModel> list, boolean hasUpdate) {
        // When hasUpdate is false or the list is null or empty, topFourModels and fromCache stay
        // unchanged.
        if (hasUpdate && list != null && !list.isEmpty()) {
            setTopFourModels(list, true);
        }
    }
}
