/*
 * Routes launch requests for the tab launcher micro-application and decides which tab should be
 * selected. Each incoming Bundle goes through route, which stores it as the current params and
 * files it in a static map keyed by action type. It then either jumps to a downgrade URL, picks a
 * tab id, handles a debug mock request, or reads a startApp URI from externParams. After that it
 * calls openHomepageIfNeed, which either starts the launcher activity afresh or brings it to the
 * front. The chosen tab lives in mTabId: saveState persists it, restoreState reads it back, and
 * getTabId falls back to "20000002" when it is empty. Every method first offers the call to the
 * patch redirect and returns the redirect's result whenever that result reports isSupported.
 */
package com.alipay.android.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.launcher.beans.TabWidgetBean;
import com.alipay.android.launcher.core.IBaseWidgetGroup;
import com.alipay.android.launcher.factory.WidgetGroupDao;
import com.alipay.android.launcher.memory.MemoryManager;
import com.alipay.android.launcher.util.TabLauncherLogger;
import com.alipay.android.tablauncher.TabLauncherService;
import com.alipay.android.tablauncher.model.TabProductBadgeInfo;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.util.DebugUtil;
import com.alipay.mobile.beehive.util.JumpUtil;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.utils.LogCatUtil;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.quinox.splash.LaunchUtil;
import com.alipay.mobile.tablauncher.biz.BizConfig;
import com.alipay.mobile.tablauncher.util.ConfigHelper;
import com.alipay.mobile.tablauncher.util.TLCommonUtils;
import com.alipay.mobile.tablauncher.util.TLEventBusManager;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class TabLauncherApp extends ActivityApplication {
    /**
     * Key that route reads from the params Bundle to choose the target; the value "o2oTab" is
     * treated as "20000870".
     */
    public static final String ACTION_TYPE = "actionType";

    public static final String APP_ID = "20000001";

    /**
     * Static, so it is shared by all instances. route fills it and getAndClearBundle drains it per
     * appId; a later route with the same action type replaces the earlier bundle.
     */
    private static final Map<String, Bundle> paramsMap = new HashMap<>();

    public static final String TAG = "TL_TabLauncherApp";

    /**
     * Same key string that saveState writes and restoreState reads as literals, so all three must
     * stay in step.
     */
    private static final String SP_KEY_TAB_ID = "tablauncher.tabid";

    /**
     * When non-null, every method below asks PatchProxy first and returns early if the proxy
     * result is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static flag set from outside through setLauncherActivityCreate. openHomepageIfNeed reads it
     * both to record an error case and to suppress a restart.
     */
    private static boolean launcherActivityCreate = false;

    /**
     * Default tab id, and the same value getTabId returns when this field has been emptied.
     */
    private String mTabId = "20000002";

    /**
     * While true, openHomepageIfNeed returns at once. route overwrites it from the params on every
     * call, so the true set by restoreState only lasts until the next route.
     */
    private boolean launchFromTabLauncher = false;

    /**
     * Last Bundle passed to route, including null.
     */
    private Bundle mCurrentParams = null;

    /**
     * A patch may replace the constructor body; its afterSuper hook runs only after the superclass
     * constructor has finished.
     */
    public TabLauncherApp() {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public static void setLauncherActivityCreate(boolean isCreated) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(isCreated), null, changeQuickRedirect, "21", boolean.class, void.class).isSupported) {
            return;
        }
        launcherActivityCreate = isCreated;
    }

    /**
     * Returns the bundle that route stored for this id and removes it, so a second call for the
     * same id yields null until route runs again. Logging is wrapped in try so that a failing
     * toString cannot lose the result.
     */
    public Bundle getAndClearBundle(String appId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(appId, this, changeQuickRedirect, "2", String.class, Bundle.class);
            if (patchProxyResult.isSupported) {
                return (Bundle) patchProxyResult.result;
            }
        }
        Bundle bundle = paramsMap.get(appId);
        paramsMap.remove(appId);
        try {
            LogCatLog.d(TAG, "getAndClearBundle: appId=" + appId + ",bundle=" + (bundle != null ? bundle.toString() : null));
        } catch (Throwable t) {
            LogCatLog.e(TAG, t);
        }
        return bundle;
    }

    public Bundle getCurrentParams() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", Bundle.class);
            if (patchProxyResult.isSupported) {
                return (Bundle) patchProxyResult.result;
            }
        }
        return mCurrentParams;
    }

    @Override
    public String getEntryClassName() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, changeQuickRedirect, "4", String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        return null;
    }

    public String getTabId() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, changeQuickRedirect, "5", String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        // A null or empty id, for example after setTabId(null), reads back as the default
        // "20000002".
        if (TextUtils.isEmpty(this.mTabId))
            return "20000002";
        return this.mTabId;
    }

    /**
     * Debug builds only: in other builds it returns false without reading the bundle. It handles
     * the mockType values "badge", "tabTip" and "memoryEntrance" and returns true on a match.
     * route calls it only when the params have no actionType.
     */
    public final boolean handleMockData(Bundle bundle) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(bundle, this, changeQuickRedirect, "6", Bundle.class, boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        if (!DebugUtil.isDebug())
            return false;
        String tabId = bundle.getString("tabId");
        String mockType = bundle.getString("mockType");
        if (TextUtils.equals(mockType, "badge")) {
            String msgStyle = bundle.getString("msgStyle");
            String msgCount = bundle.getString("msgCount");
            // With no msgStyle, a plain badge request goes to the controller. Its type is 1 when
            // msgCount is numeric (e.g. "5") and 0 otherwise (e.g. "new" or empty).
            if (TextUtils.isEmpty(msgStyle)) {
                IBaseWidgetGroup.BadgeReq badgeReq = new IBaseWidgetGroup.BadgeReq();
                badgeReq.widgetId = tabId;
                badgeReq.content = msgCount;
                int badgeType = 0;
                if (StringUtils.isNotEmpty(msgCount) && StringUtils.isNumeric(msgCount))
                    badgeType = 1;
                badgeReq.type = badgeType;
                LogCatLog.d(TAG, "mockLauncherData: tabId=" + badgeReq.widgetId + ";content=" + badgeReq.content);
                IBaseWidgetGroup.getTabLauncherController().setBadgeRequest(badgeReq);
            } else {
                // With a msgStyle, the count is parsed with a default of 0, so "abc" becomes 0
                // before the badge info is sent to the service.
                int count = TLCommonUtils.convertString2Int(msgCount, 0);
                TabProductBadgeInfo badgeInfo = new TabProductBadgeInfo(tabId, msgStyle, count);
                TLCommonUtils.getService(TabLauncherService.class).updateProductBadgeInfo(badgeInfo);
            }
            return true;
        }
        if (TextUtils.equals(mockType, "tabTip")) {
            IBaseWidgetGroup.getTabLauncherController().showTabGuideTips(tabId, bundle.getString("tabTip"));
            return true;
        }
        if (TextUtils.equals(mockType, "memoryEntrance")) {
            MemoryManager.registerTestEntrance();
            MemoryManager.addTestEntranceToActivity(null);
            return true;
        }
        return false;
    }

    /**
     * Returns false only when the config switch is on, the top activity is the login activity and
     * the app is in the foreground. Any exception, such as a cleared top-activity reference, leads
     * to true.
     */
    public boolean needOpenHomePage() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, changeQuickRedirect, "7", boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        try {
            LogCatLog.i(TAG, "needOpenHomePage: start");
            if (ConfigHelper.getBoolean("TL_OptimizeAppRestart", false, true)) {
                Activity topActivity = getMicroApplicationContext().getTopActivity().get();
                if (LauncherUtil.isAlipayLoginActivity(topActivity)) {
                    if (!FgBgMonitor.getInstance(topActivity).isInBackground()) {
                        // 如果topActivity是登录页，并且支付宝处于前台，不需要处理
                        LogCatLog.i(TAG, "needOpenHomePage: top activity is AlipayLogin and alipay is in foreground, don't need handle");
                        return false;
                    }
                }
            }
        } catch (Throwable throwable) {
            LogCatLog.e(TAG, throwable);
        }
        return true;
    }

    /**
     * Publishes the tab decision on the event bus as APP_RECEIVE_SCHEME. parseActionType and route
     * call this after they have set mTabId.
     */
    public void notifyWhenAppReceiveScheme(boolean isReplaceTab, String sourceTabId, String targetTabId) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{Boolean.valueOf(isReplaceTab), sourceTabId, targetTabId, boolean.class, String.class, String.class, void.class}, this, changeQuickRedirect, "8").isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isReplaceTab", isReplaceTab);
        bundle.putString("sourceTabId", sourceTabId);
        bundle.putString("targetTabId", targetTabId);
        TLEventBusManager.getInstance().notify("APP_RECEIVE_SCHEME", bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // onCreate and onRestart both funnel into route, so a fresh start and a restart handle
        // params the same way.
        if (changeQuickRedirect != null && PatchProxy.proxy(bundle, this, changeQuickRedirect, "9", Bundle.class, void.class).isSupported)
            return;
        route(bundle);
    }

    @Override
    public void onDestroy(Bundle bundle) {
        if (changeQuickRedirect != null && PatchProxy.proxy(bundle, this, changeQuickRedirect, "10", Bundle.class, void.class).isSupported)
            return;
        LogCatUtil.debug(TAG, "TabLauncherApp onDestroy");
    }

    @Override
    public void onRestart(Bundle bundle) {
        if (changeQuickRedirect != null && PatchProxy.proxy(bundle, this, changeQuickRedirect, "11", Bundle.class, void.class).isSupported)
            return;
        route(bundle);
    }

    @Override
    public void onStart() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, changeQuickRedirect, "12", void.class);
            if (patchProxyResult.isSupported)
                return;
        }
    }

    @Override
    public void onStop() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, changeQuickRedirect, "13", void.class);
            if (patchProxyResult.isSupported)
                return;
        }
    }

    /**
     * Acts only when the tab for actionType is not showing. It looks up that id in the
     * version-center notShowTabInfos and jumps to its downgradeUrl. A true result makes route skip
     * parseActionType. When no entry exists, the miss is logged and false is returned; when the
     * tab is showing, false is returned with nothing logged.
     */
    public final boolean openFallbackIfNeed(String actionType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(actionType, this, changeQuickRedirect, "14", String.class, boolean.class);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        LogCatLog.d(TAG, "openFallbackIfNeed: appId=" + actionType);
        boolean handled = false;
        if (!TLCommonUtils.isTabShowing(actionType)) {
            TabWidgetBean tabWidgetBean = WidgetGroupDao.getVersionCenterData();
            if (tabWidgetBean != null) {
                if (tabWidgetBean.notShowTabInfos != null) {
                    TabWidgetBean.TabWidgetItem.NotShowTabInfo notShowTabInfo = tabWidgetBean.notShowTabInfos.get(actionType);
                    if (notShowTabInfo != null) {
                        String downgradeUrl = notShowTabInfo.downgradeUrl;
                        LogCatLog.d(TAG, "openFallbackIfNeed: jump fallbackUrl=" + downgradeUrl);
                        handled = true;
                        JumpUtil.processSchema(downgradeUrl);
                    }
                }
            }
            if (!handled)
                TabLauncherLogger.logSchemeWhenTabNotShow(actionType, null);
        }
        return handled;
    }

    /**
     * Runs at the end of every route with non-null params and chooses between a full restart of
     * the launcher activity, a bring-to-front start, or nothing.
     */
    public final void openHomepageIfNeed(Bundle bundle) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(bundle, this, changeQuickRedirect, "15", Bundle.class, void.class);
            if (patchProxyResult.isSupported)
                return;
        }
        try {
            if (launchFromTabLauncher) {
                LogCatLog.w(TAG, "startHomepageIfNeed: startApp by TaTabLauncherFragment, don't need handle");
                return;
            }
            int activeActivityCount = getActiveActivityCount();
            LogCatLog.i(TAG, "startHomepageIfNeed: activeActivityCount=" + activeActivityCount);
            boolean needRestart = false;
            // A count of 0 or less means no activity is alive, so a restart is the default.
            if (activeActivityCount <= 0)
                needRestart = true;
            // Records an error event for the inconsistent case where the launcher activity was
            // reported created but no activity is active.
            if (BizConfig.isRecordStartActivity() && launcherActivityCreate && needRestart) {
                LogCatLog.i(TAG, "startHomepageIfNeed: isRecordStartActivity launcherActivityCreate:" + launcherActivityCreate + " , activeActivityCount:" + activeActivityCount);
                recordErrorCase();
            }
            // With this switch on, a restart is dropped when the launcher activity is already
            // created. Example: count 0 and created true gives needRestart false, so control falls
            // through to the needOpenHomePage branch.
            if (BizConfig.isOptimizeStartActivity() && needRestart) {
                needRestart = !launcherActivityCreate;
                LogCatLog.i(TAG, "startHomepageIfNeed: isOptimizeStartActivity launcherActivityCreate:" + launcherActivityCreate);
            }
            // The restart intent is started from the top activity and carries the route params.
            // The return keeps the second start below from also running.
            if (needRestart) {
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.setClassName(getMicroApplicationContext().getApplicationContext().getPackageName(), "com.eg.android.AlipayGphone.AlipayLogin");
                intent.setFlags(270630912);
                if (bundle != null)
                    intent.putExtra("ALIPAY_TABLAUNCHER_PARAMS", bundle);
                intent.putExtra("ALIPAY_SCHEME_LAUNCHER", true);
                DexAOPEntry.android_content_Context_startActivity_proxy((Activity) getMicroApplicationContext().getTopActivity().get(), intent);
                return;
            }
            // Without a restart, the activity is started through the micro-application context,
            // only if needOpenHomePage allows it.
            if (needOpenHomePage()) {
                Intent intent = new Intent();
                intent.setClassName(getMicroApplicationContext().getApplicationContext().getPackageName(), "com.eg.android.AlipayGphone.AlipayLogin");
                intent.setAction("android.intent.action.MAIN");
                intent.addFlags(67108864);
                intent.addFlags(536870912);
                if (bundle != null)
                    intent.putExtra("ALIPAY_TABLAUNCHER_PARAMS", bundle);
                intent.putExtra("ALIPAY_SCHEME_LAUNCHER", true);
                getMicroApplicationContext().startActivity(this, intent);
                LogCatLog.i(TAG, "startHomepageIfNeed: restart end");
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error(TAG, throwable);
        }
    }

    /**
     * Ignores null. Otherwise it may set mTabId, and it always publishes the result, even when the
     * tab was not changed. isReplaceTab is true only when "20000870" is swapped for "20002065".
     */
    public void parseActionType(String actionType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(actionType, this, changeQuickRedirect, "16", String.class, void.class);
            if (patchProxyResult.isSupported)
                return;
        }
        if (actionType == null)
            return;
        String sourceTabId = null;
        String targetTabId = null;
        boolean isReplaceTab = false;
        if (!actionType.equals("20000870")) {
            if (actionType.equals("20002065")) {
                // The "20002065" tab is adopted directly when it is already showing.
                if (TLCommonUtils.isTabShowing("20002065")) {
                    this.mTabId = actionType;
                } else if (Tab3Helper.needShowLifeTab(false)) {
                    if (TLCommonUtils.isTabShowing("20000870")) {
                        isReplaceTab = true;
                        this.mTabId = actionType;
                        sourceTabId = "20000870";
                        targetTabId = "20002065";
                    } else {
                        // When neither tab is showing, mTabId changes only under this config
                        // switch; otherwise it keeps its previous value.
                        if (BizConfig.isOptimizeSkipHomeBackTabId()) {
                            this.mTabId = actionType;
                        }
                    }
                } else {
                    LogCatLog.w(TAG, "parseActionType: actionType=20002065 but user don't need show life tab");
                }
            } else {
                // Any other non-null id, including an empty string, is adopted as-is; getTabId
                // later maps an empty one to the default.
                this.mTabId = actionType;
            }
        } else if (TLCommonUtils.isTabShowing("20000870")) {
            this.mTabId = actionType;
        } else {
            LogCatLog.w(TAG, "parseActionType: actionType=20000870 but international tab isn't showing");
        }
        notifyWhenAppReceiveScheme(isReplaceTab, sourceTabId, targetTabId);
        LogCatLog.d(TAG, "parseActionType: end, mTabId=" + this.mTabId);
    }

    /**
     * Sends one event at logger level 2 with a fixed id. openHomepageIfNeed calls it when the
     * launcher-created flag and an active-activity count of zero disagree.
     */
    public final void recordErrorCase() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "17", void.class).isSupported) {
            return;
        }
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("1020475");
        builder.setBizType("middle");
        builder.setLoggerLevel(2);
        builder.build().send();
    }

    /**
     * Reads back the tab id written by saveState, with the default used when it is absent, and
     * marks the launch as coming from the tab launcher.
     */
    @Override
    public void restoreState(SharedPreferences preferences) {
        if (changeQuickRedirect != null && PatchProxy.proxy(preferences, this, changeQuickRedirect, "18", SharedPreferences.class, void.class).isSupported)
            return;
        super.restoreState(preferences);
        this.mTabId = preferences.getString("tablauncher.tabid", "20000002");
        LogCatLog.i(TAG, "restoreState: mTabId=" + this.mTabId);
        this.launchFromTabLauncher = true;
    }


    /**
     * mCurrentParams is assigned before the null check, so a null call clears it as well.
     */
    public void route(Bundle params) {
        if (changeQuickRedirect != null && PatchProxy.proxy(params, this, changeQuickRedirect, "19", Bundle.class, void.class).isSupported)
            return;
        this.mCurrentParams = params;
        if (params != null) {
            LogCatLog.i(TAG, "route: params=" + params);
            String rawActionType = params.getString("actionType");
            String actionType = rawActionType;
            // The alias is resolved before storing, so paramsMap and every later step use
            // "20000870" as the key.
            if ("o2oTab".equals(rawActionType))
                actionType = "20000870";
            try {
                if (!TextUtils.isEmpty(actionType)) {
                    // Stored before the fallback check, so getAndClearBundle finds the bundle even
                    // when a downgrade URL is opened instead.
                    paramsMap.put(actionType, params);
                    if (!openFallbackIfNeed(actionType))
                        parseActionType(actionType);
                } else if (params.containsKey("mockType")) {
                    handleMockData(params);
                    LogCatLog.i(TAG, "route: is test scheme");
                } else {
                    String externParams = params.getString("externParams");
                    if (externParams != null) {
                        Uri uri = Uri.parse(externParams);
                        String path = uri.getPath().substring(1);
                        String appId = uri.getQueryParameter("appId");
                        if ("startApp".equalsIgnoreCase(path) && !TextUtils.isEmpty(appId))
                            if ("20000001".equals(appId)) {
                                parseActionType(uri.getQueryParameter("actionType"));
                            } else if ("20000252".equals(appId)) {
                                this.mTabId = "20000217";
                                notifyWhenAppReceiveScheme(false, null, null);
                            }
                    }
                }
            } catch (Throwable throwable) {
                LogCatLog.e(TAG, throwable);
            }
            // Read after routing, so only an explicit TabLauncherFragmentLaunch=true makes
            // openHomepageIfNeed skip its work.
            this.launchFromTabLauncher = params.getBoolean("TabLauncherFragmentLaunch", false);
            LaunchUtil.sDisableWelcomeFromLocaleHelper = params.getBoolean("disableWelcomeFromLocaleHelper", false);
            openHomepageIfNeed(params);
        } else {
            this.launchFromTabLauncher = false;
        }
    }

    /**
     * Persists mTabId under the same key that restoreState reads, after the superclass has saved
     * its own state.
     */
    @Override
    public void saveState(SharedPreferences.Editor editor) {
        if (changeQuickRedirect != null && PatchProxy.proxy(editor, this, changeQuickRedirect, "20", SharedPreferences.Editor.class, void.class).isSupported)
            return;
        super.saveState(editor);
        editor.putString("tablauncher.tabid", this.mTabId);
        LogCatLog.i(TAG, "saveState: ");
    }

    /**
     * No validation is done here; a null or empty id is mapped to the default only when read
     * through getTabId.
     */
    public void setTabId(String tabId) {
        if (changeQuickRedirect != null && PatchProxy.proxy(tabId, this, changeQuickRedirect, "22", String.class, void.class).isSupported)
            return;
        this.mTabId = tabId;
    }
}
