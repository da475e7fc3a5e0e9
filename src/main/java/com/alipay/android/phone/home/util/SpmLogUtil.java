/*
 * Static helpers that turn home-screen, app-market, search-bar and settings events into SPM click
 * and exposure logs. Most methods fill a SpmBehavior.Builder with a fixed or caller-given spm id,
 * a page, the BEHAVIOUR biz code and extra key/value parameters, then end with click() or
 * exposure(). View-bound events go through Torch or TorchClickEvent instead, and a few search,
 * snapshot and refresh events use Behavor or AntEvent directly. Shared helpers such as spmClick,
 * spmExposure, getCommonSpmExtInfo, getHomeShowType, getSearchExtInfos and the exposure-string
 * builders produce the common parameters that many other methods reuse. The only mutable shared
 * state is the static changeQuickRedirect; the class keeps no other state between calls.
 */
package com.alipay.android.phone.home.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alipay.android.launcher.core.IBaseWidgetGroup;
import com.alipay.android.launcher.core.IWidgetGroup;
import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.home.animation.AdCornerManager;
import com.alipay.android.phone.home.animation.ItemAnimationSceneEnum;
import com.alipay.android.phone.home.animation.SellPointManager;
import com.alipay.android.phone.home.animation.SellingPoint;
import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.homeheader.hugead.HugeAdManager;
import com.alipay.android.phone.home.setting.MySettingActivity_;
import com.alipay.android.phone.home.titlebar.SearchBarModel;
import com.alipay.android.phone.home.titlebar.TitleSearchButton;
import com.alipay.android.phone.home.titlebar.TitleSearchSkinHelper;
import com.alipay.android.phone.torch.TorchBindInfo;
import com.alipay.android.phone.torch.shadow.ViewShadow;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.android.phone.wallet.spmtracker.SpmBehavior;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.cdp.common.service.facade.space.domain.AutoBindUEPParams;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.iconfont.model.MessagePopItem;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACReplaceRecommend;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.RecommendModel;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobile.monitor.track.TrackIntegrator;
import com.alipay.mobile.openplatform.biz.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Class-level metadata naming the bundle and product this class is packaged in; none of the
 * methods below read these annotation values.
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", Level = "product")
public class SpmLogUtil {
    /**
     * Tag for the trace-logger and HomeLoggerUtils messages written from this class; LogCatLog
     * stack traces are printed without it.
     */
    private static final String TAG = "SpmLogUtil";
    public static final String HOME_TIP_REMOVE_REMOVE = "a14.b62.c123023.d255426";
    public static final String HOME_TIP_REMOVE_CLOSE = "a14.b62.c123023.d255429";
    /**
     * Prefix for scm values: an app id is appended directly, so app id X becomes
     * "11.appcenter.app.X", as built in autoAppGridClick, spmHomeGridClick and the recent-list
     * methods; the grid exposure writes the same prefix inline.
     */
    public static final String HOME_SCM = "11.appcenter.app.";
    public static final String COLLECT_BIG_SPM = "a14.b62.c1226.d3164";
    public static final String CARD_BIG_SPM = "a14.b62.c1226.d3165";
    public static final String PAY_BIG_SPM = "a14.b62.c1226.d2202";
    public static final String SAOYISAO_BIG_SPM = "a14.b62.c1226.d1937";
    public static final String TRAVEL_SPM = "a14.b62.c1226.d99832";
    public static final String TRAVEL_SPM_OVERSEAS = "a14.b62.c1226.d347058";
    public static final String PAY_COLLECT_SPM = "a14.b62.c1226.d99831";
    /**
     * Ends in a dot, so a final segment can be appended without adding a separator.
     */
    public final static String HOME_PRE_VIEW_SPM = "a14.b62.c588.";
    /**
     * Prefix for all-app recommend exposures; recommendSpaceExposure appends "recommend." and a
     * one-based index, giving "a14.b556.c4163_recommend.1" for index 0.
     */
    public static final String ALLAPP_PRE_VIEW_SPM = "a14.b556.c4163_";
    /**
     * Format pattern with a single %s slot for the app id: String.format with app id X gives
     * "eapp.appId=X", the form used for entity ids and inside the exposure strings.
     */
    public static final String APP_ENTITYID = "eapp.appId=%s";
    /**
     * Default biz code passed to SpmBehavior, Torch and SpmTracker calls throughout the class;
     * SPM_BIZ_TYPE below holds the same text.
     */
    public static final String BEHAVIOUR = "ALIPAYHOME";

    /**
     * Shared by searchCameraIconClick, searchCameraIconExpose and titleSearchCamera, so the camera
     * entry's click and exposure are reported under one id.
     */
    public static final String SEARCH_CAMERA_ICON_SPM = "a14.b62.c1248.d534637";
    /**
     * Spm passed to exposureMiniApp by the home grid exposure for each app that cannot be moved.
     */
    public static final String MINIAPP_SPM = "a14.b62.c588.d152507";

    /**
     * Value placed under the "resource" key in the search Behavor events and in both search
     * ext-info maps.
     */
    public static final String SEARCHBAR_RESOURCE = "hometab";

    /**
     * Used as a complete spm by the deprecated homeGridClick; it is HOME_PRE_VIEW_SPM without the
     * trailing dot.
     */
    public static final String HOME_GRID_PRE = "a14.b62.c588";

    /**
     * kingKongClick and kingKongExposure append the app id to this prefix to form the scm, e.g.
     * "home.kingkong.app.X".
     */
    public static final String KINGKONG_SCM_PREFIX = "home.kingkong.app.";

    public static final String SPM_BIZ_TYPE = "ALIPAYHOME"; // 日志biz type
    public static final String POSITION_FLAG = "Guiding_position"; // 位置标志Key
    public static final String POSITION_FLAG_GRID = "1"; // 格子位置
    public static final String POSITION_FLAG_USUAL = "2"; // 常用应用位置
    /**
     * Extra-parameter key under which marketSpaceExposure sends the stage code.
     */
    public static final String STAGE_CODE = "stageCode";


    /**
     * Page spm handed to SpmTracker's create, resume and pause callbacks for the settings screen.
     */
    public static final String SETTING_PAGE_SPM = "a160.b1575";
    /**
     * Template with two %d slots; String.format(SETTING_COMMON_SPM, 1, 2) yields
     * "a160.b1575.c2824_1.d200593_2", so both arguments must be integers.
     */
    public static final String SETTING_COMMON_SPM = "a160.b1575.c2824_%d.d200593_%d";
    public static final String INTERNATION_BIZCODE = "clientsc";
    /**
     * Biz code used by the settings page pause, logout and item-click logs instead of BEHAVIOUR.
     */
    public static final String SETTING_BIZCODE = "Settings";
    public static final String RECENT_USE = "_recentUSE";
    public static final String MY_APPS = "_myAPPS";
    public static final String MY_APPS_ALL = "all";

    /**
     * Static redirect consulted by the constructor and most methods; while it is null they run
     * their own bodies, and when it is set they first pass their arguments to PatchProxy and stop
     * if the result reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor has no body of its own; only when a redirect is set and PatchProxy returns
     * ConstructorCode is afterSuper run with this instance before returning.
     */
    public SpmLogUtil() {
        if (null != changeQuickRedirect) {

            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    public static void autoLog(View view, String spmId, @Nullable Map<String, String> extParams, boolean manualOrigin) {
        // The arguments and their types are packed into one array with the return type last; if
        // the redirect handles the call, neither overload below runs.
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{view, spmId, extParams, manualOrigin, View.class, String.class, Map.class, boolean.class, void.class}, null, changeQuickRedirect, "14").isSupported) {
                return;
            }
        }

