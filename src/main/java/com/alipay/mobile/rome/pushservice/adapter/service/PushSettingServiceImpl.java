/*
 * Manages the push-notification switch and guides the user toward enabling notifications.
 * showPushOpenGuide is the main entry: it validates config and parameters and fills defaults. It
 * then either reuses a recent cached result or calls checkPushOpenState with a PermissionCallback.
 * checkPushOpenState answers directly or schedules an RPC-backed QueryTask. The guide runs either
 * as PushOpenGuideActivity (startGuideActivity) or without it through GuideHelper
 * (showSilentGuide). Shared state is the last caller's noticeCallback, a 2000 ms result cache, and
 * a foreground/background callback that stays registered while "uep_info" is stored. onCreate
 * reports and clears that info before registering the watcher, and onDestroy unregisters it.
 */
package com.alipay.mobile.rome.pushservice.adapter.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import ap.ps.guide.PermissionCallback;
import ap.ps.guide.PermissionQuery;
import ap.ps.guide.PushFgBgCallback;
import ap.ps.guide.PushSchemeHandler;
import ap.ps.notification2.BehaviorMonitor;
import ap.ps.notification2.GuideHelper;
import ap.ps.notification2.QueryTask;
import app.push.tasks.PushDirectInitTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.utils.CacheSet;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.region.RegionChangeParam;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.SchemeService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.rome.pushservice.PushSettingService;
import com.alipay.mobile.rome.pushservice.callback.NoticeStatusCallback;
import com.alipay.mobile.rome.pushservice.integration.PushOpenGuideActivity;
import com.alipay.pushsdk.AliPushInterface;
import com.alipay.pushsdk.util.PushWorkQueue;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(ExportJarName = "api", Level = "base-component", BundleName = "android-phone-wallet-pushservice", Product = "PUSH")
public class PushSettingServiceImpl extends PushSettingService {
    /**
     * When non-null, each method first offers its call to PatchProxy with a numeric string id and
     * returns early if isSupported, using the proxy's result for non-void methods; when null, the
     * body runs as written.
     */
    public static ChangeQuickRedirect $redirectTarget;
    public static final String TAG = "AlipayPush_" + PushSettingServiceImpl.class.getSimpleName();
    /**
     * Set by showPushOpenGuide to the latest caller's callback once the config and parameter
     * checks pass, so a newer request replaces the older one; read by showSilentGuide and returned
     * by getNoticeStatusCallback.
     */
    public NoticeStatusCallback noticeCallback;

    /**
     * Keys read from the extParams map of showPushOpenGuide and reused as Bundle keys for
     * PushOpenGuideActivity; PARAM_SHOW_GUIDE also names an event extra in showSilentGuide and
     * clearUepInfo.
     */
    public static final String PARAM_BIZ_TITLE = "bizTitle", PARAM_BIZ_DESC = "bizDesc", PARAM_SHOW_GUIDE = "showGuide"
            , PARAM_FIRST_ITEM_OPTION = "firstItemOption";

    /**
     * Mutates param in place so each key ends with a non-empty entry or "": missing or empty
     * values become "" except showGuide, which defaults to "Y", the value that sends
     * showPushOpenGuide to the activity guide. Example: {showGuide:""} becomes {bizTitle:"",
     * bizDesc:"", showGuide:"Y", firstItemOption:""}. The map must be non-null; showPushOpenGuide
     * substitutes an empty one.
     */
    public static void fillDefaultParams(HashMap<String, String> param) {
        if (null != $redirectTarget && PatchProxy.proxy(param, null, $redirectTarget, "2", HashMap.class, void.class)
                .isSupported) {
            return;
        }

        if (!param.containsKey(PARAM_BIZ_TITLE) || TextUtils.isEmpty(param.get(PARAM_BIZ_TITLE))) {
            param.put(PARAM_BIZ_TITLE, "");
        }
        if (!param.containsKey(PARAM_BIZ_DESC) || TextUtils.isEmpty(param.get(PARAM_BIZ_DESC))) {
            param.put(PARAM_BIZ_DESC, "");
        }
        if (!param.containsKey(PARAM_SHOW_GUIDE) || TextUtils.isEmpty(param.get(PARAM_SHOW_GUIDE))) {
            param.put(PARAM_SHOW_GUIDE, "Y");
        }
        if (!param.containsKey(PARAM_FIRST_ITEM_OPTION) || TextUtils.isEmpty(param.get(PARAM_FIRST_ITEM_OPTION))) {
            param.put(PARAM_FIRST_ITEM_OPTION, "");
        }
    }

