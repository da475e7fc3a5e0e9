/*
 * Shows a saved bitmap of a page section in place of its real views until they are ready, and
 * saves new bitmaps for later use. setAdapter is the entry point: it looks up the cached bitmap
 * for the adapter's scene and the current user, then either shows it in a CacheImageView or goes
 * straight to initSnapShot, which lets the adapter build the real views once. onContentReady then
 * hides the image and drops the in-memory bitmap, doSnapShot saves a fresh one, and clearCache
 * deletes it on an IO thread. destroy unregisters the foreground/background callback that
 * initSnapShot may have added.
 */
package com.alipay.android.phone.home.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LoadingCache.GeneralBitmapCacheUtil;
import com.alipay.mobile.framework.LoadingCache.LoadingViewInfo;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallback;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.personalbase.view.CacheImageView;
import com.alipay.mobile.quinox.startup.StartupParam;

import home.addhome.SnapShotFgBgWatcher;
import home.addhome.SnapShotJumpInterceptor;
import home.addhome.SnapShotLayoutInitListener;
import home.usual.SnapShotCacheAdapter;

/**
 * 封装页面快照缓存的Layout，使用方需要实现 SnapShotAdapter 告诉我展示什么
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", Level = "product")
public class SnapShotLayout extends AUFrameLayout {

    public static final long REGISTER_INTERVAL = 500;

    /**
     * Set by setAdapter when a valid cache is shown; onContentReady hides it but keeps the
     * reference, so isShowingSnapSot checks visibility rather than null.
     */
    @Nullable
    public CacheImageView cacheImageView;
    @Nullable
    public SnapShotAdapter adapter;

    public long lastSnapShotTime = 0L;
    /**
     * Guards initSnapShot so initView and the listeners run only once per instance; setAdapter
     * does not reset it.
     */
    public boolean hasInitialized = false;
    /**
     * Set by setAdapter when the cached image is shown; initSnapShot passes it to initView and,
     * when true, registers a ReportFinishTimeListener.
     */
    public boolean reportFinishTime = false;
    public TaskScheduleService scheduleService;

    /**
     * Bound to the looper of the thread that constructs the view; destroy clears its pending
     * messages.
     */
    public Handler snapShotHandler = new Handler(Looper.myLooper());

    /**
     * Added by initSnapShot only when none is held, and dropped by setAdapter and destroy, so only
     * one is registered at a time.
     */
    public ProcessFgBgWatcher.FgBgCallback leaveCallback;

    public SnapShotLayout(@NonNull Context context) {
        super(context);
    }

    public SnapShotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnapShotLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 保存当前视图的快照
     */
    public void doSnapShot(boolean saveFlag) {
        // The context is cast to Activity, so the layout must be hosted in one; a failed cast or
        // any save error is logged and swallowed. Nothing is saved without an adapter.
        try {
            if (adapter != null) {
                String sceneId = adapter.getSceneId();
                HomeLoggerUtils.debug("SnapShotLayout", sceneId + " doSnapShot:");
                // Hands this view to the bitmap cache with the current user, the scene id and the
                // adapter's cache key; saveFlag and the callback pass through unchanged.
                GeneralBitmapCacheUtil.getInstance().saveBitmapCache((Activity) getContext(), this, ToolUtils.obtainUserId(), sceneId,
                        adapter.getCacheKey(), adapter.getSaveCallback(), saveFlag);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("SnapShotLayout", e);
        }
    }

    /**
     * 判断缓存的夜间模式是否与当前一致
     */
    public static boolean isDarkModeValid(Context context, @Nullable GeneralBitmapCacheUtil.BitmapResultHolder resultHolder) {
        // A missing holder or cache info is not treated as a dark-mode mismatch;
        // checkCacheResultValid rejects such a holder on its other conditions.
        if (resultHolder == null || resultHolder.loadingViewCacheInfo == null) {
            HomeLoggerUtils.debug("SnapShotLayout", "isDarkModeValid, val is null");
            return true;
        }
        boolean isDarkMode = AUTokenManager.isDarkMode(context);
        HomeLoggerUtils.debug("SnapShotLayout", "isDarkModeValid, cache dark mode: " + resultHolder.loadingViewCacheInfo.isDarkMode
                + ", current dark mode: " + isDarkMode);
        // Example: a cache saved in dark mode (true) while the device is now in light mode (false)
        // gives false, so the snapshot is not shown with the wrong theme.
        return resultHolder.loadingViewCacheInfo.isDarkMode == isDarkMode;
    }

    /**
     * 预加载 SnapShot 缓存
     */
    public static void preloadCache(String userId, String sceneId) {
        // Forwards both the caller's user id and one resolved by UserIdProcessor for this call
        // site, with null as the third argument.
        GeneralBitmapCacheUtil.getInstance().preLoadBitmapCache(userId, UserIdProcessor.getInstance().resolveUserId("preloadCache"), null, sceneId);
    }

    /**
     * A holder is valid only when it has a bitmap, is loaded, carries cache info and matches the
     * current dark mode; a null holder gives false.
     */
    public final boolean checkCacheResultValid(@Nullable GeneralBitmapCacheUtil.BitmapResultHolder resultHolder) {
        HomeLoggerUtils.debug("SnapShotLayout", "checkCacheResultValid:" + resultHolder);
        boolean isValid = resultHolder != null && (resultHolder.cacheBitmap != null) && resultHolder.isLoaded
                && (resultHolder.loadingViewCacheInfo != null);
        // The early return keeps the detailed log below, which reads the holder's fields, from
        // running on null.
        if (resultHolder == null) {
            return isValid;
        }
        boolean isDarkModeValid = isDarkModeValid(getContext(), resultHolder);
        if (!isDarkModeValid) {
            return false;
        }
        HomeLoggerUtils.debug("SnapShotLayout", "checkCacheResultValid:" + "bitmap:" + resultHolder.cacheBitmap + "isloaded:" + resultHolder.isLoaded + "loadviewinfo:" + resultHolder.loadingViewCacheInfo);
        return isValid;
    }

    /**
     * resultHolder may be null or a holder that failed validation; it reaches initView and
     * shouldInitWithCache as is.
     */
    public final void initSnapShot(GeneralBitmapCacheUtil.BitmapResultHolder resultHolder) {
        if (hasInitialized || adapter == null) {
            return;
        }
        // Adapter layout params, when given, replace this view's own before the content is built.
        if (adapter.getLayoutParams() != null) {
            setLayoutParams(adapter.getLayoutParams());
        }
        if (adapter != null) {
            adapter.initView(this, reportFinishTime, resultHolder);
        }
        // With the upgrade switch on, no foreground/background callback is registered here;
        // otherwise one is added only if none is held.
        if (HomeConfig.homeSnapShotUpgradeEnable()) {
            HomeLoggerUtils.debug("SnapShotLayout", "registerLeaveNotification: upgrade");
        } else {
            HomeLoggerUtils.debug("SnapShotLayout", "registerLeaveNotification:");
            if (leaveCallback == null && adapter != null) {
                leaveCallback = new SnapShotFgBgWatcher(this);
                ProcessFgBgWatcher.getInstance().registerCallback(leaveCallback);
            }
        }
        hasInitialized = true;
        // The title bar scene waits for the next layout pass before hiding the image, while other
        // scenes hide it after a fixed 100 ms on this thread's looper. When shouldInitWithCache is
        // false, nothing here hides the image.
        if (adapter != null && adapter.shouldInitWithCache(resultHolder)) {
            if (TextUtils.equals(adapter.getSceneId(), "HOME_TITLE_BAR_")) {
                getViewTreeObserver().addOnGlobalLayoutListener(new HideImageOnLayoutListener(this));
            } else {
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new HideImageTask(this), 100);
            }
        }
        if (reportFinishTime) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ReportFinishTimeListener(this));
        }
    }

    /**
     * Any error from StartupParam is logged and ignored, so setAdapter carries on.
     */
    public final void recordSnapShotState(String sceneId, boolean snapShotRecord) {
        try {
            int recodedSnapShot = StartupParam.getInstance().getSnapShortRecord();
            int recodedLoadSnapShot = StartupParam.getInstance().getSnapShortLoadRecord();
            int recodedLoadedSnapShot = StartupParam.getInstance().getSnapShortLoadedRecord();
            // 每个场景对应记录中的一个标志位
            int code = 0;
            // The title bar is value 1 and king kong value 2; any other scene keeps code 0, and
            // OR-ing 0 leaves both records unchanged.
            if ("HOME_TITLE_BAR_".equals(sceneId)) {
                code = 1;
            } else if ("HOME_KING_KONG_".equals(sceneId)) {
                code = 2;
            }
            // Example: a record of 1 with the king kong scene shown from cache becomes 1 | 2 = 3.
            // Without a cache, the loaded record gains the bit only if the load record already has
            // it.
            if (snapShotRecord) {
                recodedSnapShot |= code;
            } else {
                if ((recodedLoadSnapShot & code) > 0) {
                    recodedLoadedSnapShot |= code;
                }
            }
            // Both records are written back even when unchanged; the load record is only read
            // here.
            StartupParam.getInstance().setSnapShortRecord(recodedSnapShot);
            StartupParam.getInstance().setSnapShortLoadedRecord(recodedLoadedSnapShot);

        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("SnapShotLayout", e);
        }
    }

    /**
     * 清空当前页面的缓存数据
     */
    public void clearCache() {
        HomeLoggerUtils.debug("SnapShotLayout", "clearCache:");
        String userId = UserIdProcessor.getInstance().getCurrentUserId();
        // Needs an adapter and a non-empty current user id, otherwise nothing is cleared.
        if (adapter == null || TextUtils.isEmpty(userId)) {
            HomeLoggerUtils.debug("SnapShotLayout", "clearCache: adapter null");
            return;
        }
        // The scene id serves as the cache key, and the memory and stored copies are removed on
        // the IO executor from getScheduleService.
        String cacheKey = adapter.getSceneId();
        getScheduleService().acquireExecutor(TaskScheduleService.ScheduleType.IO).execute(new ClearCacheTask(this, cacheKey, userId));
    }

    /**
     * 注销前后台监听并清理待处理的消息
     */
    public void destroy() {
        // Clearing the field lets a later initSnapShot register a new callback.
        if (leaveCallback != null) {
            ProcessFgBgWatcher.getInstance().unregisterCallback(leaveCallback);
            leaveCallback = null;
        }
        if (!HomeConfig.snapShotTroubleshootingRollback()) {
            snapShotHandler.removeCallbacksAndMessages(null);
        }
    }

    @Nullable
    public CacheImageView getCacheImageView() {
        return cacheImageView;
    }

    public TaskScheduleService getScheduleService() {
        // Looked up once from the micro application context and kept in the field; a null result
        // is looked up again on the next call.
        if (scheduleService == null) {
            scheduleService = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        }
        return scheduleService;
    }

    /**
     * 是否正在显示SnapShot页面
     */
    public boolean isShowingSnapSot() {
        return cacheImageView != null && cacheImageView.getVisibility() == View.VISIBLE;
    }

    /**
     * 当页面渲染完毕时需要调用这个
     */
    public void onContentReady() {
        // The visibility guard makes calls after the first do nothing. Only the in-memory copy for
        // this scene and the current user is cleared here; clearCache also deletes the stored
        // copy.
        if (cacheImageView != null && cacheImageView.getVisibility() != GONE) {
            cacheImageView.setVisibility(GONE);
            cacheImageView.setImageBitmap(null);
            if (adapter != null) {
                GeneralBitmapCacheUtil.getInstance().clearCacheBitmap(adapter.getSceneId(), UserIdProcessor.getInstance().getCurrentUserId());
            }
        }
    }

    /**
     * 必须调用的方法，否则不会展示SnapShot
     */
    public void setAdapter(SnapShotAdapter adapter) {
        // The old callback and all child views go first, so a null adapter leaves the layout
        // empty.
        this.adapter = adapter;
        if (leaveCallback != null) {
            ProcessFgBgWatcher.getInstance().unregisterCallback(leaveCallback);
            leaveCallback = null;
        }
        removeAllViews();
        if (this.adapter == null) {
            HomeLoggerUtils.debug("SnapShotLayout", "adapter null , init failed,");
            return;
        }
        String sceneId = this.adapter.getSceneId();
        String userId = UserIdProcessor.getInstance().getCurrentUserId();
        GeneralBitmapCacheUtil.BitmapResultHolder resultHolder = null;
        // Without both a scene id and a user id the holder stays null, and the no-cache path is
        // taken.
        if (!TextUtils.isEmpty(sceneId) && !TextUtils.isEmpty(userId)) {
            resultHolder = GeneralBitmapCacheUtil.getInstance().getBitmapCache(sceneId, userId);
        }

        // Unless the rollback switch is on, the title bar is shown from cache only if the king
        // kong cache is valid and has non-empty extParams; otherwise it is built with no holder
        // and recorded as not shown.
        if ("HOME_TITLE_BAR_".equals(sceneId) && !HomeConfig.homeCheckTitleAndKingKongSnapShotRB() && !TextUtils.isEmpty(userId)) {
            GeneralBitmapCacheUtil.BitmapResultHolder kingKongResult = GeneralBitmapCacheUtil.getInstance().getBitmapCache("HOME_KING_KONG_", userId);
            boolean resultInvalid = kingKongResult == null || kingKongResult.loadingViewCacheInfo == null || TextUtils.isEmpty(kingKongResult.loadingViewCacheInfo.extParams);
            if (!checkCacheResultValid(kingKongResult) || resultInvalid) {
                HomeLoggerUtils.debug("SnapShotLayout", "init, initWithNoCache:" + "sceneId = " + sceneId + "resultHolder = " + null);
                recordSnapShotState(sceneId, false);
                initSnapShot(null);
                return;
            }
        }
        // Both the adapter's own check and checkCacheResultValid must pass.
        if (this.adapter.isCacheAvailable(resultHolder) && checkCacheResultValid(resultHolder)) {
            HomeLoggerUtils.debug("SnapShotLayout", "init, initWithCache:" + "sceneId = " + sceneId + " , resultHolder = [" + resultHolder + "]");
            HomeLoggerUtils.debug("SnapShotLayout", "initWithCache:" + "resultHolder = [" + resultHolder + "]");
            removeAllViews();
            if (this.adapter != null) {
                cacheImageView = new CacheImageView(getContext());
                cacheImageView.setImageBitmap(resultHolder.cacheBitmap);
                cacheImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                cacheImageView.setDataAndJumpInterceptor(resultHolder.loadingViewCacheInfo, new SnapShotJumpInterceptor(this, resultHolder));
                if (this.adapter.getExtraLayoutParams() != null) {
                    setLayoutParams(this.adapter.getExtraLayoutParams());
                }
                // The image is sized to the cached bitmap's recorded width and height, and FIT_XY
                // stretches the bitmap to fill them.
                addView(cacheImageView, new FrameLayout.LayoutParams(resultHolder.loadingViewCacheInfo.bitmapWidth, resultHolder.loadingViewCacheInfo.bitmapHeigh));
                this.adapter.onCacheViewAttached(cacheImageView, resultHolder);
                getViewTreeObserver().addOnGlobalLayoutListener(new SnapShotLayoutInitListener(this, resultHolder));
                // initSnapShot is not called on this path; this flag makes initView get true and
                // adds a ReportFinishTimeListener whenever initSnapShot does run.
                reportFinishTime = true;
            }

            recordSnapShotState(sceneId, true);

        } else {
            HomeLoggerUtils.debug("SnapShotLayout", "init, initWithNoCache:" + "sceneId = " + sceneId);
            // A holder that failed validation is still passed on to initSnapShot.
            initSnapShot(resultHolder);
            recordSnapShotState(sceneId, false);
        }
    }

    /**
     * Supplies the scene, cache key, save callback and real content for one SnapShotLayout; the
     * layout calls it during setAdapter, initSnapShot, doSnapShot and onContentReady.
     */
    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", Level = "product")
    public static abstract class SnapShotAdapter {

        /**
         * Used as the cache key in setAdapter, onContentReady and clearCache, and as the scene id
         * for saving and monitoring.
         */
        @NonNull
        public abstract String getSceneId();

        /**
         * 渲染页面，不要做耗时的操作
         */
        @Nullable
        public abstract void initView(SnapShotLayout snapShotLayout, boolean isReportTime, GeneralBitmapCacheUtil.BitmapResultHolder resultHolder);

        /**
         * Applied in initSnapShot before initView; null keeps the current params.
         */
        @Nullable
        public ViewGroup.LayoutParams getLayoutParams() {
            return null;
        }

        /**
         * 展示缓存图片时使用的 LayoutParams
         */
        @Nullable
        public ViewGroup.LayoutParams getExtraLayoutParams() {
            return null;
        }

        public abstract SaveBitmapCallback getSaveCallback();

        /**
         * Read only by doSnapShot; clearCache and onContentReady use the scene id instead.
         */
        public abstract String getCacheKey();

        public abstract void bindCacheView(LoadingViewInfo loadingViewInfo, GeneralBitmapCacheUtil.BitmapResultHolder bitmapResultHolder);

        /**
         * 当cache图片绑定到ImageView上面的时候回调
         */
        public void onCacheViewAttached(ImageView imageView, GeneralBitmapCacheUtil.BitmapResultHolder resultHolder) {

        }

        /**
         * Called before checkCacheResultValid in setAdapter and may receive null.
         */
        public abstract boolean isCacheAvailable(@Nullable GeneralBitmapCacheUtil.BitmapResultHolder bitmapResultHolder);

        public abstract boolean checkLoadingView(LoadingViewInfo loadingViewInfo);

        public abstract boolean needsRefresh();

        /**
         * 初始化后是否需要隐藏缓存图片
         */
        public boolean shouldInitWithCache(GeneralBitmapCacheUtil.BitmapResultHolder bitmapResultHolder) {
            // By default false for SnapShotCacheAdapter subclasses, which leaves the cached image
            // visible after initSnapShot; for other adapters it is hidden by a timer or a layout
            // listener.
            return !(this instanceof SnapShotCacheAdapter);
        }
    }

    // Accessors the listener and task classes of this layout call.
    public static SnapShotAdapter access$000(SnapShotLayout layout) {
        return layout.adapter;
    }

    /**
     * initSnapShot still runs only once per instance when called through here.
     */
    public static void access$100(SnapShotLayout layout, GeneralBitmapCacheUtil.BitmapResultHolder holder) {
        layout.initSnapShot(holder);
    }
}
