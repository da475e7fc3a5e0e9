/*
 * Routes an entry scheme into the card-holder app and starts the page it selects. onCreate stores
 * the incoming bundle and sets the static currentApp, and onStart or onRestart then call init.
 * init loads the flex config, lets transSchemeFromAlipayHome fold fields from _cdpBizExtInfo into
 * the bundle, and then asks jump for a target. jump resolves the target through resolveTargetPage,
 * the stored-value router or resolvePageBySource, and the result is a class name, one of the
 * markers "discountDetail" or "cardDetailTinyApp", or "" for no page. The bundle is shared mutable
 * state: the resolvers write keys such as tabPage, groupType and timeStatus into it, and
 * startToPage sends it as extras, so the transform must run before jump and jump before the
 * launch. checkCache resets shared singletons and may preload home data and a tab into
 * cardListTask, which onDestroy releases.
 */
package com.alipay.mobile.alipassapp.ui.app;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.android.phone.o2o.o2ocommon.util.AlipayUtils;
import com.alipay.mobile.alipassapp.ActionLogger;
import com.alipay.mobile.alipassapp.StoredValueRouter;
import com.alipay.mobile.alipassapp.alkb.card.AlipassCardUtils;
import com.alipay.mobile.alipassapp.alkb.card.CardSpmLogHelper;
import com.alipay.mobile.alipassapp.alkb.data.AlkbVersionConfig;
import com.alipay.mobile.alipassapp.alkb.flex.dynamic.component.DynamicPage;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.alipassapp.alkb.flex.utils.YoungConfigUtils;
import com.alipay.mobile.alipassapp.alkb.kb.ALPListPageV2;
import com.alipay.mobile.alipassapp.alkb.kb.ALPMainPage63;
import com.alipay.mobile.alipassapp.alkb.rpc.HomeDataPreloader;
import com.alipay.mobile.alipassapp.alkb.rpc.TabPreloadTask;
import com.alipay.mobile.alipassapp.biz.AccessibilityHelper;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.biz.DefaultLoadSwitch;
import com.alipay.mobile.alipassapp.biz.common.AlipassHelper;
import com.alipay.mobile.alipassapp.biz.common.PreferenceHelper;
import com.alipay.mobile.alipassapp.biz.global.CardPageVersionGlobal;
import com.alipay.mobile.alipassapp.biz.global.MrchGroupVoucherGlobal;
import com.alipay.mobile.alipassapp.biz.global.PassListGlobal;
import com.alipay.mobile.alipassapp.biz.global.ShopListGlobal;
import com.alipay.mobile.alipassapp.biz.global.TabStateGlobal;
import com.alipay.mobile.alipassapp.biz.monitor.ConfigStore;
import com.alipay.mobile.alipassapp.biz.monitor.PageStateCache;
import com.alipay.mobile.alipassapp.biz.resolver.ConfigResolver;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.alipassapp.services.SchemeTracker;
import com.alipay.mobile.alipassapp.spm.SpmTracker;
import com.alipay.mobile.alipassapp.svu.activity.SVUPage;
import com.alipay.mobile.alipassapp.ui.helper.RestartChecker;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.settings.MpaasSettings;
import com.alipay.mobile.framework.settings.SettingsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-alipassapp", Level="product", Product="卡包")
public class AlipassApp extends ActivityApplication
{
    private String emptyText = "";
    /**
     * Tab preload task built by checkCache and exposed through getCardListTask. It is reused while
     * the preferred tab name stays the same, and onDestroy releases it and sets it to null.
     */
    private TabPreloadTask cardListTask;
    /**
     * Bundle received in onCreate and replaced in onRestart. It is edited in place during routing
     * and then passed on as extras or app parameters, so each key written here reaches the
     * destination.
     */
    private Bundle schemeParams;
    /**
     * Holds the "p" value read by the most recent jump. jumpToDiscountDetailPage sends it as
     * passId.
     */
    private String passPageId;
    /**
     * Set to false at the start of every jump. startToPage adds forceUseO2OPassRpc to the extras
     * only while this is true.
     */
    private boolean forceO2ORpc;
    /**
     * Map parsed from ALIPASS_NEW_FLEX_CONFIG on each init. It stays null when the config is
     * missing, empty or fails to parse.
     */
    private Map<String, String> flexConfig;
    /**
     * Static reference to the running instance. It is set in onCreate and cleared in onDestroy.
     */
    public static ActivityApplication currentApp;

    // Maps the scheme "b" parameter to a pass type code.
    private static int parseBizType(String b)
    {
        // Discount codes are tested first. Example: b="mk" gives 4 normally, but gives 5 when
        // DISABLE_NEW_PASS_DETAIL_DIR is "true", because it matches none of c, t, m or v. A null
        // or unknown b also gives 5.
        if (isDiscountType(b)) {
            return 4;
        }
        if (StringUtils.equalsIgnoreCase(b, "c")) {
            return 1;
        }
        if (StringUtils.equalsIgnoreCase(b, "t")) {
            return 2;
        }
        if (StringUtils.equalsIgnoreCase(b, "m")) {
            return 3;
        }
        if (StringUtils.equalsIgnoreCase(b, "v")) {
            return 6;
        }
        return 5;
    }

