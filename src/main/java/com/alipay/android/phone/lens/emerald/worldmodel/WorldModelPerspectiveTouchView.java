/*
 * Touch view that turns drag gestures into a look direction for the world model. On each move, the
 * change since the previous event is tested against a small slop on each axis to pick one of eight
 * directions. A new direction goes through updatePerspective, and a delayed release task is
 * rescheduled with idleReleaseMs. Lifting or cancelling the touch resets the direction to NONE at
 * once. updatePerspective acts only on a real change: it records a click tracking event on the
 * fragment's root view and queues a perspective command on the fragment's view model.
 */
package com.alipay.android.phone.lens.emerald.worldmodel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.obfuscated.DispatchRunnable;
import com.alipay.android.phone.lens.obfuscated.RunnableDispatcher;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 按住屏幕滑动触发上下左右看
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class WorldModelPerspectiveTouchView extends View {
    // Class-init marker the obfuscated pieces read (value unused).
    public static final int DEFAULT_VALUE = 0;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnPerspectiveChangeListener {
    }

    public float lastX; // 上次触摸点的x坐标
    public float lastY; // 上次触摸点的y坐标

    /**
     * A single instance per view, so removeCallbacks can drop it before each repost and on detach.
     */
    public DispatchRunnable resetPerspectiveTask = new DispatchRunnable(9, this);

    public float touchSlop; // 手指移动超过这个距离才触发上下左右看

    public long idleReleaseMs = 200; // 在这段时间内没有触摸事件，则释放长按动作
    public WorldModelPerspective currentPerspective = WorldModelPerspective.NONE;
    public OnPerspectiveChangeListener perspectiveListener;

    public WorldModelPerspectiveTouchView(Context context, AttributeSet attrs) throws Throwable {
        super(context, attrs, 0);
        // The 2 dp slop is converted to pixels, so the threshold scales with screen density.
        this.touchSlop = DensityUtil.dip2px(this.getContext(), 2);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Drops any pending release so it does not run after the view leaves the window.
        removeCallbacks(this.resetPerspectiveTask);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = x;
                this.lastY = y;
                if (this.perspectiveListener != null) {
                    LogCatLog.d("WorldModelFragment", "onPerspectiveActionDown");
                }
                // Returning true on down is what makes the view receive the move events of the
                // same gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                WorldModelPerspective perspective = WorldModelPerspective.NONE;

                // Deltas are measured from the previous move event, not from the down point. At a
                // 4 px slop, a drag of 3 px per event never picks a direction, however far it goes
                // in total.
                float offsetX = x - this.lastX;
                float offsetY = y - this.lastY;

                this.lastX = x;
                this.lastY = y;

                // Screen y grows downward, so a negative offsetY means up, which maps to forward.
                // For example, offsetX 5 and offsetY -6 with a 4 px slop gives up and right, which
                // is FORWARD_RIGHT.
                boolean right = offsetX > this.touchSlop;
                boolean left = offsetX < -this.touchSlop;
                boolean up = offsetY < -this.touchSlop;
                boolean down = offsetY > this.touchSlop;
                if (up && right) {
                    perspective = WorldModelPerspective.FORWARD_RIGHT;
                } else if (up && left) {
                    perspective = WorldModelPerspective.FORWARD_LEFT;
                } else if (down && right) {
                    perspective = WorldModelPerspective.BACKWARD_RIGHT;
                } else if (down && left) {
                    perspective = WorldModelPerspective.BACKWARD_LEFT;
                } else if (up) {
                    perspective = WorldModelPerspective.FORWARD;
                } else if (down) {
                    perspective = WorldModelPerspective.BACKWARD;
                } else if (right) {
                    perspective = WorldModelPerspective.RIGHT;
                } else if (left) {
                    perspective = WorldModelPerspective.LEFT;
                }
                // A move under the slop leaves both the current direction and the pending release
                // untouched.
                if (perspective != WorldModelPerspective.NONE) {
                    updatePerspective(perspective);

                    removeCallbacks(this.resetPerspectiveTask);
                    // A value of zero or less disables the timed release; only up or cancel then
                    // resets the direction.
                    if (this.idleReleaseMs > 0) {
                        postDelayed(this.resetPerspectiveTask, this.idleReleaseMs);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The pending release is cancelled before resetting, so it cannot fire after the
                // gesture has ended.
                removeCallbacks(this.resetPerspectiveTask);
                updatePerspective(WorldModelPerspective.NONE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public final void updatePerspective(WorldModelPerspective perspective) {
        // Repeats of the same direction are ignored, so a steady drag sends one command rather
        // than one per event.
        if (this.currentPerspective != perspective) {
            this.currentPerspective = perspective;

            OnPerspectiveChangeListener listener = this.perspectiveListener;
            if (listener != null) {
                // Any other listener implementation would fail this cast with a
                // ClassCastException.
                WorldModelPerspectiveListener perspectiveChangeListener = (WorldModelPerspectiveListener) listener;
                LogCatLog.d("WorldModelFragment", "onPerspectiveChanged, perspective=" + perspective);
                WorldModelFragment fragment = perspectiveChangeListener.mFragment;
                View rootView = fragment.rootView;
                if (rootView != null) {
                    // Tracking is skipped when the fragment has no root view, but the command is
                    // still sent.
                    AutoTrackerUtils.createClickEvent(rootView, ActivityUtils.getActivity(rootView.getContext()))
                            .spm("a5053.b164105.c464976.d725473")
                            .addParams("live_id", fragment.mLiveId)
                            .addParams("session_id", fragment.mSessionId)
                            .addParams("query_id", fragment.mQueryId)
                            .click();
                }
                WorldModelViewModel viewModel = fragment.mViewModel;
                if (viewModel != null) {
                    LogCatLog.d("WorldModelViewModel", "sendPerspectiveMessage, perspective=" + perspective);
                    viewModel.postCommand(new RunnableDispatcher(viewModel, perspective, 26));
                    return;
                }
                // currentPerspective was already updated, so repeating the same direction later
                // will not retry the command.
                LogCatLog.w("WorldModelFragment", "onPerspectiveChanged, mViewModel is null");
            }
        }
    }

    /**
     * Applies from the next qualifying move; a release that is already pending keeps its old
     * delay.
     */
    public void setIdleReleaseMs(long idleReleaseMs) {
        this.idleReleaseMs = idleReleaseMs;
    }

    public void setOnPerspectiveChangeListener(OnPerspectiveChangeListener listener) {
        this.perspectiveListener = listener;
    }

    public WorldModelPerspective getCurrentPerspective() {
        return this.currentPerspective;
    }

}
