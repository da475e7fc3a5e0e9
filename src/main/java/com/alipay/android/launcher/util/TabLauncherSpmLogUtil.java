/*
 * Sends analytics for the launcher tab bar and for monitoring jumps made from external schemes.
 * Tab exposure and click methods look up a fixed five-entry SPM array by tab position and attach
 * extra info built by buildExtInfo from the app id, the app mode and the fragment's tab bar style.
 * batchExposeTabShow binds a Torch listener to a view, and that listener fills in one exposure
 * item per tab when the event fires. The monitor methods collect the schema and current link type
 * into one map, which is sent as a behaviour event and, in most of them, also as an SpmTracker
 * click. Most methods catch and log their own exceptions; bindTabBarPublishView, the manual
 * reco-icon exposure methods and getBadgeType do not.
 */
package com.alipay.android.launcher.util;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.launcher.TabLauncherFragment;
import com.alipay.android.launcher.core.IWidgetGroup;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.treecontext.ExposureItem;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.mobile.antui.badge.AUBadgeView;
import com.alipay.mobile.beehive.util.ListUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.logging.util.ExtSchemeJudge;
import com.alipay.mobile.common.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.tablauncher.biz.BizConfig;
import com.alipay.mobile.tablauncher.util.TLCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页埋点工具类
 */
@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher",ExportJarName = "unknown", Level="product", Product ="Native框架")
public class TabLauncherSpmLogUtil {
    public static final String TAG ="TL_TabLauncherSpmLogUtil";
    /**
     * Business code passed with every tab exposure, tab click and monitor event, and to the Torch
     * bindings for the tab bar.
     */
    public static final String BEHAVIOUR = "WalletFrame";
    /**
     * Behaviour pro set on each Behavor event sent by the monitor methods.
     */
    public static final String SCHEME_BEHAVIOUR = "OutLaunch";
    /**
     * Tab at position i uses entry i, so only the first five tabs can be logged; tabShow,
     * logTabClick and batchExposeTabShow all stop at index 5.
     */
    static final String[] TAB_SPM_ARRAY = {
            "a248.b2601.c5897.d9372",
            "a248.b2601.c5897.d9373",
            "a248.b2601.c5897.d9374",
            "a248.b2601.c5897.d9375",
            "a248.b2601.c5897.d9376"};

    public TabLauncherSpmLogUtil() {
    }

    /**
     * Exposes every tab on the current top page. A null fragment throws inside the try and is only
     * logged, so nothing is exposed.
     */
    public static void tabShow(final TabLauncherFragment fragment){
        LogCatLog.i(TAG, "tabShow: start");
        try {
            List<IWidgetGroup> widgetGroups = fragment.widgetGroups;
            if(ListUtil.isEmpty(widgetGroups)){
                return;
            }
            for (int i = 0; i < widgetGroups.size(); i++) {
                // Fires when i is 5 or more, for example with six widget groups the first five are
                // exposed and the method returns at the sixth.
                if (i > TAB_SPM_ARRAY.length - 1) {
                    LogCatLog.d(TAG, "tabShow: tab size > " + TAB_SPM_ARRAY.length);
                    return;
                }
                IWidgetGroup widgetGroup = widgetGroups.get(i);
                // A null group is skipped, but the loop index still advances, so later tabs keep
                // the SPM that matches their position.
                if (widgetGroup != null) {
                    String appId = widgetGroup.getId();
                    Map<String, String> extInfo = buildExtInfo(appId, fragment);
                    Object page = SpmTracker.getTopPage();
                    SpmTracker.expose(page, TAB_SPM_ARRAY[i], BEHAVIOUR, extInfo);
                    // This one app id gets a second exposure under its own SPM, with the same
                    // extInfo map.
                    if ("20000870".equals(appId)) {
                        SpmTracker.expose(page, "a248.b2601.c5897.d75072", BEHAVIOUR, extInfo);
                    }

                    BizConfig.disableProductImageBadge();

                }
            }
        } catch (Exception e) {
            LogCatLog.e(TAG, e);
        }
    }
    
    /**
     * The SPM is the fixed prefix plus the position, so pos 2 gives "a248.b2601.c5897.d172753_2".
     * Unlike logTabClick, pos is not range-checked.
     */
    public static void doubleClickOnTab(String bizId, int pos){
        try {
            
            Map<String, String> extInfo = new HashMap(1);
            extInfo.put("BizID", bizId);
            SpmTracker.click(SpmTracker.getTopPage(), "a248.b2601.c5897.d172753_" + pos, BEHAVIOUR, extInfo);
        } catch (Exception e) {
            LogCatLog.e(TAG, e);
        }
    }
    
