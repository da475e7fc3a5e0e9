/*
 * Shows the settings screen as a list built from the app stages under the parent stage code
 * userConfigV2, followed by fixed help and logout rows. onCreate sets up the views and fills the
 * adapter with only the fixed rows. onStart asks AppManageService to refresh the stages, starts a
 * SettingStageLoader on the IO executor, and queries badges. When the service notifies this
 * observer of a userConfigV2 change, update reads the stages, buildSettingModels filters them and
 * turns them into rows, and updateStages posts an UpdateListTask so the adapter changes on the
 * main looper.
 */
package com.alipay.android.phone.home.setting;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.SizeHelper;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub;
import com.alipay.dexaop.stub.android.app.Activity_onPause__stub;
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub;
import com.alipay.dexaop.stub.android.app.Activity_onStart__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUListView;
import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.antui.basic.AUView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.ImmersiveModeUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.openplatform.MemoryAppsChangeNotify;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.app.Stage;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.UserModelService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobile.unify.clientvariants.UnifyClientVariants;
import com.alipay.mobilesecurity.core.model.accountsetting.AccountSettingItemPB;
import com.alipay.mobilesecurity.core.model.accountsetting.GetAccountSettingResponsePB;

import home.setting.CardPostRunnable;
import home.setting.SettingBadgeCallback;
import home.setting.SettingPopTipHelper;
import home.setting.SettingStageLoader;
import home.setting.TextSizeReceiver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MySettingActivity_ extends BaseActivity implements BadgeProcessor.BadgeUpdateListener, Activity_onCreate_androidosBundle_stub, Activity_onDestroy__stub, Activity_onPause__stub, Activity_onResume__stub, Activity_onStart__stub, Observer {
    /**
     * When non-null, every method here first hands its arguments to PatchProxy and returns the
     * proxy's result if the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int defaultCode = 0;
    /**
     * update stores the last non-empty userConfigV2 stage list here.
     */
    public List<Stage> centerStages;
    /**
     * update passes this map to updateStages so rebuilt rows carry badges; onPause and onDestroy
     * clear it.
     */
    public Map<String, BadgeInfo> badgeInfos;
    public AppManageService appManageService;
    public AuthService authService;
    public AUListView listView;
    /**
     * Created in onCreate on the main looper. updateStages posts UpdateListTask to it, and
     * UpdateListTask posts GuideShowTask to it.
     */
    public Handler mainHandler;
    /**
     * Rows currently shown. UpdateListTask replaces the list, and onPause walks it for exposure
     * logging.
     */
    public List<SettingModel> settingModels;
    public AUTitleBar titleBar;
    public AUView titleSpacerView;
    /**
     * Read by the subtitle lookup in buildSettingModels. While it is null, each build of the
     * 68687786 row submits a CardPostRunnable.
     */
    public GetAccountSettingResponsePB accountSettingResponse;
    public BadgeProcessor badgeProcessor;
    /**
     * onCreate registers this receiver only when the field is still null, and onDestroy
     * unregisters it.
     */
    public BroadcastReceiver textSizeReceiver;
    public SettingAdapter settingAdapter;
    /**
     * Opened lazily, under the file name Setting_ plus the user id, the first time the cached mode
     * subtitle is read.
     */
    public APSharedPreferences settingPrefs;
    /**
     * IO executor from TaskScheduleService. onStart uses it to run SettingStageLoader off the main
     * thread.
     */
    public ThreadPoolExecutor taskExecutor;
    public TaskScheduleService taskScheduleService;
    /**
     * Set once in the constructor, so the padding, adapter style and bar colours that onCreate
     * chooses all follow it.
     */
    public boolean v70Enabled;

    public MySettingActivity_() {
        boolean z = true;
        if (changeQuickRedirect != null) {
            ConstructorCode $constructor$ = PatchProxy.proxy(changeQuickRedirect, "0");
            if ($constructor$ != null) {
                $constructor$.afterSuper(this);
                return;
            }
        }
        // Loads AlipayHomeConstants; the value itself is unused.
        String favoriteAction = AlipayHomeConstants.ACTION_EXTRA_ADD_TO_FAVORITE;
        // The service and executor are looked up at construction, before onCreate, so the executor
        // is ready by the time onStart runs.
        this.taskScheduleService = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        this.taskExecutor = this.taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.IO);
        // Only the exact string true turns the style off. An empty or any other config value
        // leaves v70Enabled true.
        if ("true".equals(DynamicResUtil.getConfigForAB2("SETTING_V70_DISABLE", ""))) {
            z = false;
        }
        this.v70Enabled = z;
    }

    @Override // com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            // Each entry point passes its own id string to PatchProxy, so onCreate,
            // __onCreate_stub and the private body can each be redirected separately.
            PatchProxyResult proxyResult = PatchProxy.proxy(savedInstanceState, this, changeQuickRedirect, "17", Bundle.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Subclasses run the body directly. An instance of this exact class goes through
        // DexAOPEntry's onCreate proxy, and __onCreate_stub is the other entry into the same
        // private body.
        if (getClass() != MySettingActivity_.class) {
            __onCreate_stub_private(savedInstanceState);
        } else {
            DexAOPEntry.android_app_Activity_onCreate_proxy(MySettingActivity_.class, this, savedInstanceState);
        }
    }

    @Override // com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub
    public void __onCreate_stub(Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(savedInstanceState, this, changeQuickRedirect, "1", Bundle.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        __onCreate_stub_private(savedInstanceState);
    }

    private void __onCreate_stub_private(Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(savedInstanceState, this, changeQuickRedirect, "2", Bundle.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // super.onCreate has to run before setContentView and the findViewById calls that read the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_main);
        this.titleSpacerView = (AUView) findViewById(R.id.title_bar_spacer);
        this.listView = (AUListView) findViewById(R.id.list_view);
        this.titleBar = (AUTitleBar) findViewById(R.id.title_bar);
        DynamicResUtil.logInfo("MySettingActivity", "afterViews");
        this.titleBar.setTitleText(HomeLanguageUtils.LanguageResolver.instance.getString(this, R.string.title_my_settings));
        // The activity registers as an observer only if the service is found. onDestroy removes it
        // under the same null check, and getCenterAppStages returns null without the service.
        AppManageService manageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(AppManageService.class.getName());
        this.appManageService = manageService;
        if (manageService != null) {
            manageService.addObserver(this);
        }
        this.badgeProcessor = new BadgeProcessor(this);
        this.mainHandler = new Handler(Looper.getMainLooper());
        if (this.v70Enabled) {
            // The v70 style insets the list by 12dp on each side, converted to pixels for this
            // display; otherwise the list has no padding.
            int listViewPaddingH = DensityUtil.dip2px(this, 12.0f);
            this.listView.setPadding(listViewPaddingH, 0, listViewPaddingH, 0);
        } else {
            this.listView.setPadding(0, 0, 0, 0);
        }
        this.settingAdapter = new SettingAdapter(this);
        this.settingAdapter.roundStyle = this.v70Enabled;
        // SizeHelper.init runs before scaleRate is read, so the adapter receives the initialized
        // value.
        SizeHelper.init();
        this.settingAdapter.scaleRate = SizeHelper.scaleRate;
        this.listView.setAdapter(this.settingAdapter);
        // With null stages, buildSettingModels returns just the three fixed models, so the screen
        // shows help and logout until a stage update arrives.
        this.settingModels = buildSettingModels((List<Stage>) null, (Map<String, BadgeInfo>) null);
        this.settingAdapter.items.clear();
        this.settingAdapter.items.addAll(this.settingModels);
        this.settingAdapter.notifyDataSetChanged();
        SpmLogUtil.settingViewOnCreate(this);
        LoggerFactory.getTraceLogger().debug("MySettingActivity", "registerNotify:");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alipay.android.phone.businesscommon.CHANGE_TEXT_SIZE");
        // Registering only while the field is null keeps one receiver per instance, which matches
        // the single unregister in onDestroy.
        if (this.textSizeReceiver == null) {
            this.textSizeReceiver = new TextSizeReceiver(this);
            DexAOPEntry.android_support_v4_content_LocalBroadcastManager_registerReceiver_proxy(LocalBroadcastManager.getInstance(this), this.textSizeReceiver, intentFilter);
        }
        try {
            // lightMode is the inverse of dark mode and is passed along with each bar colour
            // below.
            boolean lightMode = !AUTokenManager.isDarkMode(this);
            ImmersiveModeUtil.updateNavigationBarColor(getWindow(), AUTokenManager.getToken(this, ColorToken.COLOR_BACKGROUND), lightMode);
            // The v70 branch uses the background token for the status bar and a 10dp spacer, then
            // returns. The other branch uses the status bar token and a 20dp spacer.
            if (this.v70Enabled) {
                ImmersiveModeUtil.updateStatusBarColor(getWindow(), AUTokenManager.getToken(this, ColorToken.COLOR_BACKGROUND), lightMode);
                this.titleBar.setBackgroundColor(AUTokenManager.getToken(this, ColorToken.COLOR_BACKGROUND));
                ((LinearLayout.LayoutParams) this.titleSpacerView.getLayoutParams()).height = DensityUtil.dip2px(this, 10.0f);
                return;
            }
            ImmersiveModeUtil.updateStatusBarColor(getWindow(), AUTokenManager.getToken(this, ColorToken.COLOR_STATUS_BAR), lightMode);
            this.titleBar.setBackgroundColor(AUTokenManager.getToken(this, ColorToken.COLOR_BACKGROUND));
            ((LinearLayout.LayoutParams) this.titleSpacerView.getLayoutParams()).height = DensityUtil.dip2px(this, 20.0f);
        } catch (Exception e) {
            // A styling failure is logged and the styling steps after it are skipped. The list and
            // adapter set up earlier are unaffected.
            LoggerFactory.getTraceLogger().error("MySettingActivity", e);
        }
    }

    @Override // com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub, android.app.Activity
    public void onDestroy() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "18", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Dispatches the same way as onCreate: subclasses call the private body, and the exact
        // class goes through the DexAOPEntry proxy.
        if (getClass() != MySettingActivity_.class) {
            __onDestroy_stub_private();
        } else {
            DexAOPEntry.android_app_Activity_onDestroy_proxy(MySettingActivity_.class, this);
        }
    }

    @Override // com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub
    public void __onDestroy_stub() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        __onDestroy_stub_private();
    }

    private void __onDestroy_stub_private() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "4", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        DynamicResUtil.logInfo("MySettingActivity", "onDestroy");
        super.onDestroy();
        if (this.badgeInfos != null) {
            this.badgeInfos.clear();
        }
        // Removing the observer stops update from rebuilding rows for this instance once it is
        // destroyed.
        if (this.appManageService != null) {
            this.appManageService.removeObserver(this);
        }
        // The field is set once onCreate has registered the receiver, so this check skips the
        // unregister when registration never happened.
        if (this.textSizeReceiver != null) {
            DexAOPEntry.android_support_v4_content_LocalBroadcastManager_unregisterReceiver_proxy(LocalBroadcastManager.getInstance(this), this.textSizeReceiver);
        }
        // The helper is a shared instance. Clearing its tip, layer, views and scroll listener
        // stops it holding this activity's views after destroy.
        SettingPopTipHelper popTipHelper = SettingPopTipHelper.getInstance();
        popTipHelper.popTipLayer = null;
        popTipHelper.popTip = null;
        if (popTipHelper.listView != null) {
            popTipHelper.listView.setOnScrollListener(null);
        }
        popTipHelper.listView = null;
        popTipHelper.parentLayout = null;
        popTipHelper.parentGroup = null;
        popTipHelper.scrollListener = null;
    }

    @Override // com.alipay.dexaop.stub.android.app.Activity_onPause__stub, android.app.Activity
    public void onPause() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "19", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (getClass() != MySettingActivity_.class) {
            __onPause_stub_private();
        } else {
            DexAOPEntry.android_app_Activity_onPause_proxy(MySettingActivity_.class, this);
        }
    }

    @Override // com.alipay.dexaop.stub.android.app.Activity_onPause__stub
    public void __onPause_stub() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "5", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        __onPause_stub_private();
    }

    private void __onPause_stub_private() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "6", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        DynamicResUtil.logInfo("MySettingActivity", "onPause");
        super.onPause();
        // Badge data is dropped on every pause. Rows rebuilt later through update carry no badges
        // until the map is filled again.
        if (this.badgeInfos != null) {
            this.badgeInfos.clear();
        }
        // Each row with an spm id gets one exposure log per pause, with its params and the page
        // name Settings. A null row, or a row without an id, only writes a local log line.
        if (this.settingModels != null) {
            for (int i = 0; i < this.settingModels.size(); i++) {
                SettingModel model = this.settingModels.get(i);
                if (model != null && !TextUtils.isEmpty(model.spmId)) {
                    SpmLogUtil.spmExposure(model.spmId, model.spmParams, "Settings");
                } else {
                    DynamicResUtil.logInfo("MySettingActivity", "onPause, ");
                }
            }
        }
        SpmLogUtil.settingViewOnPause(this);
    }

    @Override // com.alipay.dexaop.stub.android.app.Activity_onResume__stub, android.app.Activity
    public void onResume() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "20", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (getClass() != MySettingActivity_.class) {
            __onResume_stub_private();
        } else {
            DexAOPEntry.android_app_Activity_onResume_proxy(MySettingActivity_.class, this);
        }
    }

    @Override // com.alipay.dexaop.stub.android.app.Activity_onResume__stub
    public void __onResume_stub() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "7", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        __onResume_stub_private();
    }

    private void __onResume_stub_private() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "8", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Resume only calls the base method and logs a page view; the data refresh is started in
        // onStart.
        super.onResume();
        SpmLogUtil.settingViewOnResume(this);
    }

    @Override // com.alipay.dexaop.stub.android.app.Activity_onStart__stub, android.app.Activity
    public void onStart() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "21", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (getClass() != MySettingActivity_.class) {
            __onStart_stub_private();
        } else {
            DexAOPEntry.android_app_Activity_onStart_proxy(MySettingActivity_.class, this);
        }
    }

    @Override // com.alipay.dexaop.stub.android.app.Activity_onStart__stub
    public void __onStart_stub() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "9", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        __onStart_stub_private();
    }

    private void __onStart_stub_private() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "10", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        DynamicResUtil.logInfo("MySettingActivity", "onStart");
        super.onStart();
        // Asks the service to refresh the userConfigV2 stages; update listens for change notices
        // on this same stage code.
        if (this.appManageService != null) {
            this.appManageService.updateParentStages(new String[]{"userConfigV2"});
        }
        DynamicResUtil.logInfo("MySettingActivity", "stageExecutor");
        // SettingStageLoader is given this activity and runs on taskExecutor, so its work stays
        // off the main thread.
        SettingStageLoader stageLoader = new SettingStageLoader(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(stageLoader);
        DexAOPEntry.executorExecuteProxy(this.taskExecutor, stageLoader);
        // The badge query's callback is built around the processor, not the activity.
        BadgeProcessor processor = this.badgeProcessor;
        processor.badgeService.queryBadgeInfo(new SettingBadgeCallback(processor));
    }

    // Exposes findServiceByInterface to code outside the activity.
    public static Object findService(MySettingActivity_ activity, String name) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, name, MySettingActivity_.class, String.class, Object.class}, null, changeQuickRedirect, "11");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        return activity.findServiceByInterface(name);
    }

    public final AuthService getAuthService() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "12", AuthService.class);
            if (proxyResult.isSupported) {
                return (AuthService) proxyResult.result;
            }
        }
        // The service is cached after the first non-null lookup. A null result is looked up again
        // on the next call.
        if (this.authService == null) {
            this.authService = (AuthService) AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(AuthService.class.getName());
        }
        return this.authService;
    }

    public final List<SettingModel> buildSettingModels(List<Stage> settingStages, Map<String, BadgeInfo> badgeInfoMap) {
        String currentMode;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{settingStages, badgeInfoMap, List.class, Map.class, List.class}, this, changeQuickRedirect, "15");
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        List<SettingModel> result = new ArrayList<>();
        // Null or empty stages yield only the fixed rows. For example, the onCreate call with null
        // gives help, a separator model and logout.
        if (settingStages == null || settingStages.size() == 0) {
            DynamicResUtil.logInfo("MySettingActivity", "settingStages is empty");
            result.addAll(buildFixedModels());
        } else {
            // sectionIndex starts at 1 and counts only sections that produced at least one row; it
            // numbers the c2824 part of each spm id.
            int sectionIndex = 1;
            for (int sectionNumber = 0; sectionNumber < settingStages.size(); sectionNumber++) {
                Stage stage = settingStages.get(sectionNumber);
                List<App> apps = stage.getApps();
                // Stages with no apps add nothing and do not advance sectionIndex.
                if (apps != null && !apps.isEmpty()) {
                    List<App> filteredApps = new ArrayList<>();
                    for (App app : apps) {
                        // Null apps are dropped. Each remaining app starts out kept, and the
                        // checks below may set skip.
                        if (app != null) {
                            boolean skip = false;
                            LoggerFactory.getTraceLogger().debug("MySettingActivity", "shouldSkip:app = [" + app + "]");
                            // For 68687786 the big font product switch is checked first. If that
                            // switch is off, the app is dropped before couldShowSettingEntry is
                            // asked.
                            if (TextUtils.equals("68687786", app.getAppId())) {
                                boolean showBigFont = SettingsManager.getInstance().shouldShowProductSwitchEntryFor("bigFontSize");
                                LoggerFactory.getTraceLogger().debug("MySettingActivity", "shouldShowProductSwitchEntryFor:" + showBigFont);
                                if (!showBigFont) {
                                    // A hidden big font entry is skipped without further checks
                                    continue;
                                }
                            }
                            // Apps that UnifyClientVariants allows are kept unless an id-specific
                            // rule below sets skip. Apps it refuses are dropped, except 68687786,
                            // which then depends on SETTING_SHOW_BIG_FONT_ENTRY.
                            boolean couldShowSettingEntry = UnifyClientVariants.getInstance().couldShowSettingEntry(app.getAppId());
                            if (couldShowSettingEntry) {
                                // For 68688003 in teenager mode, skip stays false and the row is
                                // kept. Otherwise SETTING_TEENAGE_NEED_SHOW must equal true,
                                // ignoring case, and the teenager product switch entry must be
                                // shown.
                                if (TextUtils.equals("68688003", app.getAppId())) {
                                    if (SettingsManager.getInstance().getSettings().isAppMode("teenager")) {
                                        LoggerFactory.getTraceLogger().debug("MySettingActivity", "APP_MODE_TEENAGER, skip: " + skip);
                                    } else if (!"true".equalsIgnoreCase(((ConfigService) findServiceByInterface(ConfigService.class.getName())).getConfigForAB("SETTING_TEENAGE_NEED_SHOW", "a160.b1575"))) {
                                        LoggerFactory.getTraceLogger().debug("MySettingActivity", "shouldShowProductSwitchEntryFor teenager, SETTING_TEENAGE_NEED_SHOW : " + skip);
                                        skip = true;
                                    } else {
                                        boolean teenShowProductSwitchEntryFor = SettingsManager.getInstance().shouldShowProductSwitchEntryFor("teenager");
                                        LoggerFactory.getTraceLogger().debug("MySettingActivity", "shouldShowProductSwitchEntryFor teenager:" + couldShowSettingEntry);
                                        if (!teenShowProductSwitchEntryFor) {
                                            skip = true;
                                        } else {
                                            skip = false;
                                        }
                                    }
                                }
                                // The 20002084 row is hidden unless SETTING_SKIN_NEED_SHOW equals
                                // true, ignoring case.
                                if (TextUtils.equals(app.getAppId(), "20002084") && !"true".equalsIgnoreCase(((ConfigService) findServiceByInterface(ConfigService.class.getName())).getConfigForAB("SETTING_SKIN_NEED_SHOW", "a160.b1575"))) {
                                    skip = true;
                                }
                                // For 68687367, SETTINGS_USE_FRAME_FLAG picks the source. An empty
                                // value or true uses SettingsManager's product switch entry; any
                                // other value uses the user's showRegion, which must be exactly
                                // true. With no auth service or no user info, the row is kept.
                                if (TextUtils.equals("68687367", app.getAppId())) {
                                    ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
                                    String config = configService.getConfig("SETTINGS_USE_FRAME_FLAG");
                                    if (TextUtils.isEmpty(config) || "true".equalsIgnoreCase(config)) {
                                        LoggerFactory.getTraceLogger().debug("MySettingActivity", "get flag using SettingsManager.");
                                        skip = !SettingsManager.getInstance().shouldShowProductSwitchEntry();
                                    } else {
                                        LoggerFactory.getTraceLogger().debug("MySettingActivity", "get flag using AuthService.");
                                        AuthService userAuthService = (AuthService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
                                        if (userAuthService != null) {
                                            UserInfo userInfo = userAuthService.getUserInfo();
                                            if (userInfo != null) {
                                                String showRegion = userInfo.getShowRegion();
                                                LoggerFactory.getTraceLogger().debug("MySettingActivity", "showRegion:" + showRegion);
                                                skip = !TextUtils.equals("true", showRegion);
                                            } else {
                                                skip = false;
                                            }
                                        } else {
                                            skip = false;
                                        }
                                    }
                                }
                            } else if (TextUtils.equals("68687786", app.getAppId())) {
                                if (!"true".equalsIgnoreCase(((ConfigService) findServiceByInterface(ConfigService.class.getName())).getConfigForAB("SETTING_SHOW_BIG_FONT_ENTRY", "a160.b1575"))) {
                                    skip = true;
                                } else {
                                    skip = false;
                                }
                            } else {
                                skip = true;
                            }
                            if (!skip) {
                                filteredApps.add(app);
                            }
                        }
                    }
                    // Each kept app becomes one type 2 model. Its place in the section decides its
                    // position style.
                    int size2 = filteredApps.size();
                    boolean sectionModelAdded = false;
                    int addedCount = 0;
                    int itemIndex = 0;
                    while (itemIndex < size2) {
                        App filteredApp = filteredApps.get(itemIndex);
                        SettingModel model = new SettingModel(2);
                        model.app = filteredApp;
                        model.appId = filteredApp.getAppId();
                        model.leftText = filteredApp.getName("userConfigV2");
                        // Example: the third row of the second visible section gets
                        // a160.b1575.c2824_2.d200593_3.
                        model.spmId = String.format("a160.b1575.c2824_%d.d200593_%d", new Object[]{Integer.valueOf(sectionIndex), Integer.valueOf(addedCount + 1)});
                        HashMap<String, String> param = new HashMap<>();
                        param.put("appId", model.appId);
                        model.spmParams = param;
                        model.leftImageUrl = filteredApp.getIconUrl("userConfigV2");
                        model.leftImageRes = filteredApp.getLocalIconIdByStage("userConfigV2");
                        // The 68687786 row shows the name of the current user mode as its right
                        // text. currentMode is SeniorsVersion only when UserModelService reports
                        // that version, and StandardVersion otherwise, including when the service
                        // is missing.
                        if (TextUtils.equals(filteredApp.getAppId(), "68687786")) {
                            UserModelService rootModeService = (UserModelService) findServiceByInterface(UserModelService.class.getName());
                            if (rootModeService != null) {
                                if (TextUtils.equals(rootModeService.getUserModelVersion(), "SeniorsVersion")) {
                                    currentMode = "SeniorsVersion";
                                } else {
                                    currentMode = "StandardVersion";
                                }
                            } else {
                                currentMode = "StandardVersion";
                            }
                            LoggerFactory.getTraceLogger().debug("MySettingActivity", "currentMode:" + currentMode);
                            String oldPeopleModeSubTitle = "";
                            // Leaving this block means a subtitle was found or the cache has been searched
                            subTitleLookup:
                            {
                                // The live response is searched first. If it exists but has no
                                // matching mode, control falls through to the cached copy below.
                                if (this.accountSettingResponse != null) {
                                    Iterator<AccountSettingItemPB> it = this.accountSettingResponse.accountSettingItems.iterator();
                                    while (true) {
                                        if (!it.hasNext()) {
                                            break;
                                        }
                                        AccountSettingItemPB accountSettingItemPB = it.next();
                                        if (TextUtils.equals("USER_MODEL_TAG", accountSettingItemPB.accountSettingItemKey)) {
                                            try {
                                                // The item value is JSON shaped as SelectableMode,
                                                // and the first mode whose code equals currentMode
                                                // supplies the subtitle. A parse failure only skips
                                                // this item.
                                                Iterator<Mode> it2 = JSON.parseObject(accountSettingItemPB.accountSettingItemValue, SelectableMode.class).availableModel.iterator();
                                                while (true) {
                                                    if (!it2.hasNext()) {
                                                        break;
                                                    }
                                                    Mode mode = it2.next();
                                                    if (TextUtils.equals(currentMode, mode.code)) {
                                                        oldPeopleModeSubTitle = mode.name;
                                                        break subTitleLookup;
                                                    }
                                                }
                                            } catch (Exception e) {
                                                LoggerFactory.getTraceLogger().error("MySettingActivity", "getOldPeopleModeSubTitleFromCache:" + e);
                                            }
                                        }
                                    }
                                } else {
                                    // With no live response, a CardPostRunnable is submitted on
                                    // the RPC executor when both the service and the executor
                                    // exist. The cache below is still read during this build.
                                    CardPostRunnable task = new CardPostRunnable(this);
                                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                                    TaskScheduleService scheduleService = (TaskScheduleService) findServiceByInterface(TaskScheduleService.class.getName());
                                    if (scheduleService != null) {
                                        ThreadPoolExecutor executor = scheduleService.acquireExecutor(TaskScheduleService.ScheduleType.RPC);
                                        if (executor != null) {
                                            DexAOPEntry.executorServiceSubmitProxy(executor, task);
                                        }
                                    }
                                }
                                try {
                                    if (this.settingPrefs == null) {
                                        // The prefs file name depends on the logged-in user id, so
                                        // each user gets a separate cache. A failure here, such as
                                        // missing user info, ends in the outer catch.
                                        this.settingPrefs = SharedPreferencesManager.getInstance(this, "Setting_" + getAuthService().getUserInfo().getUserId(), 0);
                                    }
                                    // The cached OLD_PEOPLE_MODE_CACHE value is parsed as a
                                    // GetAccountSettingResponsePB and searched the same way as the
                                    // live response.
                                    Iterator<AccountSettingItemPB> it3 = JSON.parseObject(this.settingPrefs.getString("OLD_PEOPLE_MODE_CACHE", ""), GetAccountSettingResponsePB.class).accountSettingItems.iterator();
                                    while (true) {
                                        if (!it3.hasNext()) {
                                            break;
                                        }
                                        AccountSettingItemPB cachedItem = it3.next();
                                        if (TextUtils.equals("USER_MODEL_TAG", cachedItem.accountSettingItemKey)) {
                                            try {
                                                Iterator<Mode> it4 = JSON.parseObject(cachedItem.accountSettingItemValue, SelectableMode.class).availableModel.iterator();
                                                while (true) {
                                                    if (!it4.hasNext()) {
                                                        break;
                                                    }
                                                    Mode cachedMode = it4.next();
                                                    if (TextUtils.equals(currentMode, cachedMode.code)) {
                                                        oldPeopleModeSubTitle = cachedMode.name;
                                                        break subTitleLookup;
                                                    }
                                                }
                                            } catch (Exception e2) {
                                                LoggerFactory.getTraceLogger().error("MySettingActivity", "getOldPeopleModeSubTitleFromCache:" + e2);
                                            }
                                        }
                                    }
                                } catch (Exception e3) {
                                    LoggerFactory.getTraceLogger().error("MySettingActivity", "getOldPeopleModeSubTitleFromCache:" + e3);
                                }
                            }
                            // The subtitle stays empty when neither source has a mode that matches
                            // currentMode.
                            model.rightText = oldPeopleModeSubTitle;
                        } else if (TextUtils.equals(filteredApp.getAppId(), "68688003")) {
                            // The 68688003 row shows an on or an off label depending on whether
                            // the app is in teenager mode.
                            boolean isTeenager = SettingsManager.getInstance().getSettings().isAppMode("teenager");
                            LoggerFactory.getTraceLogger().debug("MySettingActivity", "isTeenager:" + isTeenager);
                            if (isTeenager) {
                                model.rightText = HomeLanguageUtils.LanguageResolver.instance.getString(this, R.string.parent_mode_on);
                            } else {
                                model.rightText = HomeLanguageUtils.LanguageResolver.instance.getString(this, R.string.parent_mode_off);
                            }
                        } else if (TextUtils.equals(filteredApp.getAppId(), "20000802")) {
                            // The 20000802 row shows the secured mobile number. It shows the not
                            // bound label instead when the auth service, the user info or the
                            // number is missing or empty.
                            AuthService phoneAuthService = getAuthService();
                            UserInfo phoneUserInfo = phoneAuthService != null ? phoneAuthService.getUserInfo() : null;
                            String phoneNum = phoneUserInfo != null ? phoneUserInfo.getSecuredMobileNumber() : null;
                            if (TextUtils.isEmpty(phoneNum)) {
                                phoneNum = HomeLanguageUtils.LanguageResolver.instance.getString(this, R.string.not_bound);
                            }
                            model.rightText = phoneNum;
                        } else if (TextUtils.equals(filteredApp.getAppId(), "10000110")) {
                            LoggerFactory.getTraceLogger().debug("MySettingActivity", "APPID_ABOUT");
                            try {
                                // The 10000110 row shows the formatted version string. If
                                // formatting throws, rightText keeps whatever value the model
                                // already had.
                                model.rightText = String.format(HomeLanguageUtils.LanguageResolver.instance.getString(this, R.string.cts_about_version), new Object[]{WalletVersionUtil.handleVersion()});
                            } catch (Throwable e4) {
                                LoggerFactory.getTraceLogger().error("MySettingActivity", e4);
                            }
                        } else {
                            // Other apps take a locale-specific subtitle from the stage bundle
                            // extra JSON: flag 1 reads subTitleCN, 4 subTitleEN, 3 subTitleHK and
                            // 2 subTitleTW. An empty extra, any other flag or invalid JSON falls
                            // back to the app description.
                            String extraValue = filteredApp.getStageBundleExtra("userConfigV2");
                            if (TextUtils.isEmpty(extraValue)) {
                                model.rightText = filteredApp.getDesc("userConfigV2");
                            } else {
                                try {
                                    int localeFlag = LocaleHelper.getInstance().getAlipayLocaleFlag();
                                    JSONObject jsonObject = JSON.parseObject(extraValue);
                                    if (localeFlag == 1) {
                                        model.rightText = jsonObject.getString("subTitleCN");
                                    } else if (localeFlag == 4) {
                                        model.rightText = jsonObject.getString("subTitleEN");
                                    } else if (localeFlag == 3) {
                                        model.rightText = jsonObject.getString("subTitleHK");
                                    } else if (localeFlag == 2) {
                                        model.rightText = jsonObject.getString("subTitleTW");
                                    } else {
                                        model.rightText = filteredApp.getDesc("userConfigV2");
                                    }
                                } catch (Exception e5) {
                                    model.rightText = filteredApp.getDesc("userConfigV2");
                                }
                            }
                        }
                        // Badges are matched by app id. A null map, as passed from onCreate,
                        // leaves every row without a badge.
                        if (badgeInfoMap != null && badgeInfoMap.containsKey(model.appId)) {
                            model.badgeInfo = badgeInfoMap.get(model.appId);
                        }
                        // The position style follows the row's place in its section: 16 for a lone
                        // row, 17 for the first, 18 for the last and 19 in between. A three-row
                        // section gets 17, 19, 18.
                        if (size2 == 1) {
                            model.itemPositionStyle = 16;
                        } else if (itemIndex == 0) {
                            model.itemPositionStyle = 17;
                        } else if (itemIndex == size2 - 1) {
                            model.itemPositionStyle = 18;
                        } else {
                            model.itemPositionStyle = 19;
                        }
                        result.add(model);
                        addedCount++;
                        itemIndex++;
                        sectionModelAdded = true;
                    }
                    // A type 1 model closes each section that produced rows, and only then does
                    // sectionIndex advance.
                    if (sectionModelAdded) {
                        result.add(new SettingModel(1));
                        sectionIndex++;
                    }
                }
            }
            // When every stage was filtered down to nothing, the result is just the fixed rows;
            // otherwise the fixed rows follow the app rows.
            if (result.size() > 0) {
                result.addAll(buildFixedModels());
            } else {
                result = buildFixedModels();
            }
        }
        return result;
    }

    public final List<SettingModel> buildFixedModels() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "13", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        // Each call returns a new list: the help row with position style 17, a type 1 model, and
        // then the logout row with style 18. Each row carries a listener that holds this activity.
        List<SettingModel> network = new ArrayList<>();
        network.add(new SettingModel(3, 17, HomeLanguageUtils.LanguageResolver.instance.getString(this, R.string.my_settings_help_guid), new MySettingActivity_$HelpClickListener(this)));
        network.add(new SettingModel(1));
        network.add(new SettingModel(3, 18, HomeLanguageUtils.LanguageResolver.instance.getString(this, R.string.logout_button), new MySettingActivity_$LogoutClickListener(this)));
        return network;
    }

    public final void updateStages(List<Stage> stages, Map<String, BadgeInfo> badgeInfoMap) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stages, badgeInfoMap, List.class, Map.class, void.class}, this, changeQuickRedirect, "16");
            if (proxyResult.isSupported) {
                return;
            }
        }
        DynamicResUtil.logInfo("MySettingActivity", "onStageInfoUpdate");
        // Rows are built on the calling thread; only the list swap and the guide decision are
        // posted to mainHandler as an UpdateListTask.
        List<SettingModel> items = buildSettingModels(stages, badgeInfoMap);
        MySettingActivity_$UpdateListTask updateTask = new MySettingActivity_$UpdateListTask(this, items);
        // Every new Runnable here is passed to DexAOPEntry.java_lang_Runnable_newInstance_Created
        // before it reaches a handler or executor, as in onStart and in the subtitle lookup.
        DexAOPEntry.java_lang_Runnable_newInstance_Created(updateTask);
        DexAOPEntry.hanlerPostProxy(this.mainHandler, updateTask);
    }

    @Override
    public void update(Observable o, Object arg) {
        String key;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o, arg, Observable.class, Object.class, void.class}, this, changeQuickRedirect, "22");
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Only a MemoryAppsChangeNotify whose parent stage code is userConfigV2 triggers a
        // rebuild; a null arg and other notice types are ignored.
        if (arg != null && (arg instanceof MemoryAppsChangeNotify) && (key = ((MemoryAppsChangeNotify) arg).getParentStageCode()).equals("userConfigV2")) {
            DynamicResUtil.logInfo("MySettingActivity", "MemoryAppsChangeNotify: parentStageCode = " + key);
            List<Stage> stages = getCenterAppStages();
            // A null or empty stage list leaves both the current rows and centerStages unchanged.
            if (stages != null && !stages.isEmpty()) {
                this.centerStages = stages;
                // The current badge map is reused, so badges survive a stage rebuild until onPause
                // clears the map.
                updateStages(stages, this.badgeInfos);
            }
        }
    }

    public final List<Stage> getCenterAppStages() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "14", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        if (this.appManageService != null) {
            // The second argument is true only when SETTING_FILTER_DISPLAY equals the exact string
            // true. Without the service, the method returns null, which update treats as nothing
            // to change.
            return this.appManageService.getStagesCheckDisplay("userConfigV2", "true".equals(DynamicResUtil.getConfigForAB2("SETTING_FILTER_DISPLAY", "")));
        }
        DynamicResUtil.logInfo("MySettingActivity", "getCenterAppStages, appManageService is null");
        return null;
    }

    /**
     * One selectable user mode, parsed by fastjson from the USER_MODEL_TAG item. code is compared
     * with currentMode, and name becomes the row's right text.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class Mode implements Serializable {
        public static ChangeQuickRedirect $PatchRedirect;
        public String code;
        public String name;

        public Mode() {
            if ($PatchRedirect != null) {
                ConstructorCode $constructor$ = PatchProxy.proxy($PatchRedirect, "0");
                if ($constructor$ != null) {
                    $constructor$.afterSuper(this);
                    return;
                }
            }
        }
    }

    /**
     * Root of the USER_MODEL_TAG JSON value. buildSettingModels walks availableModel in order and
     * takes the first mode whose code matches.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class SelectableMode implements Serializable {
        public static ChangeQuickRedirect $PatchRedirect;
        public List<Mode> availableModel;

        public SelectableMode() {
            if ($PatchRedirect != null) {
                ConstructorCode $constructor$ = PatchProxy.proxy($PatchRedirect, "0");
                if ($constructor$ != null) {
                    $constructor$.afterSuper(this);
                    return;
                }
            }
        }
    }
}
