/*
 * Main-thread runnable that decides whether the "more" view holder should play a collapse
 * animation for the most recent app and, if so, sets up its icon view and loads the icon. It runs
 * a chain of checks, each of which reports false to the recent-app listener and stops: missing
 * app, stale timestamp, timestamp already handled, app already on the home grid, or a veto from
 * MoreFavoriteHelper. On success it reports true and records the app as "appId|timestamp" in a
 * static key and in shared preferences, which RecentCollapseTask compares against so the same app
 * is not shown twice.
 */
package home.blueDot;

import android.widget.RelativeLayout;

import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.data.ItemEventCallback;
import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.homeheader.AnimatorEventHandler;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.MoreFavoriteHelper;
import com.alipay.android.phone.home.util.MoreRecentCollapseHelper;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACSimpleApp;

import home.collapse.MoreAppIdListener;
import home.collapse.MoreIconDisplayer;
import home.collapse.MoreImageLoadCallback;
import home.collapse.RecentAppCallback;

import java.util.ArrayList;
import java.util.Objects;

@MpaasClassInfo(Product = ":android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome")
public class RecentCollapseShowTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Most recent app chosen by RecentCollapseTask; it may be null, which is handled as a failure.
     */
    public final ACSimpleApp app;
    public final RecentCollapseTask task;

    public RecentCollapseShowTask(RecentCollapseTask task, ACSimpleApp app) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{task, app});
            if (code != null) {
                this.app = (ACSimpleApp) code.getFieldValue(0);
                this.task = (RecentCollapseTask) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.task = task;
        this.app = app;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // No listener means no result callback at all, not even false.
        if (task.listener == null) {
            return;
        }
        RecentAppCallback callback = (RecentAppCallback) task.listener;
        if (app == null) {
            HomeLoggerUtils.debug("HomeMoreViewHolder", "showMoreCollapseAnim, app == null,currentPage = " + callback.viewHolder.currentPage);
            callback.recentListener.onResult(false);
            return;
        }
        // The timestamp is compared in seconds: the current time in milliseconds and the
        // configured window are both divided by 1000, truncating.
        long time = app.getTimeStamp();
        HomeLoggerUtils.debug("HomeMoreViewHolder",
                "showMoreCollapseAnim, time =" + time + ",SystemClock.ToolUtils.getCurrentTime()()/1000 "
                + ToolUtils.getCurrentTime() / 1000L + ",HomeConfig.getMoreRecentTimeConfig()/1000"
                + HomeConfig.getMoreRecentTimeConfig() / 1000L + ",currentPage = " + callback.viewHolder.currentPage);
        // Example: a current time of 10,000,000 ms gives 10,000 s and a window of 600,000 ms gives
        // 600 s; a timestamp of 9,300 is 700 s old and fails, while 9,500 is 500 s old and passes.
        if (ToolUtils.getCurrentTime() / 1000L - time > HomeConfig.getMoreRecentTimeConfig() / 1000L) {
            HomeLoggerUtils.debug("HomeMoreViewHolder",
                    "showMoreCollapseAnim, ToolUtils.getCurrentTime() - time,currentPage = " + callback.viewHolder.currentPage);
            callback.recentListener.onResult(false);
            return;
        }
        HomeMoreViewHolder holder = callback.viewHolder;
        // A timestamp equal to the last one seen by this holder means this use was already
        // handled, so it is rejected.
        if (holder.lastRecentTime == time) {
            HomeLoggerUtils.debug("HomeMoreViewHolder",
                    "showMoreCollapseAnim, lastRecentTime == time,currentPage = " + callback.viewHolder.currentPage);
            callback.recentListener.onResult(false);
            return;
        }
        // The timestamp is recorded before the remaining checks, so even if a later check fails,
        // another run with the same timestamp stops at the check above.
        holder.lastRecentTime = time;
        ItemEventCallback itemEventCallback = holder.eventCallback;
        // Without an event callback the home-grid check is skipped entirely; when present, the
        // cast requires it to be an AnimatorEventHandler.
        if (itemEventCallback != null) {
            String appId = app.getAppId();
            AnimatorEventHandler eventHandler = (AnimatorEventHandler) itemEventCallback;
            boolean isAppInHome;
            // A missing adapter or an empty app id list both count as not on the home grid; only
            // an app id present in the list blocks the animation.
            if (eventHandler.homeView.getHomeRecyclerViewAdapter() != null) {
                eventHandler.homeView.getHomeRecyclerViewAdapter().getAppIds();
                if (!((ArrayList) eventHandler.homeView.getHomeRecyclerViewAdapter().getAppIds()).isEmpty()) {
                    isAppInHome = ((ArrayList) eventHandler.homeView.getHomeRecyclerViewAdapter().getAppIds()).contains(appId);
                } else {
                    isAppInHome = false;
                }
            } else {
                isAppInHome = false;
            }
            if (isAppInHome) {
                HomeLoggerUtils.debug("HomeMoreViewHolder",
                        "showMoreCollapseAnim, isAppInHome is true" + app.getAppId() + ",currentPage = " + callback.viewHolder.currentPage);
                callback.recentListener.onResult(false);
                return;
            }
        }
        if (!MoreFavoriteHelper.canFavoriteRecentShow(app.getAppId(), ToolUtils.getCurrentTime())) {
            HomeLoggerUtils.debug("HomeMoreViewHolder",
                    "showMoreCollapseAnim, canFavoriteRecentShow is false" + app.getAppId() + ",currentPage = "
                    + callback.viewHolder.currentPage);
            callback.recentListener.onResult(false);
            return;
        }
        // From here on the animation is committed: the holder's collapseApp is replaced before the
        // icon view is set up.
        HomeMoreViewHolder.CollapseAppInfo appInfo = new HomeMoreViewHolder.CollapseAppInfo(null);
        appInfo.appId = app.getAppId();
        appInfo.iconUrl = app.getIconUrl();
        HomeMoreViewHolder viewHolder = callback.viewHolder;
        Objects.requireNonNull(viewHolder);
        HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper",
                "showMoreCollapseAnim showRecentCollapseAnimRunnable,currentPage = " + viewHolder.currentPage);
        viewHolder.collapseApp = appInfo;
        float scale = HomeScaleUtil.getScale();
        // The icon view is created and added to the container once per holder; later runs reuse it
        // and only reload the image. Its size and top margin are dimension resources times
        // HomeScaleUtil's scale, so a scale of 1.5 makes the view one and a half times the base
        // dimension.
        if (viewHolder.collapseIconView == null) {
            viewHolder.collapseIconView = new AUImageView(viewHolder.context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (viewHolder.context.getResources()
                    .getDimension(855900249) * scale), (int) (viewHolder.context.getResources().getDimension(855900249) * scale));
            params.addRule(10);
            params.addRule(14);
            params.setMargins(0, (int) (viewHolder.context.getResources().getDimension(855900251) * scale), 0, 0);
            viewHolder.containerView.addView(viewHolder.collapseIconView, params);
            // Tracking is bound only together with the view creation, using the app id of the
            // collapse app current at that moment.
            Torch.forView(viewHolder.collapseIconView).setBizCode("ALIPAYHOME").setSpm("a14.b62.c588.d637861").setEntityId(viewHolder.collapseApp.appId)
                    .addManualSpm(true).setLogEventListener(new MoreAppIdListener(viewHolder)).bind();
        }
        MoreIconDisplayer displayer = new MoreIconDisplayer(viewHolder);
        DisplayImageOptions options = new DisplayImageOptions.Builder().displayer(displayer)
                .width((int) viewHolder.context.getResources().getDimension(855900249))
                .height((int) viewHolder.context.getResources().getDimension(855900249)).build();
        // The image goes through MoreIconDisplayer and MoreImageLoadCallback, both built on the
        // same holder.
        ToolUtils.getImageService().loadImage(appInfo.iconUrl, viewHolder.collapseIconView, options, new MoreImageLoadCallback(viewHolder), "wallet_home");
        // Success is reported right after the image load is started and before the key and
        // preference writes below.
        callback.recentListener.onResult(true);
        long currentTime = ToolUtils.getCurrentTime();
        String userId = callback.pageId;
        // The static key uses the same "appId|timestamp" format that RecentCollapseTask compares
        // against, e.g. "A|9500"; setting it here sends the next check with that same app and
        // timestamp to the fail path.
        MoreRecentCollapseHelper.collapseKey = app.getAppId() + "|" + app.getTimeStamp();
        HomeLoggerUtils.debug("MoreRecentCollapseHelper",
                "showMoreCollapseAnim saveRecentApp start :" + MoreRecentCollapseHelper.collapseKey);
        // The key and the show time in milliseconds are persisted under prefixes suffixed with the
        // callback's pageId; if the animation manager or its preferences are unavailable, only the
        // in-memory key is set.
        if (ItemAnimationManager.getInstance() != null
                && ItemAnimationManager.getInstance().mApSharedPreferences != null) {
            ItemAnimationManager.getInstance().mApSharedPreferences
                    .putString("HOME_MORE_SHOW_APP_DATA_" + userId, app.getAppId() + "|" + app.getTimeStamp());
            ItemAnimationManager.getInstance().mApSharedPreferences
                    .putLong("HOME_MORE_SHOW_DATE_" + userId, currentTime);
        }
        HomeLoggerUtils.debug("MoreRecentCollapseHelper",
                "showMoreCollapseAnim saveRecentApp end :" + MoreRecentCollapseHelper.collapseKey);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // As in the other tasks, the DexAOP flag bit routes an exact-class run through DexAOPEntry
        // instead of the direct body call.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RecentCollapseShowTask.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RecentCollapseShowTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
