/*
 * Hosts the home page inside a tabbed launcher. It builds one home view and forwards lifecycle,
 * key, refresh and status-bar calls to it. It also wires tab touches and list scrolls to a
 * scroll-to-top or scroll-to-feeds action. Caches are warmed from the constructor. The view may be
 * built early, by onPreLoad on the calling thread or by onPreLoadSync on a background thread, and
 * getView finishes setup once. The view field and mShowArrow are shared with the package's
 * listener, reporter and handler classes. onViewAppear and onPause alternate through isViewAppear,
 * so each appearance gets at most one handled pause.
 */
package com.alipay.android.phone.home.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabWidget;

import com.ali.user.mobile.util.SpiderWrapper;
import com.alipay.android.launcher.core.IBaseWidgetGroup;
import com.alipay.android.launcher.core.IFragmentWidgetGroup;
import com.alipay.android.launcher.core.IWidget;
import com.alipay.android.phone.home.cache.HomeCacheManager;
import com.alipay.android.phone.home.cache.HomeGridCacheUtil;
import com.alipay.android.phone.home.homecontainer.BaseHomeView;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.service.HomeFeedsListService;
import com.alipay.android.phone.home.util.CloseHardwareAccelerated;
import com.alipay.android.phone.home.util.HomeAiAgentHelper;
import com.alipay.android.phone.home.util.HomeAppCacheUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.android.phone.home.util.Monitor;
import com.alipay.android.phone.home.util.PerformanceLogUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.torchlog.alipay.AlipayTorch;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.mobile.antui.v2.utils.AUV2StatusBarUtil;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.util.crash.CrashAnalyzer;
import com.alipay.mobile.common.logging.util.crash.CrashInfoDO;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.performance.SensitiveSceneManager;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.monitor.track.TrackIntegrator;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;