    /**
     * Runs the guide without the guide activity: builds a GuideHelper on the current top activity,
     * calls prepare, sends a tracking event, then calls openPush and complete. bizPopup sets the
     * "popupType" extra: true gives "biz", false "system". With no context or no top activity
     * nothing happens and no callback fires.
     */
    public final void showSilentGuide(final String bizType, String bizSource, boolean bizPopup) {
        if (null != $redirectTarget && PatchProxy.proxy(new Object[]{bizType, bizSource, bizPopup, String.class,
                String.class, boolean.class, void.class}, this, $redirectTarget, "1").isSupported) {
            return;
        }

        // An unset key reads as "", so only an explicit "N" disables this path; the refusal goes
        // to noticeCallback with code 400, which showPushOpenGuide assigns before calling here.
        if (TextUtils.equals("N", TianyanLoggingStatus.getConfigValueByKey("push_notification_guide_silent_enable",
                ""))) {
            noticeCallback.onResult(false, 400,
                    "调用失败。config 开关（push_notification_guide 或 push_notification_guide_silent_enable）配置成了 N，也即接口直接返回了");
            return;
        }
        MicroApplicationContext microApplicationContext = getMicroApplicationContext();
        if (microApplicationContext != null) {
            // get() can yield null, and the guide needs a live activity, so everything below is
            // skipped in that case.
            final Activity top = microApplicationContext.getTopActivity().get();
            if (top != null) {
                GuideHelper guideHelper = new GuideHelper(bizType, bizSource, bizPopup);
                guideHelper.prepare(top, false, true);

                // 打点
                try {
                    // The event is wrapped in its own try so a logging failure cannot stop
                    // openPush and complete below; the showGuide extra is fixed to "N", the value
                    // that routes showPushOpenGuide here.
                    AntEvent.Builder eventBuilder = new AntEvent.Builder();
                    eventBuilder.setEventID("10111090");
                    eventBuilder.setBizType("SocialChat");
                    eventBuilder.setLoggerLevel(2);
                    eventBuilder.addExtParam(PARAM_SHOW_GUIDE, "N");
                    eventBuilder.addExtParam("openType", bizType);
                    eventBuilder.addExtParam("bizSource", bizSource);
                    eventBuilder.addExtParam("popupType", bizPopup ? "biz" : "system");
                    eventBuilder.build().send();
                } catch (Exception e) {
                    LoggerFactory.getTraceLogger().error(TAG, "eventForSilent error:", e);
                }

                // prepare, openPush and complete use the same helper and activity in that order;
                // here openPush gets a null reason and false, whereas rpcOpenPush passes its
                // reason and true.
                guideHelper.openPush(null, false);
                guideHelper.complete(top);
            }
        }
    }

