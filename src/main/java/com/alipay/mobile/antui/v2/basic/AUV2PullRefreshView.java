/*
 * Lays out a pull-to-refresh container. A header (AURefreshLoadingWrapContainer) sits
 * mLoadingHeight above the top, with one content target below it, and setTargetOffsetTopAndBottom
 * moves both together. Downward drags arrive either as direct touches, intercepted past the touch
 * slop and counted at half the finger's travel, or as unconsumed nested scroll from the content;
 * both feed moveSpinner. On release, finishSpinner either starts a refresh at mSpinnerOffsetEnd or
 * animates back to the start. mCurrentTargetOffsetTop tracks the header's top, and every move
 * reads and updates it. While mRefreshing is set, touch and nested drags are refused.
 */
package com.alipay.mobile.antui.v2.basic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import com.alipay.mobile.antui.load.AntLoadingView;

/**
 * antui pull-to-refresh container: one content child (the target) under a loading header that sits above the top
 * edge. Dragging (touch or nested scroll) moves header and target down; released past the spinner end it refreshes.
 */
public class AUV2PullRefreshView extends ViewGroup {
    /**
     * Action of the local broadcast sent whenever a refresh starts; its eventName extra is set to
     * EVENT_SHOW_LOADING.
     */
    public static final String PULL_REFRESH_EVENT = "com.alipay.mobile.antui.PULL_REFRESH_EVENT";
    public static final String EVENT_SHOW_LOADING = "showLoading";

    /**
     * Refresh callbacks. onPreRefresh comes before the move to the refresh position and
     * onRefreshStart right after that move is started. onRefreshEnd fires when refreshing is
     * switched off, and onPullRefreshEnd when a drag is released short of the threshold.
     */
    public interface OnRefreshListenerV2 {
        void onPreRefresh();

        void onPullRefreshEnd();

        void onRefreshEnd();

        void onRefreshStart(String source);
    }

    /**
     * Receives how far the header has moved below its resting top, in pixels, after each move; 0
     * means it is fully hidden.
     */
    public interface ILoadingOffsetChange {
        void change(int offset);
    }

    public AURefreshLoadingWrapContainer antLoadingView;
    public View mTarget;
    /**
     * Top of the header in this view's coordinates. It starts at -mLoadingHeight (hidden) and is
     * read back from the header after every offset.
     */
    public int mCurrentTargetOffsetTop;
    public int mOriginalOffsetTop;
    public int mLoadingHeight;
    /**
     * Pull distance at which the header is fully shown; moveSpinner never moves the header further
     * than this.
     */
    public float mTotalDragDistance;
    /**
     * Serves as both the release threshold and the resting offset during a refresh, each measured
     * from mOriginalOffsetTop.
     */
    public float mSpinnerOffsetEnd;
    /**
     * Downward nested overscroll gathered during the current nested scroll, in pixels.
     */
    public float mTotalUnconsumed;
    public int mFrom;
    public int mTouchSlop;
    public boolean mRefreshing;
    public boolean mReturningToStart;
    public boolean mUsingCustomStart;
    /**
     * True from the start of a return-to-start animation until restoreIsAnimateOffsetToStart runs
     * 300 ms later.
     */
    public boolean isAnimateOffsetToStart;
    /**
     * Set by collapseLoadingView and cleared by fireOnPreRefresh and fireOnRefreshEnd.
     */
    public boolean collapseLoadingViewWhenRefreshing;
    public boolean collapseLoadingDisabled;
    public boolean notifyManualRefreshSource;
    /**
     * Reused buffer for the amounts the parent consumes in onNestedPreScroll.
     */
    public int[] mParentScrollConsumed = new int[2];
    public DecelerateInterpolator mDecelerateInterpolator = new DecelerateInterpolator(2.0f);
    public Runnable restoreIsAnimateOffsetToStart = new Runnable() {
        @Override
        public void run() {
            isAnimateOffsetToStart = false;
        }
    };
    public OnRefreshListenerV2 refreshListener;
    public ILoadingOffsetChange loadingOffsetChange;
    private float initialDownY;
    private boolean beingDragged;
    private boolean nestedScrollInProgress;