    private static boolean isDiscountType(String b)
    {
        // Only the exact value "true" narrows discount codes to "d". Any other value, including an
        // absent config, also accepts "md" and "mk". All codes are matched ignoring case.
        if ("true".equals(ConfigResolver.getConfig("DISABLE_NEW_PASS_DETAIL_DIR"))) {
            return StringUtils.equalsIgnoreCase(b, "d");
        }
        return StringUtils.equalsIgnoreCase(b, "d") || StringUtils.equalsIgnoreCase(b, "md")
                || StringUtils.equalsIgnoreCase(b, "mk");
    }

    private Class resolveTargetPage(String target)
    {
        Class clazz = null;
        // "availableShop" must match case exactly, while "shopList" may be in any case. Any other
        // target returns null, so jump falls through to bizType and then to the source-based
        // rules.
        if ((StringUtils.equals(target, "availableShop")) || (StringUtils.equalsIgnoreCase(target, "shopList"))) {
            try {
                String config = ConfigResolver.getConfig("ALPPASS_ENABLE_SHOPLIST_DYNAMIC");
                // The config must be a JSON object. Each of its entries is copied into the bundle
                // next to dynamicScene=shopList, so DynamicPage receives them as extras. An empty
                // config or any exception falls back to ALPMainPage63.
                if (!TextUtils.isEmpty(config)) {
                    JSONObject townJson = JSON.parseObject(config);
                    if (townJson != null) {
                        this.schemeParams.putString("dynamicScene", "shopList");
                        for (String key : townJson.keySet()) {
                            this.schemeParams.putString(key, townJson.getString(key));
                        }
                        return DynamicPage.class;
                    }
                }
            } catch (Exception e) {
                AlipassLogger.exception("AlipassApp", e);
            }
            return ALPMainPage63.class;
        }

        return clazz;
    }

    private void startToPage(String tagClassName) {
        Intent intent = null;
        try {
            // The name is resolved reflectively. An unknown name is logged and no activity is
            // started.
            intent = new Intent(getMicroApplicationContext().getApplicationContext(), Class.forName(tagClassName));
        } catch (ClassNotFoundException cnfe) {
            AlipassLogger.exception("StackTrace", cnfe);
        }
        if (intent != null) {
            // When schemeParams is null the intent starts with no extras at all, and the
            // forceUseO2OPassRpc flag is not added either.
            if (this.schemeParams != null) {
                if (this.forceO2ORpc) {
                    this.schemeParams.putBoolean("forceUseO2OPassRpc", true);
                }
                intent.putExtras(this.schemeParams);
            }
            AlipayUtils.startActivity(intent);
        }
    }