    /**
     * Same scheme as doubleClickOnTab under the d172752 prefix; pos 0 gives
     * "a248.b2601.c5897.d172752_0".
     */
    public static void singleClickOnFocusTab(String bizId, int pos){
        try {
            
            Map<String, String> extInfo = new HashMap(1);
            extInfo.put("BizID", bizId);
            SpmTracker.click(SpmTracker.getTopPage(), "a248.b2601.c5897.d172752_" + pos, BEHAVIOUR, extInfo);
        } catch (Exception e) {
            LogCatLog.e(TAG, e);
        }
    }
    
    /**
     * Only BizID is attached here, without the tab info from buildExtInfo.
     */
    public static void exposeTabGuideTips(String bizId){
        try {
            Map<String, String> extInfo = new HashMap<String, String>(1);
            extInfo.put("BizID", bizId);
            SpmTracker.expose(SpmTracker.getTopPage(), "a248.b2601.c5897.d172754", BEHAVIOUR, extInfo);
        } catch (Exception e) {
            LogCatLog.e(TAG, e);
        }
    }

    /**
     * Logs a click using the SPM for tabIndex. An index of 5 or more returns early; a negative
     * index throws ArrayIndexOutOfBoundsException, which the catch below logs.
     */
    public static void logTabClick(int tabIndex, String appId, final TabLauncherFragment fragment){
        try {
            if (tabIndex > TAB_SPM_ARRAY.length - 1) {
                LogCatLog.d(TAG, "logTabClick: tab size > " + TAB_SPM_ARRAY.length);
                return;
            }
            Map<String, String> extInfo = buildExtInfo(appId, fragment);
            SpmTracker.click(SpmTracker.getTopPage(), TAB_SPM_ARRAY[tabIndex], BEHAVIOUR, extInfo);
            // Mirrors tabShow: this app id also records a click under the extra SPM.
            if("20000870".equals(appId)){
                SpmTracker.click(SpmTracker.getTopPage(), "a248.b2601.c5897.d75072", BEHAVIOUR, extInfo);
            }
        } catch (Exception e) {
            LogCatLog.e(TAG, e);
        }
    }

    /**
     * Returns a new map with haveScript fixed to "N", the app id, the app mode and isYoung set to
     * "1" or "0". If the fragment or its tabBarManager is null, the error is logged and isYoung is
     * left out, while the other three keys stay.
     */
    public static Map<String, String> buildExtInfo(String appId, final TabLauncherFragment localFragment) {
        Map<String, String> extInfo = new HashMap<>();
        extInfo.put("haveScript", "N");
        extInfo.put("appId", appId);
        extInfo.put("tabVersion", TLCommonUtils.getAppMode());
        try{
            extInfo.put("isYoung",localFragment.tabBarManager.isUsingYoungStyle()? "1": "0");
        }catch (Exception e){
            LogCatUtil.error(TAG, e);
        }
        return extInfo;
    }


    public static void bindSpmView(int position, String appId, View targetView, final TabLauncherFragment fragment) {
    }

    /**
     * 通过页面PageId.btnId绑定的spm
     *
     * @param view   dom对应的view
     * @param entityId 出现的id
     */
    public static void bindTabBarPublishView(View view, String entityId) {
        // Binds the tab bar publish view in manual SPM mode under a fixed SPM. No exception is
        // caught here, so Torch errors reach the caller.
        Torch.forView(view)
                .setSpm("a248.b2601.c5897.d346767")
                .setBizCode(BEHAVIOUR)
                .addManualSpm(true)// 手动spm模式
                .setEntityId(entityId)
                .bind();
    }
    