    /**
     * Packs the guide parameters into a Bundle stamped with the current time and starts
     * PushOpenGuideActivity from the top activity. hasSysPermission receives the bizPopup value
     * chosen by showPushOpenGuide. Nothing starts when the context or top activity is missing.
     */
    public final void startGuideActivity(final String bizType, final String bizSource, final String bizTitle, final String bizDesc
            , final String firstItemOption, final boolean hasSysPermission) {

        if (null != $redirectTarget && PatchProxy.proxy(new Object[]{bizType, bizSource, bizTitle, bizDesc,
                firstItemOption, hasSysPermission, String.class, String.class, String.class, String.class,
                String.class, boolean.class, void.class}, this, $redirectTarget, "3")
                .isSupported) {
            return;
        }

        MicroApplicationContext microApplicationContext = getMicroApplicationContext();
        if (microApplicationContext != null) {
            Intent intent = new Intent(microApplicationContext.getApplicationContext(), PushOpenGuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("bizType", bizType);
            bundle.putString("bizSource", bizSource);
            bundle.putString(PARAM_BIZ_TITLE, bizTitle);
            bundle.putString(PARAM_BIZ_DESC, bizDesc);
            bundle.putString(PARAM_FIRST_ITEM_OPTION, firstItemOption);
            bundle.putBoolean("hasSysPermission", hasSysPermission);
            bundle.putLong("startTimeMillis", System.currentTimeMillis());

            intent.putExtras(bundle);
            final Activity top = microApplicationContext.getTopActivity().get();
            if (top != null) {
                // Starting from an activity context rather than the application context lets the
                // intent go without a new-task flag.
                DexAOPEntry.android_content_Context_startActivity_proxy(top, intent);
                // Must follow the start call; (0, 0) removes the enter and exit animations so the
                // guide appears instantly.
                top.overridePendingTransition(0, 0);
            }
        }

    }

    /**
     * Result cache read by showPushOpenGuide. lastCheckTime is epoch millis; -1 means never, which
     * makes the 2000 ms test false. cachedBizType and cachedResultCode hold the type and code of
     * that result. In this file only the 201 branch of checkPushOpenState writes them.
     */
    public long lastCheckTime = -1;
    public String cachedBizType = "";
    public int cachedResultCode = -1;

    /**
     * Answers in stages. A config switch of "N" gives 400, an empty bizSource 401, and a bizType
     * outside "0".."3" gives 402. Missing system notification permission gives success=true with
     * 201, which is cached. Otherwise a PermissionQuery is scheduled and the answer arrives
     * asynchronously. A null callback returns silently without any work.
     */
    @Override
    public void checkPushOpenState(final String bizType, String bizSource, NoticeStatusCallback callback) {
        if (null != $redirectTarget && PatchProxy.proxy(new Object[]{bizType, bizSource, callback, String.class,
                String.class, NoticeStatusCallback.class, void.class}, this, $redirectTarget, "4")
                .isSupported) {
            return;
        }

        if (null == callback) {
            return;
        }

        // config 开关
        if (TextUtils.equals("N", TianyanLoggingStatus.getConfigValueByKey("push_notification_guide", ""))) {
            callback.onResult(false, 400, "config 开关（push_notification_guide）配置成了 N，也即接口直接返回了");
            return;
        }

        // 参数校验
        if (TextUtils.isEmpty(bizSource)) {
            callback.onResult(false, 401, "bizSource 强校验，不能为空");
            return;
        }
        String bizTypeStr = "";
        // Maps "0"→"A", "1"→"C", "2"→"M", "3"→"CHAT"; any other value, null or "" leaves
        // bizTypeStr empty, so for example bizType "5" gets 402.
        if (!TextUtils.isEmpty(bizType)) {
            switch (bizType) {
                case "0":
                    bizTypeStr = "A";
                    break;
                case "1":
                    bizTypeStr = "C";
                    break;
                case "2":
                    bizTypeStr = "M";
                    break;
                case "3":
                    bizTypeStr = "CHAT";
                    break;
                default:
            }
        }
        if (TextUtils.isEmpty(bizTypeStr)) {
            callback.onResult(false, 402, "bizType 只能是0、1、2、3.");
            return;
        }

        // 查询系统通知权限
        if (!BehaviorMonitor.isNotificationEnabled()) {
            // 缓存本次结果
            callback.onResult(true, 201, "无系统通知权限");
            // 201 is reported with success true, meaning the check itself worked but the system
            // switch is off; caching it lets a showPushOpenGuide call within 2000 ms skip this
            // check.
            lastCheckTime = System.currentTimeMillis();
            cachedBizType = bizType;
            cachedResultCode = 201;
            return;
        }

        // 已获取系统权限，查询业务端是否开启了业务权限，这里需要接口查询
        PermissionQuery permissionQuery = new PermissionQuery(0);
        // The query bundles this service, the mapped key, the caller's callback and the raw
        // bizType as payload for the scheduled task.
        permissionQuery.settingService = this;
        permissionQuery.key = bizTypeStr;
        permissionQuery.callback = callback;
        permissionQuery.payload = bizType;

        // 通过 rpc 查询服务端是否开启了通知
        if (TextUtils.equals("3",
                bizType)) {
            TaskScheduleService taskService = (TaskScheduleService) AlipayApplication.getInstance()
                    .getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
            RpcService rpcService = (RpcService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(RpcService.class.getName());
            if (taskService != null && rpcService != null) {
                QueryTask task = new QueryTask(rpcService, permissionQuery, 1);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                taskService.schedule(task, "pushCoreQuery", 0, TimeUnit.MILLISECONDS);
            } else {
                LoggerFactory.getTraceLogger().debug("PushSettingUtils", "taskService = " + taskService + "  rpcService = " + rpcService);
            }
        } else {
            TaskScheduleService taskService = (TaskScheduleService) AlipayApplication.getInstance()
                    .getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
            RpcService rpcService = (RpcService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(RpcService.class.getName());
            if (taskService != null && rpcService != null) {
                QueryTask task = new QueryTask(rpcService, permissionQuery, 0);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                taskService.schedule(task, "courierCoreQuery", 0, TimeUnit.MILLISECONDS);
            } else {
                LoggerFactory.getTraceLogger().debug("PushSettingUtils", "taskService = " + taskService + "  rpcService = " + rpcService);
            }
        }
    }

    /**
     * Created once by registerFgBgCallback and then reused, so register and unregister calls pass
     * the same object; null until the first registration with stored info.
     */
    public PushFgBgCallback fgBgCallback;

    /**
     * Reads "uep_info" JSON from the "PushSettingsPage" preferences. If it is present and
     * notifications are now enabled, it sends an event with the stored showGuide, popupType,
     * bizSource and openType. It then saves an empty value through BehaviorMonitor and stops
     * foreground/background watching. While notifications stay disabled the info is kept for a
     * later call. Any exception, such as malformed JSON, is logged and swallowed.
     */
    public final void clearUepInfo() {
        if (null != $redirectTarget && PatchProxy.proxy(this, $redirectTarget, "5", void.class).isSupported) {
            return;
        }

        try {
            SharedPreferences preferences = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(
                    AlipayApplication.getInstance().getMicroApplicationContext().getApplicationContext()
                    , "PushSettingsPage", Context.MODE_PRIVATE);
            String oldUepInfo = preferences.getString("uep_info", "");
            if (!TextUtils.isEmpty(oldUepInfo)) {
                final boolean notificationsEnabled = BehaviorMonitor.isNotificationEnabled();
                if (notificationsEnabled) {
                    JSONObject obj = JSON.parseObject(oldUepInfo);
                    AntEvent.Builder eventBuilder = new AntEvent.Builder();
                    eventBuilder.setEventID("10188");
                    eventBuilder.setBizType("SocialChat");
                    eventBuilder.setLoggerLevel(2);
                    eventBuilder.addExtParam(PARAM_SHOW_GUIDE, obj.getString(PARAM_SHOW_GUIDE));
                    eventBuilder.addExtParam("popupType", obj.getString("popupType"));
                    eventBuilder.addExtParam("bizSource", obj.getString("bizSource"));
                    eventBuilder.addExtParam("openType", obj.getString("openType"));
                    eventBuilder.build().send();

                    LoggerFactory.getTraceLogger().info("PushSettingUtils", "clearUepInfoForPushGuide ");
                    BehaviorMonitor.saveUepInfo("");
                    // Reporting is done once notifications are on, so the watcher that
                    // registerFgBgCallback set up is removed.
                    ProcessFgBgWatcher.getInstance().unregisterCallback(fgBgCallback);
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "uepForPushGuide error:", e);
        }
    }

    /**
     * Registers for process foreground/background changes only while stored "uep_info" is
     * non-empty; called from onCreate and from every getNoticeStatusCallback, always with the same
     * lazily created object.
     */
    public final void registerFgBgCallback() {
        if (null != $redirectTarget && PatchProxy.proxy(this, $redirectTarget, "6", void.class).isSupported) {
            return;
        }

        SharedPreferences preferences = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(
                AlipayApplication.getInstance().getMicroApplicationContext().getApplicationContext()
                , "PushSettingsPage", Context.MODE_PRIVATE);
        String oldUepInfo = preferences.getString("uep_info", "");
        if (TextUtils.isEmpty(oldUepInfo)) {
            return;
        }

        if (null == fgBgCallback) {
            fgBgCallback = new PushFgBgCallback(this);
        }
        ProcessFgBgWatcher.getInstance().registerCallback(fgBgCallback);
    }

    @Override
    public NoticeStatusCallback getNoticeStatusCallback() {
        if (null != $redirectTarget) {
            PatchProxyResult proxyResult =  PatchProxy.proxy(this, $redirectTarget, "7", NoticeStatusCallback.class);
            if (proxyResult.isSupported) {
                return (NoticeStatusCallback) proxyResult.result;
            }
        }

        registerFgBgCallback();
        return noticeCallback;
    }

    @Override
    public String getPushState() {
        if (null != $redirectTarget) {
            PatchProxyResult proxyResult =  PatchProxy.proxy(this, $redirectTarget, "8", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        MicroApplicationContext microApplicationContext = getMicroApplicationContext();
        if (microApplicationContext != null) {
            String pushSwitch = CacheSet.getInstance(microApplicationContext.getApplicationContext()).getString("push_state");

            // 非 true 的值一律视为 false
            if (pushSwitch != null && !pushSwitch.equalsIgnoreCase("true")) {
                pushSwitch = "false";
            }

            LoggerFactory.getTraceLogger().info(TAG, "getPushState() PushSwitch=" + pushSwitch);
            return pushSwitch;
        }
        return Boolean.TRUE.toString();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (null != $redirectTarget && PatchProxy.proxy(savedInstanceState, this,
                $redirectTarget, "9", Bundle.class, void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info(TAG, "onCreate");

        SchemeService schemeService = (SchemeService) getMicroApplicationContext().findServiceByInterface(
                SchemeService.class.getName());
        schemeService.registerSchemeHandler(new PushSchemeHandler());

        // 上报状态
        clearUepInfo();
        // 注册前后台监控
        registerFgBgCallback();
        // The push-direct chain: the push process registers its processors on the initial broadcast.
        PushWorkQueue.post(new PushDirectInitTask(0));
    }

    @Override
    public final void onDestroy(Bundle savedInstanceState) {
        if (null != $redirectTarget && PatchProxy.proxy(savedInstanceState, this,
                $redirectTarget, "10", Bundle.class, void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info(TAG, "PushSettingServiceImpl onDestroy");
        ProcessFgBgWatcher.getInstance().unregisterCallback(fgBgCallback);
    }

    @Override
    public void onRegionChangeEvent(int oldRegionId, @NonNull RegionChangeParam regionChangeParam) {
        if (null != $redirectTarget && PatchProxy.proxy(new Object[]{oldRegionId, regionChangeParam, int.class,
                RegionChangeParam.class, void.class}, this, $redirectTarget, "11")
                .isSupported) {
            return;
        }
    }

    @Override
    public boolean surviveRegionChange(String appId, String operationType) {
        if (null != $redirectTarget) {
            PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{appId, operationType, String.class,
                    String.class, boolean.class}, this, $redirectTarget, "16");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        return true;
    }

    @Override
    public void rpcOpenPush(String pid, String reason) {
        if (null != $redirectTarget && PatchProxy.proxy(new Object[]{pid, reason, String.class, String.class,
                void.class}, this, $redirectTarget, "12").isSupported) {
            return;
        }

        GuideHelper guideHelper = new GuideHelper(pid, reason, false);
        guideHelper.openPush(reason, true);
    }

    @Override
    public void setPushState(String state) {
        if (null != $redirectTarget && PatchProxy.proxy(state, this, $redirectTarget,
                "13", String.class, void.class).isSupported) {
            return;
        }
        MicroApplicationContext microApplicationContext = getMicroApplicationContext();
        if (microApplicationContext != null) {
            AliPushInterface.setPushState(microApplicationContext.getApplicationContext(), state);
            CacheSet.getInstance(microApplicationContext.getApplicationContext()).putString("push_state", state);
            LoggerFactory.getTraceLogger().info(TAG, "setPushState() PushSwitch=" + state);
        }
    }

    @Override
    public void showPushOpenGuide(String bizType, String bizSource, NoticeStatusCallback callback) {
        if (null != $redirectTarget && PatchProxy.proxy(new Object[]{bizType, bizSource, callback, String.class,
                String.class, NoticeStatusCallback.class, void.class}, this, $redirectTarget, "14")
                .isSupported) {
            return;
        }

        showPushOpenGuide(bizType, bizSource, null, callback);
    }

    @Override
    public void showPushOpenGuide(final String bizType, final String bizSource, HashMap<String, String> extParams, final NoticeStatusCallback callback) {
        if (null != $redirectTarget && PatchProxy.proxy(new Object[]{bizType, bizSource, extParams, callback,
                String.class, String.class, HashMap.class, NoticeStatusCallback.class, void.class}, this,
                $redirectTarget, "15")
                .isSupported) {
            return;
        }

        if (null == callback) {
            return;
        }

        try {
            // config 开关
            if (TextUtils.equals("N", TianyanLoggingStatus.getConfigValueByKey("push_notification_guide", ""))) {
                callback.onResult(false, 400,
                        "调用失败。config 开关（push_notification_guide 或 push_notification_guide_silent_enable）配置成了 N，也即接口直接返回了");
                return;
            }

            // 参数校验
            if (TextUtils.isEmpty(bizSource)) {
                callback.onResult(false, 401, "调用失败。bizSource 强校验，不能为空");
                return;
            }
            // A caller-supplied map is modified in place by fillDefaultParams, so the caller sees
            // the added defaults.
            if (extParams == null) {
                extParams = new HashMap<>();
            }

            fillDefaultParams(extParams);
            final String bizTitle = extParams.get(PARAM_BIZ_TITLE);
            final String bizDesc = extParams.get(PARAM_BIZ_DESC);
            final String showGuide = extParams.get(PARAM_SHOW_GUIDE);
            final String firstItemOption = extParams.get(PARAM_FIRST_ITEM_OPTION);

            String bizTypeStr = "";
            if (!TextUtils.isEmpty(bizType)) {
                switch (bizType) {
                    case "0":
                        bizTypeStr = "A";
                        break;
                    case "1":
                        bizTypeStr = "C";
                        break;
                    case "2":
                        bizTypeStr = "M";
                        break;
                    case "3":
                        bizTypeStr = "CHAT";
                    default:
                }
            }
            if (TextUtils.isEmpty(bizTypeStr)) {
                callback.onResult(false, 402, "调用失败。bizType 只能是0、1、2、3.");
                return;
            }

            // Assigned before the cache branch because showSilentGuide reports through
            // noticeCallback rather than a parameter.
            this.noticeCallback = callback;

            // 2000ms 以内的二次调用，不作状态判断了，直接复用前一次的状态
            if (System.currentTimeMillis() - lastCheckTime < 2000) {
                // Code 403, with success false, is returned only when the same type was cached
                // with 200.
                if (TextUtils.equals(bizType, cachedBizType) && cachedResultCode == 200) {
                    // 如果系统权限和业务权限都有了，不再有新的操作，无需再拉起任何弹窗，因此直接回调了
                    callback.onResult(false, 403,
                            "调用失败。系统权限和业务权限都有了，不需要再弹窗");
                    return;
                }
                LoggerFactory.getTraceLogger().info(TAG, "showPushOpenGuide use cache");
                // True for any cached code except 201, for example 200 with a different bizType.
                boolean bizPopup = cachedResultCode != 201;
                // Compared exactly with "N"; any other value, including the default "Y", opens the
                // guide activity.
                if (TextUtils.equals(showGuide, "N")) {
                    // 静默推送开通引导逻辑
                    showSilentGuide(bizType, bizSource, bizPopup);
                } else {
                    startGuideActivity(bizType, bizSource, bizTitle, bizDesc, firstItemOption, bizPopup);
                }
                return;
            }
            LoggerFactory.getTraceLogger().info(TAG, "showPushOpenGuide cache timeout");

            // 1.判断系统通知权限
            checkPushOpenState(bizType, bizSource, new PermissionCallback(this, callback, showGuide, bizType, bizSource, bizTitle, bizDesc, firstItemOption));
        } catch (Exception e) {
            // Exceptions anywhere from validation to dispatch are logged and swallowed, so the
            // callback may then receive no result.
            LoggerFactory.getTraceLogger().error(TAG, "showPushOpenGuide error:", e);
        }

    }

}
