/*
 * Keeps a chat list pinned to a streaming reply and reports when the user reaches the bottom,
 * leaves it, or hits the top. Scroll callbacks, global layout passes and this view's own touch
 * interception each refresh the cached isUserAtBottom and then call the notify methods, which fan
 * out to the registered OnScrollStateListeners. Following a stream works by switching the
 * LinearLayoutManager to stack-from-end, through toggleStackFromEnd or followStreamAutoScroll.
 * Streaming state comes from the stream-animation callbacks and setItemStreaming. The layout
 * manager is cast to LinearLayoutManager everywhere, so another layout manager fails with a
 * ClassCastException.
 */
package com.pelrilia.leopard.chat.stream;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnItemTouchListener;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.creative.ui.process.ConfigHelper;
import com.pelrilia.leopard.utils.LoggerUtils;
import com.pelrilia.leopard.webkit.WebViewCompat;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class GestureControlRecyclerView extends RecyclerView implements OnItemTouchListener, ViewTreeObserver.OnGlobalLayoutListener, OnStreamTextAnimationListener {

    private static final String TAG = "LP_GestureControlRecyclerView";

    /**
     * Cached result of isAtBottom, refreshed in onScrolled, on idle and in onGlobalLayout;
     * isAwayFromBottom reads this cached value rather than asking the view again.
     */
    private boolean isUserAtBottom = true;

    // 控制是否拦截滑动到列表底部操作
    public boolean interceptBottom = false;
    /**
     * True while the list follows the streaming item; set by toggleStackFromEnd and
     * followStreamAutoScroll, cleared when scrolling goes idle, and checked by
     * smoothScrollToBottom(false) and onGlobalLayout.
     */
    private boolean isAutoScrolling = false;
    private boolean isItemStreaming = false;
    /**
     * Set between onStartRenderChatResponseItem and onStopRenderChatResponseItem;
     * addChatResponseItem only schedules a scroll while it is true.
     */
    private boolean isAddingChatResItemView = false;

    /**
     * isTracking makes swipeListener get onTouch(true) once per gesture; initialY is the
     * ACTION_DOWN position used to measure drag distance.
     */
    private boolean isTracking = false;
    private float initialY = 0;

    /**
     * Pixels of unscrolled content below the viewport that must be exceeded before the list counts
     * as away from the bottom.
     */
    private int awayFromBottomDistance = 100;
    /**
     * Paired once-only flags: each notify method clears the other's flag, so each of away and
     * bottom fires once per transition.
     */
    private boolean hasAwayFromBottomNotified = false;
    private boolean hasScrollToBottomNotified = false;

    /**
     * When false, toggleStackFromEnd leaves the stacking mode alone but still restores the scroll
     * position; notifyAwayFromBottom sets it back to true.
     */
    private boolean supportStackFromEnd = true;

    public boolean enableWebViewFocus = true;

    /**
     * The scroll callbacks iterate over a copy, while the notify methods iterate over this list
     * directly.
     */
    private ArrayList<OnScrollStateListener> mOnScrollStateListenerList;
    private SwipeDetectListener swipeListener;


    /**
     * Supplies the keyboard height and the scroll indicator for the keyboard check in
     * onGlobalLayout; stays null until setListComponent is called.
     */
    private ListComponent listComponent;

    public GestureControlRecyclerView(Context context) {
        super(context);
        init();
    }

    public GestureControlRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GestureControlRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the touch and scroll listeners are registered once per
     * instance. The global layout listener is registered in onAttachedToWindow.
     */
    private void init() {
        LoggerUtils.d(TAG, "init");
        mOnScrollStateListenerList = new ArrayList<>();
        // 添加手势监听
        addOnItemTouchListener(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Iterating over a copy lets a listener add or remove itself inside the callback
                // without a ConcurrentModificationException.
                for (OnScrollStateListener listener : new ArrayList<>(mOnScrollStateListenerList)) {
                    listener.onStateChanged(newState);
                }

                switch (newState) {
                    case SCROLL_STATE_IDLE:
                        // 处理空闲状态的逻辑
                        isAutoScrolling = false;
                        // Recomputed at idle because a fling may have ended anywhere. Content
                        // shorter than the view cannot scroll either way, so it counts as at the
                        // bottom and takes the first branch.
                        isUserAtBottom = isAtBottom();
                        LoggerUtils.d(TAG, "onScrollStateChanged idle atBottom=" + isUserAtBottom + " isItemStreaming=" + isItemStreaming);
                        if (isUserAtBottom) {
                            if (isItemStreaming) {
                                // 在流式输出阶段，在列表末尾进行滚动
                                toggleStackFromEnd(true);
                            }
                            LoggerUtils.d(TAG, "notifyScrollToBottom111");
                            notifyScrollToBottom();
                        } else if (isAwayFromBottom()) {
                            notifyAwayFromBottom();
                            if (isAtTop()) {
                                notifyScrollToTop();
                            }
                        } else if (isAtTop()) {
                            notifyScrollToTop();
                        }
                        break;
                    case SCROLL_STATE_DRAGGING:
                        LoggerUtils.d(TAG, "onScrollStateChanged: SCROLL_STATE_DRAGGING");
                        // The user has taken over, so the list stops following the stream;
                        // toggleStackFromEnd(false) keeps the visible item where it is.
                        toggleStackFromEnd(false);
                        if (isAwayFromBottom()) {
                            notifyAwayFromBottom();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Refreshed on every scroll frame, so the flag is current when onGlobalLayout or
                // isAwayFromBottom next reads it.
                isUserAtBottom = isAtBottom();
                for (OnScrollStateListener listener : new ArrayList<>(mOnScrollStateListenerList)) {
                    listener.onScroll(dx, dy);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a view that is detached and attached again from registering
        // the listener twice.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalLayout() {
        // Runs after every layout pass, for example each time streamed text makes the last item
        // taller.
        isUserAtBottom = isAtBottom();
        LoggerUtils.d(TAG, "onGlobalLayout isUserAtBottom=" + isUserAtBottom + ", isItemStreaming=" + isItemStreaming);
        if (isItemStreaming) {
            // While streaming, listeners hear away-from-bottom as soon as the last item's bottom
            // passes the list's bottom edge, without waiting for the scroll distance threshold.
            if (!isUserAtBottom && isLastItemViewBeyondRecyclerView()) {
                LoggerUtils.d(TAG, "notifyAwayFromBottom isLastItemViewBeyondRecyclerView");
                notifyAwayFromBottom();
            }
            // listComponent is dereferenced on this path only after the keyboard check has found
            // it set.
            if(ConfigHelper.INSTANCE.getStreamingKeyboardShowArrow() && !isUserAtBottom && isKeyboardShowLastItemViewBeyondRecyclerView()){
                LoggerUtils.d(TAG, "notifyAwayFromBottom isKeyboardShowLastItemViewBeyondRecyclerView");
                listComponent.showScrollIndicator();
            }
            // While following the stream, growth of the last item keeps the listeners in the
            // at-bottom state.
            if (isAutoScrolling) {
                notifyScrollToBottom();
            }
            return;
        }
        LoggerUtils.d(TAG, "onGlobalLayout isUserAtBottom=" + isUserAtBottom + ", isAwayFromBottom=" + isAwayFromBottom());
        // Outside streaming the result is binary: away past the threshold, otherwise bottom, which
        // also covers small gaps of awayFromBottomDistance or less.
        if (!isUserAtBottom && isAwayFromBottom()) {
            notifyAwayFromBottom();
        } else {
            notifyScrollToBottom();
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    public interface OnScrollStateListener {
        void onScrollToBottom();

        void onScrollToTop();

        void awayFromBottom();

        /** The list's scroll state changed (RecyclerView.SCROLL_STATE_*). */
        default void onStateChanged(int newState) {
        }

        default void onScroll(int dx, int dy) {
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    public interface SwipeDetectListener {
        void onTouch(boolean isTouch);
    }

    /**
     * The scroll is posted so it runs after the new item has been laid out; passing false means it
     * only moves if the list is already auto-scrolling.
     */
    public void addChatResponseItem(String queryId) {
        LoggerUtils.d(TAG, "webviewRenderPipe addChatResponseItem queryId=" + queryId + ", isAddingChatResItemView=" + isAddingChatResItemView);
        if (isAddingChatResItemView) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollToBottom(false);
                }
            });
        }
    }

    /** A user scroll: the list stops following the streaming item and keeps the visible item in place. */
    public void onScroll() {
        toggleStackFromEnd(false);
    }

    public void addOnScrollStateListener(OnScrollStateListener listener) {
        if (listener != null) {
            LoggerUtils.d(TAG, "addOnScrollStateListener listener=" + listener);
            if (!mOnScrollStateListenerList.contains(listener)) {
                mOnScrollStateListenerList.add(listener);
            }
        }
    }

    /**
     * Returns true and starts following only when the last item is laid out and extends below the
     * padded bottom. Example: height 2000 and bottom padding 40 give recyclerBottom 1960, so an
     * item bottom of 2100 qualifies. It sets stackFromEnd directly, so supportStackFromEnd and the
     * position restore in toggleStackFromEnd do not apply. offset is computed only for the log.
     */
    public boolean followStreamAutoScroll() {
        if (getAdapter() != null) {
            int position = getAdapter().getItemCount() - 1;
            if (position < 0) {
                return false;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            if (layoutManager == null) {
                LoggerUtils.e(TAG, "followStreamAutoScroll layoutManager is null");
                return false;
            }
            View itemView = layoutManager.findViewByPosition(position);
            if (itemView != null) {
                int bottomPadding = getPaddingBottom();
                int offset = itemView.getHeight() + bottomPadding;
                int itemBottom = itemView.getBottom();
                int recyclerBottom = getHeight() - getPaddingBottom();
                LoggerUtils.d(TAG, "followStreamAutoScroll position = " + position + ", offset = " + offset
                        + ", bottomPadding = " + bottomPadding + ", bottom = " + itemBottom + ", recyclerBottom = " + recyclerBottom);
                if (itemBottom > recyclerBottom) {
                    layoutManager.setStackFromEnd(true);
                    isAutoScrolling = true;
                    LoggerUtils.d(TAG, "followStreamAutoScroll bottom > recyclerBottom");
                    return true;
                }
            } else {
                LoggerUtils.d(TAG, "followStreamAutoScroll itemView is null");
            }
        }
        return false;
    }

    /**
     * True whenever the list cannot scroll further down, including when its content is shorter
     * than the view.
     */
    public boolean isAtBottom() {
        return !canScrollVertically(1);
    }

    public final boolean isAtTop() {
        return !canScrollVertically(-1);
    }

    /**
     * interceptBottom forces false. Example: range 5000, offset 3800 and extent 1000 leave 200 px
     * below the viewport; 200 > 100 is away, while 100 exactly is not.
     */
    public final boolean isAwayFromBottom() {
        if (interceptBottom) {
            LoggerUtils.i(TAG, "isAwayFromBottom interceptBottom=true");
            return false;
        }
        return !isUserAtBottom && computeVerticalScrollRange() - computeVerticalScrollOffset() - computeVerticalScrollExtent() > awayFromBottomDistance;
    }

    /**
     * 键盘弹出时，最后一个可见Item的底部是否超出列表可见区域的底部
     */
    public final boolean isKeyboardShowLastItemViewBeyondRecyclerView() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager != null && listComponent != null && listComponent.getCurrentKeyboardHeight() > 0) {
            View lastItemView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
            if (lastItemView != null) {
                // The keyboard covers the bottom of the list. Example: height 2000, padding 40 and
                // keyboard 800 give an effective bottom of 1160.
                int recyclerBottom = getHeight() - getPaddingBottom() - listComponent.getCurrentKeyboardHeight();
                // Translation is included so an item shifted by an animation is measured where it
                // is drawn.
                int lastViewBottom = (lastItemView.getBottom() + (int) lastItemView.getTranslationY());
                LoggerUtils.d(TAG, "KeyboardShow 是否超过？ lastViewBottom:" + lastViewBottom + "，recyclerBottom: " + recyclerBottom + ",gap:" + (lastViewBottom - recyclerBottom) + ",keyboardHeight:" + listComponent.getCurrentKeyboardHeight());
                if (lastViewBottom > recyclerBottom) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same test as the keyboard variant but against the full padded bottom; it is false when
     * nothing is laid out.
     */
    public final boolean isLastItemViewBeyondRecyclerView() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager != null) {
            View lastItemView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
            if (lastItemView != null) {
                int recyclerBottom = getHeight() - getPaddingBottom();
                int lastViewBottom = (lastItemView.getBottom() + (int) lastItemView.getTranslationY());
                LoggerUtils.d(TAG, "是否超过？ lastViewBottom:" + lastViewBottom + "，recyclerBottom: " + recyclerBottom + ",gap:" + (lastViewBottom - recyclerBottom));
                if (lastViewBottom > recyclerBottom) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The bottom flag is cleared even when this call returns early, so the next
     * notifyScrollToBottom always reaches listeners.
     */
    public final void notifyAwayFromBottom() {
        hasScrollToBottomNotified = false;

        if (hasAwayFromBottomNotified) {
            LoggerUtils.d(TAG, "notifyAwayFromBottom hasAwayFromBottomNotified=true");
            return;
        }
        LoggerUtils.d(TAG, "notifyAwayFromBottom 330");
        for (OnScrollStateListener listener : mOnScrollStateListenerList) {
            if (listener != null) {
                listener.awayFromBottom();
            }
        }
        supportStackFromEnd = true;
        hasAwayFromBottomNotified = true;
    }

    /**
     * Mirror of notifyAwayFromBottom: clears the away flag first, then notifies only once until an
     * away event intervenes.
     */
    public final void notifyScrollToBottom() {
        hasAwayFromBottomNotified = false;
        if (hasScrollToBottomNotified) {
            LoggerUtils.d(TAG, "notifyScrollToBottom hasScrollToBottomNotified=true");
            return;
        }
        LoggerUtils.d(TAG, "notifyScrollToBottom");
        for (OnScrollStateListener listener : mOnScrollStateListenerList) {
            if (listener != null) {
                listener.onScrollToBottom();
            }
        }
        hasScrollToBottomNotified = true;
    }

    /**
     * Not de-duplicated, so listeners get onScrollToTop on every call, for example each time the
     * list settles at the top.
     */
    public final void notifyScrollToTop() {
        LoggerUtils.d(TAG, "notifyScrollToTop");
        for (OnScrollStateListener listener : mOnScrollStateListenerList) {
            if (listener != null) {
                listener.onScrollToTop();
            }
        }
    }

    /**
     * Returning false in every case makes this a pure observer: RecyclerView keeps handling the
     * gesture itself.
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                if (!isTracking) {
                    isTracking = true;
                    if (null != swipeListener) {
                        swipeListener.onTouch(true);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isTracking = false;
                if (null != swipeListener) {
                    swipeListener.onTouch(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 滑动的距离
                float scrollDistance = event.getY() - initialY;
                LoggerUtils.d(TAG, "onTouchEvent scrollDistance="+scrollDistance+", hasAwayFromBottomNotified="+hasAwayFromBottomNotified);
                if (scrollDistance > 100 && !hasAwayFromBottomNotified && isAwayFromBottom()) {
                    notifyAwayFromBottom();
                }
                // A move without a tracked down, for example after an earlier up or cancel, still
                // starts tracking, so swipeListener hears onTouch(true).
                if (!isTracking) {
                    isTracking = true;
                    if (null != swipeListener) {
                        swipeListener.onTouch(true);
                    }
                }
                break;

        }

        return false;
    }

    /**
     * RecyclerView only routes events here after onInterceptTouchEvent returns true, which this
     * class never does.
     */
    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public void onStartRenderChatResponseItem(String queryId) {
        LoggerUtils.d(TAG, "startAddChatResponseItem queryId=" + queryId);
        isAddingChatResItemView = true;
    }

    public void onStopRenderChatResponseItem(String queryId, boolean success) {
        LoggerUtils.d(TAG, "endAddChatResponseItem queryId=" + queryId);
        isAddingChatResItemView = false;
    }

    /**
     * Completion ends streaming but leaves the stacking mode as it is, unlike onStreamInterrupted.
     */
    @Override
    public void onStreamCompleted(IStreamView textView, String queryId) {
        LoggerUtils.d(TAG, "IStreamView onStreamCompleted texView=" + textView.hashCode() + ", queryId=" + queryId);
        isItemStreaming = false;
    }

    @Override
    public void onStreamInterrupted(IStreamView textView, String queryId) {
        LoggerUtils.d(TAG, "onStreamInterrupted texView=" + textView.hashCode() + ", queryId=" + queryId);
        // An interrupted stream also stops following, restoring the normal top-down layout at the
        // current position.
        isItemStreaming = false;
        toggleStackFromEnd(false);
    }

    @Override
    public void onTextAnimationFinished(IStreamView textView, String queryId) {

    }

    @Override
    public void onTextUpdated(IStreamView textView, Spanned curContent, int dstLength) {
        // Every text chunk marks the list as streaming, which changes the onGlobalLayout and idle
        // branches and lets smoothScrollToBottomInner resume stacking from the end.
        isItemStreaming = true;
    }

    public boolean getItemStreaming() {
        return isItemStreaming;
    }

    public void removeOnScrollStateListener(OnScrollStateListener listener) {
        if (listener == null) {
            return;
        }
        LoggerUtils.d(TAG, "removeOnScrollStateListener listener=" + listener);
        mOnScrollStateListenerList.remove(listener);
    }

    /**
     * Focus landing in a view whose parent or grandparent is a WebViewCompat is not passed to
     * super. That also skips RecyclerView's own scroll to bring the focused child on screen.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        if (focused.getParent() != null && focused.getParent().getParent() != null && (focused.getParent().getParent() instanceof WebViewCompat || focused.getParent() instanceof WebViewCompat)) {
            return;
        }
        super.requestChildFocus(child, focused);
    }

    /**
     * Threshold in pixels for isAwayFromBottom; the default is 100.
     */
    public void setAwayFromBottomDistance(int distance) {
        awayFromBottomDistance = distance;
    }

    public void setItemStreaming(boolean isItemStreaming) {
        LoggerUtils.d(TAG, "setItemStreaming:" + isItemStreaming);
        this.isItemStreaming = isItemStreaming;
    }

    /**
     * Must be set for the keyboard arrow check; until then that check returns false.
     */
    public void setListComponent(@NotNull ListComponent listComponent) {
        this.listComponent = listComponent;
    }

    public void setSwipeListener(SwipeDetectListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * @param autoScroll 为 true 时即使当前未处于自动滚动状态也滚动到底部
     */
    public void smoothScrollToBottom(boolean autoScroll) {
        LoggerUtils.d(TAG, "webviewRenderPipe smoothScrollToBottom forceScroll=" + autoScroll + ", isAutoScrolling=" + isAutoScrolling);
        // Without the force flag it only scrolls while already auto-scrolling. Either way the
        // inner call gets true, so stacking from the end resumes when a stream is active.
        if (!autoScroll && !isAutoScrolling) {
            return;
        }
        LoggerUtils.d(TAG, "webviewRenderPipe smoothScrollToBottomInner22");
        smoothScrollToBottomInner(true);
    }

    /**
     * If the last item is laid out, it scrolls by the part hanging below the padded bottom.
     * Example: item bottom 2300 against 1960 scrolls 340 px. If the item is not laid out yet, it
     * jumps to it and retries on the next frame. An empty adapter or a missing layout manager only
     * logs.
     */
    public final void smoothScrollToBottomInner(boolean autoScroll) {
        if (this.getAdapter() == null) {
            LoggerUtils.e(TAG, "webviewRenderPipe this.getAdapter() == null");
        } else {
            final int position = this.getAdapter().getItemCount() - 1;
            if (position < 0) {
                LoggerUtils.e(TAG, "webviewRenderPipe position=" + position);
            } else {
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                if (layoutManager == null) {
                    LoggerUtils.e(TAG, "webviewRenderPipe scrollToBottom layoutManager is null");
                    return;
                }
                View itemView = layoutManager.findViewByPosition(position);
                if (itemView != null) {
                    int bottomPadding = this.getPaddingBottom();
                    int offset = itemView.getHeight() + bottomPadding;
                    int itemBottom = itemView.getBottom();
                    int recyclerBottom = this.getHeight() - this.getPaddingBottom();
                    LoggerUtils.d(TAG, "webviewRenderPipe scrollToBottom position = " + position + ", offset = " + offset
                            + ", bottomPadding = " + bottomPadding + ", bottom = " + itemBottom + ", recyclerBottom = " + recyclerBottom);
                    if (itemBottom > recyclerBottom) {
                        LoggerUtils.d(TAG, "webviewRenderPipe scrollToBottom bottom > recyclerBottom streaming=" + this.isItemStreaming + " autoScroll=" + autoScroll);
                        this.smoothScrollBy(0, itemBottom - recyclerBottom);
                        // Once the gap is closed during streaming, stacking from the end makes
                        // later growth of the item stay in view without further scroll calls.
                        if (autoScroll && this.isItemStreaming) {
                            // 流式输出过程中滚动到底部后，切换为从列表末尾堆叠以继续跟随
                            toggleStackFromEnd(true);
                        }
                    }
                } else {
                    LoggerUtils.d(TAG, "webviewRenderPipe smoothScrollToBottomInner");
                    // scrollToPosition only lays the item out on the next pass, so its bottom can
                    // only be measured in the posted retry.
                    layoutManager.scrollToPosition(position);
                    this.post(new Runnable() {
                        @Override
                        public void run() {
                            smoothScrollToBottomInner(true);
                        }
                    });
                    LoggerUtils.d(TAG, "webviewRenderPipe scrollToBottom itemView is null");
                }
            }
        }
    }

    /**
     * Lets callers stop toggleStackFromEnd from changing the stacking mode while keeping its
     * position restore.
     */
    public void supportStackFromEnd(boolean support) {
        supportStackFromEnd = support;
    }

    /**
     * isAutoScrolling changes at once, while the layout change is posted and skipped when the mode
     * already matches. With interceptBottom set, only turning stacking on is allowed.
     */
    public void toggleStackFromEnd(boolean fromEnd) {
        isAutoScrolling = fromEnd;
        LoggerUtils.d(TAG, "isAutoScrolling=" + isAutoScrolling);
        if (fromEnd || !interceptBottom) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            if (layoutManager != null && fromEnd != layoutManager.getStackFromEnd()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The first visible item and its top are captured before the switch,
                        // because changing stackFromEnd lays the list out again from the other
                        // end.
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        View view = layoutManager.findViewByPosition(firstVisibleItemPosition);
                        int top = 0;
                        if (view != null) {
                            top = view.getTop();
                        }
                        try {
                            // Any exception from the switch is swallowed, so the restore below
                            // still runs.
                            if (supportStackFromEnd) {
                                layoutManager.setStackFromEnd(fromEnd);
                            }
                        } catch (Exception e) {

                        }
                        // Only turning stacking off restores the old view. Example: item 12 at top
                        // -80 yields scrollToPositionWithOffset(12, -80), so nothing visibly
                        // jumps.
                        if (!fromEnd) {
                            layoutManager.scrollToPositionWithOffset(firstVisibleItemPosition, top);// 滚动到指定位置
                        }
                    }
                });
            }
        }
    }

}