        // Delegates with a null listener so both overloads share one Torch binding path.
        autoLog(view, spmId, extParams, manualOrigin, null);
    }

    /**
     * Attaches spm, biz code, caller parameters, the manual-spm flag and an optional listener to
     * the view through Torch's bind(); no SpmBehavior log is written here, the data is registered
     * on the view.
     */
    public static void autoLog(View view, String spmId, @Nullable Map<String, String> extParams, boolean manualOrigin,
                               @Nullable OnEventListener listener) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{view, spmId, extParams, manualOrigin, listener, View.class, String.class, Map.class, boolean.class, OnEventListener.class, void.class}, null, changeQuickRedirect, "15").isSupported) {
                return;
            }
        }

        Torch.forView(view)
                .setSpm(spmId)
                .setBizCode(BEHAVIOUR)
                .addExtParam(extParams)
                .addManualSpm(manualOrigin)
                .setLogEventListener(listener)
                .bind();
    }

    /**
     * Sends an immediate click for a grid app through TorchClickEvent, with the scm HOME_SCM plus
     * the app id, e.g. app id X gives "11.appcenter.app.X".
     */
    public static void autoAppGridClick(View view, String spmId, String apiId, int position, Map<String, String> extParams) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{view, spmId, apiId, position, extParams, View.class, String.class, String.class, int.class, Map.class, void.class}, null, changeQuickRedirect, "13").isSupported) {
                return;
            }
        }

        String scmValue = HOME_SCM + apiId;

        TorchClickEvent event = new TorchClickEvent(view).bizCode(BEHAVIOUR).spm(spmId).scm(scmValue);
        event.addParams("appid", apiId);
        // Common showType and city parameters are added after appid and before position and the
        // caller's map, which is added last of all.
        event.addParams(getCommonSpmExtInfo());
        // 日志平台点位置参从1开始，所以position+1
        event.addParams("position", String.valueOf(position + 1));
        if (null != extParams) {
            event.addParams(extParams);
        }
        event.click();
    }

    /**
     * Reports a corner-badge selling point as a click or an exposure, carrying its app id, content
     * and biz id under appid, recMemo and strategy_id.
     */
    public static void spmCornerZ(String spmId, SellingPoint sellingPoint, boolean isClick) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{spmId, sellingPoint, isClick, String.class, SellingPoint.class, boolean.class, void.class}, null, changeQuickRedirect, "108").isSupported) {
                return;
            }
        }

        Map<String, String> extParams = new HashMap<>();
        extParams.put("appid", sellingPoint.readAppId());
        extParams.put("recMemo", sellingPoint.readContent());
        extParams.put("strategy_id", sellingPoint.readBizId());
        if (isClick) {
            spmClick(spmId, extParams);
            // Only these two spm ids refresh a stored click time, for the HOME and HOME_MARKET
            // scenes respectively; a click under any other spm is only logged.
            if ("a14.b62.c69782.d335348".equals(spmId)) {
                // 刷新点击时间
                SellPointManager.updateCornerZClickTime(ItemAnimationSceneEnum.HOME.getScene());
            } else if ("a14.b556.c112364.d342800".equals(spmId)) {
                SellPointManager.updateCornerZClickTime(ItemAnimationSceneEnum.HOME_MARKET.getScene());
            }
        } else {
            spmExposure(spmId, extParams);
        }
    }

    /**
     * Fixes the home selling-point spm, which in the three-argument overload also makes a click
     * update the HOME scene's click time.
     */
    public static void spmSellingPont(SellingPoint sellingPoint, boolean isClick) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{sellingPoint, isClick, SellingPoint.class, boolean.class, void.class}, null, changeQuickRedirect, "113").isSupported) {
                return;
            }
        }

        spmSellingPont("a14.b62.c69782.d232429", sellingPoint, isClick);
    }

    /**
     * The tab name is sent only on click under "clickTab"; an exposure goes out with an empty
     * parameter map under the same spm.
     */
    public static void spmOverSeaTab(String tabName, boolean isClick) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{tabName, isClick, String.class, boolean.class, void.class}, null, changeQuickRedirect, "112").isSupported) {
                return;
            }
        }

        Map<String, String> extParams = new HashMap<>();
        if (isClick) {
            extParams.put("clickTab", tabName);
            spmClick("a14.b62.c588.d343302", extParams);
        } else {
            spmExposure("a14.b62.c588.d343302", extParams);
        }
    }

    /**
     * Builds the selling-point parameters once and sends them as click or exposure under the given
     * spm; sellingPoint and its memo must be non-null because their getters are called without
     * checks.
     */
    public static void spmSellingPont(String spm, SellingPoint sellingPoint, boolean isClick) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{spm, sellingPoint, isClick, String.class, SellingPoint.class, boolean.class, void.class}, null, changeQuickRedirect, "114").isSupported) {
                return;
            }
        }

        Map<String, String> extParams = new HashMap<>();
        extParams.put("appid", sellingPoint.readAppId());
        extParams.put("recMemo", sellingPoint.readContent());
        extParams.put("strategy_id", sellingPoint.readBizId());
        // An empty or null product type is reported as "PRODUCT_MEMO", so sellpoint_type is always
        // present in the map.
        if (TextUtils.isEmpty(sellingPoint.getMemo().productType)) {
            extParams.put("sellpoint_type", "PRODUCT_MEMO");
        } else {
            extParams.put("sellpoint_type", sellingPoint.getMemo().productType);
        }
        // The scm ext info is merged before the branch, so clicks and exposures both carry it.
        HomeLogReplayHelper.addScmExtInfo(extParams, sellingPoint.getScmExtInfo());
        if (isClick) {
            spmClick(spm, extParams);
            // Any spm other than the home one counts as the HOME_MARKET scene when the click time
            // is stored.
            if ("a14.b62.c69782.d232429".equals(spm)) {
                // update click time
                SellPointManager.updateSellPointClickTime(ItemAnimationSceneEnum.HOME.getScene());
            } else {
                SellPointManager.updateSellPointClickTime(ItemAnimationSceneEnum.HOME_MARKET.getScene());
            }
        } else {
            spmExposure(spm, extParams);
        }
    }

    /**
     * Fills in BEHAVIOUR as the biz code; an empty spm is dropped by the three-argument overload.
     */
    public static void spmExposure(String spm, @Nullable Map<String, String> attachments) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{spm, attachments, String.class, Map.class, void.class}, null, changeQuickRedirect, "109").isSupported) {
                return;
            }
        }

        spmExposure(spm, attachments, BEHAVIOUR);
    }

    /**
     * Fills in BEHAVIOUR as the biz code and delegates to the three-argument overload.
     */
    public static void spmClick(String spm, @Nullable Map<String, String> attachments) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{spm, attachments, String.class, Map.class, void.class}, null, changeQuickRedirect, "106").isSupported) {
                return;
            }
        }

        spmClick(spm, attachments, BEHAVIOUR);
    }

    /**
     * Logs a click on the current top page from SpmTracker; a null attachment map is skipped,
     * leaving only spm, page and biz code.
     */
    public static void spmClick(String spm, @Nullable Map<String, String> attachments, String bizType) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{spm, attachments, bizType, String.class, Map.class, String.class, void.class}, null, changeQuickRedirect, "107").isSupported) {
                return;
            }
        }

        SpmBehavior.Builder builder = new SpmBehavior.Builder(spm);
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(bizType);
        if (attachments != null) {
            builder.addExtParams(attachments);
        }
        builder.click();
    }

    /**
     * Same shape as the click path, with one extra rule: a null or empty spm returns before any
     * builder is created.
     */
    public static void spmExposure(String spm, @Nullable Map<String, String> attachments, String bizType) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{spm, attachments, bizType, String.class, Map.class, String.class, void.class}, null, changeQuickRedirect, "110").isSupported) {
                return;
            }
        }

        if (TextUtils.isEmpty(spm)) {
            return;
        }
        SpmBehavior.Builder builder = new SpmBehavior.Builder(spm);
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(bizType);
        if (attachments != null) {
            builder.addExtParams(attachments);
        }
        builder.exposure();
    }

    /**
     * @return map with showType and the selected city code
     */
    public static Map<String, String> getCommonSpmExtInfo() {
        // When the redirect handles the call, its result object is cast to Map and returned
        // instead of building a new map.
        if (null != changeQuickRedirect) {

            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "39", Map.class);
            if (proxyResult.isSupported) {

                return (Map) proxyResult.result;
            }
        }

        // A new map is built on every call: showType first, then every city-code entry, so a city
        // entry keyed "showType" would replace the first value.
        Map<String, String> map = new HashMap<>();
        map.put("showType", getHomeShowType());
        map.putAll(SpmCityUtil.getSelectCityCode());
        return map;
    }

    /**
     * Picks a single display-mode label for the home screen; the checks run in a fixed order and
     * the first match wins.
     */
    public static String getHomeShowType() {
        if (null != changeQuickRedirect) {

            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "40", String.class);
            if (proxyResult.isSupported) {

                return (String) proxyResult.result;
            }
        }

        String homeShowType = "normal";
        // International takes priority over teenager mode, which takes priority over student mode;
        // only when none apply is the grid style examined.
        if (CommonUtil.isInternational()) {
            homeShowType = "INT";
        } else if (ToolUtils.isTeenager()) {
            homeShowType = "Young";
        } else if (SettingsManager.getInstance().getSettings().isAppMode("student")) {
            homeShowType = "student";
        } else {
            // Styles 3 and 4 map to "OLD" and styles 1 and 2 to "small"; any other style keeps
            // "normal", so style 2 in a non-international, non-teen, non-student session yields
            // "small".
            int style = HomeRevisionUtils.getGridDisplayModel().getHomeStyle();
            if (style == 3 || style == 4) {
                homeShowType = "OLD";
            } else if (style == 1 || style == 2) {
                homeShowType = "small";
            }
        }
        return homeShowType;
    }

    /**
     * Click and expose below use the same spm, page and biz code, differing only in the final
     * call.
     */
    public static void homeTabBarArrowClick() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "67", void.class).isSupported) {
                return;
            }
        }

        SpmBehavior.Builder builder = new SpmBehavior.Builder("a248.b2601.c5897.d110133");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.click();
    }

    public static void homeTabBarArrowExpose() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "68", void.class).isSupported) {
                return;
            }
        }

        SpmBehavior.Builder builder = new SpmBehavior.Builder("a248.b2601.c5897.d110133");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.exposure();
    }

    /**
     * Sends a click for a view already bound through Torch: spm, scm, biz code and extras come
     * from the view's bind info, merged with ad click parameters and the caller's map.
     */
    public static void torchClickEvent(View view, SpaceInfo spaceInfo, SpaceObjectInfo spaceObjectInfo, Map<String, String> extParams) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{view, spaceInfo, spaceObjectInfo, extParams, View.class, SpaceInfo.class, SpaceObjectInfo.class, Map.class, void.class}, null, changeQuickRedirect, "117").isSupported) {
                return;
            }
        }

        try {
            // Looks up the advertisement service and its auto-bind parameters before touching the
            // view; any exception here is caught by the outer handler.
            AdvertisementService advertisementService = (AdvertisementService)AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(AdvertisementService.class.getName());
            AutoBindUEPParams autoBindUEPPParams = advertisementService.getUEPAutoBindParams(spaceInfo, spaceObjectInfo, false);

            ViewShadow viewShadow = ViewShadow.get(view);
            // Without a shadow or bind info there is nothing to report, so the method returns
            // after a debug log and sends no click.
            if(null == viewShadow){

                HomeLoggerUtils.debug(TAG, "viewShadow is null");
                return;
            }
            TorchBindInfo torchBindInfo = viewShadow.getBindInfo();
            if(null == torchBindInfo){

                HomeLoggerUtils.debug(TAG, "bindInfo is null");
                return;
            }
            Map<String, String> bindInfoExt = torchBindInfo.getExtInfo();
            String spm = torchBindInfo.getSpm();
            // A bound view without an spm is skipped silently.
            if(TextUtils.isEmpty(spm)){

                return;
            }
            String bizCode = torchBindInfo.getBizCode();
            // An empty biz code in the bind info falls back to "ucdp".
            if(TextUtils.isEmpty(bizCode)){

                bizCode = "ucdp";
            }

            String scm = torchBindInfo.getScm();
            TorchClickEvent torchClickEvent = new TorchClickEvent(view).bizCode(bizCode).scm(scm).spm(spm);
            // The entity id is attached only while this config switch is on and the bind info has
            // a non-empty entity id.
            if(HomeConfig.homeUEPClickAddParamsEntityIdRb()) {

                String entityId = torchBindInfo.getEntityId();
                if(!TextUtils.isEmpty(entityId)){

                    torchClickEvent.entityId(entityId);
                }
            }
            // Merging happens only when the bind info's own ext map is non-empty: its entries come
            // first, then the ad click parameters, then the caller's map, each putAll replacing
            // keys of the same name; with an empty bind map neither extra source is sent.
            if(!bindInfoExt.isEmpty()){

                if(null != autoBindUEPPParams){

                    bindInfoExt.putAll(autoBindUEPPParams.clickEventParams);
                }
                if (extParams != null && !extParams.isEmpty()) {
                    bindInfoExt.putAll(extParams);
                }
                torchClickEvent.addParams(bindInfoExt);
            }

            torchClickEvent.click();

        } catch (Throwable t){

            // Every failure, including a missing service or a null ext map, ends in this error
            // log; the click is then not sent and nothing propagates to the caller.
            LoggerFactory.getTraceLogger().error(TAG, "autoCornerClickSpm throwable:", t);
        }
    }


    /**
     * Logs a search-bar click with the page taken from the home tab's widget group and the
     * word-art flag as "true"/"false", plus the search ext infos.
     */
    public static void searchClickSpm(SearchBarModel model, boolean isWordArt) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{model, isWordArt, SearchBarModel.class, boolean.class, void.class}, null, changeQuickRedirect, "99").isSupported) {
                return;
            }
        }

        try {
            SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c1248.d1978");

            try {
                // The page lookup has its own try, so if the widget group cannot be fetched the
                // click is still sent without a page.
                IWidgetGroup widgetGroup = IBaseWidgetGroup.getTabLauncherViewGetter().getWidgetGroup("20000002");
                builder.setPage(widgetGroup);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(TAG, e);
            }

            builder.setBizCode(BEHAVIOUR);
            Map<String, String> attach = new HashMap<>();
            if (isWordArt) {
                attach.put("word_art", "true");
            } else {
                attach.put("word_art", "false");
            }
            // Called with isClick true, so for an ad hot word with the rollback switch off only
            // the fixed base keys are merged.
            attach.putAll(getSearchExtInfos(model, true));
            builder.addExtParams(attach);
            builder.click();
        } catch (Throwable t) {
            LogCatLog.printStackTraceAndMore(t);
        }
    }

    /**
     * Exposure twin of searchClickSpm; passing false means the ad early return in
     * getSearchExtInfos never applies here.
     */
    public static void searchExposureSpm(SearchBarModel model, boolean isWordArt) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{model, isWordArt, SearchBarModel.class, boolean.class, void.class}, null, changeQuickRedirect, "100").isSupported) {
                return;
            }
        }

        try {
            SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c1248.d1978");

            try {
                IWidgetGroup widgetGroup = IBaseWidgetGroup.getTabLauncherViewGetter().getWidgetGroup("20000002");
                builder.setPage(widgetGroup);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(TAG, e);
            }

            builder.setBizCode(BEHAVIOUR);
            Map<String, String> attach = new HashMap<>();
            if (isWordArt) {
                attach.put("word_art", "true");
            } else {
                attach.put("word_art", "false");
            }

            attach.putAll(getSearchExtInfos(model, false));

            builder.addExtParams(attach);
            builder.exposure();
        } catch (Throwable t) {
            LogCatLog.printStackTraceAndMore(t);
        }
    }

    /**
     * Writes an openPage Behavor event for the search hot word, with the hint as param2 and bucket
     * and object ids as ext params.
     */
    public static void UC_SS_20161014_01(SearchBarModel model) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(model, null, changeQuickRedirect, "1", SearchBarModel.class, void.class).isSupported) {
                return;
            }
        }

        String queryHint = "";
        try {
            Behavor behavor = new Behavor();
            behavor.setUserCaseID("UC-SS-20161014-01");
            behavor.setAppID("20001003");
            behavor.setSeedID("search");
            behavor.setTrackId("openPage");
            behavor.setParam1("hotword_t");
            behavor.setParam3("");
            behavor.addExtParam("lat", "");
            behavor.addExtParam("lon", "");
            behavor.addExtParam("resource", SEARCHBAR_RESOURCE);
            String bucketId;
            String objectId;
            // A null model leaves hint, bucket id and object id as empty strings, so the event is
            // still sent with blank values.
            if (model != null) {
                queryHint = model.getQueryHint();
                bucketId = model.getBucketId();
                objectId = model.getObjectId();
            } else {
                objectId = "";
                bucketId = "";
            }
            behavor.setParam2(queryHint);
            behavor.addExtParam("bucketId", bucketId);
            behavor.addExtParam("bizId", objectId);
            LoggerFactory.getBehavorLogger().openPage(behavor);
        } catch (Throwable t) {
            LogCatLog.printStackTraceAndMore(t);
        }
    }

    /**
     * Click counterpart of the openPage event; it also carries the sub query hint and is sent
     * through the behaviour logger's click.
     */
    public static void UC_SS_20161014_02(SearchBarModel model) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(model, null, changeQuickRedirect, "2", SearchBarModel.class, void.class).isSupported) {
                return;
            }
        }

        String queryHint = "";
        try {
            Behavor behavor = new Behavor();
            behavor.setUserCaseID("UC-SS-20161014-02");
            behavor.setAppID("20001003");
            behavor.setSeedID("search");
            behavor.setTrackId("clicked");
            behavor.setParam1("hotword_t_click");
            behavor.setParam3("");
            behavor.addExtParam("lat", "");
            behavor.addExtParam("lon", "");
            behavor.addExtParam("resource", SEARCHBAR_RESOURCE);
            String subQueryHint;
            String bucketId;
            String objectId;
            if (model != null) {
                queryHint = model.getQueryHint();
                subQueryHint = model.getSubQueryHint();
                bucketId = model.getBucketId();
                objectId = model.getObjectId();
            } else {
                objectId = "";
                subQueryHint = "";
                bucketId = "";
            }
            behavor.setParam2(queryHint);
            behavor.addExtParam("bucketId", bucketId);
            behavor.addExtParam("bizId", objectId);
            behavor.addExtParam("subQueryHint", subQueryHint);
            LoggerFactory.getBehavorLogger().click(behavor);
        } catch (Throwable t) {
            LogCatLog.printStackTraceAndMore(t);
        }
    }

    /**
     * Builds the parameter map shared by search click and exposure logs: fixed keys first, then
     * the model's data, then queryHint and bucketId, then the monitor and Lottie parameters.
     */
    public static Map<String, String> getSearchExtInfos(SearchBarModel model, boolean isClick) {
        if (null != changeQuickRedirect) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model, isClick, SearchBarModel.class, boolean.class, Map.class}, null, changeQuickRedirect, "42");
            if (proxyResult.isSupported) {

                return (Map) proxyResult.result;
            }
        }

        Map<String, String> extInfos = new HashMap<>();
        extInfos.put("ucId", "UC-SS-20161014-02");
        extInfos.put("actionId", isClick ? "clicked" : "exposure");
        extInfos.put("hotword", "hotword_t_click");
        String queryHint = "";
        extInfos.put("lat", "");
        extInfos.put("lon", "");
        extInfos.put("resource", SEARCHBAR_RESOURCE);
        String bucketId;
        if (model != null) {
            // 广告类热词的点击不在此上报
            if (isClick && !HomeConfig.homeSearchTitleBanAdReportRb() && TextUtils.equals("ad", model.getReCallType())) {
                HomeLoggerUtils.debug(TAG, "bindTitleSearchUEPClickEvent : spaceInfo is ad, report return");
                return extInfos;
            }
            queryHint = model.getQueryHint();
            bucketId = model.getBucketId();
            model.getObjectId();
            // Model ext infos are merged after the fixed keys, so a model entry can replace ucId,
            // actionId or resource.
            Map<String, String> modelExtInfos = model.getExtInfos();
            if (modelExtInfos != null && !modelExtInfos.isEmpty()) {
                extInfos.putAll(modelExtInfos);
            }
            if (model.getLogExtInfos() != null) {
                try {
                    // Log ext infos are sent as one JSON string; a serialisation error is logged
                    // and the remaining keys are still added.
                    extInfos.put("logExtInfos", JSON.toJSONString(model.getLogExtInfos()));
                } catch (Exception e) {
                    HomeLoggerUtils.error(TAG, e);
                }
            }
            TitleSearchSkinHelper.addSearchSkinExt(model, extInfos);
        } else {
            bucketId = "";
        }
        // Written after the model's maps, so these two values replace any same-named keys from
        // them; a null model gives empty strings.
        extInfos.put("queryHint", queryHint);
        extInfos.put("bucketId", bucketId);
        // Both helpers are also reached with a null model and may add further keys to the map.
        TitleSearchButton.addCDPHintWordMonitorParam(model, extInfos);
        TitleSearchButton.addLottieABParams(model, extInfos);
        return extInfos;
    }

    /**
     * Same map as getSearchExtInfos without the ad early return and without the logExtInfos JSON
     * entry.
     */
    public static Map<String, String> getSearchExtInfosUEPClick(SearchBarModel model, boolean isClick) {
        if (null != changeQuickRedirect) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model, isClick, SearchBarModel.class, boolean.class, Map.class}, null, changeQuickRedirect, "43");
            if (proxyResult.isSupported) {

                return (Map) proxyResult.result;
            }
        }

        Map<String, String> extInfos = new HashMap<>();
        extInfos.put("ucId", "UC-SS-20161014-02");
        extInfos.put("actionId", isClick ? "clicked" : "exposure");
        extInfos.put("hotword", "hotword_t_click");
        String queryHint = "";
        extInfos.put("lat", "");
        extInfos.put("lon", "");
        extInfos.put("resource", SEARCHBAR_RESOURCE);
        String bucketId;
        if (model != null) {
            queryHint = model.getQueryHint();
            bucketId = model.getBucketId();
            model.getObjectId();
            Map<String, String> modelExtInfos = model.getExtInfos();
            if (modelExtInfos != null && !modelExtInfos.isEmpty()) {
                extInfos.putAll(modelExtInfos);
            }
            TitleSearchSkinHelper.addSearchSkinExt(model, extInfos);
        } else {
            bucketId = "";
        }
        extInfos.put("queryHint", queryHint);
        extInfos.put("bucketId", bucketId);
        TitleSearchButton.addCDPHintWordMonitorParam(model, extInfos);
        TitleSearchButton.addLottieABParams(model, extInfos);
        return extInfos;
    }

    /**
     * Sends an immediate manual-spm click for the camera icon through TorchClickEvent.
     */
    public static void searchCameraIconClick(View view) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(view, null, changeQuickRedirect, "97", View.class, void.class).isSupported) {
                return;
            }
        }

        new TorchClickEvent(view)
                .bizCode(BEHAVIOUR)
                .addManualSpm(true)
                .spm(SEARCH_CAMERA_ICON_SPM)
                .click();
    }

    /**
     * Registers the camera icon's spm on the view through Torch with the manual-spm flag; no log
     * is sent from this method.
     */
    public static void searchCameraIconExpose(View view) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(view, null, changeQuickRedirect, "98", View.class, void.class).isSupported) {
                return;
            }
        }

        Torch.forView(view)
                .setSpm(SEARCH_CAMERA_ICON_SPM)
                .setBizCode(BEHAVIOUR)
                .addManualSpm(true)
                .bind();
    }

    /**
     * Logs a click on the top plus button; the spmKey of each menu item that has one is joined
     * into the "items" parameter.
     */
    public static void topPlusClick(@Nullable ArrayList<MessagePopItem> items) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(items, null, changeQuickRedirect, "116", ArrayList.class, void.class).isSupported) {
                return;
            }
        }

        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c1248.d29680");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        if (items != null) {
            // A non-null list always yields an "items" parameter, even when empty; a null list
            // sends the click without it.
            StringBuffer subStrBuffer = new StringBuffer("");
            if (!items.isEmpty()) {
                int i = 0;
                for (MessagePopItem item : items) {
                    if (item.externParam != null && item.externParam.containsKey("spmKey")) {
                        // The counter i only grows when a key is appended, so separators fall only
                        // between appended keys: items with keys Scan, none and Payee give
                        // "Scan|Payee".
                        if (i != 0) {
                            subStrBuffer.append("|");
                        }
                        subStrBuffer.append(item.externParam.get("spmKey"));
                        i++;
                    }
                }
            }
            builder.addExtParam("items", subStrBuffer.toString());
        }

        builder.click();
    }

    /**
     * Maps one menu item's spmKey to its own spm; item must be non-null because externParam is
     * read without a check.
     */
    public static void topPlusClick(MessagePopItem item) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(item, null, changeQuickRedirect, "115", MessagePopItem.class, void.class).isSupported) {
                return;
            }
        }

        // Only the four known keys Scan, Payee, BusCode and voiceAssistant produce a log; any
        // other key leaves builder null and nothing is sent.
        if (item.externParam != null && item.externParam.get("spmKey") != null) {
            SpmBehavior.Builder builder = null;
            if (TextUtils.equals(item.externParam.get("spmKey").toString(), "Scan")) {
                builder = new SpmBehavior.Builder("a14.b62.c16663.d29673");
            } else if (TextUtils.equals(item.externParam.get("spmKey").toString(), "Payee")) {
                builder = new SpmBehavior.Builder("a14.b62.c16663.d29674");
            } else if (TextUtils.equals(item.externParam.get("spmKey").toString(), "BusCode")) {
                builder = new SpmBehavior.Builder("a14.b62.c16663.d29675");
            } else if (TextUtils.equals(item.externParam.get("spmKey").toString(), "voiceAssistant")) {
                builder = new SpmBehavior.Builder("a14.b62.c16663.d29676");
            }

            if (builder != null) {
                builder.setBizCode(BEHAVIOUR);
                builder.click();
            }
        }

    }

    /**
     * Close button of the add-app suggestion view; seedId is sent under "appLevel", and the flag
     * picks click or exposure on the same spm.
     */
    public static void fontAppSugGuidViewClose(boolean isClick, String appId, String seedId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{isClick, appId, seedId, boolean.class, String.class, String.class, void.class}, null, changeQuickRedirect, "36").isSupported) {
                return;
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("appid", appId);
        params.put("appLevel", seedId);

        if (isClick) {
            spmClick("a14.b62.c117054.d242782", params);
        } else {
            spmExposure("a14.b62.c117054.d242782", params);
        }
    }

    /**
     * Same parameters as the close event, reported under the view-click spm.
     */
    public static void fontAppSugGuidViewClick(boolean isClick, String appId, String seedId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{isClick, appId, seedId, boolean.class, String.class, String.class, void.class}, null, changeQuickRedirect, "35").isSupported) {
                return;
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("appid", appId);
        params.put("appLevel", seedId);
        if (isClick) {
            spmClick("a14.b62.c117054.d242781", params);
        } else {
            spmExposure("a14.b62.c117054.d242781", params);
        }
    }

    /**
     * Adds the button text under "buttonMemo" to the appid and appLevel parameters before choosing
     * click or exposure.
     */
    public static void fontAppSugCloseSpm(boolean isClick, String appId, String seedId, String buttonMemo) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{isClick, appId, seedId, buttonMemo, boolean.class, String.class, String.class, String.class, void.class}, null, changeQuickRedirect, "34").isSupported) {
                return;
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("appid", appId);
        params.put("appLevel", seedId);
        params.put("buttonMemo", buttonMemo);

        if (isClick) {
            spmClick("a14.b62.c117054.d242779", params);
        } else {
            spmExposure("a14.b62.c117054.d242779", params);
        }
    }

    /**
     * Same four parameters as fontAppSugCloseSpm, under the app-click spm.
     */
    public static void fontAppSugAppClick(boolean isClick, String appId, String seedId, String buttonMemo) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{isClick, appId, seedId, buttonMemo, boolean.class, String.class, String.class, String.class, void.class}, null, changeQuickRedirect, "33").isSupported) {
                return;
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("appid", appId);
        params.put("appLevel", seedId);
        params.put("buttonMemo", buttonMemo);
        if (isClick) {
            spmClick("a14.b62.c117054.d242780", params);
        } else {
            spmExposure("a14.b62.c117054.d242780", params);
        }
    }

    /**
     * Same four parameters, under the add-to-home spm.
     */
    public static void fontAppSugAddToHomeSpm(boolean isClick, String appId, String seedId, String buttonMemo){
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{isClick, appId, seedId, buttonMemo, boolean.class, String.class, String.class, String.class, void.class}, null, changeQuickRedirect, "32").isSupported) {
                return;
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("appid", appId);
        params.put("appLevel", seedId);
        params.put("buttonMemo", buttonMemo);

        if (isClick) {
            spmClick("a14.b62.c117054.d242778", params);
        } else {
            spmExposure("a14.b62.c117054.d242778", params);
        }
    }

    /**
     * The spm gets a one-based index: gIndex 2 produces "a14.b556.c4163_recommend.3"; the script
     * flag is sent as "Y" or "N".
     */
    public static void recommendSpaceExposure(final int gIndex, String stageCode, String fortune,
                                              String appId, boolean haveScript) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{gIndex, stageCode, fortune, appId, haveScript, int.class, String.class, String.class, String.class, boolean.class, void.class}, null, changeQuickRedirect, "89").isSupported) {
                return;
            }
        }

        SpmBehavior.Builder builder = new SpmBehavior.Builder(ALLAPP_PRE_VIEW_SPM + "recommend." + (gIndex + 1));
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParam("itemId", stageCode);
        builder.addExtParam("fappid", fortune);
        builder.addExtParam("appid", appId);
        if (haveScript) {
            builder.addExtParam("haveScript", "Y");
        } else {
            builder.addExtParam("haveScript", "N");
        }
        builder.exposure();
    }

    /**
     * Logs an app-market grid click with the position as given, not shifted by one; extParams must
     * be non-null because its entries are iterated without a check.
     */
    public static void gridClick(String appId, String stageCode, int position, Map<String, String> extParams) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{appId, stageCode, position, extParams, String.class, String.class, int.class, Map.class, void.class}, null, changeQuickRedirect, "44").isSupported) {
                return;
            }
        }

        LoggerFactory.getTraceLogger().debug(TAG, "gridClick");
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b556.c1378").setBizCode(BEHAVIOUR)
                .addExtParam("groupCode", stageCode)
                .addExtParam("appid", appId)
                .addExtParam("position", String.valueOf(position));
        for (Map.Entry<String, String> entry : extParams.entrySet()) {
            builder.addExtParam(entry.getKey(), entry.getValue());
        }

        builder.click();
        // 推荐应用打点
        if (TextUtils.equals(stageCode, AlipayHomeConstants.STAGE_CODE_RECOMMEND)) {
            clickRecommentApp(appId, position);
        }
    }

    /**
     * The argument is sent under the "appid" key of the recent-function exposure.
     */
    public static void recentFucExposure(String userCount) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(userCount, null, changeQuickRedirect, "84", String.class, void.class).isSupported) {
                return;
            }
        }

        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b1595.c7386");
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParam("appid", userCount);
        builder.exposure();
    }

    /**
     * A missing space object or content is sent as an empty tipsMemo, so the key is always
     * present.
     */
    public static void marketSpaceExposure(String appId, String stageCode, SimpleSpaceObjectInfo spaceObjectInfo) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{appId, stageCode, spaceObjectInfo, String.class, String.class, SimpleSpaceObjectInfo.class, void.class}, null, changeQuickRedirect, "77").isSupported) {
                return;
            }
        }

        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b556.c8925.d15848");
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParam("appid", appId);
        builder.addExtParam(STAGE_CODE, stageCode);
        if (spaceObjectInfo != null && spaceObjectInfo.getContent() != null) {
            builder.addExtParam("tipsMemo", spaceObjectInfo.getContent());
        } else {
            builder.addExtParam("tipsMemo", "");
        }
        builder.exposure();
    }

    /**
     * Position is a string and is sent unchanged next to the app id.
     */
    public static void recentListDelete(String appId, String position) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{appId, position, String.class, String.class, void.class}, null, changeQuickRedirect, "86").isSupported) {
                return;
            }
        }

        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b1595.c2879.d4053");
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParam("position", position);
        builder.addExtParam("appid", appId);
        builder.click();
    }

    /**
     * Logs a home space exposure with the page taken from the home tab's widget group; the journal
     * argument is sent as appid and innerAppid is always empty.
     */
    public static void homeSpaceExposure(String journal, SimpleSpaceObjectInfo spaceObjectInfo, Map<String, String> extParams) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{journal, spaceObjectInfo, extParams, String.class, SimpleSpaceObjectInfo.class, Map.class, void.class}, null, changeQuickRedirect, "66").isSupported) {
                return;
            }
        }

        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c8824.d15847");
        try {
            IWidgetGroup widgetGroup = IBaseWidgetGroup.getTabLauncherViewGetter().getWidgetGroup("20000002");
            builder.setPage(widgetGroup);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParam("appid", journal);
        builder.addExtParam("innerAppid", "");
        if (spaceObjectInfo != null && spaceObjectInfo.getContent() != null) {
            builder.addExtParam("tipsMemo", spaceObjectInfo.getContent());
        } else {
            builder.addExtParam("tipsMemo", "");
        }
        // targetAppid is added only when the space object reports a mini target app id.
        if (spaceObjectInfo != null && spaceObjectInfo.hasMiniTargetAppId()) {
            builder.addExtParam("targetAppid", spaceObjectInfo.getMiniTargetAppId());
        }
        if (extParams != null) {
            for (Map.Entry<String, String> entry : extParams.entrySet()) {
                builder.addExtParam(entry.getKey(), entry.getValue());
            }
        }
        // The corner manager's scm ext info is attached only while this rollback switch is off.
        if(!HomeConfig.homeGridAppToolsLogRb()) {
            builder.addExtParam("scmExtInfo", AdCornerManager.getInstance().getScmExtInfo());
        }
        builder.exposure();

    }

    public static void homeMoreFavoriteAnimClick(View view, String appId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{view, appId, View.class, String.class, void.class}, null, changeQuickRedirect, "54").isSupported) {
                return;
            }
        }

        // The app id is sent under "appid_favorite" rather than "appid".
        new TorchClickEvent(view)
                .bizCode(BEHAVIOUR)
                .addManualSpm(true)
                .addParams("appid_favorite", appId)
                .spm("a14.b62.c588.d658167")
                .click();
    }

    // 常用title更多点击
    public static void homeMoreRecentAnimClick(View view, String appId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{view, appId, View.class, String.class, void.class}, null, changeQuickRedirect, "55").isSupported) {
                return;
            }
        }

        // Manual-spm click on the recent title's "more" entry, carrying the app id under "appid".
        new TorchClickEvent(view)
                .bizCode(BEHAVIOUR)
                .addManualSpm(true)
                .addParams("appid", appId)
                .spm("a14.b62.c588.d637861")
                .click();
    }

    // 首页Grid运营位点击
    public static void homeGridRecommendAppClick(RecommendModel recommendModel, Map<String, String> extParams) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{recommendModel, extParams, RecommendModel.class, Map.class, void.class}, null, changeQuickRedirect, "51").isSupported) {
                return;
            }
        }

        // Same path as the exposure below with isClick true.
        homeGridRecommendAppBehavior(recommendModel, true, extParams);
    }

    // 首页Grid运营位展现
    public static void homeGridRecommendAppExposure(final RecommendModel recommendModel, Map<String, String> extParams) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{recommendModel, extParams, RecommendModel.class, Map.class, void.class}, null, changeQuickRedirect, "52").isSupported) {
                return;
            }
        }

        // Same path as the click above with isClick false.
        homeGridRecommendAppBehavior(recommendModel, false, extParams);
    }

    public static void homeGridRecommendAppBehavior(final RecommendModel recommendModel, final boolean isClick, Map<String, String> extParams) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{recommendModel, isClick, extParams, RecommendModel.class, boolean.class, Map.class, void.class}, null, changeQuickRedirect, "50").isSupported) {
                return;
            }
        }

        // A null model sends nothing; for a model, handleType selects the spm: "append" and
        // "replace" each have their own, and any other value is logged and dropped.
        if (recommendModel != null) {
            String spm;
            if (TextUtils.equals(recommendModel.handleType, "append")) {
                spm = "a14.b62.c86778.d178726";
            } else if (TextUtils.equals(recommendModel.handleType, "replace")) {
                spm = "a14.b62.c86778.d178727";
            } else {
                HomeLoggerUtils.debug(TAG, "error handleType\uff1a" + recommendModel.handleType);
                return;
            }

            // When the caller passes a map, isEdit, appid and bubbleMemo are put into that same
            // map; only a null argument gets a fresh one.
            if (extParams == null) {
                extParams = new HashMap<>();
            }
            // isEdit is "Y" when the app manage service reports the home stage as edited,
            // otherwise "N".
            String isEdit = (MicroServiceUtil.getMicroService(AppManageService.class).hasEditedForStage("homeStage")) ? "Y" : "N";
            extParams.put("isEdit", isEdit);
            extParams.put("appid", recommendModel.appId);
            extParams.put("bubbleMemo", recommendModel.message);

            if (isClick) {
                spmClick(spm, extParams);
            } else {
                spmExposure(spm, extParams);
            }
        }
    }

    /**
     * Reports a replace recommendation; the append flag chooses between two spm ids, and a null
     * recommendation sends nothing.
     */
    public static void homeGridReplaceRecommendAppBehavior(final ACReplaceRecommend replaceRecommend, final boolean isClick, Map<String, String> extParams) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{replaceRecommend, isClick, extParams, ACReplaceRecommend.class, boolean.class, Map.class, void.class}, null, changeQuickRedirect, "53").isSupported) {
                return;
            }
        }

        if (replaceRecommend != null) {
            String spm;
            if (replaceRecommend.append) {
                spm = "a14.b62.c86778.d221916";
            } else {
                spm = "a14.b62.c86778.d221919";
            }

            if (extParams == null) {
                extParams = new HashMap<>();
            }
            // recAppType is added only when non-empty; otherwise a debug line is written and the
            // log goes on without it.
            if (TextUtils.isEmpty(replaceRecommend.recAppType)) {
                LoggerFactory.getTraceLogger().debug(TAG, "recAppType is empty");
            } else {
                extParams.put("recAppType", replaceRecommend.recAppType);
            }
            String isEdit = (MicroServiceUtil.getMicroService(AppManageService.class).hasEditedForStage("homeStage")) ? "Y" : "N";
            extParams.put("isEdit", isEdit);
            extParams.put("recMemo", replaceRecommend.tips);

            if (isClick) {
                spmClick(spm, extParams);
            } else {
                spmExposure(spm, extParams);
            }
        }
    }

    public static void recommendScollExposure() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "88", void.class).isSupported) {
                return;
            }
        }

        // Sent through click() on the all-app scroll spm with only the biz code.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b556.c9634.d17234");
        builder.setBizCode(BEHAVIOUR);
        builder.click();
    }

    public static void addHomePopTipShow() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "4", void.class).isSupported) {
                return;
            }
        }

        // Exposure of the add-to-home pop tip on the current top page.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b3453.c40044.d129228");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.exposure();
    }

    public static void addToHomeSelectApp(Map<String, String> params) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(params, null, changeQuickRedirect, "5", Map.class, void.class).isSupported) {
                return;
            }
        }

        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b3453.c40044.d95463");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        // setExtParams is used here rather than addExtParams, handing the caller's map to the
        // builder as its parameter set.
        builder.setExtParams(params);
        builder.click();
    }

    public static void clickHeaderEdit() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "18", void.class).isSupported) {
                return;
            }
        }

        // Click on the all-app header edit entry with no extra parameters.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b556.c2880.d4056");
        builder.setBizCode(BEHAVIOUR);
        builder.click();
    }

    public static void settingViewOnCreate(Object activity) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(activity, null, changeQuickRedirect, "103", Object.class, void.class).isSupported) {
                return;
            }
        }

        // Registers the settings activity as a page under SETTING_PAGE_SPM; resume and pause below
        // use the same spm.
        SpmTracker.onPageCreate(activity, SpmLogUtil.SETTING_PAGE_SPM);
    }

    public static void settingViewOnResume(Object activity) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(activity, null, changeQuickRedirect, "105", Object.class, void.class).isSupported) {
                return;
            }
        }

        // Resume counterpart of settingViewOnCreate for the same page spm.
        SpmTracker.onPageResume(activity, SpmLogUtil.SETTING_PAGE_SPM);
    }

    public static void settingViewOnPause(Object activity) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(activity, null, changeQuickRedirect, "104", Object.class, void.class).isSupported) {
                return;
            }
        }

        Map<String, String> params = new HashMap<>();
        // The cast and null check make this throw unless activity is a non-null
        // MySettingActivity_, so the pause log is sent only for that activity type.
        Objects.requireNonNull((MySettingActivity_) activity);
        params.put("newSetting", "YES");
        // The page pause is reported with the settings biz code and newSetting set to "YES".
        SpmTracker.onPagePause(activity, SpmLogUtil.SETTING_PAGE_SPM, SETTING_BIZCODE, params, null);
    }

    public static void settingLogOut() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "102", void.class).isSupported) {
                return;
            }
        }

        // Logout click on the settings page, under the settings biz code.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a160.b1575.c2824.d3926");
        builder.setBizCode(SETTING_BIZCODE);
        builder.click();

    }

    public static void settingClick(String value, String title, boolean isNewSetting) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{value, title, isNewSetting, String.class, String.class, boolean.class, void.class}, null, changeQuickRedirect, "101").isSupported) {
                return;
            }
        }

        // The item title goes under "appname", its value under "appid", and the flag as "YES"/"NO"
        // under newSetting.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a160.b1575.c2824.d3924");
        builder.setBizCode(SETTING_BIZCODE);
        builder.addExtParam("appname", title);
        builder.addExtParam("appid", value);
        builder.addExtParam("newSetting", isNewSetting ? "YES" : "NO");
        builder.click();
    }

    public static void homeRecentScroll() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "63", void.class).isSupported) {
                return;
            }
        }

        // Scroll of the recent-use row; it has its own spm, separate from the recent exposure and
        // click below.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c46555.d95248");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.click();
    }

    public static void homeRecentExposure() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "62", void.class).isSupported) {
                return;
            }
        }

        // Exposure and click of the recent-use row share this spm and differ only in the final
        // call.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c46555.d95249");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.exposure();
    }

    public static void homeRecentClick() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "61", void.class).isSupported) {
                return;
            }
        }

        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c46555.d95249");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.click();
    }

    public static void myAppsScroll() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "79", void.class).isSupported) {
                return;
            }
        }

        // Scroll on the my-apps area, logged as a click on its own spm.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c46555.d100209");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.click();
    }

    public static void homeMyAppsScroll() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "58", void.class).isSupported) {
                return;
            }
        }

        // Home my-apps scroll has its own spm, apart from the my-apps exposure and click below,
        // which share one.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c46555.d95251");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.click();
    }

    public static void homeMyAppsExposue() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "57", void.class).isSupported) {
                return;
            }
        }

        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c46555.d95250");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.exposure();
    }

    public static void homeMyAppsClick() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "56", void.class).isSupported) {
                return;
            }
        }

        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c46555.d95250");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.click();
    }

    public static void homeGridAllAppClick(boolean haveScript, boolean haveRecommend, String recommendAppId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{haveScript, haveRecommend, recommendAppId, boolean.class, boolean.class, String.class, void.class}, null, changeQuickRedirect, "46").isSupported) {
                return;
            }
        }

        // 开关关了，直接返回
        if(!HomeConfig.homeGridMiniMoreUepRb()) {
            return;
        }
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c588.d2205");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        // Both flags are sent as "Y" or "N"; showType and the city codes are added the same way as
        // in getCommonSpmExtInfo, and appid is fixed to "all".
        if (haveScript) {
            builder.addExtParam("haveScript", "Y");
        } else {
            builder.addExtParam("haveScript", "N");
        }
        if (haveRecommend) {
            builder.addExtParam("haveRecommend", "Y");
        } else {
            builder.addExtParam("haveRecommend", "N");
        }
        builder.addExtParam("showType", getHomeShowType());
        builder.addExtParams(SpmCityUtil.getSelectCityCode());
        builder.addExtParam("recommendAppId", recommendAppId);
        builder.addExtParam("appid", "all");
        builder.click();
    }

    public static void homeGridAllAppClick(Context context, Map<String, String> extParams) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{context, extParams, Context.class, Map.class, void.class}, null, changeQuickRedirect, "45").isSupported) {
                return;
            }
        }

        // 开关关了，直接返回
        if(!HomeConfig.homeGridMiniMoreUepRb()) {
            return;
        }
        // SpmTracker.click is given the context as page together with the caller's parameters.
        SpmTracker.click(context, "a14.b62.c588.d2205", BEHAVIOUR, extParams);
    }

    public static void homeGridAllAppExpose(Context context, boolean haveScript, boolean haveRecommend, String recommendAppId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{context, haveScript, haveRecommend, recommendAppId, Context.class, boolean.class, boolean.class, String.class, void.class}, null, changeQuickRedirect, "48").isSupported) {
                return;
            }
        }

        // This overload does not read homeGridMiniMoreUepRb, so the exposure is sent regardless of
        // that switch, with both flags and the recommended app id.
        Map<String, String> extParams = new HashMap<>();
        if (haveScript) {
            extParams.put("haveScript", "Y");
        } else {
            extParams.put("haveScript", "N");
        }
        if (haveRecommend) {
            extParams.put("haveRecommend", "Y");
        } else {
            extParams.put("haveRecommend", "N");
        }
        extParams.put("recommendAppId", recommendAppId);
        SpmTracker.expose(context, "a14.b62.c588.d2205", BEHAVIOUR, extParams);
    }

    public static void homeGridAllAppExpose(Context context, Map<String, String> extParams) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{context, extParams, Context.class, Map.class, void.class}, null, changeQuickRedirect, "47").isSupported) {
                return;
            }
        }

        // 开关关了，直接返回
        if(!HomeConfig.homeGridMiniMoreUepRb()) {
            return;
        }
        // Switch-guarded exposure with only the caller's parameters.
        SpmTracker.expose(context, "a14.b62.c588.d2205", BEHAVIOUR, extParams);
    }

    // 首页展现     a14.b62.c588.[.]
    // all         11.appcenter.{appId}
    public static void exposureHomeGridAppWithHomeItem(String spmId, List<BaseGridItemModel> data, Map<String, String> extParams, HugeAdManager hugeAdManager) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{spmId, data, extParams, hugeAdManager, String.class, List.class, Map.class, HugeAdManager.class, void.class}, null, changeQuickRedirect, "27").isSupported) {
                return;
            }
        }

        // A null or empty list sends nothing; every later step relies on at least one item.
        if (null == data || data.isEmpty()) {
            return;
        }

        SpmBehavior.Builder builder = new SpmBehavior.Builder(spmId);
        builder.setBizCode(BEHAVIOUR);
        builder.setNewChinfo(AlipayHomeConstants.HOME_GRID);
        builder.addExtParam("fontSize", HomeScaleUtil.getSizeGear() + "");
        builder.addExtParams(getCommonSpmExtInfo());

        // The entity id lists every item, since -1 removes the length limit, e.g. two apps A and B
        // give "1:eapp.appId=A|2:eapp.appId=B".
        builder.setEntityId(exposureStringWithHomeItem(data, -1));

        try {
            IWidgetGroup widgetGroup = IBaseWidgetGroup.getTabLauncherViewGetter().getWidgetGroup("20000002");
            builder.setPage(widgetGroup);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }

        String scmValue;
        int size = data.size();
        // The fold-grid setting is read once before the loop and chooses how each item's position
        // suffix is computed.
        boolean isGridFolder = GridPagerUtils.isFoldGridEnable();
        for (int i = 0; i < size; i++) {
            String itemSpmId;
            BaseGridItemModel item = data.get(i);
            String appId = item.getAppId();
            if (isGridFolder) {
                // With folding the suffix is the item's transformed position plus one, otherwise
                // the list index plus one: spmId "a14.b62.c588" at index 0 gives "a14.b62.c588.1".
                itemSpmId = spmId + '.' + (item.getTransformPosition() + 1);
            } else {
                itemSpmId = spmId + '.' + (i + 1);
            }

            // The app id 20000081 is reported as "all" in the scm, matching the same mapping in
            // exposureStringWithHomeItem.
            if ("recentUseMore".equals(appId)) {
                appId = "recentUseMore";
            } else if ("20000081".equals(appId)) {
                appId = "all";
            }
            scmValue = "11.appcenter.app." + appId;
            builder.addExposureItem(new SpmBehavior.ExposureItem(itemSpmId, scmValue));

            // 不可删除应用曝光占位点
            if(HomeRevisionUtils.isUnMovableMiniApp(item) && HomeConfig.homeGridMiniMoreUepRb()) {
                exposureMiniApp(MINIAPP_SPM, appId, i+1, hugeAdManager);
            }
        }
        // Caller parameters are added after the items, just before the single exposure call that
        // carries all items.
        if (extParams != null) {
            builder.addExtParams(extParams);
        }
        builder.exposure();
        LoggerFactory.getTraceLogger().debug(TAG, "exposureHomeGridAppWithHomeItem : " + builder.toString());
    }

    /**
     * Sends one exposure for a single app with font size, common ext info, app id, position and
     * the huge-ad parameters; hugeAdManager must be non-null because it is called without a check.
     */
    public static void exposureMiniApp(String spm, String appId, int position, HugeAdManager hugeAdManager) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{spm, appId, position, hugeAdManager, String.class, String.class, int.class, HugeAdManager.class, void.class}, null, changeQuickRedirect, "29").isSupported) {
                return;
            }
        }

       SpmBehavior.Builder builder = new SpmBehavior.Builder(spm);
       builder.setBizCode(BEHAVIOUR);
       builder.setNewChinfo(AlipayHomeConstants.HOME_GRID);
       builder.addExtParam("fontSize", HomeScaleUtil.getSizeGear() + "");
       builder.addExtParams(getCommonSpmExtInfo());
       builder.addExtParam("appid", appId);
       builder.addExtParam("position", position + "");
       builder.addExtParams(hugeAdManager.getExtParams(1));
       try {
         IWidgetGroup widgetGroup = IBaseWidgetGroup.getTabLauncherViewGetter().getWidgetGroup("20000002");
         builder.setPage(widgetGroup);
       } catch (Exception e) {
         LoggerFactory.getTraceLogger().error(TAG, e);
       }
       builder.exposure();

    }

    /**
     * Builds "index:entityId" pairs joined by "|" with one-based indexes; exposureSize -1 takes
     * the whole list, otherwise at most that many items.
     */
    public static String exposureString(List<App> data, int exposureSize) {
        if (null != changeQuickRedirect) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, exposureSize, List.class, int.class, String.class}, null, changeQuickRedirect, "30");
            if (proxyResult.isSupported) {

                return (String) proxyResult.result;
            }
        }

        // A null list yields an empty string; an empty list also yields one, since the loop never
        // runs.
        if (data == null) return "";
        String appIdList = "";
        // With apps A, B, C and exposureSize 2 the loop stops after i=2 and returns
        // "1:eapp.appId=A|2:eapp.appId=B".
        for (int i = 1; i <= data.size()
                && (exposureSize == -1 || i <= exposureSize); i++) {
            String appId = data.get(i - 1).getAppId();
            appIdList += String.valueOf(i) + ":"
                    + String.format(APP_ENTITYID, appId);
            // A separator is added only when another item will follow, so the string never ends
            // with "|".
            if (i != data.size() && (exposureSize == -1 || i < exposureSize)) {
                appIdList += "|";
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "exposureString appIdList:" + appIdList);
        return appIdList;
    }

    public static String exposureStringWithHomeItem(List<BaseGridItemModel> data, int exposureSize) {
        if (null != changeQuickRedirect) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, exposureSize, List.class, int.class, String.class}, null, changeQuickRedirect, "31");
            if (proxyResult.isSupported) {

                return (String) proxyResult.result;
            }
        }

        // Same format as exposureString for grid items; data must be non-null because its size is
        // read directly.
        StringBuilder appIdListBuilder = new StringBuilder();
        for (int i = 1; i <= data.size()
                && (exposureSize == -1 || i <= exposureSize); i++) {
            String appId = data.get(i - 1).getAppId();
            // App id 20000081 is written as "all" before formatting, so its entry becomes
            // "eapp.appId=all".
            if ("recentUseMore".equals(appId)) {
                appId = "recentUseMore";
            } else if ("20000081".equals(appId)) {
                appId = "all";
            }

            appIdListBuilder.append(String.valueOf(i)).append(":").append(String.format(APP_ENTITYID, appId));
            if (i != data.size() && (exposureSize == -1 || i < exposureSize)) {
                appIdListBuilder.append("|");
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "exposureString appIdList:" + appIdListBuilder);
        return appIdListBuilder.toString();
    }

    public static String getAppEntityId(String appId) {
        if (null != changeQuickRedirect) {

            PatchProxyResult proxyResult = PatchProxy.proxy(appId, null, changeQuickRedirect, "37", String.class, String.class);
            if (proxyResult.isSupported) {

                return (String) proxyResult.result;
            }
        }

        // Returns the APP_ENTITYID form of the id, e.g. "eapp.appId=X".
        return String.format(APP_ENTITYID, appId);
    }

    public static void clickRecentMore() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "23", void.class).isSupported) {
                return;
            }
        }

        // The "recentUseMore" id is set both as the builder's app id and as the appid parameter.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b556.c2838.d4009");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.setAppId("recentUseMore");
        builder.addExtParam("appid", "recentUseMore");
        builder.click();
    }

    public static void allAppPageStart(Object activity) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(activity, null, changeQuickRedirect, "6", Object.class, void.class).isSupported) {
                return;
            }
        }

        // Records the all-app page start under the page spm "a14.b556" for the given activity.
        TrackIntegrator.getInstance().logPageStartWithSpmId("a14.b556", activity);
    }

    public static void clickRecommentApp(String appId, int position) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{appId, position, String.class, int.class, void.class}, null, changeQuickRedirect, "24").isSupported) {
                return;
            }
        }

        LoggerFactory.getTraceLogger().debug(TAG, "gridClick recommend");
        // Position is shifted to one-based in both the spm suffix and the parameter: position 2
        // gives "a14.b556.c1377.3" and position "3".
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b556.c1377." + (position + 1));
        builder.setBizCode(BEHAVIOUR);
        builder.setEntityId(String.format(APP_ENTITYID, appId));
        builder.addExtParam("appid", appId);
        builder.addExtParam("position", String.valueOf(position + 1));
        builder.click();
    }

    public static void clickLimitedApp(Map<String, String> map) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(map, null, changeQuickRedirect, "22", Map.class, void.class).isSupported) {
                return;
            }
        }

        // Click and exposure of the limited app share this spm; the caller's map carries the
        // details.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c4734.d7432");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParams(map);
        builder.click();
    }

    public static void exposureLimitedApp(Map<String, String> map) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(map, null, changeQuickRedirect, "28", Map.class, void.class).isSupported) {
                return;
            }
        }

        // Exposure twin of clickLimitedApp with the same spm and parameters.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c4734.d7432");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParams(map);
        builder.exposure();
    }

    //点击删除智能菜单
    public static void clickIntelligentMenu() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "21", void.class).isSupported) {
                return;
            }
        }

        // Delete click on the intelligent menu, with only the biz code.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c4899.d25450");
        builder.setBizCode(BEHAVIOUR);
        builder.click();
    }

    public static void intelligentMenuExposure() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "72", void.class).isSupported) {
                return;
            }
        }

        // Exposure of the intelligent menu on its own spm, with only the biz code.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c4899.d26630");
        builder.setBizCode(BEHAVIOUR);
        builder.exposure();
    }

    // 新用户Tip运营位曝光
    public static void homeNewAddOrOldUserTipExposure(String recId, Map<String,String> params) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{recId, params, String.class, Map.class, void.class}, null, changeQuickRedirect, "60").isSupported) {
                return;
            }
        }

        // Only the four listed rec ids are logged; any other id returns before an spm is chosen.
        if (!"GGHF0001".equals(recId)
                && !"GGHF0002".equals(recId)
                && !"XCX-PTHFZH".equals(recId)
                && !"GGHF0003".equals(recId)) {
            return;
        }

        String spm = getNewAddOrOldUserTipSpm(recId);
        spmExposure(spm, params);
    }

    /**
     * GGHF0002 and GGHF0003 share one spm, XCX-PTHFZH has its own, and every other id, including
     * GGHF0001, falls to the last branch.
     */
    public static String getNewAddOrOldUserTipSpm(String recId) {
        if (null != changeQuickRedirect) {

            PatchProxyResult proxyResult = PatchProxy.proxy(recId, null, changeQuickRedirect, "41", String.class, String.class);
            if (proxyResult.isSupported) {

                return (String) proxyResult.result;
            }
        }

        String spm;
        if ("GGHF0002".equals(recId)
                || "GGHF0003".equals(recId)) {
            spm = "a14.b62.c588.d207865";
        } else if ("XCX-PTHFZH".equals(recId)) {
            spm = "a14.b62.c69782.d228666";
        } else {
            spm = "a14.b62.c588.d207864";
        }
        return spm;
    }

    // 新用户Tip运营位点击
    public static void homeNewAddOrOldUserTipClick(String recId, Map<String,String> params) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{recId, params, String.class, Map.class, void.class}, null, changeQuickRedirect, "59").isSupported) {
                return;
            }
        }

        // The same four ids are accepted as in the exposure, checked in a different order with the
        // same result.
        if (!"GGHF0001".equals(recId)
                && !"GGHF0002".equals(recId)
                && !"GGHF0003".equals(recId)
                && !"XCX-PTHFZH".equals(recId)) {
            return;
        }

        String spm = getNewAddOrOldUserTipSpm(recId);
        spmClick(spm, params);
    }

    public static void homeTitleBarSnapShotInvalid() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "71", void.class).isSupported) {
                return;
            }
        }

        // Sent through the behaviour logger's event call with the "exposure" name and a fixed seed
        // id, without any spm.
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro(BEHAVIOUR);
        behavor.setSeedID("home_title_bar_snapshot");
        LoggerFactory.getBehavorLogger().event("exposure",behavor);
    }

    public static void searchButtonExpose( Map<String, String> extParams){
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(extParams, null, changeQuickRedirect, "96", Map.class, void.class).isSupported) {
                return;
            }
        }

        // Search button exposure and click share this spm and the caller's parameter map.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c1248.d120927");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParams(extParams);
        builder.exposure();
    }

    public static void searchButtonClick( Map<String, String> extParams){
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(extParams, null, changeQuickRedirect, "95", Map.class, void.class).isSupported) {
                return;
            }
        }

        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c1248.d120927");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParams(extParams);
        builder.click();
    }

    public static void noNetToastExposure() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "83", void.class).isSupported) {
                return;
            }
        }

        // Exposure of the no-network toast on the current top page.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c58995.d121871");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.exposure();
    }

    public static void noNetRefViewExposure() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "82", void.class).isSupported) {
                return;
            }
        }

        // Exposure and click of the no-network refresh view share this spm.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c21816.d137603");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.exposure();
    }

    public static void noNetRefViewClick() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "81", void.class).isSupported) {
                return;
            }
        }

        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c21816.d137603");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.click();
    }

    // 蓝点相关打点的扩展参数Key
    public static String getBluedotSpmExtKey() {
        if (null != changeQuickRedirect) {

            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "38", String.class);
            if (proxyResult.isSupported) {

                return (String) proxyResult.result;
            }
        }

        // The extra-parameter key name depends on the add-app guide config: "haveNewAdd" when it
        // is on, otherwise "haveBluePoint".
        if(ConfigUtil.homeAddAppGuideV2Enable()) {
            return "haveNewAdd";
        } else {
            return "haveBluePoint";
        }
    }

    public static void cancelReplaced(Object activity, int replacedApps) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{activity, replacedApps, Object.class, int.class, void.class}, null, changeQuickRedirect, "17").isSupported) {
                return;

            }
        }

        // The replaced app count is sent as a decimal string under "popAppNum" with the given
        // activity as page.
        Map<String, String> params = new HashMap<>();
        params.put("popAppNum", String.valueOf(replacedApps));
        SpmTracker.click(activity, "a14.b556.c4726.d7417", BEHAVIOUR, params);
    }

    public static void cancelAddPop(String recAppId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(recAppId, null, changeQuickRedirect, "16", String.class, void.class).isSupported) {
                return;

            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("appid", recAppId);
        // A null page is passed, so SpmTracker receives no page object for this click.
        SpmTracker.click(null, "a14.b8078.c19385.d35107", BEHAVIOUR, params);
    }

    public static void addAppToHome(String recAppId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(recAppId, null, changeQuickRedirect, "3", String.class, void.class).isSupported) {
                return;

            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("appid", recAppId);
        // Same call shape as cancelAddPop, with a null page and the app id, under the add spm.
        SpmTracker.click(null, "a14.b8078.c19385.d35106", BEHAVIOUR, params);
    }

    public static void replacedApp(Object activity, int replacedApps) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{activity, replacedApps, Object.class, int.class, void.class}, null, changeQuickRedirect, "94").isSupported) {
                return;

            }
        }

        // Confirm counterpart of cancelReplaced, with the same popAppNum parameter under a
        // different spm.
        Map<String, String> params = new HashMap<>();
        params.put("popAppNum", String.valueOf(replacedApps));
        SpmTracker.click(activity, "a14.b556.c4726.d7416", BEHAVIOUR, params);
    }

    // 换一换点击
    public static void appReplaceAddAlert(String appId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(appId, null, changeQuickRedirect, "7", String.class, void.class).isSupported) {
                return;
            }
        }

        // Click in the replace alert, carrying only the app id.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b3453.c8024.d14029");
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParam("appid", appId);
        builder.click();
    }

    // 取消换一换
    public static void appReplaceCancelAlert(String appId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(appId, null, changeQuickRedirect, "8", String.class, void.class).isSupported) {
                return;
            }
        }

        // Cancel click in the replace alert, carrying only the app id.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b3453.c8024.d14030");
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParam("appid", appId);
        builder.click();
    }

    // 我的应用换一换确认取消点击
    public static void appReplaceCancle(String appId, String replacedAppId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{appId, replacedAppId, String.class, String.class, void.class}, null, changeQuickRedirect, "9").isSupported) {
                return;
            }
        }

        // Carries both the app id and the replaced app id.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b3453.c8023.d14028");
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParam("appid", appId);
        builder.addExtParam("replacedAppid", replacedAppId);
        builder.click();
    }

    // 我的应用换一换跳转编辑点击
    public static void appReplaceToEdit(String appId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(appId, null, changeQuickRedirect, "10", String.class, void.class).isSupported) {
                return;
            }
        }

        // Go-to-edit click carrying the app id.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b3453.c8025.d14031");
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParam("appid", appId);
        builder.click();
    }

    // 我的应用换一换跳转编辑曝光
    public static void appReplaceToEditExposure(String appId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(appId, null, changeQuickRedirect, "12", String.class, void.class).isSupported) {
                return;
            }
        }

        // The exposure uses the three-part spm without a final segment.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b3453.c8025");
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParam("appid", appId);
        builder.exposure();
    }

    // 我的应用换一换跳转编辑取消点击
    public static void appReplaceToEditCancel(String appId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(appId, null, changeQuickRedirect, "11", String.class, void.class).isSupported) {
                return;
            }
        }

        // Cancel click of the go-to-edit dialog carrying the app id.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b3453.c8025.d14032");
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParam("appid", appId);
        builder.click();
    }

    public static void clickHomeGridPopupSort(Object activity, String appId, boolean haveRecommend, boolean haveScript) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{activity, appId, haveRecommend, haveScript, Object.class, String.class, boolean.class, boolean.class, void.class}, null, changeQuickRedirect, "20").isSupported) {
                return;
            }
        }

        // Both flags are sent as "Y"/"N" with the app id; SpmTracker.click also receives the extra
        // numeric argument 2.
        Map<String, String> params = new HashMap<>();
        params.put("appid", appId);
        if (haveRecommend) {
            params.put("haveRecommend", "Y");
        } else {
            params.put("haveRecommend", "N");
        }

        if (haveScript) {
            params.put("haveScript", "Y");
        } else {
            params.put("haveScript", "N");
        }

        SpmTracker.click(activity, "a14.b62.c33748.d67496", BEHAVIOUR, 2, params);
    }

    public static void exposeHomeGridPopupSort(Object instance, String appId, boolean haveRecommend, boolean haveScript) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{instance, appId, haveRecommend, haveScript, Object.class, String.class, boolean.class, boolean.class, void.class}, null, changeQuickRedirect, "26").isSupported) {
                return;
            }
        }

        // Exposure twin of the sort click, built from the same parameters and spm.
        Map<String, String> params = new HashMap<>();
        params.put("appid", appId);
        if (haveRecommend) {
            params.put("haveRecommend", "Y");
        } else {
            params.put("haveRecommend", "N");
        }

        if (haveScript) {
            params.put("haveScript", "Y");
        } else {
            params.put("haveScript", "N");
        }

        SpmTracker.expose(instance, "a14.b62.c33748.d67496", BEHAVIOUR, 2, params);
    }

    public static void clickHomeGridPopupDelete(Object activity, String appId, boolean haveRecommend, boolean haveScript) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{activity, appId, haveRecommend, haveScript, Object.class, String.class, boolean.class, boolean.class, void.class}, null, changeQuickRedirect, "19").isSupported) {
                return;
            }
        }

        // Same parameters as the sort pair, under the delete spm.
        Map<String, String> params = new HashMap<>();
        params.put("appid", appId);
        if (haveRecommend) {
            params.put("haveRecommend", "Y");
        } else {
            params.put("haveRecommend", "N");
        }
        if (haveScript) {
            params.put("haveScript", "Y");
        } else {
            params.put("haveScript", "N");
        }
        SpmTracker.click(activity, "a14.b62.c33748.d67497", BEHAVIOUR, 2, params);
    }

    public static void exposeHomeGridPopupDelete(Object activity, String appId, boolean haveRecommend, boolean haveScript) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{activity, appId, haveRecommend, haveScript, Object.class, String.class, boolean.class, boolean.class, void.class}, null, changeQuickRedirect, "25").isSupported) {
                return;
            }
        }

        // Exposure twin of the delete click with identical parameters.
        Map<String, String> params = new HashMap<>();
        params.put("appid", appId);
        if (haveRecommend) {
            params.put("haveRecommend", "Y");
        } else {
            params.put("haveRecommend", "N");
        }
        if (haveScript) {
            params.put("haveScript", "Y");
        } else {
            params.put("haveScript", "N");
        }
        SpmTracker.expose(activity, "a14.b62.c33748.d67497", BEHAVIOUR, 2, params);
    }

    public static void spmHomeGridClick(String spm, String appId, int position, Map<String, String> extParams) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{spm, appId, position, extParams, String.class, String.class, int.class, Map.class, void.class}, null, changeQuickRedirect, "111").isSupported) {
                return;
            }
        }

        // Grid click under a caller-given spm with entity id "eapp.appId=" plus the app id and a
        // one-based position: position 0 is sent as "1".
        SpmBehavior.Builder builder = new SpmBehavior.Builder(spm);
        builder.setBizCode(BEHAVIOUR)
                .setEntityId(String.format(APP_ENTITYID, appId))
                .addExtParam("position", String.valueOf(position+1))
                .setTrace(true);
        // The caller's map is added before appid and the common ext info, so those later entries
        // come after any caller keys of the same name.
        if(extParams != null) {
            builder.addExtParams(extParams);
        }

        builder.addExtParam("appid", appId);
        builder.addExtParams(SpmLogUtil.getCommonSpmExtInfo());
        try {
            IWidgetGroup widgetGroup = IBaseWidgetGroup.getTabLauncherViewGetter().getWidgetGroup("20000002");
            builder.setPage(widgetGroup);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }

        // The scm is HOME_SCM plus the app id, and the channel is the home grid.
        builder.setScm(HOME_SCM + appId)
                .setNewChinfo(AlipayHomeConstants.HOME_GRID);
        builder.click();
    }

    @Deprecated
    public static void homeGridClick(String fortune, int position, boolean haveScript, Map<String, String> extParams) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{fortune, position, haveScript, extParams, String.class, int.class, boolean.class, Map.class, void.class}, null, changeQuickRedirect, "49").isSupported) {
                return;
            }
        }

        // Uses the bare grid prefix as the spm and sends the position as given, without the
        // one-based shift.
        SpmBehavior.Builder builder = new SpmBehavior.Builder(HOME_GRID_PRE);
        try {
            IWidgetGroup widgetGroup = IBaseWidgetGroup.getTabLauncherViewGetter().getWidgetGroup("20000002");
            builder.setPage(widgetGroup);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }

        builder.setBizCode(BEHAVIOUR);
        builder.addExtParam("position", String.valueOf(position));

        if (haveScript) {
            builder.addExtParam("haveScript", "Y");
        } else {
            builder.addExtParam("haveScript", "N");
        }
        builder.addExtParam("appid", fortune);

        if (extParams != null) {
            for (Map.Entry<String, String> entry : extParams.entrySet()) {
                builder.addExtParam(entry.getKey(), entry.getValue());
            }
        }
        builder.click();
    }

    public static void homeRefreshReport(String module, String reason) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{module, reason, String.class, String.class, void.class}, null, changeQuickRedirect, "64").isSupported) {
                return;
            }
        }

        try {
            // The AntEvent is built and sent only while the rollback switch is off; any exception
            // is logged and not rethrown.
            if (!HomeConfig.homeRefreshReportRollback()) {
                AntEvent.Builder builder = new AntEvent.Builder();
                builder.setEventID("10167");
                builder.setBizType(BEHAVIOUR);
                builder.setLoggerLevel(3);
                builder.addExtParam("spm", "");
                // The widget group is turned into text by string concatenation, so a null group is
                // sent as "null".
                builder.addExtParam("pageSession",
                        "" + IBaseWidgetGroup.getTabLauncherViewGetter().getWidgetGroup("20000002"));
                builder.addExtParam("reason", reason);
                builder.addExtParam("module", module);
                builder.build().send();
            }
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, e);
        }
    }

    public static void homeSpaceClick(String appId, SimpleSpaceObjectInfo spaceObjectInfo, Map<String, String> extParams) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{appId, spaceObjectInfo, extParams, String.class, SimpleSpaceObjectInfo.class, Map.class, void.class}, null, changeQuickRedirect, "65").isSupported) {
                return;
            }
        }

        // Shares the spm of homeSpaceExposure, but takes the page from SpmTracker's top page
        // rather than the widget group.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c8824.d15847");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        if (spaceObjectInfo != null && spaceObjectInfo.getContent() != null) {
            builder.addExtParam("tipsMemo", spaceObjectInfo.getContent());
        } else {
            builder.addExtParam("tipsMemo", "");
        }
        if (spaceObjectInfo != null && spaceObjectInfo.hasMiniTargetAppId()) {
            builder.addExtParam("targetAppid", spaceObjectInfo.getMiniTargetAppId());
        }
        builder.addExtParam("appid", appId);
        builder.addExtParam("innerAppid", "");
        if (extParams != null) {
            for (Map.Entry<String, String> entry : extParams.entrySet()) {
                builder.addExtParam(entry.getKey(), entry.getValue());
            }
        }
        // As in the exposure, scmExtInfo is added only while the rollback switch is off.
        if(!HomeConfig.homeGridAppToolsLogRb()) {
            builder.addExtParam("scmExtInfo", AdCornerManager.getInstance().getScmExtInfo());
        }
        builder.click();
    }

    public static void homeTabBarRecommendClick(View view) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(view, null, changeQuickRedirect, "69", View.class, void.class).isSupported) {
                return;
            }
        }

        // Manual-spm click on the tab bar recommend entry through TorchClickEvent.
        new TorchClickEvent(view)
                .bizCode(BEHAVIOUR)
                .addManualSpm(true)
                .spm("a14.b62.c42661.d541637")
                .click();
    }

    public static void homeTabBarRefresh(boolean feedsToTop) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(Boolean.valueOf(feedsToTop), null, changeQuickRedirect, "70", boolean.class, void.class).isSupported) {
                return;
            }
        }

        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c42661.d129438");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        // The "feedstothetop" parameter appears only when the flag is true; otherwise the click
        // carries no extra key.
        if (feedsToTop) {
            builder.addExtParam("feedstothetop", "true");
        }
        builder.click();
    }

    public static void jumpMarketEdit(String appId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(appId, null, changeQuickRedirect, "73", String.class, void.class).isSupported) {
                return;
            }
        }

        // Click on the market edit entry with the app id.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b556.c1375.d12902");
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParam("appid", appId);
        builder.click();
    }

    public static void kingKongClick(String spm, String appId, Map<String, String> extParams) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{spm, appId, extParams, String.class, String.class, Map.class, void.class}, null, changeQuickRedirect, "74").isSupported) {
                return;
            }
        }

        // The scm is KINGKONG_SCM_PREFIX plus the app id; showType, the caller's map and the city
        // codes are added as extra parameters.
        SpmBehavior.Builder builder = new SpmBehavior.Builder(spm);
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParam("showType", getHomeShowType());
        builder.addExtParams(extParams);
        builder.setScm(KINGKONG_SCM_PREFIX + appId);
        builder.addExtParams(SpmCityUtil.getSelectCityCode());
        builder.click();
    }

    public static void kingKongExposure(String spm, String appId, String tipsMemo) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{spm, appId, tipsMemo, String.class, String.class, String.class, void.class}, null, changeQuickRedirect, "75").isSupported) {
                return;
            }
        }

        // Exposure twin of kingKongClick, sending a tipsMemo string instead of a caller map.
        SpmBehavior.Builder builder = new SpmBehavior.Builder(spm);
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.addExtParam("tipsMemo", tipsMemo);
        builder.addExtParam("showType", getHomeShowType());
        builder.setScm(KINGKONG_SCM_PREFIX + appId);
        builder.addExtParams(SpmCityUtil.getSelectCityCode());
        builder.exposure();
    }

    public static void longClickEdit() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "76", void.class).isSupported) {
                return;
            }
        }

        // Click on the long-press edit entry, with only the biz code.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b556.c1378.d4058");
        builder.setBizCode(BEHAVIOUR);
        builder.click();
    }

    public static void myAppsMoreClick() {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(null, changeQuickRedirect, "78", void.class).isSupported) {
                return;
            }
        }

        // Click on the my-apps "more" entry on the current top page.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c46555.d105753");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.click();
    }

    public static void newBrandTargetAppClick(Map<String, String> extParams) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(extParams, null, changeQuickRedirect, "80", Map.class, void.class).isSupported) {
                return;
            }
        }

        // Delegates to spmClick, so the current top page and BEHAVIOUR are applied.
        spmClick("a14.b62.c87422.d180243", extParams);
    }

    public static void recentListClick(Object page, String appId, String position) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{page, appId, position, Object.class, String.class, String.class, void.class}, null, changeQuickRedirect, "85").isSupported) {
                return;
            }
        }

        // The position string is appended to the spm as its last segment, e.g. position "2" gives
        // "a14.b1595.c2879.2"; trace is turned on and the recent-use channel is set.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b1595.c2879." + position);
        builder.setTrace(true);
        builder.setBizCode(BEHAVIOUR);
        builder.setScm(HOME_SCM + appId);
        builder.setNewChinfo(AlipayHomeConstants.APP_MARKET_CHANNEL_RECENTUSE);
        builder.addExtParam("appid", appId);
        builder.addExtParam("showType", getHomeShowType());
        builder.addExtParams(SpmCityUtil.getSelectCityCode());
        builder.setPage(page);
        builder.click();
    }

    public static void recentListExpose(Object page, String appId, String position) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(new Object[]{page, appId, position, Object.class, String.class, String.class, void.class}, null, changeQuickRedirect, "87").isSupported) {
                return;
            }
        }

        // Exposure twin of recentListClick, with the same spm, scm, channel and parameters.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b1595.c2879." + position);
        builder.setTrace(true);
        builder.setBizCode(BEHAVIOUR);
        builder.setScm(HOME_SCM + appId);
        builder.setNewChinfo(AlipayHomeConstants.APP_MARKET_CHANNEL_RECENTUSE);
        builder.addExtParam("appid", appId);
        builder.addExtParam("showType", getHomeShowType());
        builder.addExtParams(SpmCityUtil.getSelectCityCode());
        builder.setPage(page);
        builder.exposure();
    }

    public static void removeAppFromHomeCancelClick(String appId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(appId, null, changeQuickRedirect, "90", String.class, void.class).isSupported) {
                return;
            }
        }

        // A null app id sends the click without an appid parameter.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b3453.c61542.d126825");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        if (appId != null) {
            builder.addExtParam("appid", appId);
        }
        builder.click();
    }

    public static void removeAppFromHomeCancelExpose(String appId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(appId, null, changeQuickRedirect, "91", String.class, void.class).isSupported) {
                return;
            }
        }

        // Exposure twin of the cancel click; a null app id is again left out.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b3453.c61542.d126825");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        if (appId != null) {
            builder.addExtParam("appid", appId);
        }
        builder.exposure();
    }

    public static void removeAppFromHomeConfirmClick(String appId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(appId, null, changeQuickRedirect, "92", String.class, void.class).isSupported) {
                return;
            }
        }

        // Confirm click of the remove dialog; a null app id is left out.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b3453.c61542.d126824");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        if (appId != null) {
            builder.addExtParam("appid", appId);
        }
        builder.click();
    }

    public static void removeAppFromHomeConfirmExpose(String appId) {
        if (null != changeQuickRedirect) {

            if(PatchProxy.proxy(appId, null, changeQuickRedirect, "93", String.class, void.class).isSupported) {
                return;
            }
        }

        // Exposure twin of the confirm click.
        SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b3453.c61542.d126824");
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        if (appId != null) {
            builder.addExtParam("appid", appId);
        }
        builder.exposure();
    }

    /** Click on the camera entry of the search bar (same spm as its exposure). */
    public static void titleSearchCamera() {
        // Sends a builder click on the current top page, without the manual-spm flag used by
        // searchCameraIconClick.
        SpmBehavior.Builder builder = new SpmBehavior.Builder(SEARCH_CAMERA_ICON_SPM);
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode(BEHAVIOUR);
        builder.click();
    }

    /** Click of the replace dialog's "go to edit" entry (spm given by the caller) for the app to add. */
    public static void appReplaceToEditClick(String appId, String spm) {
        // The app id is sent under "appid" and the click goes through spmClick with BEHAVIOUR.
        Map<String, String> params = new HashMap<>();
        params.put("appid", appId);
        spmClick(spm, params);
    }
}
