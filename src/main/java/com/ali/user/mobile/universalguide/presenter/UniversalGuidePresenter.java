/*
 * Drives the guide page: it validates the launch bundle, builds a single cube card from it, hands
 * the card to the view's single view and watches the load. onActivityCreate registers a
 * PageFgBgListener and calls initData. initData runs checkParamsValid, resets the load flags,
 * calls setData with a CardDataCallback and posts a TimeoutRunnable. Whichever of the callback and
 * the timeout settles first decides between the card and the error view, through the shared
 * AtomicBooleans loadSuccess, loadTimeout and hasShown. Static fields hold process-wide state, so
 * UC preloading runs at most once and resource preloading skips appIds whose install has already
 * reported back.
 */
package com.ali.user.mobile.universalguide.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ali.user.mobile.base.util.ADUniversalGuideLog;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.universalguide.helper.CommonUtil;
import com.ali.user.mobile.universalguide.helper.DynamicLogAgent;
import com.ali.user.mobile.universalguide.jsfun.UniversalGuideFunc;
import com.ali.user.mobile.universalguide.ui.IView;
import com.alibaba.fastjson.JSONArray;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.data.ComponentConfig;
import com.alipay.mobile.alipassapp.service.IALPPassCSService;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.antui.utils.AUStatusBarUtil;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.common.logging.api.DeviceInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.multiplatform.phone.ariver_api.api.ResourceContextCompService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-ADDisplayFoundation")
public class UniversalGuidePresenter implements IUniversalGuidePresenter {
    /**
     * Set by preLoadUc before it schedules UcPreloadRunnable; once it is true, later calls from
     * any presenter return immediately.
     */
    public static boolean hasPreLoaded;
    // Hot-patch hook; when set, a patch may take over the calls of this class.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * AppIds whose resource install has reported back; ResInstallCallback adds them and
     * ResPreloadRunnable checks them. The list is shared by all instances and is not cleared in
     * this class.
     */
    public static List<String> preloadedResList = new ArrayList<>();
    // Cached value of the TVM fix rollback switch.
    public static Boolean tvmFixRollback = null;
    public IALPPassCSService csService;
    public FgBgMonitor fgBgMonitor;
    public FgBgMonitor.FgBgListener fgBgListener;
    public String scene;
    /**
     * Wall-clock start of the current load; initData sets it, and every elapsed-time log uses it.
     */
    public long startTime;
    /**
     * String flag; only the exact value "true" turns on auto mode for the template info.
     */
    public String autoMode;
    public String templateId;
    /**
     * Main-looper handler on which the timeout is posted and removed.
     */
    public Handler handler;
    /**
     * Launch extras as strings, attached to every behaviour log of this presenter.
     */
    public Map<String, String> params;
    /**
     * Per-load flags, all reset by initData: CardDataCallback.onResult sets loadSuccess,
     * TimeoutRunnable sets loadTimeout, and the first onShow sets hasShown.
     */
    public AtomicBoolean loadSuccess;
    public AtomicBoolean loadTimeout;
    public AtomicBoolean hasShown;
    public Runnable timeoutRunnable;
    public IView view;