    public AUV2PullRefreshView(Context context) {
        this(context, null);
    }

    public AUV2PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The same 64dp value sets the drag distance, the header height and the refresh threshold.
        // At density 3 the header is 192px tall and starts with its top at -192.
        int height = (int) (getResources().getDisplayMetrics().density * 64.0f);
        mTotalDragDistance = height;
        mLoadingHeight = height;
        mSpinnerOffsetEnd = height;
        mOriginalOffsetTop = -height;
        mCurrentTargetOffsetTop = -height;
        createProgressView();
        // Lets this view start nested scrolls toward its own parent as well as receive them from
        // the content.
        setNestedScrollingEnabled(true);
    }

    public void createProgressView() {
        antLoadingView = new AURefreshLoadingWrapContainer(getContext(), new AntLoadingView(getContext()));
        addView(antLoadingView);
    }

    public AURefreshLoadingWrapContainer getLoadingView() {
        return antLoadingView;
    }

    public void setOnPullRefreshListener(OnRefreshListenerV2 listener) {
        refreshListener = listener;
    }

    public void setLoadingOffsetChange(ILoadingOffsetChange change) {
        loadingOffsetChange = change;
    }

    public void setNotifyManualRefreshSource(boolean notify) {
        notifyManualRefreshSource = notify;
    }

    public void setLoadingViewEndTarget(int end) {
        mSpinnerOffsetEnd = end;
    }

    public boolean isCollapseLoadingDisabled() {
        return collapseLoadingDisabled;
    }

    public void setLoadingDrawable(Drawable drawable) {
        antLoadingView.setLoadingDrawable(drawable);
    }

    public void setCustomerLoadingLabelView(View view) {
        antLoadingView.setCustomerLabelView(view);
    }

    /**
     * The target is the first child that is not the header. It is found once and then cached;
     * since the header is added in the constructor, the content is whichever other child comes
     * first.
     */
    public void ensureTarget() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != antLoadingView) {
                    mTarget = child;
                    break;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content fills the padded area exactly; the header gets the same width and a fixed
        // height of mLoadingHeight.
        ensureTarget();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mTarget != null) {
            mTarget.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        antLoadingView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mLoadingHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        int left = getPaddingLeft();
        // Distance moved from rest, so a relayout keeps the target and header where drags or
        // animations left them.
        int offset = mCurrentTargetOffsetTop - mOriginalOffsetTop;
        if (mTarget != null) {
            mTarget.layout(left, getPaddingTop() + offset, left + mTarget.getMeasuredWidth(), getPaddingTop() + offset + mTarget.getMeasuredHeight());
        }
        // The header is placed by its absolute top and ignores top padding.
        antLoadingView.layout(left, mCurrentTargetOffsetTop, left + antLoadingView.getMeasuredWidth(), mCurrentTargetOffsetTop + mLoadingHeight);
    }

    public boolean canChildScrollUp() {
        ensureTarget();
        // canScrollVertically(-1) is true while the content can still scroll toward its top. The
        // pull gestures only act once it cannot.
        return mTarget != null && mTarget.canScrollVertically(-1);
    }

    public void setTargetOffsetTopAndBottom(int offset) {
        // Takes a relative delta. Bringing the header to the front makes it draw above the target
        // it overlaps.
        antLoadingView.bringToFront();
        antLoadingView.offsetTopAndBottom(offset);
        if (mTarget != null) {
            mTarget.offsetTopAndBottom(offset);
        }
        // Reading back the header's top keeps mCurrentTargetOffsetTop in step with the views.
        // moveSpinner and animateOffsetTo depend on this to turn absolute positions into deltas.
        mCurrentTargetOffsetTop = antLoadingView.getTop();
        if (loadingOffsetChange != null) {
            loadingOffsetChange.change(mCurrentTargetOffsetTop - mOriginalOffsetTop);
        }
    }

    public void moveSpinner(float overscrollTop) {
        antLoadingView.setVisibility(VISIBLE);
        // Maps pull distance to header position, capped at mTotalDragDistance. With 192px, an
        // overscroll of 96 puts the header top at -96, while 400 is capped so the top sits at 0
        // and the header is fully shown.
        float percent = Math.min(1.0f, Math.abs(overscrollTop / mTotalDragDistance));
        // Subtracting the current top turns the absolute position into the delta that
        // setTargetOffsetTopAndBottom expects.
        setTargetOffsetTopAndBottom(mOriginalOffsetTop + (int) (mTotalDragDistance * percent) - mCurrentTargetOffsetTop);
    }

    public void finishSpinner(float overscrollTop) {
        // Only a pull strictly past the threshold starts a notifying refresh. Against a 192px
        // threshold, 250 refreshes, while exactly 192 goes back to the start.
        if (overscrollTop > mSpinnerOffsetEnd) {
            setRefreshing(true, true);
            return;
        }
        mRefreshing = false;
        fireOnPullRefreshEnd();
        animateOffsetToStartPosition(mCurrentTargetOffsetTop, null);
    }

    public void setRefreshing(boolean refreshing) {
        setRefreshing(refreshing, false);
    }

    public void setRefreshing(boolean refreshing, boolean notify) {
        // Setting the same state again does nothing, so repeated calls neither restart the
        // animation nor fire callbacks twice.
        if (mRefreshing == refreshing) {
            return;
        }
        ensureTarget();
        mRefreshing = refreshing;
        if (refreshing) {
            if (notify) {
                fireOnPreRefresh();
            }
            // The refresh position is mSpinnerOffsetEnd below the hidden start. With the defaults
            // that is top 0: the header is fully in view and the content is pushed down by the
            // header's height.
            animateOffsetTo(mCurrentTargetOffsetTop, mOriginalOffsetTop + (int) mSpinnerOffsetEnd, null);
            if (notify) {
                // The source is "manual" only when notifyManualRefreshSource is set; otherwise it
                // is null.
                fireOnRefreshStart(notifyManualRefreshSource ? "manual" : null);
            }
        } else {
            // Stopping always reports onRefreshEnd, whatever notify was when the refresh began.
            animateOffsetToStartPosition(mCurrentTargetOffsetTop, null);
            fireOnRefreshEnd();
        }
    }

    /**
     * Starts a refresh from code. Unlike setRefreshing(true) it always notifies, passes the
     * caller's source and makes the header visible. onPreRefresh fires before mRefreshing is set.
     */
    public void autoStartRefresh(String source) {
        if (mRefreshing) {
            return;
        }
        ensureTarget();
        fireOnPreRefresh();
        mRefreshing = true;
        antLoadingView.setVisibility(VISIBLE);
        animateOffsetTo(mCurrentTargetOffsetTop, mOriginalOffsetTop + (int) mSpinnerOffsetEnd, null);
        fireOnRefreshStart(source);
    }

    /** Hides the header while a refresh goes on. */
    public void collapseLoadingView() {
        // mRefreshing stays true, so gestures remain blocked while the header is hidden.
        collapseLoadingViewWhenRefreshing = true;
        animateOffsetToStartPosition(mCurrentTargetOffsetTop, null);
    }

    public void animateOffsetToStartPosition(int from, Animation.AnimationListener listener) {
        isAnimateOffsetToStart = true;
        animateOffsetTo(from, mOriginalOffsetTop, listener);
        // The 300 ms delay outlasts the 200 ms animation before the flag is cleared.
        postDelayed(restoreIsAnimateOffsetToStart, 300L);
    }

    private void animateOffsetTo(final int from, final int to, Animation.AnimationListener listener) {
        mFrom = from;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float t, Transformation transformation) {
                // The Animation serves only as a per-frame clock. Each frame computes the absolute
                // top at interpolated progress t and moves by the difference from the header's
                // current top; for example, going from -192 to 0, t = 0.5 gives -96.
                setTargetOffsetTopAndBottom(from + (int) ((to - from) * t) - antLoadingView.getTop());
            }
        };
        animation.setDuration(200L);
        animation.setInterpolator(mDecelerateInterpolator);
        antLoadingView.setAnimationListener(listener);
        // Cancels any running offset animation so two animations never drive the header at once.
        // The animation runs on the header, whose callbacks go to the listener just set.
        antLoadingView.clearAnimation();
        antLoadingView.startAnimation(animation);
    }

    public void fireOnPreRefresh() {
        collapseLoadingViewWhenRefreshing = false;
        if (refreshListener != null) {
            refreshListener.onPreRefresh();
        }
    }

    public void fireOnRefreshStart(String source) {
        // Sent through LocalBroadcastManager, so only receivers in this app's process get it, and
        // it goes out before the listener is called.
        Intent intent = new Intent(PULL_REFRESH_EVENT);
        intent.putExtra("eventName", EVENT_SHOW_LOADING);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        if (refreshListener != null) {
            refreshListener.onRefreshStart(source);
        }
    }

    public void fireOnRefreshEnd() {
        collapseLoadingViewWhenRefreshing = false;
        if (refreshListener != null) {
            refreshListener.onRefreshEnd();
        }
    }

    public void fireOnPullRefreshEnd() {
        if (refreshListener != null) {
            refreshListener.onPullRefreshEnd();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Nothing is intercepted while the content can still scroll up, a refresh is running, or a
        // nested scroll is driving the pull.
        if (!isEnabled() || mReturningToStart || canChildScrollUp() || mRefreshing || nestedScrollInProgress) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement past the touch slop takes over the gesture; upward moves
                // stay with the child.
                if (ev.getY() - initialDownY > mTouchSlop) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture is delivered to onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mReturningToStart || canChildScrollUp() || mRefreshing || nestedScrollInProgress) {
            return false;
        }
        // The pull is half the finger's travel since the down event, so 300px of movement gives an
        // overscroll of 150. On ACTION_DOWN the value goes unused because initialDownY is reset.
        float overscroll = (ev.getY() - initialDownY) * 0.5f;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && ev.getY() - initialDownY > mTouchSlop) {
                    beingDragged = true;
                }
                if (beingDragged && overscroll > 0) {
                    moveSpinner(overscroll);
                }
                // Returning true keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // The release uses the same halved distance as the drag.
                    finishSpinner(overscroll);
                }
                return false;
            default:
                return true;
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted, and none while a refresh is running.
        return isEnabled() && !mReturningToStart && !mRefreshing && (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        // Passes the scroll on to this view's own nested-scroll parent. The in-progress flag set
        // below makes the touch handlers stand aside in the meantime.
        startNestedScroll(axes & SCROLL_AXIS_VERTICAL);
        mTotalUnconsumed = 0;
        nestedScrollInProgress = true;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Scrolling back up while the header is pulled retracts the header first. With 50 pulled,
        // a dy of 20 leaves 30 and consumes all 20; a dy of 80 records 30 as consumed and sets the
        // total to zero.
        if (dy > 0 && mTotalUnconsumed > 0) {
            if (dy > mTotalUnconsumed) {
                consumed[1] = dy - (int) mTotalUnconsumed;
                mTotalUnconsumed = 0;
            } else {
                mTotalUnconsumed -= dy;
                consumed[1] = dy;
            }
            moveSpinner(mTotalUnconsumed);
        }
        int[] parentConsumed = mParentScrollConsumed;
        // Whatever remains is offered to the parent, and what the parent consumes is added to this
        // view's share.
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentConsumed, null)) {
            consumed[0] += parentConsumed[0];
            consumed[1] += parentConsumed[1];
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // A negative unconsumed dy means the content reached its top while being scrolled down.
        // The leftover adds to the pull without the halving that touch drags get.
        if (dyUnconsumed < 0 && !canChildScrollUp()) {
            mTotalUnconsumed += Math.abs(dyUnconsumed);
            moveSpinner(mTotalUnconsumed);
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        nestedScrollInProgress = false;
        // Ends the pull the way a touch release does, using the accumulated total as the distance.
        if (mTotalUnconsumed > 0) {
            finishSpinner(mTotalUnconsumed);
            mTotalUnconsumed = 0;
        }
        stopNestedScroll();
    }
}