    /**
     * Returns a class name, a marker that init handles itself, or "" when nothing should start.
     * All routing keys are read once here and then passed to the helpers as arguments.
     */
    private String jump()
    {
        String taskClassName = null;
        String b = null;
        String p = null;
        String tagfrom = null;
        String pid = null;
        String tid = null;
        String has_past = null;
        String action = null;
        String operationType = null;
        String partnerId = null;
        String target = null;
        String serialNumber = null;
        String bizType = null;
        String bizExtInfo = null;
        String scene = null;
        this.forceO2ORpc = false;
        if (this.schemeParams != null) {
            // Referer is removed from the bundle, so it is not forwarded as an extra, unless
            // ALIPPASS_IS_FORBID_REMOVE_REFER is "true".
            if ((this.schemeParams.containsKey("Referer")) && (!StringUtils.equals(ConfigResolver.getConfig("ALIPPASS_IS_FORBID_REMOVE_REFER"), "true"))) {
                this.schemeParams.remove("Referer");
            }
            // A dynamicScene key overrides every other rule. With the template switch on,
            // DynamicPage is returned even when fileId is present. With the switch off, a fileId
            // makes the scheme unsupported and "" is returned.
            if (this.schemeParams.containsKey("dynamicScene")) {
                if (StringUtils.equals(ConfigResolver.getConfig("ALPPASS_DYNAMICPAGE_SCHEME_TEMPLATE_OPEN"), "true")) {
                    return DynamicPage.class.getName();
                }
                if (this.schemeParams.containsKey("fileId")) {
                    AlipassLogger.error("AlipassApp", "不支持动态页面根据Scheme获取模版数据");
                    return "";
                }
                return DynamicPage.class.getName();
            }
            b = this.schemeParams.getString("b");
            p = this.schemeParams.getString("p");
            tagfrom = this.schemeParams.getString("tagfrom");
            has_past = this.schemeParams.getString("has_past");
            pid = this.schemeParams.getString("pid");
            tid = this.schemeParams.getString("tid");
            action = this.schemeParams.getString("a");
            operationType = this.schemeParams.getString("c");
            target = this.schemeParams.getString("target");
            partnerId = this.schemeParams.getString("partnerId");
            serialNumber = this.schemeParams.getString("serialNumber");
            bizType = this.schemeParams.getString("bizType");

            bizExtInfo = this.schemeParams.getString("e");
            scene = this.schemeParams.getString("scene");
        }
        // Only a non-empty tagfrom is reported. The SPM log gets a map holding that single entry.
        if (!TextUtils.isEmpty(tagfrom)) {
            HashMap json = new HashMap();
            json.put("tagfrom", tagfrom);
            SpmTracker.log("a144.b1358.c42433", "CardHolder", json);
        }
        this.passPageId = p;
        int passType = parseBizType(b);
        // Boolean.valueOf returns true only for "true" in any case. A null value or any other text
        // gives false.
        boolean past = Boolean.valueOf(has_past).booleanValue();
        // "e" may carry a "{...,time:past,...}" block; the first time entry decides
        if ((bizExtInfo != null) && (bizExtInfo.contains("time:")) && (bizExtInfo.contains("{")) && (bizExtInfo.contains("}")))
        {
            try {
                // Drops the first and last characters, which are taken to be the braces. Example:
                // e="{s:1,time:past}" becomes "s:1,time:past". The part "time:past" loses its
                // first five characters and leaves "past", so past becomes true. The loop stops at
                // the first part containing "time:". This block can set past but never clears a
                // true value from has_past.
                String jsonstatic = bizExtInfo.substring(1, bizExtInfo.length() - 1);
                if (jsonstatic.contains(",")) {
                    String[] parts = jsonstatic.split(",");
                    for (String part : parts) {
                        if (part.contains("time:")) {
                            String strId = part.substring(5, part.length());
                            if (!StringUtils.equals(strId, "past")) break;
                            past = true; break;
                        }
                    }
                } else {
                    // Without a comma, the whole inner text is treated as the time entry, so
                    // "{time:past}" gives "past". Any parsing exception is logged and leaves past
                    // unchanged.
                    String ot = jsonstatic.substring(5, jsonstatic.length());
                    if (StringUtils.equals(ot, "past")) {
                        past = true;
                    }
                }
            } catch (Exception e2) {
                AlipassLogger.error("StackTrace", e2.getMessage());
            }
        }
        // Precedence is fixed: a shop-list target wins first, then a non-empty bizType, then the
        // source-based rules.
        Class result = resolveTargetPage(target);
        if (result != null)
        {
            taskClassName = result.getName();
        }
        else if (!TextUtils.isEmpty(bizType)) {
            // For the listed stored-value types, the whole bundle is copied into JSON and handed
            // to StoredValueRouter. Every non-empty bizType, listed or not, yields "". init then
            // starts no page and logs the scheme as unsupported.
            if ((StringUtils.equals(bizType, "svPage")) || (StringUtils.equals(bizType, "giftPage")) || (StringUtils.equals(bizType, "multvPage")) || StringUtils.equals(bizType, "svDlg") || StringUtils.equals(bizType, "giftDlg") || StringUtils.equals(bizType, "others")) {
                JSONObject json3 = new JSONObject();
                Set<String> keySet = this.schemeParams.keySet();
                for (String key : keySet) {
                    json3.put(key, this.schemeParams.get(key));
                }
                StoredValueRouter.getInstance().route(json3, true);
            }
            taskClassName = "";
        } else {
            taskClassName = resolvePageBySource(b, p, tagfrom, pid, tid, action, operationType, passType, past, partnerId, serialNumber, scene);
        }
        return taskClassName;
    }

    /**
     * Runs on every start and restart. The order matters because transSchemeFromAlipayHome writes
     * tabPage, e and dc into the bundle before jump reads them.
     */
    private void init()
    {
        // Reset before parsing, so a failed or missing config cannot leave the previous run's map
        // in place.
        this.flexConfig = null;
        try {
            String json = ConfigResolver.getConfig("ALIPASS_NEW_FLEX_CONFIG");
            if (!TextUtils.isEmpty(json)) {
                this.flexConfig = JSON.parseObject(json, new TypeReference<Map<String, String>>() {
                });
            }
            // This only ever sets the static flag to true. Nothing in this class clears it again.
            if (TextUtils.equals("true", ConfigResolver.getConfig("ALPPASS_DISABLE_SESSION_ID_JUMP")))
                AlipassCardUtils.disableSessionIdJump = true;
        } catch (Exception config) {
            AlipassLogger.exception("AlipassApp", config);
        }

        transSchemeFromAlipayHome();

        String activityClassName = jump();
        // An empty result covers both unsupported schemes and schemes already passed to the
        // stored-value router. The raw scheme, or "" when absent, is logged.
        if (StringUtils.isEmpty(activityClassName)) {
            String scheme = "";
            Bundle params = this.schemeParams;
            if (params != null) {
                scheme = params.getString("ap_framework_scheme");
            }
            if (StringUtils.isEmpty(scheme))
                scheme = "";
            AlipassLogger.error("AlipassApp", "不支持该Scheme:" + scheme);
        } else if (activityClassName.equals("discountDetail")) {
            jumpToDiscountDetailPage();
        } else if (activityClassName.equals("cardDetailTinyApp")) {
            AlipassHelper.redirectToTinyApp(this.schemeParams);
        } else {
            startToPage(activityClassName);
        }
    }