    public UniversalGuidePresenter(IView iView) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{iView});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            // The handler is bound to the main looper, so the timeout runs on the UI thread
            // whatever thread created the presenter.
            this.handler = new Handler(Looper.getMainLooper());
            this.params = new HashMap<>();
            this.loadSuccess = new AtomicBoolean(false);
            this.loadTimeout = new AtomicBoolean(false);
            this.hasShown = new AtomicBoolean(false);
            TimeoutRunnable runnable = new TimeoutRunnable(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            this.timeoutRunnable = runnable;
            this.view = iView;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Validates the bundle and fills scene, params, templateId and autoMode for initData. It
     * returns true only in two cases: auto mode, or manual mode with fileId, md5 and
     * templateVersion all present and fileId passing the whitelist. Each outcome is logged as an
     * ADUniversalGuideEntry event: Valid, Invalid or Reject.
     */
    public final boolean checkParamsValid(Bundle bundle) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(bundle, this, redirect, "2", Bundle.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            // scene is read before the null check so the exposure below can carry it; with a null
            // bundle, scene keeps its previous value.
            if (bundle != null) {
                this.scene = bundle.getString("scene");
            }
            HashMap hashMap = new HashMap();
            hashMap.put("scene", this.scene);
            // The exposure happens before any validation, so it is logged on every call, including
            // for invalid bundles.
            SpmTracker.expose(this.view.getActivity(), "a311.b44341.c124642", "registerLogin", hashMap);
            ADUniversalGuideLog.e("UniversalGuidePresenter", "checkParamsInvalid" + ADUniversalGuideLog.bundle2string(bundle));
            if (bundle == null) {
                ADUniversalGuideLog.e("UniversalGuidePresenter", "checkParamsInvalid bundle == null");
                DynamicLogAgent.logBehaviorEvent("UC-LOGIN-220704-01", "ADUniversalGuideEntry", null, "Invalid", null, this.params);
                return false;
            }
            // Every extra is copied with String.valueOf, so a null value becomes "null".
            for (String str : bundle.keySet()) {
                this.params.put(str, String.valueOf(bundle.get(str)));
            }
            this.templateId = bundle.getString("templateId");
            // Derives the template id when it is missing; for example, scene login without
            // templateId gives ADUniversalGuide_login.
            if (!TextUtils.isEmpty(this.scene) && TextUtils.isEmpty(this.templateId)) {
                ADUniversalGuideLog.e("UniversalGuidePresenter", "checkParamsInvalid scene != null and templateId == null 优化拼接");
                this.templateId = "ADUniversalGuide_" + this.scene;
            }
            // After that derivation, this test fails only when scene is empty, which ends in
            // Invalid below.
            if (!TextUtils.isEmpty(this.scene) && !TextUtils.isEmpty(this.templateId)) {
                this.autoMode = bundle.getString("autoMode");
                String string = bundle.getString("fileId");
                String string2 = bundle.getString("md5");
                String string3 = bundle.getString("templateVersion");
                // With scene set and none of autoMode, fileId, md5 or templateVersion given, auto
                // mode is switched on.
                if (!TextUtils.isEmpty(this.scene) && TextUtils.isEmpty(this.autoMode) && TextUtils.isEmpty(string) && TextUtils.isEmpty(string2) && TextUtils.isEmpty(string3)) {
                    ADUniversalGuideLog.e("UniversalGuidePresenter", "checkParamsInvalid scene != null and autoMode == null and fileId == null and fileMd5 == null and templateVersion == null 优化赋值");
                    this.autoMode = "true";
                }
                // In auto mode the bundle is valid without fileId, md5 or templateVersion.
                if ("true".equals(this.autoMode)) {
                    ADUniversalGuideLog.i("UniversalGuidePresenter", "checkParamsInvalid autoMode == true");
                    DynamicLogAgent.logBehaviorEvent("UC-LOGIN-220704-01", "ADUniversalGuideEntry", this.scene, "Valid", null, this.params);
                    // Removing fileId from the caller's bundle means initData later reads no
                    // fileId for auto-mode cards, unless the rollback switch is on.
                    if (!isTvmFixRollback()) {
                        ADUniversalGuideLog.i("UniversalGuidePresenter", "checkParamsInvalid fix tvm issue, remove fileId");
                        bundle.remove("fileId");
                    }
                } else {
                    // Manual mode needs all three of fileId, md5 and templateVersion.
                    if (TextUtils.isEmpty(string) || TextUtils.isEmpty(string2) || TextUtils.isEmpty(string3)) {
                        DynamicLogAgent.logBehaviorEvent("UC-LOGIN-220704-01", "ADUniversalGuideEntry", this.scene, "Invalid", null, this.params);
                        return false;
                    }
                    try {
                        // Whitelist check: an empty config admits any fileId; otherwise fileId
                        // must equal one comma-separated entry exactly. For example, config a,b
                        // accepts b and rejects c with a Reject log. A failure to read the config
                        // is logged, and the bundle is treated as valid.
                        String config = ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName())).getConfig("ADUniversalGuideFileIdWhiteList");
                        if (!TextUtils.isEmpty(config)) {
                            String[] split = config.split(",");
                            int length = split.length;
                            int i = 0;
                            while (true) {
                                if (i >= length) {
                                    DynamicLogAgent.logBehaviorEvent("UC-LOGIN-220704-01", "ADUniversalGuideEntry", this.scene, "Reject", null, this.params);
                                    return false;
                                }
                                if (TextUtils.equals(split[i], string)) {
                                    break;
                                }
                                i++;
                            }
                        }
                    } catch (Exception e) {
                        ADUniversalGuideLog.e("UniversalGuidePresenter", "合法开关校验失败：" + e.getMessage());
                    }
                    DynamicLogAgent.logBehaviorEvent("UC-LOGIN-220704-01", "ADUniversalGuideEntry", this.scene, "Valid", null, this.params);
                }
                return true;
            }
            ADUniversalGuideLog.e("UniversalGuidePresenter", "checkParamsInvalid scene or templateId == null");
            DynamicLogAgent.logBehaviorEvent("UC-LOGIN-220704-01", "ADUniversalGuideEntry", this.scene, "Invalid", null, this.params);
            return false;
        } catch (Exception e2) {
            ADUniversalGuideLog.e("UniversalGuidePresenter", "checkParamsValid error:" + e2.getMessage());
            return false;
        }
    }

    /**
     * Returns the load timeout in milliseconds. The ADUniversalGuideTimeoutSeconds config is a
     * JSON object keyed by scene; for example, {"login":5} with scene login gives 5000. A missing,
     * zero or negative entry, an absent config or a parse error keeps the default of 10 seconds,
     * which is 10000.
     */
    public long getRemoteTimeConfig() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "18", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        int i = 10;
        try {
            ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            if (configService != null) {
                String config = configService.getConfig("ADUniversalGuideTimeoutSeconds");
                if (!TextUtils.isEmpty(config)) {
                    int optInt = new JSONObject(config).optInt(this.scene, 0);
                    if (optInt > 0) {
                        ADUniversalGuideLog.e("UniversalGuidePresenter", "getRemoteConfig scene：" + this.scene + " timeConfigInt：" + optInt);
                        i = optInt;
                    }
                }
            }
        } catch (Exception e) {
            ADUniversalGuideLog.e("UniversalGuidePresenter", "getRemoteConfig error" + e.getMessage());
        }
        return i * 1000;
    }

    /**
     * Converts pixels to dp by dividing by the display density; for example, 216 px at density 3
     * gives 72. A null context yields 0.
     */
    public static float px2dp(Context context, float f) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, f, Context.class, float.class, float.class}, null, redirect, "25");
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        return context == null ? 0.0f : f / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Tells the card the page became visible by posting onPageShow; this is skipped while there is
     * no single view.
     */
    @Override
    public void onActivityResume() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "23", void.class).isSupported) {
            return;
        }
        if (this.view.getSingleView() != null) {
            this.view.getSingleView().postnotification("onPageShow", null);
        }
    }

    /**
     * Tells the card the page was hidden by posting onPageHide; this is skipped while there is no
     * single view.
     */
    @Override
    public void onActivityStop() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "24", void.class).isSupported) {
            return;
        }
        if (this.view.getSingleView() != null) {
            this.view.getSingleView().postnotification("onPageHide", null);
        }
    }

    /**
     * Reloads with a new bundle without registering another foreground listener, unlike
     * onActivityCreate.
     */
    @Override
    public void onActivityInitData(Bundle bundle) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "22", Bundle.class, void.class).isSupported) {
            return;
        }
        initData(bundle);
    }

    @Override
    public void onActivityDestroy() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "21", void.class).isSupported) {
                return;
            }
            ADUniversalGuideLog.i("UniversalGuidePresenter", "onActivityDestroy");
            try {
                // Cleanup order: cancel the pending timeout so it cannot touch a destroyed view,
                // unregister the listener, then destroy the card service and the single view. An
                // exception stops the remaining steps and is only logged.
                Handler handler = this.handler;
                if (handler != null) {
                    DexAOPEntry.hanlerRemoveCallbacksProxy(handler, this.timeoutRunnable);
                }
                FgBgMonitor fgBgMonitor = this.fgBgMonitor;
                if (fgBgMonitor != null) {
                    fgBgMonitor.unregisterFgBgListener(this.fgBgListener);
                }
                IALPPassCSService iALPPassCSService = this.csService;
                if (iALPPassCSService != null) {
                    iALPPassCSService.onDestroy();
                }
                if (this.view.getSingleView() != null) {
                    this.view.getSingleView().onDestroy();
                }
            } catch (Exception e) {
                ADUniversalGuideLog.e("UniversalGuidePresenter", "onActivityDestroy error" + e.getMessage());
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onActivityCreate(Bundle bundle) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "20", Bundle.class, void.class).isSupported) {
            return;
        }
        ADUniversalGuideLog.i("UniversalGuidePresenter", "onActivityCreate");
        try {
            // A registration failure is logged and initData still runs, so the card gets no
            // foreground or background notifications.
            this.fgBgMonitor = FgBgMonitor.getInstance(this.view.getActivity());
            this.fgBgListener = new PageFgBgListener(this);
            this.fgBgMonitor.registerFgBgListener(this.fgBgListener);
        } catch (Exception e) {
            ADUniversalGuideLog.e("UniversalGuidePresenter", "initFgBgMonitor error:" + e.getMessage());
        }
        initData(bundle);
    }

    /**
     * Sends one OutLaunch behaviour event carrying the activity's intent extras as string
     * parameters; CardDataCallback.onShow calls it on the first render. If the intent has no
     * extras, the loop throws and the catch logs it, so no event is sent.
     */
    public static void addNativeT2Behavior(UniversalGuidePresenter universalGuidePresenter) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(universalGuidePresenter, null, redirect, "16", UniversalGuidePresenter.class, void.class).isSupported) {
            return;
        }
        try {
            ADUniversalGuideLog.i("UniversalGuidePresenter", "addNativeT2Behavior");
            Behavor behavor = new Behavor();
            behavor.setBehaviourPro("OutLaunch");
            behavor.setSeedID("scheme_native_t2");
            behavor.addExtParam("appId", "20002097");
            Bundle extras = universalGuidePresenter.view.getActivity().getIntent().getExtras();
            for (String str : extras.keySet()) {
                behavor.addExtParam(str, String.valueOf(extras.get(str)));
            }
            LoggerFactory.getBehavorLogger().event((String) null, behavor);
        } catch (Throwable th) {
            AliUserLog.e("UniversalGuidePresenter", "addNativeT2Behavior error:", th);
        }
    }

    /**
     * Schedules UcPreloadRunnable as an urgent task when the scene appears exactly in the
     * comma-separated CFG_CARD_PRELOAD_UC_LIST; for example, list a,b with scene b matches.
     * hasPreLoaded is set before scheduling, so a failed schedule still prevents a retry in this
     * process. An empty config or a non-matching scene leaves hasPreLoaded false.
     */
    public static void preLoadUc(UniversalGuidePresenter universalGuidePresenter, String str) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{universalGuidePresenter, str, UniversalGuidePresenter.class, String.class, void.class}, null, redirect, "5").isSupported) {
            return;
        }
        try {
            if (hasPreLoaded) {
                ADUniversalGuideLog.i("UniversalGuidePresenter", "preLoadUc hasPreLoad return");
                return;
            }
            String config = ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName())).getConfig("CFG_CARD_PRELOAD_UC_LIST");
            ADUniversalGuideLog.i("UniversalGuidePresenter", "preLoadUc Scene:" + str + "cfg:" + config);
            if (!TextUtils.isEmpty(config)) {
                String[] split = config.split(",");
                for (String item : split) {
                    if (TextUtils.equals(item, str)) {
                        hasPreLoaded = true;
                        TaskScheduleService taskScheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
                        TaskScheduleService.ScheduleType scheduleType = TaskScheduleService.ScheduleType.URGENT;
                        UcPreloadRunnable ucPreloadRunnable = new UcPreloadRunnable(universalGuidePresenter);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(ucPreloadRunnable);
                        taskScheduleService.execute(scheduleType, ucPreloadRunnable);
                        return;
                    }
                }
                ADUniversalGuideLog.i("UniversalGuidePresenter", "preLoadUc Scene not match");
            }
        } catch (Throwable th) {
            ADUniversalGuideLog.e("UniversalGuidePresenter", "preLoadUc error:" + th);
        }
    }

    /**
     * Adds the appId to ResourceContextCompService; ResInstallCallback calls it after an install
     * reports back. A missing service does nothing, and errors are logged without the exception.
     */
    public static void loadToMemory(String str) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(str, null, redirect, "8", String.class, void.class).isSupported) {
            return;
        }
        try {
            LoggerFactory.getTraceLogger().info("UniversalGuidePresenter", " begin load 到内存");
            ResourceContextCompService resourceContextCompService = ComponentService.get(ResourceContextCompService.class);
            if (resourceContextCompService != null) {
                resourceContextCompService.add(str);
                LoggerFactory.getTraceLogger().info("UniversalGuidePresenter", "appId = " + str + "async load到内存结束");
            }
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error("UniversalGuidePresenter", "error loadToMemory");
        }
    }

    /**
     * Returns true only when ADUniversalGuideTVMFixRollback is exactly YES, and caches the first
     * successful read in tvmFixRollback for the rest of the process. A failure returns true
     * without caching, which keeps fileId in auto mode and lets the next call read the config
     * again.
     */
    public static boolean isTvmFixRollback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "17", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            Boolean cached = tvmFixRollback;
            if (cached != null) {
                return cached;
            }
            boolean equals = TextUtils.equals("YES", ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName())).getConfig("ADUniversalGuideTVMFixRollback"));
            tvmFixRollback = equals;
            return equals;
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().warn("UniversalGuidePresenter", th);
            return true;
        }
    }

    /**
     * Starts one card load. It validates the bundle (showing the error view if that fails), resets
     * the per-load state, configures the single view and builds the card and template descriptions
     * from the bundle. It then calls setData and posts the timeout. Both onActivityCreate and
     * onActivityInitData call it, and it may run again on the same presenter.
     */
    public void initData(Bundle bundle) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "19", Bundle.class, void.class).isSupported) {
                return;
            }
            ADUniversalGuideLog.i("UniversalGuidePresenter", "initData");
            try {
                if (!checkParamsValid(bundle)) {
                    ADUniversalGuideLog.e("UniversalGuidePresenter", "参数不合法！");
                    this.view.showErrorView();
                    return;
                }
                // Resetting the flags and dropping any timeout from an earlier load keeps stale
                // state from suppressing this load's callbacks.
                this.loadSuccess.set(false);
                this.loadTimeout.set(false);
                this.hasShown.set(false);
                DexAOPEntry.hanlerRemoveCallbacksProxy(this.handler, this.timeoutRunnable);
                ADUniversalGuideLog.i("UniversalGuidePresenter", "initData:----" + ADUniversalGuideLog.bundle2string(bundle));
                this.scene = bundle.getString("scene");
                // startTime is taken here, after validation, so the elapsed times in
                // CardDataCallback and TimeoutRunnable measure only the card load.
                this.startTime = System.currentTimeMillis();
                this.view.showLoading();
                ComponentConfig componentConfig = new ComponentConfig();
                componentConfig.templateFileSync = true;
                String str = "a311.b44341";
                String str2 = "registerLogin";
                // The default SPM values are replaced only when both spmAB and spmBizCode are
                // present and non-empty.
                if (bundle.containsKey("spmAB") && !TextUtils.isEmpty(bundle.getString("spmAB")) && bundle.containsKey("spmBizCode") && !TextUtils.isEmpty(bundle.getString("spmBizCode"))) {
                    str = bundle.getString("spmAB");
                    str2 = bundle.getString("spmBizCode");
                }
                ComponentConfig.SpmConfig spmConfig = componentConfig.spmConfig;
                spmConfig.spmAb = str;
                spmConfig.bizType = str2;
                // Flex SPM stays disabled unless enableFlexSpm is exactly "true".
                if (bundle.containsKey("enableFlexSpm")) {
                    componentConfig.spmConfig.disableFlexSpm = !Boolean.TRUE.toString().equals(bundle.getString("enableFlexSpm"));
                } else {
                    componentConfig.spmConfig.disableFlexSpm = true;
                }
                componentConfig.cardBizCode = "ADUniversalGuide";
                this.view.getSingleView().init(componentConfig);
                this.view.getSingleView().registerCsFun(new UniversalGuideFunc(this.view));
                try {
                    // A registration failure is logged and the load goes on; onActivityDestroy
                    // calls onDestroy only on a non-null csService.
                    this.csService = ComponentService.get(IALPPassCSService.class);
                    if (this.csService != null) {
                        this.csService.registerService("ADUniversalGuide");
                    }
                } catch (Throwable th) {
                    ADUniversalGuideLog.e("UniversalGuidePresenter", "registerService error");
                }
                String string = bundle.getString("fileId");
                String string2 = bundle.getString("md5");
                String string3 = bundle.getString("cardVersion");
                String string4 = bundle.getString("templateVersion");
                String string5 = bundle.getString("gestureBack");
                // cardVersion falls back to templateVersion and becomes the version of the
                // template info that carries fileId and md5.
                if (TextUtils.isEmpty(string3)) {
                    string3 = string4;
                }
                if (TextUtils.equals("true", string5)) {
                    this.view.hideBackItem();
                }
                JSONArray jSONArray = new JSONArray();
                com.alibaba.fastjson.JSONObject jSONObject = new com.alibaba.fastjson.JSONObject();
                com.alibaba.fastjson.JSONObject jSONObject2 = new com.alibaba.fastjson.JSONObject();
                // The card data holds every launch extra plus four layout values in dp, which
                // override extras with the same names.
                for (String str3 : bundle.keySet()) {
                    jSONObject2.put(str3, bundle.get(str3));
                }
                // Navigation bar height in px is the status bar plus 48 dp; for example, 72 px
                // plus 144 px at density 3 gives 216 px, which is passed on as 72 dp.
                int statusBarHeight = AUStatusBarUtil.getStatusBarHeight(this.view.getActivity()) + CommonUtil.dp2Px(this.view.getActivity(), 48.0f);
                ADUniversalGuideLog.i("UniversalGuidePresenter", "naviBarHeight:" + statusBarHeight);
                jSONObject2.put("naviBarHeight", (Object) Float.valueOf(px2dp(this.view.getActivity(), statusBarHeight)));
                jSONObject2.put("bottomSafeHeight", (Object) Float.valueOf(px2dp(this.view.getActivity(), DisplayUtil.getRealNavigationBarHeight(this.view.getActivity()))));
                jSONObject2.put("screenWidth", (Object) Float.valueOf(px2dp(this.view.getActivity(), DeviceInfo.getInstance(this.view.getActivity()).getScreenWidth())));
                jSONObject2.put("screenHeight", (Object) Float.valueOf(px2dp(this.view.getActivity(), DeviceInfo.getInstance(this.view.getActivity()).getScreenHeight())));
                jSONObject.put("data", (Object) jSONObject2);
                jSONObject.put("templateId", (Object) this.templateId);
                jSONObject.put("templateVersion", (Object) string4);
                jSONArray.add(jSONObject);
                // Template info embedded in the card; it uses templateVersion rather than
                // cardVersion.
                CSTemplateInfo build = new CSTemplateInfo.Builder().setTemplateId(this.templateId).setVersion(string4).build();
                // Appending the current time gives the card a different id for each load of the
                // same template.
                CSCard build2 = new CSCard.Builder().setCardId(this.templateId + System.currentTimeMillis()).setLayoutType("Linear").setTemplateInfo(build).setTemplateData(jSONArray.toJSONString()).setTemplateId(this.templateId).build();
                ArrayList arrayList = new ArrayList();
                arrayList.add(build2);
                ArrayList arrayList2 = new ArrayList();
                // The second template info carries fileId, md5 and cardVersion for fetching the
                // template, sized to the full screen; fileId is absent here when checkParamsValid
                // has removed it.
                CSTemplateInfo build3 = new CSTemplateInfo.Builder().setTemplateId(this.templateId).setBizCode("ADUniversalGuide").setFileId(string).setMD5(string2).setTplType("cube").setVersion(string3).setCardWidth(com.alipay.mobile.common.info.DeviceInfo.getInstance().getScreenWidth()).setCardHeight(com.alipay.mobile.common.info.DeviceInfo.getInstance().getScreenHeight()).build();
                build3.setAutoMode(Boolean.TRUE.toString().equals(this.autoMode));
                ADUniversalGuideLog.i("UniversalGuidePresenter", "autoMode: " + build3.getAutoMode() + ", fileId: " + build3.getFileId());
                arrayList2.add(build3);
                // setData starts the load, and CardDataCallback reports back through onResult and
                // onShow.
                this.view.getSingleView().setData(arrayList, arrayList2, new CardDataCallback(this, bundle));
                this.view.getSingleView().postnotification("onPageLoad", null);
                // The timeout is posted last; if the load has already succeeded, TimeoutRunnable
                // finds loadSuccess true and does nothing.
                DexAOPEntry.hanlerPostDelayedProxy(this.handler, this.timeoutRunnable, getRemoteTimeConfig());
            } catch (Exception e2) {
                // A failure shows the error view and hides the loading indicator; if it happens
                // before the post, no timeout is left pending.
                ADUniversalGuideLog.e("UniversalGuidePresenter", "initData error:" + e2.getMessage());
                this.view.showErrorView();
                this.view.dismissLoading();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Schedules ResPreloadRunnable as an urgent task only when CFG_SCHEME_PRELOAD_RES is exactly
     * "true"; the bundle passed on is the launch bundle given to initData. Errors, including a
     * missing config service, are logged.
     */
    public static void preloadRes(UniversalGuidePresenter universalGuidePresenter, Bundle bundle) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{universalGuidePresenter, bundle, UniversalGuidePresenter.class, Bundle.class, void.class}, null, redirect, "6").isSupported) {
            return;
        }
        try {
            String config = ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName())).getConfig("CFG_SCHEME_PRELOAD_RES");
            LoggerFactory.getTraceLogger().debug("UniversalGuidePresenter", "preloadRes config:" + config);
            if (TextUtils.equals(config, "true")) {
                TaskScheduleService taskScheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
                TaskScheduleService.ScheduleType scheduleType = TaskScheduleService.ScheduleType.URGENT;
                ResPreloadRunnable resPreloadRunnable = new ResPreloadRunnable(universalGuidePresenter, bundle);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(resPreloadRunnable);
                taskScheduleService.execute(scheduleType, resPreloadRunnable);
            }
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error("UniversalGuidePresenter", "preloadRes error:", th);
        }
    }

    // Rethrows a throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