import home.preload.CacheWarmupTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import home.addhome.WidgetGroupTask;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeWidgetGroup extends IBaseWidgetGroup implements IFragmentWidgetGroup {
    /**
     * Page id passed to the SPM tracker on create, resume and view tagging; PausePageReporter
     * repeats the same literal when it reports a pause.
     */
    private static final String SPMID = "a14.b62";
    static String TAG = "HomeWidgetGroupLogger";
    /**
     * Business type of the tab-failure event sent from setupWidgetClick; PausePageReporter passes
     * the same value as a literal.
     */
    private static final String BIZCODE = "ALIPAYHOME";


    /**
     * Set at the end of the first getView, so status-bar setup, page registration and container
     * setup run once per instance.
     */
    private boolean mHasInit = false;

    /**
     * Volatile so that the unlocked first null check in createHomeView sees a view fully built by
     * another thread. Only createHomeView assigns it, and it always assigns a HomeV2View.
     */
    volatile BaseHomeView homeLayout;
    private Handler mHandler;
    private HomeFeedsListService mFeedsService;

    private List<IWidget> widgets = new ArrayList<>();
    Activity fragmentContext;
    /**
     * True from a successful onViewAppear until the next onPause or destroy; onPause does its work
     * only while this is true.
     */
    private boolean isViewAppear = false;
    private String mId;
    /**
     * Created at most once, by onPreLoadSync, and quit by PreloadMessageHandler after the preload;
     * a non-null value also stops later onPreLoadSync calls.
     */
    HandlerThread mHandlerThread;
    /**
     * Must equal the literal 1 that PreloadMessageHandler checks in msg.what, or the preload
     * message is ignored.
     */
    private int PRELOAD_VIEW_MESSAGE = 1;
    /**
     * Whether the home tab shows the arrow; written by homeTabShowArrow and
     * RecyclerScrollListener, and read by both tab listeners to choose scroll-to-top over
     * scroll-to-feeds.
     */
    boolean mShowArrow = false;

    /**
     * Lock for the double-checked creation in createHomeView.
     */
    private Object homeV2ViewSynchronized = new Object();

    public HomeWidgetGroup() {
        SpiderWrapper.getInstance().startSection("alu_LoginToFinish", "HOME_WIDGET_GROUP");
        SpiderWrapper.getInstance().startSection("time_startup", "HOME_WIDGET_GROUP");
        PerformanceLogUtil.logPerformance("HOME_WIDGET_GROUP");
        // Both branches run the same warm-up: preloadKingKongModel when enabled, grid cache init,
        // app cache clear, then observer registration. Only the thread differs: the config flag
        // picks the shared urgent pool over a dedicated HandlerThread.
        if (HomeConfig.isHomeGridLaunchANRRollback()) {
            ThreadPoolExecutor executor = ((TaskScheduleService) AlipayApplication.getInstance()
                    .getMicroApplicationContext()
                    .findServiceByInterface(TaskScheduleService.class.getName()))
                    .acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    HomeLoggerUtils.info(TAG, "HomeWidgetGroup.onCreate preload");
                    if (HomeConfig.homeDynamicKingKongsEnable()) {
                        HomeCacheManager.getInstance().preloadKingKongModel();
                    } else {
                        HomeLoggerUtils.debug(TAG, "do not preload fourkingkong!");
                    }
                    HomeGridCacheUtil.getInstance().initGridCache();
                    HomeAppCacheUtil.clearCache();
                    HomeAppCacheUtil.addAppChangeObserver();
                    HomeLoggerUtils.info(TAG, "HomeWidgetGroup.onCreate preload end!");
                }
            });
        } else {
            // This thread serves a single task, and preloadOnHandlerThread ends it with quitSafely
            // once the warm-up is done.
            HandlerThread preloadThread = new HandlerThread("HomeWidgetGroup");
            preloadThread.start();
            Handler handler = new Handler(preloadThread.getLooper());
            handler.post(new WidgetGroupTask(preloadThread));
        }
    }

    /**
     * True only when the feeds service allows scrolling to recommendations and the recommend-icon
     * config is off; for example, service true and config true gives false.
     */
    final boolean canScrollToReco() {
        final boolean scrollToRecoEnable = getFeedsService().canScrollenableToRecommend(fragmentContext);
        HomeLoggerUtils.debug(TAG, "canScrollToReco: scrollToRecoEnable = " + scrollToRecoEnable);
        return !HomeConfig.isHomeTabRecommendIconRB() && scrollToRecoEnable;
    }

    /**
     * Looks the service up on first use and caches it; a null result is not kept, so the next call
     * looks it up again.
     */
    final HomeFeedsListService getFeedsService() {
        if (mFeedsService == null) {
            mFeedsService = (HomeFeedsListService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(HomeFeedsListService.class.getName());
        }
        return mFeedsService;
    }

    /**
     * Stores the flag before pushing it, so listeners reading mShowArrow agree with what the tab
     * shows. The eaImmersionAnim key is added only when a view exists and reports immersion.
     */
    final void homeTabShowArrow(boolean showArrow) {
        mShowArrow = showArrow;
        Bundle changeArrowbundle = new Bundle();
        changeArrowbundle.putBoolean("showArrow", showArrow);
        if (null != homeLayout && homeLayout.eaImmersion()) {
            changeArrowbundle.putBoolean("eaImmersionAnim", true);
        }
        IBaseWidgetGroup.getTabLauncherController().setTabCustomInfo("20000002", 1, changeArrowbundle);
    }

    /**
     * Builds the view if no preload made one, tags it for auto SPM and initializes it. It may then
     * switch the view to software layers before installing tab handling. Called only from the
     * first getView.
     */
    private void initContainer() {
        SpiderWrapper.getInstance().startSection("alu_LoginToFinish", "HOME_WIDGET_GROUP_INIT_CONTAINER");
        SpiderWrapper.getInstance().startSection("time_startup", "HOME_WIDGET_GROUP_INIT_CONTAINER");
        HomeLoggerUtils.info(TAG, "initContainer , HomeView start");
        createHomeView(fragmentContext);
        if (HomeConfig.homeAutoSpmEnable()) {
            AlipayTorch.Instance().SPM(SPMID).forPageView(homeLayout).commit();
        }
        ((HomeV2View) homeLayout).initView();
        HomeLoggerUtils.info(TAG, "initContainer , HomeView end");
        ConfigService configService = CloseHardwareAccelerated.configService;
        //历史中有该类崩溃，且机型在黑名单中或配置开启时，关闭硬件加速
        boolean closeHardwareAccelerate = false;
        try {
            LoggerFactory.getTraceLogger().info("CloseHardwareAccelerated",
                    "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT + ", Build.MODEL: " + Build.MODEL);
            List<CrashInfoDO> historyCrashTypes = CrashAnalyzer.getHistoryCrashTypes(fragmentContext);
            if (historyCrashTypes != null && !historyCrashTypes.isEmpty()) {
                // Scans past crashes for type 100. A type-100 entry on a model in the set turns
                // acceleration off at once. On any other model it does so only if
                // HOME_CLOSE_HARDWARE_ACCELERATE reads as true; otherwise the loop moves on, and
                // the flag stays false if no entry qualifies.
                for (CrashInfoDO crashInfo : historyCrashTypes) {
                    if (crashInfo != null && crashInfo.getCrashType() == 100) {
                        Set<String> blackModels = CloseHardwareAccelerated.getCloseHardwareAcceleratedSet();
                        if (!blackModels.contains(Build.MODEL)) {
                            String config = SimpleConfigGetter.INSTANCE.getConfig("HOME_CLOSE_HARDWARE_ACCELERATE");
                            LoggerFactory.getTraceLogger().debug("CloseHardwareAccelerated", "HOME_CLOSE_HARDWARE_ACCELERATE: " + config);
                            if (!ToolUtils.getBoolean(config, false)) {
                                continue;
                            }
                        }
                        closeHardwareAccelerate = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("CloseHardwareAccelerated", e.toString());
        }
        if (closeHardwareAccelerate) {
            HomeLoggerUtils.info(TAG, "CloseHardwareAccelerated");
            homeLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Tab handling is wired only after the view exists, since the listeners act on homeLayout
        // through scrollToTopAndRefresh.
        setupWidgetClick();
        SpiderWrapper.getInstance().endSection("alu_LoginToFinish", "HOME_WIDGET_GROUP_INIT_CONTAINER");
        SpiderWrapper.getInstance().endSection("time_startup", "HOME_WIDGET_GROUP_INIT_CONTAINER");
    }

    /** The preload task's body, run by home.addhome.WidgetGroupTask on the preload thread. */
    public static void _lambda$new$0(HandlerThread handlerThread) {
        preloadOnHandlerThread(handlerThread);
    }

    /**
     * Same steps as the pool branch of the constructor. quitSafely then lets messages that are
     * already due finish before the looper stops.
     */
    private static void preloadOnHandlerThread(HandlerThread HandlerThread){
        HomeLoggerUtils.info(TAG, "HomeWidgetGroup.onCreate HandlerThread preload");
        if (HomeConfig.homeDynamicKingKongsEnable()) {
            HomeCacheManager.getInstance().preloadKingKongModel();
        } else {
            HomeLoggerUtils.debug(TAG, "do not preload fourkingkong!");
        }
        HomeGridCacheUtil.getInstance().initGridCache();
        HomeAppCacheUtil.clearCache();
        HomeAppCacheUtil.addAppChangeObserver();
        HomeLoggerUtils.info(TAG, "HomeWidgetGroup.onCreate HandlerThread preload end!");
        HandlerThread.quitSafely();
    }

    /**
     * Marks the page as appeared only when a view exists. With no view the flag stays false, so a
     * later onResume or onReturn tries again.
     */
    private void onViewAppear(String from, Bundle data) {
        HomeLoggerUtils.debug(TAG, "onViewAppear, " + from + " isViewAppear = " + isViewAppear + " instance: " + this);
        if (isViewAppear) {
            return;
        }
        if (homeLayout != null) {
            isViewAppear = true;
            homeLayout.onViewAppear();
        }
    }

    /**
     * Scrolls the feeds to the top first, then starts a refresh tagged click_home_tab if a view
     * exists.
     */
    final void scrollToTopAndRefresh() {
        getFeedsService().homeScrollToTop(fragmentContext);
        if (null != homeLayout) {
            homeLayout.startRefresh("click_home_tab");
        }
    }

    /**
     * Prefers the launcher's own click dispatch; otherwise it hooks touches on tab child 0. If
     * that child is missing, no handler is set and a failure event with code 001 is sent instead.
     */
    private void setupWidgetClick() {
        IBaseWidgetGroup.TabLauncherController tabLauncherController = IBaseWidgetGroup.getTabLauncherController();
        if (tabLauncherController != null && tabLauncherController.isUseLauncherSetTabClickListener()) {
            HomeLoggerUtils.debug(TAG, "tabLauncherController.setTabOnClickListener");
            tabLauncherController.setTabOnClickListener("20000002", new TabClickListener(this));
        } else {
            @SuppressWarnings("deprecation")
            TabWidget tabWidget = IBaseWidgetGroup.getTabLauncherViewGetter().getTabWidget();
            HomeLoggerUtils.debug(TAG, "tabWidget" + tabWidget);
            HomeLoggerUtils.debug(TAG, "tabWidget" + tabWidget.getChildTabViewAt(0));
            if (tabWidget.getChildTabViewAt(0) != null) {
                HomeLoggerUtils.debug(TAG, "tabWidget setOnTouchListener");
                tabWidget.getChildTabViewAt(0).setOnTouchListener(new TabWidgetTouchListener(this));
            } else {
                AntEvent.Builder builder = new AntEvent.Builder();
                builder.setEventID("100834");
                builder.setBizType(BIZCODE);
                builder.setLoggerLevel(2);
                builder.addExtParam("biz_name", "HomeWidgetGroup");
                builder.addExtParam("sub_name", "tab");
                builder.addExtParam("fail_code", "001");
                builder.addExtParam("fail_reason", "tabWidget空指针");
                builder.build().send();
            }
        }
    }

    /**
     * With the fix flag on, double-checked locking makes concurrent callers (onPreLoad, the
     * preload handler thread and initContainer) share one view. With the flag off, a single null
     * check is used. The parameter shadows the fragmentContext field.
     */
    public void createHomeView(Activity fragmentContext) {
        if (HomeConfig.fixInitHomeViewMTCI()) {
            if (homeLayout == null) {
                synchronized (homeV2ViewSynchronized) {
                    if (homeLayout == null) {
                        homeLayout = new HomeV2View(fragmentContext);
                    }
                }
            }
        } else if(null == homeLayout) {
            homeLayout = new HomeV2View(fragmentContext);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void destroy(Bundle bundle) {
        HomeLoggerUtils.debug(TAG, "HomeWidgetGroup destroy()");
        isViewAppear = false;
        if (null != homeLayout) {
            homeLayout.onDestroy();
        }
        HomeScaleUtil.onDestroy();
        SpmTracker.onPageDestroy(this);
    }

    @Override
    public List<IWidget> getAllWidgets() {
        return widgets;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public View getIndicator() {

        // Only records timing sections; the method always returns null.
        SpiderWrapper.getInstance().startSection("alu_LoginToFinish", "HOME_WIDGET_GROUP_GETINDICATOR");
        SpiderWrapper.getInstance().startSection("time_startup", "HOME_WIDGET_GROUP_GETINDICATOR");
        PerformanceLogUtil.logPerformance("HOME_WIDGET_GROUP_GETINDICATOR");
        HomeLoggerUtils.debug(TAG, "getIndicator");
        SpiderWrapper.getInstance().endSection("alu_LoginToFinish", "HOME_WIDGET_GROUP_GETINDICATOR");
        SpiderWrapper.getInstance().endSection("time_startup", "HOME_WIDGET_GROUP_GETINDICATOR");
        return (View) null;
    }

    @Override
    public View getView() {
        HomeLoggerUtils.debug(TAG, "getView，instance: " + this);
        HomeScaleUtil.updateTextSizeGear();
        // Read before init so that later calls return the current view. It is read again after
        // initContainer, because the view may only be created there.
        BaseHomeView contentView = homeLayout;
        if (!mHasInit) {
            SpiderWrapper.getInstance().startSection("alu_LoginToFinish", "HOME_WIDGET_GROUP_GETVIEW");
            SpiderWrapper.getInstance().startSection("time_startup", "HOME_WIDGET_GROUP_GETVIEW");
            PerformanceLogUtil.logPerformance("HOME_WIDGET_GROUP_GETVIEW");
            if (HomeSkinManager.isHomeSkinEnable()) {
                IBaseWidgetGroup.getTabLauncherViewGetter().getILauncherStatusBarConfig()
                        .setStatusBarStyle("20000002", Color.TRANSPARENT, false, true);
                AUV2StatusBarUtil.setDarkMode(AlipayApplication.getInstance().getMicroApplicationContext().getTopActivity().get());
            }
            SpmTracker.onPageCreate(this, SPMID);
            initContainer();
            contentView = homeLayout;
            TrackIntegrator.getInstance().tagViewSpm(contentView, SPMID);
            mHasInit = true;
            SpiderWrapper.getInstance().endSection("alu_LoginToFinish", "HOME_WIDGET_GROUP_GETVIEW");
            SpiderWrapper.getInstance().endSection("time_startup", "HOME_WIDGET_GROUP_GETVIEW");
            PerformanceLogUtil.logPerformance("HOME_WIDGET_GROUP_GETVIEW_END");
            // Records startup_ss = 1 through apply, which writes in the background, once the first
            // view is ready.
            SharedPreferenceUtil.getInstance()
                    .getSharedPreferences(LoggerFactory.getLogContext().getApplicationContext(), "startup_success", Context.MODE_PRIVATE)
                    .edit()
                    .putString("startup_ss", "1")
                    .apply();
        }
        HomeAiAgentHelper aiAgentHelper = HomeAiAgentHelper.AgentHolder.sharedInstance;
        // With no view, the helper's reference is cleared and its bitmap recycled; otherwise the
        // helper holds only a weak reference, which does not keep the view alive.
        if (contentView == null) {
            aiAgentHelper.viewRef = null;
            aiAgentHelper.recycleBitmap();
        } else {
            aiAgentHelper.viewRef = new WeakReference<>(contentView);
        }
        return contentView;
    }

    @Override
    public void onIndicatorViewAttached() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("tabAnimationEnable", true);
        IBaseWidgetGroup.getTabLauncherController().setTabCustomInfo("20000002", 1, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is forwarded. The result is true only when the view consumed the key;
        // every other case returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (null != homeLayout) && homeLayout.onKeyDownEvent(keyCode, event)) {
            return true;
        }
        return false;
    }

    @Override
    public void onLaunchFinish() {
        super.onLaunchFinish();
        HomeLoggerUtils.debug(TAG, "onLaunchFinish，instance: " + this);
        if (null != homeLayout) {
            homeLayout.onLaunchFinish();
        }
        // The scroll listener is attached only once launch finishes, so arrow updates begin from
        // that point.
        if (homeLayout != null) {
            homeLayout.setHomeScrollListener(new RecyclerScrollListener(this));
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onLauncherFragmentTabChange(String tabId) {
        super.onLauncherFragmentTabChange(tabId);
        HomeLoggerUtils.debug(TAG, "tabId: " + tabId);
    }

    /**
     * Milliseconds spent in the last handled onPause, read by PausePageReporter.
     */
    long mOnPauseCost;

    @Override
    public void onPause(Bundle bundle) {
        super.onPause(bundle);
        HomeLoggerUtils.debug(TAG, "onPause，instance: " + this);
        // Skips repeat pauses and pauses that come before any appearance, so each appear/pause
        // pair is handled once.
        if (!isViewAppear) {
            HomeLoggerUtils.debug(TAG, "onPause, return");
            return;
        }
        isViewAppear = false;
        long start = System.currentTimeMillis();
        // Hands reporting to the sensitive-scene manager, with TimeUnit.SECONDS.toMillis(4), that
        // is 4000 ms, as its time argument.
        SensitiveSceneManager.getInstance().sensitiveRun(new PausePageReporter(this), TimeUnit.SECONDS.toMillis(4));
        if (null != homeLayout) {
            homeLayout.homePageOnPause();
        }
        // Example: a start of 1000 and an end of 1012 give 12 ms.
        mOnPauseCost = System.currentTimeMillis() - start;
    }

    @Override
    public void onPreLoad(Activity activity) {
        SpiderWrapper.getInstance().startSection("alu_LoginToFinish", "home_widget_group_preload");
        SpiderWrapper.getInstance().startSection("time_startup", "home_widget_group_preload");
        super.onPreLoad(activity);
        HomeLoggerUtils.info(TAG, "onPreLoad , start");
        HomeLoggerUtils.debugTime(TAG, "onPreLoad");
        // Builds the view on the calling thread, then queues the cache warm-up as an urgent task.
        createHomeView(activity);
        //preload，优先启动task
        Monitor.executeTask(TaskScheduleService.ScheduleType.URGENT, new CacheWarmupTask(HomeCacheManager.getInstance(), false));
        HomeLoggerUtils.info(TAG, "onPreLoad , end");
        SpiderWrapper.getInstance().endSection("alu_LoginToFinish", "home_widget_group_preload");
        SpiderWrapper.getInstance().endSection("time_startup", "home_widget_group_preload");
    }

    @Override
    public void onPreLoadSync(Activity activity) {
        SpiderWrapper.getInstance().startSection("alu_LoginToFinish", "home_widget_group_preload_asyc");
        SpiderWrapper.getInstance().startSection("time_startup", "home_widget_group_preload_asyc");
        super.onPreLoadSync(activity);
        // No activity, an existing view or an already started preload thread each stop here, so at
        // most one preload thread is created per instance.
        if (activity == null) {
            return;
        }
        if (homeLayout != null) {
            return;
        }
        if (mHandlerThread != null) {
            return;
        }
        mHandlerThread = new HandlerThread("onPreLoadSync");
        mHandlerThread.start();
        // The handler runs on the new thread's looper, so createHomeView and the view's preload
        // run off the caller's thread.
        mHandler = new PreloadMessageHandler(this, mHandlerThread.getLooper(), activity);
        mHandler.sendEmptyMessage(PRELOAD_VIEW_MESSAGE);
        SpiderWrapper.getInstance().endSection("alu_LoginToFinish", "home_widget_group_preload_asyc");
        SpiderWrapper.getInstance().endSection("time_startup", "home_widget_group_preload_asyc");
    }

    @Override
    public void onRefresh(Bundle bundle) {
        HomeLoggerUtils.debug(TAG, "onRefresh，instance: " + this);
        if (null != homeLayout) {
            homeLayout.homePageOnRefresh();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRefreshIndicator() {
        super.onRefreshIndicator();
        HomeLoggerUtils.debug(TAG, "onRefreshIndicator");
    }

    @Override
    public void onResume(Bundle bundle) {
        // Reports the page resume before marking the page as appeared and calling the view's
        // resume hook.
        SpmTracker.onPageResume(this, SPMID);
        onViewAppear("onResume", bundle);
        if (null != homeLayout) {
            homeLayout.homePageOnResume();
        }
    }

    @Override
    public void onReturn(Bundle bundle) {
        // Same order as onResume, ending with the view's return hook.
        SpmTracker.onPageResume(this, SPMID);
        onViewAppear("onReturn", bundle);
        if (null != homeLayout) {
            homeLayout.homePageOnReturn();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (homeLayout == null) {
            return;
        }
        homeLayout.onStop();
    }

    @Override
    public void setContext(Activity context) {
        // Used for view creation, the crash-history lookup and feeds-service calls. initContainer
        // builds the view from this, so it must be set before getView unless a preload already
        // built the view.
        this.fragmentContext = context;
    }

    @Override
    public void setContext(MicroApplicationContext context) {
    }

    /**
     * 获取角标View
     */
    @Override
    public View getBadgeView() {
        return null;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setActApplication(ActivityApplication activityApplication) {
    }

    @Override
    public void setId(String id) {
        this.mId = id;
    }

    /**
     * 自身便利方法，用于自己设置 状态栏颜色
     *
     * @param color 状态栏颜色
     */
    public void setStatusBarColor(int color) {
        // Does nothing until the view exists.
        if (null != homeLayout) {
            homeLayout.setStatusBarColor(color);
        }
    }
}
