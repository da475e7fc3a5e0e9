/*
 * Vertical LinearLayout that puts an inflated header above a RecyclerView child and reveals it by
 * pulling down once the list is at its top. The constructor adds the header, onLayout hides it
 * with a negative top margin and finds the list, onInterceptTouchEvent decides when to steal a
 * drag, and onTouchEvent moves the header and picks the release action. currentStatus,
 * headerLayoutParams.topMargin and one main-thread Handler are shared by the touch path and the 10
 * ms step animations in startRefreshing and startHideHeader. The host must set ableToPull,
 * register a listener, and call finishRefreshing when its reload ends, after the first layout has
 * run.
 */
package com.pelrilia.leopard.chat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.creative.ui.process.ConfigHelper;
import com.pelrilia.leopard.utils.LoggerUtils;
import com.pelrilia.leopard.utils.ServerTimeUtils;

/**
 * 一个自定义布局，带下拉刷新功能的布局
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class RefreshableViewLayout extends LinearLayout {

    /**
     * Minute-to-year spans in milliseconds for the "updated ago" label; a month is 30 days, so
     * ONE_YEAR is 360 days.
     */
    public static final long ONE_MINUTE = 60 * 1000;
    public static final long ONE_HOUR = 60 * ONE_MINUTE;
    public static final long ONE_DAY = 24 * ONE_HOUR;
    public static final long ONE_MONTH = 30 * ONE_DAY;
    public static final long ONE_YEAR = 12 * ONE_MONTH;
    /**
     * 当前处于下拉刷新状态，尚不能立即刷新
     */
    public static final int STATUS_PULL_TO_REFRESH = 0;
    /**
     * 处理释放刷新状态，释放立即刷新
     */
    public static final int STATUS_RELEASE_TO_REFRESH = 1;
    /**
     * 当前处于刷新状态，主动刷新数据
     */
    public static final int STATUS_REFRESHING = 2;
    /**
     * 当前刷新结束，处于隐藏状态
     */
    public static final int STATUS_REFRESH_FINISHED = 3;

    /**
     * 下拉刷新的回调接口
     */
    private PullToRefreshListener mpullToRefreshListener;

    /**
     * Set at construction, so the label built in the constructor starts in the "just now" bucket.
     */
    private long lastFreshTime = ServerTimeUtils.INSTANCE.getCurrentServerTime();

    /**
     * 下拉头部回滚的速度
     */
    public static final int SCROLL_SPEED = -20;

    /**
     * 下拉刷新控件的布局参数
     */
    private MarginLayoutParams headerLayoutParams;

    /**
     * 下拉刷新控件隐藏时的高度
     */
    private int hideHeaderHeight;

    /**
     * 下拉刷新的内容列表
     */
    private RecyclerView recyclerView;
    /**
     * 用于延时执行头部滚动动画
     */
    private Handler mHandler;

    private int mId = -1;

    /**
     * 当前处理什么状态，可选值有STATUS_PULL_TO_REFRESH, STATUS_RELEASE_TO_REFRESH,
     * STATUS_REFRESHING 和 STATUS_REFRESH_FINISHED
     */
    private int currentStatus = STATUS_REFRESH_FINISHED;

    /**
     * 记录上一次的状态是什么，避免进行重复操作
     */
    private int lastStatus = currentStatus;

    /**
     * 记录手指按下时的屏幕坐标
     */
    private float yDown;

    /**
     * 在被判定为滚动之前用户手指可以移动的最大值。
     */
    private int touchSlop;

    /**
     * 是否已加载过一次layout，这里onLayout中的初始化只需加载一次
     */
    private boolean loadOnce;

    /**
     * 当前是否可以下拉，只有RecyclerView滚动到头的时候才允许下拉
     */
    private boolean canPullToRefresh = true;

    /**
     * 是否允许下拉刷新
     */
    public boolean ableToPull = false;

    /**
     * 下拉刷新头部
     */
    private View headerView;

    /**
     * 下拉刷新的文本
     */
    private TextView tvDescription;
    /**
     * 上次更新时间的文本
     */
    private TextView tvUpdate;
    /**
     * 上次更新时间
     */
    private long lastUpdateTime;
    /**
     * 向下箭头
     */
    private ImageView ivArrow;
    /**
     * 进度条
     */
    private ProgressBar progressBar;

    /**
     * onLayout中是否捕获异常
     */
    private boolean enableLayoutTry;

    public RefreshableViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler(Looper.getMainLooper());
        enableLayoutTry = ConfigHelper.INSTANCE.enableRefreshLayout();
        LoggerUtils.i(TAG, "enableLayoutTry=" + enableLayoutTry);
        // With a null root the header keeps no layout params from its XML root; addView below
        // supplies LinearLayout defaults, which are MarginLayoutParams and make the cast in
        // onLayout valid.
        headerView = LayoutInflater.from(context).inflate(R.layout.biz_item_pull_to_refresh_header, null, true);
        progressBar = headerView.findViewById(R.id.progress_bar);
        ivArrow = (ImageView) headerView.findViewById(R.id.iv_arrow);
        tvDescription = (TextView) headerView.findViewById(R.id.tv_description);
        tvUpdate = (TextView) headerView.findViewById(R.id.tv_updated_at);
        // The platform's scaled slop in pixels; onInterceptTouchEvent ignores downward drags
        // shorter than this.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshUpdatedAtValue();
        // Orientation is set before addView so the default params given to the header are the
        // vertical ones (full width, wrap height).
        setOrientation(VERTICAL);
        addView(headerView, 0);
    }

    /**
     * 进行一些关键性的初始化操作，获取下拉刷新控件的高度，并将其隐藏起来，同时记录下方的RecyclerView。
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // A config flag picks whether the one-time setup below runs inside try/catch; both
        // branches do the same work.
        if (!enableLayoutTry) {
            super.onLayout(changed, l, t, r, b);
            if (changed && !loadOnce) {
                // The header has its measured height only after layout; e.g. 150 px gives -150,
                // which pushes it fully above the top edge.
                hideHeaderHeight = -headerView.getHeight();
                headerLayoutParams = (MarginLayoutParams) headerView.getLayoutParams();
                headerLayoutParams.topMargin = hideHeaderHeight;
                // Child 0 is the header added in the constructor, so the first child from XML sits
                // at index 1 and must be a RecyclerView; if the cast throws in the guarded branch,
                // loadOnce stays false and the block runs again on the next changed layout.
                recyclerView = (RecyclerView) getChildAt(1);
                loadOnce = true;
                headerView.requestLayout();
            }
            return;
        }
        try {
            super.onLayout(changed, l, t, r, b);
            if (changed && !loadOnce) {
                hideHeaderHeight = -headerView.getHeight();
                headerLayoutParams = (MarginLayoutParams) headerView.getLayoutParams();
                headerLayoutParams.topMargin = hideHeaderHeight;
                recyclerView = (RecyclerView) getChildAt(1);
                loadOnce = true;
                headerView.requestLayout();
            }
        } catch (Exception e) {
            LoggerUtils.e(TAG, "onLayout", e);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ableToPull starts false, so nothing is intercepted until a caller turns pulling on.
        if (!ableToPull) {
            LoggerUtils.d(TAG, "onInterceptTouchEvent canToPull return");
            return super.onInterceptTouchEvent(ev);
        }

        // onTouch fires for every intercepted event while pulling is enabled, before the list
        // position is checked.
        if (mpullToRefreshListener != null) {
            mpullToRefreshListener.onTouch();
        }

        // Uses recyclerView from onLayout, so touch handling relies on the first layout having
        // run.
        checkPullToRefresh(ev);
        if (!canPullToRefresh) {
            LoggerUtils.d(TAG, "onInterceptTouchEvent canHeightToPull return");
            return super.onInterceptTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                yDown = ev.getRawY();
                break;
            default:
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger has moved down since yDown.
                int yMove = (int) (ev.getRawY() - yDown);
                // 如果手指没有下滑，并且下拉头是完全隐藏的，就不拦截事件
                if (yMove <= 0 && headerLayoutParams.topMargin <= hideHeaderHeight) {
                    LoggerUtils.d(TAG, "onInterceptTouchEvent ACTION_MOVE false 1");
                    return super.onInterceptTouchEvent(ev);
                }
                // 下滑距离不足touchSlop时不视为下拉
                if (yMove < touchSlop) {
                    LoggerUtils.d(TAG, "onInterceptTouchEvent ACTION_MOVE false 2");
                    return super.onInterceptTouchEvent(ev);
                }

                // Returning true sends the rest of the gesture to onTouchEvent instead of the
                // list.
                LoggerUtils.d(TAG, "onInterceptTouchEvent ACTION_MOVE currentStatus:" + currentStatus);
                // 拦截事件，交由onTouchEvent处理下拉
                return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private static final String TAG = "RefreshableViewLayout";

    /**
     * 检查RecyclerView是否已经滚到头的，以此来判断是否允许下拉操作。
     */
    private void checkPullToRefresh(MotionEvent event) {
        // A list with no attached children makes pulling impossible.
        View firstChild = recyclerView.getChildAt(0);
        if (firstChild != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            // Both checks are needed: item 0 can be visible yet partly scrolled off, with a
            // negative top.
            if (firstVisiblePosition == 0 && firstChild.getTop() == 0) {
                if (!canPullToRefresh) {
                    // Restarts the drag origin when the list first reaches its top mid-gesture;
                    // e.g. top reached with the finger at 500 and later at 700 gives a pull of
                    // 200, not the distance from the original down.
                    yDown = event.getRawY();
                }
                canPullToRefresh = true;
            } else {
                // Once the list scrolls away from its top, any visible header is snapped back to
                // hidden without animation.
                if (headerLayoutParams.topMargin != hideHeaderHeight) {
                    headerLayoutParams.topMargin = hideHeaderHeight;
                    headerView.setLayoutParams(headerLayoutParams);
                }
                canPullToRefresh = false;
            }
        } else {
            canPullToRefresh = false;
        }
    }

    /**
     * 监听用户的下拉，动态更新下拉刷新控件的内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only up and cancel reach the release handling below; other non-move events are passed on.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Measured from yDown, which onInterceptTouchEvent or checkPullToRefresh set.
            int yMove = (int) (event.getRawY() - yDown);
            // 正在刷新时不处理下拉
            if (currentStatus != STATUS_REFRESHING) {
                // The status comes from the margin before this move is applied, so it lags one
                // event; with a 150 px header the margin passes 0 after a pull of over 300 px and
                // the next move switches to release.
                if (headerLayoutParams.topMargin > 0) {
                    currentStatus = STATUS_RELEASE_TO_REFRESH;
                } else {
                    currentStatus = STATUS_PULL_TO_REFRESH;
                }
                // 通过偏移下拉头的topMargin值，来实现下拉效果
                headerLayoutParams.topMargin = (yMove / 2) + hideHeaderHeight;
                // The header moves at half the finger speed; e.g. pull 200, hidden height -150
                // gives a top margin of -50.
                headerView.setLayoutParams(headerLayoutParams);
                updateHeaderView();
                // 当前正处于下拉或释放状态，要让子布局没有任何响应
                return true;
            } else {
                LoggerUtils.d(TAG, "onTouch ACTION_MOVE false 3");
            }
        }
        LoggerUtils.d(TAG, "onTouch ACTION_MOVE false 4");
        // Masked action so multi-pointer up or cancel codes still end the pull.
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return super.onTouchEvent(event);
        }
        // Refreshing or finished status leaves the header where it is on release.
        switch (currentStatus) {
            case STATUS_RELEASE_TO_REFRESH:
                // 松手时如果是释放立即刷新状态，就去调用正在刷新的任务
                startRefreshing();
                if (mpullToRefreshListener != null) {
                    // The listener fires after the header starts scrolling into place, so a
                    // finishRefreshing call inside it is not undone.
                    mpullToRefreshListener.onRefresh();
                }
                break;
            case STATUS_PULL_TO_REFRESH:
                // 松手时如果是下拉状态，就去调用隐藏下拉刷新控件的任务
                startHideHeader();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 正在刷新的任务，将下拉头滚动到完全显示并进入刷新状态。
     */
    public void startRefreshing() {
        // Public and callable before onLayout, so the params are read straight from the header if
        // still unset.
        if (headerLayoutParams == null) {
            headerLayoutParams = (MarginLayoutParams) headerView.getLayoutParams();
        }
        // Drops pending hide or refresh steps so only one animation drives the top margin.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each 10 ms step moves the header up 20 px toward 0; e.g. from 50: 30, 10, then
                // clamped to 0 and stopped.
                int topMargin = headerLayoutParams.topMargin + SCROLL_SPEED;
                if (topMargin <= 0) {
                    topMargin = 0;
                } else {
                    // Schedules the next step before this one applies its margin; the new runnable
                    // reads the updated value 10 ms later.
                    startRefreshing();
                }
                headerLayoutParams.topMargin = topMargin;
                headerView.setLayoutParams(headerLayoutParams);
                // Set on every step, but updateHeaderView changes the views only on the first.
                currentStatus = STATUS_REFRESHING;
                updateHeaderView();

            }
        }, 10);
    }

    /**
     * 隐藏下拉刷新控件的任务
     */
    private void startHideHeader() {
        // Cancels any refresh steps, including those still running when finishRefreshing is
        // called.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (headerLayoutParams == null) {
                    headerLayoutParams = (MarginLayoutParams) headerView.getLayoutParams();
                }
                // E.g. from 0 with a hidden height of -150: seven steps reach -140 and the eighth,
                // -160, is clamped to -150.
                int topMargin = headerLayoutParams.topMargin + SCROLL_SPEED;
                if (topMargin <= hideHeaderHeight) {
                    topMargin = hideHeaderHeight;
                    headerLayoutParams.topMargin = topMargin;
                    headerView.setLayoutParams(headerLayoutParams);
                    // updateHeaderView is not called here, so lastStatus keeps the status last
                    // shown while the header was visible.
                    currentStatus = STATUS_REFRESH_FINISHED;
                    return;
                } else {
                    headerLayoutParams.topMargin = topMargin;
                    headerView.setLayoutParams(headerLayoutParams);
                    startHideHeader();
                }
            }
        }, 10);
    }

    /**
     * 下拉刷新的监听器，使用下拉刷新的地方应该注册此监听器来获取刷新回调。
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    public interface PullToRefreshListener {

        /**
         * Called after a drag is released in release-to-refresh status; the host should later call
         * finishRefreshing.
         */
        void onRefresh();

        /**
         * Called for every touch event seen by onInterceptTouchEvent while ableToPull is true.
         */
        void onTouch();
    }

    /**
     * 刷新完成，更新当前最后刷新时间
     */
    public void finishRefreshing() {
        currentStatus = STATUS_REFRESH_FINISHED;
        // The new time reaches the label only when refreshUpdatedAtValue next runs, on the next
        // status change.
        lastFreshTime = ServerTimeUtils.INSTANCE.getCurrentServerTime();
        startHideHeader();
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * 根据当前的滚动状态来动态更新下拉刷新控件的UI界面，转向或者显示提示信息
     */
    public final void updateHeaderView() {
        LoggerUtils.i(TAG, "updateHeaderView currentStatus:" + currentStatus + " lastStatus:" + lastStatus);
        // only change while status changed -> choose the change
        if (lastStatus != currentStatus) {
            if (currentStatus == STATUS_PULL_TO_REFRESH) {
                tvDescription.setText(getResources().getString(R.string.pr_pull_to_refresh));
                ivArrow.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                // Arrow animations run only on entering pull or release status, as each is a
                // one-off rotation.
                rotateArrow();
            } else if (currentStatus == STATUS_RELEASE_TO_REFRESH) {
                tvDescription.setText(getResources().getString(R.string.pr_release_to_refresh));
                ivArrow.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                rotateArrow();
            } else if (currentStatus == STATUS_REFRESHING) {
                tvDescription.setText(getResources().getString(R.string.pr_refreshing));
                progressBar.setVisibility(VISIBLE);
                // Clears the fill-after rotation before the arrow is hidden.
                ivArrow.clearAnimation();
                ivArrow.setVisibility(GONE);
            }
            // Updated for every status, so a change back to a status already shown would be
            // skipped.
            lastStatus = currentStatus;
            // update value while status changed
            refreshUpdatedAtValue();
        }
    }

    /**
     * 更新刷新时间文本框
     */
    public final void refreshUpdatedAtValue() {
        // The label is always derived from lastFreshTime, which is set at construction, in
        // finishRefreshing and in resetLastUpdateTime.
        lastUpdateTime = lastFreshTime;
        // Elapsed time is bucketed by the largest whole unit it reaches, with integer division
        // truncating.
        long currentTime = ServerTimeUtils.INSTANCE.getCurrentServerTime();
        long timePassed = currentTime - lastUpdateTime;
        long timeIntoFormat;
        String updateAtValue;
        // A value of -1 means no update time exists and is checked before the elapsed time.
        if (lastUpdateTime == -1) {
            updateAtValue = getResources().getString(R.string.pr_not_updated_yet);
        } else if (timePassed < 0) {
            updateAtValue = getResources().getString(R.string.pr_time_error);
        } else if (timePassed < ONE_MINUTE) {
            updateAtValue = getResources().getString(R.string.pr_updated_just_now);
        } else if (timePassed < ONE_HOUR) {
            timeIntoFormat = timePassed / ONE_MINUTE;
            String value = timeIntoFormat + "分钟";
            updateAtValue = String.format(getResources().getString(R.string.pr_updated_at), value);
        } else if (timePassed < ONE_DAY) {
            // E.g. 90 minutes = 5,400,000 ms is under a day and divides to 1 hour.
            timeIntoFormat = timePassed / ONE_HOUR;
            String value = timeIntoFormat + "小时";
            updateAtValue = String.format(getResources().getString(R.string.pr_updated_at), value);
        } else if (timePassed < ONE_MONTH) {
            timeIntoFormat = timePassed / ONE_DAY;
            String value = timeIntoFormat + "天";
            updateAtValue = String.format(getResources().getString(R.string.pr_updated_at), value);
        } else if (timePassed < ONE_YEAR) {
            // E.g. 45 days falls under 360 days and divides by 30 days to 1 month.
            timeIntoFormat = timePassed / ONE_MONTH;
            String value = timeIntoFormat + "个月";
            updateAtValue = String.format(getResources().getString(R.string.pr_updated_at), value);
        } else {
            timeIntoFormat = timePassed / ONE_YEAR;
            String value = timeIntoFormat + "年";
            updateAtValue = String.format(getResources().getString(R.string.pr_updated_at), value);
        }
        tvUpdate.setText(updateAtValue);
    }

    /**
     * 将上次更新时间重置为当前服务器时间
     */
    public void resetLastUpdateTime() {
        // Only the stored times change; the label shows the new value the next time
        // refreshUpdatedAtValue runs.
        lastFreshTime = ServerTimeUtils.INSTANCE.getCurrentServerTime();
        lastUpdateTime = lastFreshTime;
    }

    /**
     * 箭头旋转
     */
    public final void rotateArrow() {
        // Rotates about the arrow's centre; before the arrow is laid out its size is 0 and so is
        // the pivot.
        float pivotX = ivArrow.getWidth() / 2f;
        float pivotY = ivArrow.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 0f;
        // Pull turns the arrow from 180 back to 360 degrees and release turns it from 0 to 180;
        // any other status gives a 0-degree no-op rotation.
        if (currentStatus == STATUS_PULL_TO_REFRESH) {
            fromDegrees = 180f;
            toDegrees = 360f;
        } else if (currentStatus == STATUS_RELEASE_TO_REFRESH) {
            fromDegrees = 0f;
            toDegrees = 180f;
        }
        Animation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        animation.setDuration(100);
        // Keeps the final angle after the 100 ms animation ends, since the view itself is never
        // rotated.
        animation.setFillAfter(true);
        ivArrow.startAnimation(animation);
    }

    /**
     * Shows either the loading block or the text block of the header, never both.
     */
    public void setFreshStyle(boolean needLoading) {
        headerView.findViewById(R.id.ll_pull_to_refresh_head_loading)
                .setVisibility(needLoading ? View.VISIBLE : View.GONE);
        headerView.findViewById(R.id.ll_pull_to_refresh_head_desc)
                .setVisibility(needLoading ? View.GONE : View.VISIBLE);
    }

    /**
     * 给下拉刷新控件注册一个监听器。
     *
     * @param listener 监听器的实现，包含了刷新完成后的逻辑。
     */
    public void setOnRefreshListener(PullToRefreshListener listener) {
        // Replaces any earlier listener; null turns off both callbacks.
        mpullToRefreshListener = listener;
    }

}
