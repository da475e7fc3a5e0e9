/*
 * Routes home-screen broadcasts to a shared HeadDataProcessor, its home controller and several
 * caches. onReceive and __onReceive_stub both lead into __onReceive_stub_private. That method
 * compares the intent action with a fixed set of strings, handles the first match and returns. The
 * branches cover account switching, no-network toasts, time-limited app clicks, text size changes,
 * user-leave hints, recent-app updates, pull-to-refresh loading, app deletion and mini-app
 * favorite changes. Several branches refresh the composite icon cache only when the collect-icon
 * config is in the state that branch expects.
 */
package com.alipay.android.phone.home.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.cache.HomeGridCacheUtil;
import com.alipay.android.phone.home.tip.TipFatigueManager;
import com.alipay.android.phone.home.tip.TipTargetModel;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.Config;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.MoreFavoriteHelper;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.v2.basic.AUV2PullRefreshView;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import home.blueDot.DynamicMonitorFlagA;
import home.tip.TipShowRecordTask;

/**
 * Each instance is tied to one HeadDataProcessor; its mHomeController may be null, so the branches
 * that use it check for null first.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeActionReceiver extends BroadcastReceiver
        implements BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub {
    public final HeadDataProcessor headDataProcessor;
    /**
     * When non-null, the constructor and each method first offer the call to PatchProxy, and a
     * supported result skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeActionReceiver(HeadDataProcessor headDataProcessor) {
        super();
        // hot-patch hook: a patch may supply the field values instead
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headDataProcessor});
            if (code != null) {
                this.headDataProcessor = (HeadDataProcessor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.headDataProcessor = headDataProcessor;
    }

    /**
     * Actions that match none of the branches fall through the whole chain and do nothing.
     */
    private void __onReceive_stub_private(Context context, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }
        // A null intent is logged and otherwise ignored.
        if (intent == null) {
            HomeLoggerUtils.debug("HeadDataProcessor", "intent \u4e3a \u7a7a");
            return;
        }
        String action = intent.getAction();
        // Read once up front, so every branch sees the same collect-icon setting for this
        // broadcast.
        boolean showCollectIcon = HomeConfig.homeMiniAppShowCollectIconEnable();
        if (TextUtils.equals(action, "com.alipay.security.login")) {
            // Login broadcasts without the switchaccount extra (default false) are ignored; with
            // it, the processor is notified with reason "switchaccount".
            if (intent.getBooleanExtra("switchaccount", false)) {
                HeadDataProcessor.access$2900(this.headDataProcessor, "switchaccount");
            }
            return;
        }
        if (TextUtils.equals(action, "com.alipay.mobile.base.rpc.RPC_NO_NET_TOAST")) {
            // Marks the network notice as shown on the processor, then logs the toast exposure.
            this.headDataProcessor.setNetworkNoticeShow();
            SpmLogUtil.noNetToastExposure();
            return;
        }
        if (TextUtils.equals(action, "NEBULANOTIFY_kHomeTimeLimitAppDidClickedNotification")) {
            String appId = intent.getStringExtra("appId");
            HomeLoggerUtils.debug("HeadDataProcessor", "INTENT_TINY_APP_TIMELIMIT_CLICK, appId: " + appId);
            if (TextUtils.isEmpty(appId)) return;
            // A click counts only if its appId equals the app currently recorded as time-limited;
            // an empty or different appId is dropped.
            if (!TextUtils.equals(AppManagerUtils.getTimeLimitAppId(), appId)) return;
            HomeGridCacheUtil.getInstance().cacheClickTimeLimitedCountApp(appId);
            return;
        }
        if (TextUtils.equals(action, "com.alipay.android.phone.businesscommon.CHANGE_TEXT_SIZE")) {
            if (this.headDataProcessor.mHomeController == null) return;
            // Drops the recycler view bitmap; without a controller there is nothing to drop.
            this.headDataProcessor.mHomeController.deleteRecyclerViewBitmap();
            return;
        }
        if (TextUtils.equals(action, "com.alipay.mobile.framework.USERLEAVEHINT")) {
            if (this.headDataProcessor.mHomeController == null) return;
            // On a user-leave hint the recycler view cache is saved through the controller.
            this.headDataProcessor.mHomeController.saveRecyclerViewCache();
            return;
        }
        if (TextUtils.equals(action, "app_center_recent_used_app_updated")) {
            String sceneCode = intent.getStringExtra("ACSceneCode");
            HomeLoggerUtils.debug("HeadDataProcessor", "registerRecentAppUpdateReceiver, ACSceneCode: " + sceneCode);
            // ACSceneRecord with a non-empty appId refreshes icons when collect icons are off and
            // records a recent-use tip show as an urgent task. It may also schedule a
            // notification-clear task, then runs an open-time task on the normal executor.
            if (TextUtils.equals(sceneCode, "ACSceneRecord")) {
                String appId = intent.getStringExtra("appId");
                if (TextUtils.isEmpty(appId)) return;
                if (!showCollectIcon) {
                    DynamicResUtil.updateCompositeIconsCache();
                }
                TipFatigueManager tipFatigueManager = TipFatigueManager.getInstance();
                TipTargetModel.TYPE tipType = TipTargetModel.TYPE.MINIAPP_RECENTUSEV2;
                TaskScheduleService.ScheduleType scheduleType = TaskScheduleService.ScheduleType.URGENT;
                // Each task is passed to DexAOPEntry right after it is built and before it is
                // scheduled.
                TipShowRecordTask showRecordTask = new TipShowRecordTask(tipFatigueManager, tipType, appId);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(showRecordTask);
                HomeLogReplayHelper.executeScheduled(scheduleType, showRecordTask);
                // Notification clearing is skipped for one fixed appId and whenever CEP message
                // control is enabled.
                if (!TextUtils.equals(appId, "2018072560844004") && !HomeConfig.isCEPMsgControlEnable()) {
                    NotiClearTask notiClearTask = new NotiClearTask(this, appId);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(notiClearTask);
                    HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.NORMAL, notiClearTask);
                }
                AppOpenTimeTask appOpenTimeTask = new AppOpenTimeTask(this, appId);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(appOpenTimeTask);
                ThreadUtils.runOnNormalExecutor(appOpenTimeTask);
                return;
            }
            // Scene codes other than record and remove are ignored; remove refreshes icons only
            // when collect icons are off.
            if (!TextUtils.equals(sceneCode, "ACSceneRemove")) return;
            if (showCollectIcon) return;
            DynamicResUtil.updateCompositeIconsCache();
            return;
        }
        if (TextUtils.equals(action, AUV2PullRefreshView.PULL_REFRESH_EVENT)) {
            String eventName = intent.getStringExtra("eventName");
            // Only the show-loading event of the pull-refresh broadcast is acted on, and only when
            // a controller exists.
            if (!AUV2PullRefreshView.EVENT_SHOW_LOADING.equals(eventName)) return;
            if (this.headDataProcessor.mHomeController == null) return;
            this.headDataProcessor.mHomeController.onLoadingViewShow();
            return;
        }
        if (TextUtils.equals(action, "com.alipay.android.phone.openplatform.delete.app")) {
            // The icon refresh needs collect icons off and a hasAppDelete extra of true (default
            // false).
            boolean hasAppDelete = intent.getBooleanExtra("hasAppDelete", false);
            if (showCollectIcon) return;
            if (!hasAppDelete) return;
            DynamicResUtil.updateCompositeIconsCache();
            return;
        }
        if (TextUtils.equals(action, "global_broadcast_tiny_app_favorite")) {
            String favoriteAction = intent.getStringExtra("action");
            Bundle bundle = intent.getExtras();
            HomeLoggerUtils.debug("HeadDataProcessor", "ACTION_MINIAPP_COLLECT, bundle: " + bundle);
            // For addToFavorite, the bundle must contain appIds. The raw value is saved with the
            // current time when either favorite flag is on. Unless the lottie rollback flag is
            // set, a DynamicMonitorFlagA(true) task is posted to the main looper and the RPC
            // request time is cleared.
            if ("addToFavorite".equals(favoriteAction)) {
                if (bundle == null || !bundle.containsKey("appIds")) {
                    HomeLoggerUtils.debug("HeadDataProcessor", "bundle is null or not contains appIds");
                    return;
                }
                if (MoreFavoriteHelper.isEnable() || MoreFavoriteHelper.isAppCenterEnable()) {
                    MoreFavoriteHelper.saveFavoriteApp(ToolUtils.getCurrentTime(), bundle.get("appIds"));
                }
                if (Config.miniAppShowLottieRollback()) return;
                Handler handler = new Handler(Looper.getMainLooper());
                DynamicMonitorFlagA monitorFlagTask = new DynamicMonitorFlagA(true);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(monitorFlagTask);
                DexAOPEntry.hanlerPostProxy(handler, monitorFlagTask);
                ItemAnimationManager.getInstance().clearRpcRequestTime();
                return;
            }
            // Removal needs one of the two favorite flags, a bundle with appIds, and a String
            // value; a non-String value such as a list is ignored.
            if (!TextUtils.equals("removeFromFavorite", favoriteAction)) return;
            HomeLoggerUtils.debug("HeadDataProcessor", "ACTION_EXTRA_REMOVE_FAVORITE, bundle: " + bundle);
            if (!MoreFavoriteHelper.isEnable()) {
                if (!MoreFavoriteHelper.isAppCenterEnable()) return;
            }
            if (bundle == null) return;
            if (!bundle.containsKey("appIds")) return;
            Object appIds = bundle.get("appIds");
            if (appIds instanceof String) {
                MoreFavoriteHelper.removeFavoriteApp((String) appIds);
            }
            return;
        }
        if (TextUtils.equals(action, "broadcast_tiny_app_favorite_changed")) {
            String favoriteAction = intent.getStringExtra("action");
            HomeLoggerUtils.debug("HeadDataProcessor", "favoriteAction: " + favoriteAction + ", miniAppIconShowCollectIcon: " + showCollectIcon);
            // Unlike the other icon-refresh branches, this one acts only when collect icons are
            // on, and any of the five listed actions triggers the refresh.
            if (!showCollectIcon) return;
            if (!"addFavorite".equals(favoriteAction) && !"removeFavorite".equals(favoriteAction) && !"moveFavorites".equals(favoriteAction) && !"updateFavorites".equals(favoriteAction) && !"pullAllFavorites".equals(favoriteAction)) return;
            DynamicResUtil.updateCompositeIconsCache();
        }
    }

    @Override
    public void __onReceive_stub(Context context, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        __onReceive_stub_private(context, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class}, this, redirect, "3").isSupported) {
            return;
        }
        // let the AOP layer intercept the call when enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeActionReceiver.class) {
            // The exact-class check means a subclass instance skips interception and runs the
            // handler directly.
            DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(HomeActionReceiver.class, this, context, intent);
            return;
        }
        __onReceive_stub_private(context, intent);
    }
}