    /**
     * 监控跳转H5加载速度
     * @param schema
     * @param unzipstatus 解压状态
     */
    public static void monitorSinkH5(String schema, int unzipstatus) {
        try {
            // One map feeds both the SpmTracker click and the behaviour event, so both carry the
            // same schema, unzip status and link type.
            Map<String, String> extParam = new HashMap<String, String>();
            extParam.put("schema", schema);
            // Concatenating with an empty string turns the int status into text, so for example 3
            // becomes "3".
            extParam.put("unzipstatus", ""+unzipstatus);
            // The link type is read when this method is called, not when the jump happened.
            extParam.put("linkType", String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));
            // A null page is passed instead of the top page used by the tab methods.
            SpmTracker.click(null, "a248.b14385.c34696.d69572", BEHAVIOUR, extParam);
            
            //行为日志
            Behavor behavor =  new Behavor();
            behavor.setSeedID("ext_s_phase_tablauncher_sink_h5");
            behavor.setExtParam(extParam);
            behavor.setBehaviourPro(SCHEME_BEHAVIOUR);
            LoggerFactory.getBehavorLogger().event("event", behavor);
        } catch (Throwable e) {
            // Throwable is caught, so even errors thrown by the logger calls stay inside this
            // method.
            TabLauncherLogger.error(TAG, e);
        }
    }

    /**
     * 监控热启的页面
     */
    public static void monitorHotStartPage(String appid, String schema) {
        // Sends only a behaviour event with no SpmTracker click. pathScene is always "SkipHome".
        try {
            Map<String, String> extParam = new HashMap<String, String>();
            extParam.put("appid", appid);
            extParam.put("schema", schema);
            extParam.put("linkType", String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));
            extParam.put("pathScene", "SkipHome");
            Behavor behavor =  new Behavor();
            behavor.setSeedID("ext_s_phase_tablauncher_ext_path");
            behavor.setBehaviourPro(SCHEME_BEHAVIOUR);
            behavor.setExtParam(extParam);
            LoggerFactory.getBehavorLogger().event("event", behavor);
        } catch (Throwable e) {
            TabLauncherLogger.error(TAG, e);
        }
    }

    /**
     * 监控跳转H5登陆
     */
    public static void monitorSkipLogin(String schema) {
        // Sends the same schema and link-type map as a click and as a behaviour event, like
        // monitorSinkH5 but without an unzip status.
        try {
            Map<String, String> extParam = new HashMap<String, String>();
            extParam.put("schema", schema);
            extParam.put("linkType", String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));
            SpmTracker.click(null, "a248.b14385.c34696.d69571", BEHAVIOUR, extParam);
            
            //行为日志
            Behavor behavor =  new Behavor();
            behavor.setSeedID("ext_s_phase_tablauncher_skip_login");
            behavor.setExtParam(extParam);
            behavor.setBehaviourPro(SCHEME_BEHAVIOUR);
            LoggerFactory.getBehavorLogger().event("event", behavor);
        } catch (Throwable e) {
            TabLauncherLogger.error(TAG, e);
        }
    }

    /**
     * 监控跳转首页
     */
    public static void monitorSkipHomePage(String appid, String schema, boolean isCurrentHomePage) {
        try {
            Map<String, String> extParam = new HashMap<String, String>();
            extParam.put("appid", appid);
            extParam.put("schema", schema);//scheme
            extParam.put("linkType", String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));
            // Records "1" when the home page is already current and "0" otherwise.
            extParam.put("backToHome", isCurrentHomePage ? "1" : "0");
            SpmTracker.click(null, "a248.b6016.c33219.d66134", BEHAVIOUR, extParam);
            Behavor behavor =  new Behavor();
            behavor.setSeedID("ext_s_phase_tablauncher_skip_homepage");
            behavor.setBehaviourPro(SCHEME_BEHAVIOUR);
            behavor.setExtParam(extParam);
            LoggerFactory.getBehavorLogger().event("event", behavor);
        } catch (Throwable e) {
            TabLauncherLogger.error(TAG, e);
        }
    }

    /**
     * Builds an AntEvent with a fixed event id and logger level 2, attaches the referer URL and
     * sends it in one step.
     */
    public static void monitorShowWelcomeSchemeHotStartup(String refererUrl) {
        try {
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("1010224");
            builder.setBizType(BEHAVIOUR);
            builder.setLoggerLevel(2);
            builder.addExtParam("referer_url", refererUrl);
            builder.build().send();
        } catch (Exception e) {
            LogCatLog.e(TAG, e);
        }

    }

    /**
     * POINT_WITH_BOARD maps to "point" and NUM_WITH_BOARD to "number". Every other style,
     * including null, falls through to "text".
     */
    public static String getBadgeType(AUBadgeView.Style style){
        if( style == AUBadgeView.Style.POINT_WITH_BOARD){
            return "point";
        }else if(style == AUBadgeView.Style.NUM_WITH_BOARD ){
            return "number";
        }else{
            return "text";
        }
    }

    /**
     * 手动曝光推荐图标
     * @param targetView 推荐图标对应的view
     */
    public static void spmManualExposeRecoIconStart(View targetView) {
        // A null view is logged and the method returns, so no exposure starts.
        if (targetView == null) {
            LoggerFactory.getTraceLogger().error(TAG, "spmManualExposeRecoIconStart, view is null");
            return;
        }
        // Uses the same biz code and SPM as spmManualExposeRecoIconEnd, so start and end are
        // reported under one identity.
        new TorchExposureEvent(targetView).bizCode("ALIPAYHOME")
                .spm("a14.b62.c42661.d541637")
                .addManualSpm(true)
                .exposureStart();
    }

    /**
     * 手动曝光推荐图标
     * @param targetView 推荐图标对应的view
     */
    public static void spmManualExposeRecoIconEnd(View targetView) {
        // Same null guard as the start method: nothing is sent for a missing view.
        if (targetView == null) {
            LoggerFactory.getTraceLogger().error(TAG, "spmManualExposeRecoIconEnd, view is null");
            return;
        }
        new TorchExposureEvent(targetView).bizCode("ALIPAYHOME")
                .spm("a14.b62.c42661.d541637")
                .addManualSpm(true)
                .exposureEnd();
    }

    /**
     * 批量曝光 Tab
     */
    public static void batchExposeTabShow(View targetView, final List<IWidgetGroup> list, final TabLauncherFragment localFragment,
                                          final String skinId) {
        // A null or empty list returns before anything is bound to the view.
        try {
            if (ListUtil.isEmpty(list)) {
                return;
            }
            // The block-level SPM is set on the view, and the per-tab d-level SPMs are added as
            // exposure items inside the listener.
            Torch.forView(targetView)
                    .setSpm("a248.b2601.c5897")
                    .setBizCode(BEHAVIOUR)
                    .setLogEventListener(new OnEventListener<Object>() {
                        @Override
                        public void OnEvent(LogEvent<Object> event) {
                            try {
                                // A fresh map is built for each event, so values from an earlier
                                // event do not carry over.
                                Map<String, String> extParam = new HashMap<String, String>();
                                StringBuilder haveScript = new StringBuilder();
                                StringBuilder badgeContent = new StringBuilder();
                                List<ExposureItem> exposureItemList = new ArrayList<ExposureItem>();
                                for (int i = 0; i < list.size(); i++) {
                                    // Same five-tab limit as tabShow, but it uses break, so the
                                    // event is still filled in with the items collected so far.
                                    if (i > TAB_SPM_ARRAY.length - 1) {
                                        LogCatLog.w(TAG, "batchExposeTabShow: tab size > " + TAB_SPM_ARRAY.length);
                                        break;
                                    }
                                    IWidgetGroup widgetGroup = list.get(i);
                                    ExposureItem exposure;
                                    // Null groups add no exposure item, yet each item that is
                                    // added keeps the SPM of its own position.
                                    if (widgetGroup != null) {
                                        Map<String, String> _spms;
                                        String appId = widgetGroup.getId();
                                        exposure = new ExposureItem(TAB_SPM_ARRAY[i], null);
                                        exposure.addExtParam(_spms = buildExtInfo(appId, localFragment));
                                        exposureItemList.add(exposure);

                                        // Reads badgeContent from the map buildExtInfo produced
                                        // for this tab.
                                        String _badgeContent = _spms.get("badgeContent");
                                        // App ids and badge contents are joined with commas in the
                                        // same order. For example, tabs A and B with contents "x"
                                        // and "y" give "A,B" and "x,y".
                                        if (!TextUtils.isEmpty(_badgeContent)) {
                                            if (!haveScript.toString().isEmpty()) {
                                                haveScript.append(",");
                                            }
                                            haveScript.append(appId); //appId

                                            if (!badgeContent.toString().isEmpty()) {
                                                badgeContent.append(",");
                                            }
                                            badgeContent.append(_badgeContent);
                                        }
                                    }
                                }
                                // Both keys are added only when at least one tab has badge
                                // content; otherwise the event has no haveScript or badgeContent.
                                if (!badgeContent.toString().isEmpty()) {
                                    extParam.put("haveScript", haveScript.toString());
                                    extParam.put("badgeContent", badgeContent.toString());
                                }
                                LogCatLog.i(TAG, "OnEvent: skinId="+skinId + ",badgeContent=" + badgeContent);
                                // skin_id is always put, even when skinId is null.
                                extParam.put("skin_id",skinId);
                                event.setExtParam(extParam);
                                event.setExposureItems(exposureItemList);
                                event.setMultiTimes(true);
                            } catch (Throwable e) {
                                LogCatLog.e(TAG, e);
                            }
                        }
                    })
                    .bind();
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
    }

}