    private void transSchemeFromAlipayHome()
    {
        // When config disables the transform, the bundle is left untouched. Otherwise any failure,
        // including a missing bundle or bad JSON, is caught and logged. The launch then continues
        // with whatever was written before the failure.
        if (!AlipassBizConfig.isSchemeTransDisabled())
            try {
                String valueToChange = null;
                if (this.schemeParams.containsKey("query")) {
                    valueToChange = this.schemeParams.getString("query");
                }
                // keepQuery (raw dc) changes how dc is built. When it is on, a plain query is
                // never wrapped and a cdp dc is copied verbatim. When it is off, dc becomes a JSON
                // object built from the query and the cdp dc.
                boolean keepQuery = AlipassBizConfig.isRawDcEnabled();
                // Without _cdpBizExtInfo only the query wrapping applies. For example, query="x"
                // with keepQuery off gives dc={"query":"x"}.
                if (!this.schemeParams.containsKey("_cdpBizExtInfo"))
                {
                    if (!keepQuery) {
                        if ((TextUtils.isEmpty(valueToChange)) == false) {
                            JSONObject dc = new JSONObject();
                            dc.put("query", valueToChange);
                            this.schemeParams.putString("dc", dc.toJSONString());
                        }
                    }
                }
                else {
                    long start = SystemClock.elapsedRealtime();
                    String bizExtInfo = this.schemeParams.getString("_cdpBizExtInfo");
                    if (TextUtils.isEmpty(bizExtInfo)) {
                        if (!keepQuery) {
                            if ((TextUtils.isEmpty(valueToChange)) == false) {
                                JSONObject dc = new JSONObject();
                                dc.put("query", valueToChange);
                                this.schemeParams.putString("dc", dc.toJSONString());
                            }
                        }
                    } else {
                        // _cdpBizExtInfo is a JSON object whose _cdp_extinfoV2 field holds a
                        // second JSON document as a string, so parsing happens twice.
                        JSONObject rootJson = JSON.parseObject(bizExtInfo);
                        bizExtInfo = rootJson.getString("_cdp_extinfoV2");
                        if (TextUtils.isEmpty(bizExtInfo)) {
                            if (!keepQuery) {
                                if ((TextUtils.isEmpty(valueToChange)) == false) {
                                    JSONObject dc = new JSONObject();
                                    dc.put("query", valueToChange);
                                    this.schemeParams.putString("dc", dc.toJSONString());
                                }
                            }
                        } else {
                            AlipassLogger.debug("AlipassApp", bizExtInfo);
                            JSONObject json = JSON.parseObject(bizExtInfo);
                            String tabPage = json.getString("tabPage");
                            String dc = json.getString("dc");
                            String e = json.getString("e");
                            if (!TextUtils.isEmpty(tabPage)) {
                                this.schemeParams.putString("tabPage", tabPage);
                            }
                            if (!TextUtils.isEmpty(dc)) {
                                if (keepQuery){
                                    this.schemeParams.putString("dc", dc);
                                } else {
                                    // Example with keepQuery off: cdp dc "abc" and query "x" give
                                    // dc={"cdp_dc":"abc","query":"x"}. Without a query, only
                                    // cdp_dc is present.
                                    JSONObject dcObj = new JSONObject();
                                    dcObj.put("cdp_dc", dc);
                                    if (!TextUtils.isEmpty(valueToChange)) {
                                        dcObj.put("query", valueToChange);
                                    }
                                    this.schemeParams.putString("dc", dcObj.toJSONString());
                                }
                            } else if (!keepQuery) {
                                if ((TextUtils.isEmpty(valueToChange)) == false) {
                                    JSONObject dc2 = new JSONObject();
                                    dc2.put("query", valueToChange);
                                    this.schemeParams.putString("dc", dc2.toJSONString());
                                }
                            }
                            // Overwrites any "e" that came with the scheme. jump later reads this
                            // value to look for the time:past entry.
                            if (!TextUtils.isEmpty(e)) {
                                this.schemeParams.putString("e", e);
                            }
                            // noNeedCache is copied only when its feature switch is on. checkCache
                            // later passes it to the tab preload task under the same switch.
                            if (AlipassBizConfig.isNoNeedCacheEnabled()) {
                                String noNeedCache = json.getString("noNeedCache");
                                if (!TextUtils.isEmpty(noNeedCache)) {
                                    this.schemeParams.putString("noNeedCache", noNeedCache);
                                }
                            }
                            long end = SystemClock.elapsedRealtime();
                            // Logs the time spent only on the successful path through the nested
                            // JSON.
                            AlipassLogger.info("AlipassApp", "transSchemeFromAlipayHome耗时-" + (end - start));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AlipassLogger.error("AlipassApp", "transSchemeFromAlipayHome解析失败");
            }
    }

    /**
     * Hands off to another app instead of starting an activity. The bundle is reused as that app's
     * parameters after being tagged with target=commodity, passId from passPageId, and a type
     * derived from b.
     */
    private void jumpToDiscountDetailPage()
    {
        if (this.schemeParams != null) {
            this.schemeParams.putString("target", "commodity");
            this.schemeParams.putString("passId", this.passPageId);
            String bizType = this.schemeParams.getString("b");
            // Only d, md and mk set type, matched ignoring case. With any other b the bundle is
            // sent without a type.
            if ("d".equalsIgnoreCase(bizType))
                this.schemeParams.putString("type", "discount");
            else if ("md".equalsIgnoreCase(bizType))
                this.schemeParams.putString("type", "mdiscount");
            else if ("mk".equalsIgnoreCase(bizType))
                this.schemeParams.putString("type", "market");
        }

        ActionLogger.log("startApp-20000238");
        AlipassHelper.startApp("20000021", "20000238", this.schemeParams);
    }

    /**
     * Always returns the ALPMainPage63 class name. What varies are its side effects: singletons
     * are reset, the start time is recorded, and home and tab data may be preloaded.
     */
    private String checkCache()
    {
        resetGlobals();
        boolean skipPreload = false;
        // Preloading is skipped when the big-mode check is enabled and either DefaultLoadSwitch or
        // accessibility is on. If a probe throws, accessibility counts as off and flag keeps any
        // value already read.
        if (AlipassBizConfig.isBigModeCheckEnabled()) {
            boolean flag = false;
            boolean isBigAccess;
            try {
                flag = DefaultLoadSwitch.isEnabled();
                isBigAccess = AccessibilityHelper.isAccessibilityOn(
                        LauncherApplicationAgent.getInstance()
                                .getApplicationContext());
            } catch (Exception localException) {
                AlipassLogger.exception("AlipassApp", localException);
                isBigAccess = false;
            }
            skipPreload = flag || isBigAccess;
        }
        // With this config, the start time is taken before preloading. Without it, the time is
        // taken later, and only when a tab preference other than "keep" applies.
        boolean noCache = AlipassBizConfig.isStartTimeBeforePreloadEnabled();
        if (noCache) {
            LogCatLog.i("AlipassApp", "initAppStartTimeBeforePreload");
            ConfigStore.appStartTime = SystemClock.elapsedRealtime();
        }

        if (skipPreload) {
            return ALPMainPage63.class.getName();
        }

        String tab;

        try {
            // Home data is preloaded whenever preloading is not skipped, before the tab preference
            // is consulted.
            new HomeDataPreloader().preload(false);

            Application context = LauncherApplicationAgent.getInstance().getApplicationContext();
            // The tab preference is stored per user id. If unset, it defaults to "keep" (no tab
            // preload) when the emergency switch config is "true", and to "lastTabFirst"
            // otherwise.
            String key = "bucket" + AlipassHelper.getUserId();
            SharedPreferences sp = PreferenceHelper.getInstance().getPreferences(context);
            if ("true".equalsIgnoreCase(ConfigResolver.getConfig("ALPPASS_EMERGENCY_SWITCH_3TAB_TO_4TAB_CLOSE"))) {
                tab = sp.getString(key, "keep");
            } else {
                tab = sp.getString(key, "lastTabFirst");
            }
            if ((!TextUtils.isEmpty(tab)) && (!TextUtils.equals(tab, "keep"))) {
                if (!noCache) {
                    ConfigStore.appStartTime = SystemClock.elapsedRealtime();
                }
                // An explicit tabPage or anchorId in the bundle, or a disabled tab preload, skips
                // the tab prefetch. Home data has already been requested by this point.
                if ((TextUtils.isEmpty(this.schemeParams.getString("tabPage")) == false) || (TextUtils.isEmpty(this.schemeParams.getString("anchorId")) == false) || (!AlipassBizConfig.isTabPreloadEnabled()))
                {
                    return ALPMainPage63.class.getName();
                }
                String tabName = "";
                // lastTabFirst prefers the in-memory AlkbVersionConfig.lastTabGroupType and falls
                // back to the stored per-user name. voucherFirst and cardFirst name fixed tabs.
                // Any other value leaves tabName empty and nothing is preloaded.
                if (TextUtils.equals(tab, "lastTabFirst")) {
                    String lastTabGroupSpKey = "lastTabGroupTypeName" + AlipassHelper.getUserId();
                    if (!TextUtils.isEmpty(AlkbVersionConfig.lastTabGroupType)) {
                        tabName = AlkbVersionConfig.lastTabGroupType;
                    } else {
                        tabName = sp.getString(lastTabGroupSpKey, "");
                    }
                } else if (TextUtils.equals(tab, "voucherFirst")) {
                    tabName = "voucher";
                } else if (TextUtils.equals(tab, "cardFirst")) {
                    tabName = "card";
                }
                if (!TextUtils.isEmpty(tabName)) {
                    // The existing task object is kept when it already targets the same tab name.
                    // Otherwise a new task for the new tab replaces it in the field.
                    if ((this.cardListTask == null) || (!TextUtils.equals(tabName, this.cardListTask.tabName))) {
                        this.cardListTask = new TabPreloadTask(tabName);
                    }
                    if(AlipassBizConfig.isNoNeedCacheEnabled()) {
                        this.cardListTask.setNoNeedCache(this.schemeParams.getString("noNeedCache"));
                    }
                    // After run, pages can reach the task through getCardListTask until onDestroy
                    // releases it.
                    this.cardListTask.run();
                }
            }
        } catch (Exception e) {
            // A failure in any preload step is only logged, and the main page is still returned.
            AlipassLogger.exception("AlipassApp", e);
        }

        return ALPMainPage63.class.getName();
    }

    @Override
    public boolean canRestart(Bundle paramBundle)
    {
        return RestartChecker.canRestart();
    }

    /**
     * Returns null until checkCache has prepared a tab preload, and again after onDestroy.
     */
    public TabPreloadTask getCardListTask() {
        return this.cardListTask;
    }

    @Override
    public void onCreate(Bundle param)
    {
        AlipassLogger.info("AlipassApp", "onCreate");
        // Closes the app-start timing section and opens the page-start section in the shared
        // ConfigStore.
        ConfigStore.getInstance().endSection("ALPPASS_SPIDER_HOME_DISPATCH", "ALPPASS_SPIDER_APP_START");
        ConfigStore.getInstance().startSection("ALPPASS_SPIDER_HOME_DISPATCH", "ALPPASS_SPIDER_PAGE_START");
        // Routing is deferred. onStart reads this bundle later through init.
        this.schemeParams = param;
        currentApp = this;
        String userId = "";

        try {
            userId = AlipassHelper.getUserId();
            YoungConfigUtils.getInstance().initConfigInfo();
        } catch (Exception e) {
            AlipassLogger.exception("getUserId", e);
        }
        // Runs even when fetching the user id failed, in which case the empty id is used.
        initClientTraceId(userId);
    }

    @Override
    public void onDestroy(Bundle param)
    {
        AlipassLogger.info("AlipassApp", "onDestroy");
        currentApp = null;
        CardSpmLogHelper.getInstance().clear();
        try {
            YoungConfigUtils.getInstance().reset();
            // Releasing and nulling the task means a later getCardListTask returns null. Any
            // exception here is only logged.
            if(this.cardListTask != null){
                this.cardListTask.release();
                this.cardListTask = null;
            }
        } catch (Exception e) {
            AlipassLogger.exception("AlipassApp", e);
        }
    }

    @Override
    public void onRestart(Bundle param) {
        AlipassLogger.info("AlipassApp", "onRestart");
        // A restart swaps in the new scheme bundle before routing again. Fields such as
        // cardListTask and currentApp carry over from the earlier run.
        this.schemeParams = param;
        init();
    }

    @Override
    public void onStart() {
        AlipassLogger.info("AlipassApp", "onStart");
        init();
    }

    @Override
    public void onStop() {
    }

    @Override
    public String getEntryClassName() {
        // No entry class is given here. The page is chosen by init on start and restart instead.
        return null;
    }

    /**
     * Rules are checked in a fixed order and the first match returns: kbrd, SMS transfer, hyqy,
     * zs, ltzs, sh, yl/lk cards, any card identifier, scene SVU, mgcd or cpl, then the group list.
     * The codes kbrd, mgcd and cpl must match case exactly; the other action codes ignore case.
     */
    private String resolvePageBySource(String b, String p, String tagfrom, String pid, String tid, String action, String operationType, int passType, boolean past, String partnerId, String serialNumber, String scene)
    {
        if (TextUtils.equals(action, "kbrd")) {
            return ALPMainPage63.class.getName();
        }
        if (isSmsTransferScene(tid, pid, action, passType)) {
            return checkCache();
        }
        if (StringUtils.equalsIgnoreCase(action, "hyqy")) {
            JSONObject json = new JSONObject();
            json.put("fileId", "A*iHcbQ76sP-8AAAAAAAAAAAAADrh1AA");
            json.put("cubeTemplateId", "ALPPass_PrivilegeCardJs");
            json.put("cubeVersion", "0");
            json.put("directShow", "true");
            // transToDynamicPage gets the switch key, a scene name and the template JSON. Only a
            // true result routes to DynamicPage; otherwise checkCache returns the main page.
            boolean flag = AlipassHelper.transToDynamicPage(this.mParams, "ALPPASS_ENABLE_PRIVILEGE_DYNAMIC", "privilegePage", json);
            if (flag) {
                return DynamicPage.class.getName();
            }
            return checkCache();
        }
        if (StringUtils.equalsIgnoreCase(action, "zs"))
        {
            try {
                HashMap json = new HashMap();
                json.put("extraBizType", b);
                json.put("tagfrom", tagfrom);
                json.put("operationType", operationType);
                json.put("scene", scene);
                // The click log is wrapped so a logging failure cannot stop the present-page
                // routing.
                LogUtils.click("a144.b37319.c95611.d197626", json);
            } catch (Exception exception) {
                AlipassLogger.exception("AlipassApp", exception);
            }
            return resolvePresentPage(b, tagfrom, operationType);
        }
        if (StringUtils.equalsIgnoreCase(action, "ltzs")) {
            JSONObject json2 = new JSONObject();
            json2.put("fileId", "A*Zb5oS4jPu_UAAAAAAAAAAAAADrh1AA");
            json2.put("cubeTemplateId", "ALPPass_ChatPassListJs");
            json2.put("cubeVersion", "0");
            boolean result = AlipassHelper.transToDynamicPage(this.mParams, "ALPPASS_ENABLE_CHATPASSLIST_DYNAMIC", "presentList", json2);
            if (result) {
                // The chat list also gets customJSApi=presentPass in the same mParams bundle that
                // was given to transToDynamicPage.
                this.mParams.putString("customJSApi", "presentPass");
                return DynamicPage.class.getName();
            }
            return checkCache();
        }
        if (StringUtils.equalsIgnoreCase(action, "sh")) {
            return checkCache();
        }
        if (isYlOrLkCard(action, passType)) {
            LogUtils.click("a144.b37319.c95611.d197625");
            return "cardDetailTinyApp";
        }
        String cardNo = this.schemeParams.getString("cardNo");
        // Any card identifier leads to a detail route: a non-null p (even an empty one), both
        // partnerId and serialNumber, or a non-empty cardNo.
        if ((p != null) || ((TextUtils.isEmpty(partnerId) == false) && (TextUtils.isEmpty(serialNumber) == false)) || (TextUtils.isEmpty(cardNo) == false)) {
            return resolveCardTarget(b, tagfrom, operationType, passType);
        }
        if ("SVU".equalsIgnoreCase(scene))
            return SVUPage.class.getName();
        if (TextUtils.equals(action, "mgcd")) {
            return ALPMainPage63.class.getName();
        }
        if (TextUtils.equals(action, "cpl")) {
            return ALPMainPage63.class.getName();
        }
        // Reached only when no earlier rule matched, so the list of passes for the group is shown.
        return resolveCardGroupTarget(pid, passType, past);
    }

    private boolean isYlOrLkCard(String action, int passType)
    {
        // Needs both a yl or lk action and passType 3 (b="m"). Other pass types with these actions
        // fall through to the later rules.
        return (((StringUtils.equalsIgnoreCase(action, "yl")) || (StringUtils.equalsIgnoreCase(action, "lk"))) && (passType == 3));
    }

    private boolean isSmsTransferScene(String tid, String pid, String action, int passType)
    {
        // Example: a=sm with non-blank tid and pid qualifies when b="c" (1) or b="t" (2). With
        // b="m" it does not, and routing continues.
        if (StringUtils.equalsIgnoreCase(action, "sm")) {
            if ((StringUtils.isNotBlank(tid)) && (StringUtils.isNotBlank(pid)) &&
                    (((passType == 1) || (passType == 2)))) {
                return true;
            }
        }
        return false;
    }

    private String resolveCardTarget(String b, String tagfrom, String operationType, int passType) {
        String pageName;
        // The detail view is logged before the choice is made. Type 4 maps to the discount-detail
        // app marker and type 3 to the tiny-app marker, both handled by init.
        SchemeTracker.logDetail(b, tagfrom, operationType);

        if (passType == 4)
            pageName = "discountDetail";
        else if (passType == 3)
            pageName = "cardDetailTinyApp";
        else {
            try {
                HashMap json = new HashMap();
                Bundle params = this.schemeParams;
                if (params != null) {
                    json.put("extraBizType", params.getString("b"));
                    json.put("tagfrom", this.schemeParams.getString("tagfrom"));
                    json.put("action", this.schemeParams.getString("a"));
                    json.put("operationType", operationType);
                    json.put("scene", this.schemeParams.getString("scene"));
                }
                // Every other pass type opens the main page after this click log. A logging
                // failure is caught and does not change that result.
                LogUtils.click("a144.b37319.c95611.d197624", json);
            } catch (Exception exception) {
                AlipassLogger.exception("AlipassApp", exception);
            }
            pageName = ALPMainPage63.class.getName();
        }
        return pageName;
    }

    private String resolveCardGroupTarget(String pid, int passType, boolean hasPast)
    {
        String clazzName = "";

        if ((this.schemeParams != null) && (StringUtils.equals(getAppId(), "88888888"))) {
            this.schemeParams.putInt("current_item", 1);
        }

        // Only current passes get this flag; past passes instead get timeStatus PAST below.
        if ((this.schemeParams != null) && (!hasPast)) {
            this.schemeParams.putBoolean("isFromSchemeEntryCurrent", true);
        }

        // Vouchers (1) and discounts (4) share the voucher group, and every branch returns
        // ALPMainPage63. Only the first branch also preloads home data and selects the voucher
        // tab. That needs redirect not banned, normal display mode, and neither e nor partnerId in
        // the bundle.
        if ((passType == 1) || (passType == 4)) {
            this.schemeParams.putString("groupType", "voucher");
            if (hasPast) {
                this.schemeParams.putString("timeStatus", "PAST");
            } else {
                this.schemeParams.putString("timeStatus", "CURRENT");
            }

            if ((isRedirectLbBanned() == false) && (isNormalMode())) {
                if ((this.schemeParams.containsKey("e") == false) && (this.schemeParams.containsKey("partnerId") == false))
                {
                    preloadHome();
                    this.schemeParams.putString("tabPage", "voucher");
                    clazzName = ALPMainPage63.class.getName();
                } else {
                    clazzName = ALPMainPage63.class.getName();
                }
            } else {
                clazzName = ALPMainPage63.class.getName();
            }
        } else if (passType == 2) {
            // Tickets always use ALPListPageV2 with the time filter set. No home preload is done.
            this.schemeParams.putString("groupType", "ticket");
            if (hasPast) {
                this.schemeParams.putString("timeStatus", "PAST");
            } else {
                this.schemeParams.putString("timeStatus", "CURRENT");
            }
            clazzName = ALPListPageV2.class.getName();
        } else if (passType == 3) {
            this.schemeParams.putString("groupType", "card");
            // A card with a pid goes straight to the tiny-app detail. Without one, the card tab on
            // the main page is used under the same conditions as vouchers. Otherwise the
            // frequent-home setting chooses between checkCache (the main page) and ALPListPageV2.
            if (StringUtils.isNotBlank(pid)) {
                LogUtils.click("a144.b37319.c95611.d197625");
                clazzName = "cardDetailTinyApp";
            } else {
                if (hasPast)
                    this.schemeParams.putString("timeStatus", "PAST");
                else {
                    this.schemeParams.putString("timeStatus", "CURRENT");
                }
                if ((!isRedirectLbBanned()) && (isNormalMode()) && (!this.schemeParams.containsKey("e")) && (!this.schemeParams.containsKey("partnerId")))
                {
                    this.schemeParams.putString("tabPage", "card");
                    preloadHome();
                    clazzName = ALPMainPage63.class.getName();
                } else if ("frequentHome".equalsIgnoreCase(AlipassCardUtils.ALP_HOME_FREQUENT_TEXT_KEY)) {
                    AlipassLogger.info("passdev", "ALPUsualEditListPage start");
                    clazzName = checkCache();
                } else {
                    clazzName = ALPListPageV2.class.getName();
                }
            }
        } else {
            // Every other type, including 5 for unknown b and 6 for "v", goes through checkCache.
            // A flex config with certTab="new" first adds certTabConfig to the bundle.
            if (this.flexConfig != null) {
                String key = "certTab";
                if ("new".equals(this.flexConfig.get(key))) {
                    this.schemeParams.putString("certTabConfig", "new");
                }
            }
            clazzName = checkCache();
        }
        return clazzName;
    }

    // False when the big-font app mode or accessibility mode is on.
    public boolean isNormalMode()
    {
        // Always true when the big-mode check is disabled. An exception while probing leaves
        // accessibility off and keeps any big-font result already read.
        if (AlipassBizConfig.isBigModeCheckEnabled()) {
            MpaasSettings settings = SettingsManager.getInstance().getSettings();
            boolean isBigMode = false;
            boolean isBigAccess = false;
            try {
                isBigMode = "bigFontSize".equalsIgnoreCase(settings.getAppMode());
                isBigAccess = AccessibilityHelper.isAccessibilityOn(
                        LauncherApplicationAgent.getInstance()
                                .getApplicationContext());
            } catch (Exception localException) {
                AlipassLogger.exception("AlipassApp", localException);
                isBigAccess = false;
            }
            if ((isBigMode) || (isBigAccess)) {
                return false;
            }
        }
        return true;
    }

    private void preloadHome()
    {
        new HomeDataPreloader().preload(false);
    }

    /**
     * Called at the start of each checkCache, so every entry through it begins with these shared
     * singletons in their reset state.
     */
    private void resetGlobals() {
        PageStateCache.getInstance().reset();
        MrchGroupVoucherGlobal.getInstance().reset();
        CardPageVersionGlobal.getInstance().reset();
        PassListGlobal.getInstance().reset();
        TabStateGlobal.getInstance().clear();
        ShopListGlobal.getInstance().reset();
    }

    public static boolean isRedirectLbBanned()
    {
        // parseBoolean is true only for "true" in any case, so an absent config leaves redirects
        // allowed.
        return Boolean.parseBoolean(ConfigResolver.getConfig("ALPPASS_BAN_REDIRECT_LB_TO_TAB"));
    }

    private void initClientTraceId(String userId)
    {
        try
        {
            // A null user id becomes empty. The id is joined with the current wall-clock
            // milliseconds before hashing, and any failure is only logged.
            String str = "";
            if (userId != null) {
                str = userId;
            }
            AlipassHelper.getClientMD5(str + System.currentTimeMillis());
        } catch (Exception e) {
            AlipassLogger.exception("clientTraceIdAlipass", e);
        }
    }

    public static boolean isKabaoSchemeRollback()
    {
        // Read with parseBoolean, so only "true" in any case enables the rollback. A missing value
        // reads as false.
        return Boolean.parseBoolean(ConfigResolver.getConfig("rollback_kabao_scheme_new"));
    }

    private String resolvePresentPage(String b, String tagfrom, String operationType) {
        String clazzName = "";

        // Both branches open the main page. The only difference is that present scenes not tagged
        // "msg" are logged first.
        if (StringUtils.equals(tagfrom, "msg")) {
            clazzName = ALPMainPage63.class.getName();
        } else {
            SchemeTracker.logPresent(b, tagfrom, operationType);
            clazzName = ALPMainPage63.class.getName();
        }

        return clazzName;
    }
}
