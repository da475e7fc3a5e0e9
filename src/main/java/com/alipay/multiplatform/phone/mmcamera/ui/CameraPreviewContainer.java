/*
 * A FrameLayout that listens to its own touches and turns them into single taps, double taps and
 * two-finger pinch steps for an OnFinderClickListener. When the last finger lifts, it reports a
 * double tap at once if the previous lift was under 300 ms earlier. Otherwise it records the time
 * and posts a delayed click message to the main-looper handler, which checks the message against
 * lastActionUp and calls onFinderClickHappen. That method reports a single click only inside the
 * inner 92% of the view. The touch handlers, onFinderClickHappen and the listener setter first
 * check redirectTarget.
 */
package com.alipay.multiplatform.phone.mmcamera.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 相机预览的容器
 *
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "\u591a\u6a21\u6001\u6444\u50cf\u5934")
public class CameraPreviewContainer extends FrameLayout implements android.view.View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    private static final int MSG_CLICK = 1;
    public static ChangeQuickRedirect redirectTarget;
    private OnFinderClickListener finderClickListener;
    /**
     * Finger spread, in pixels, measured when the current pinch started. A value below 0.1 means
     * no baseline yet. It is reset to 0 on a lift and on any action other than a move.
     */
    private float lastTwoFingerDistance;

    /**
     * When false, a lift posts no click message and the method returns true at once, and the lift
     * that ends a pinch is no longer swallowed.
     */
    private boolean enableTapToFocus = true;
    // 是否正在处理缩放手势
    private boolean handleZoomTouch = false;

    /**
     * Pixels of spread change per zoom step: drag gets the change divided by 30, truncated toward
     * zero.
     */
    private int ZOOM_PACE = 30;
    // 双击必须在300ms内完成
    long lastActionUp;
    private Handler handler;

    public CameraPreviewContainer(Context context) {
        this(context, null);
    }

    public CameraPreviewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        handler = new CameraPreviewContainer$1(this, Looper.getMainLooper());
    }

    private boolean __onTouch_stub_private(View v, MotionEvent event) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            Object[] args = {v, event, View.class, MotionEvent.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "5");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // lastTwoFingerDistance, handleZoomTouch 处理多指缩放抬起后的下面每个手指抬起事件
        if (event.getAction() == MotionEvent.ACTION_UP) {
            lastTwoFingerDistance = 0;
            // The lift that ends a pinch gesture only clears the flag, so ending a zoom is not
            // taken as a tap.
            if (handleZoomTouch && enableTapToFocus) {
                handleZoomTouch = false;
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                // Example: lifts at 1000 and 1250 ms differ by 250, under 300, so the second lift
                // reports doubleClick and removes the pending click from the first. It also sets
                // lastActionUp to 0 so that a third lift cannot pair with it.
                if (currentTimeMillis - lastActionUp < 300) {
                    if (finderClickListener != null) {
                        finderClickListener.doubleClick((int) event.getX(), (int) event.getY());
                    }
                    if (handler != null) {
                        handler.removeMessages(MSG_CLICK);
                    }
                    lastActionUp = 0;
                } else {
                    lastActionUp = currentTimeMillis;
                    if (enableTapToFocus && handler != null) {
                        final Message msg = Message.obtain();
                        msg.what = MSG_CLICK;
                        msg.arg1 = (int) event.getX();
                        msg.arg2 = (int) event.getY();
                        // The lift time travels with the message so the handler can drop it unless
                        // it still equals lastActionUp when it fires 300 ms later.
                        msg.obj = new Long(lastActionUp);
                        handler.sendMessageDelayed(msg, 300);
                    } else {
                        // With tap-to-focus off or no handler, the time is still recorded but no
                        // click is scheduled.
                        return true;
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getPointerCount() == 2) {
                handleZoomTouch = true;
                // 上次记录值，用于处理下次
                if (lastTwoFingerDistance < 0.1f) {
                    float x1 = event.getX(0);
                    float y1 = event.getY(0);
                    float x2 = event.getX(1);
                    float y2 = event.getY(1);
                    // Euclidean distance between the first two pointers; for example, points (0,0)
                    // and (300,400) give 500.
                    lastTwoFingerDistance = (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
                } else {
                    float x1 = event.getX(0);
                    float y1 = event.getY(0);
                    float x2 = event.getX(1);
                    float y2 = event.getY(1);
                    float tempDistance = (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
                    // The baseline does not move while the pinch goes on, so each move measures
                    // the total change since the pinch started. Example: 500 to 590 gives shift 90
                    // and deltaShift 3, which is sent to drag. 500 to 550 gives deltaShift 1 and
                    // nothing is sent, since only magnitudes above 1 count.
                    int shift = (int) (tempDistance - lastTwoFingerDistance);
                    int deltaShift = shift / ZOOM_PACE;
                    if (Math.abs(deltaShift) > 1) {
                        if (finderClickListener != null) {
                            finderClickListener.drag(deltaShift);
                        }
                    }
                }
            } else if (event.getPointerCount() == 1) {
                // 单指移动不处理
            } else {
                // Three or more pointers return false, leaving the event unconsumed.
                return false;
            }
        } else {
            // reset
            lastTwoFingerDistance = 0;
        }
        return true;
    }


    public final void onFinderClickHappen(Message msg) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(msg, this, redirect, "6", Message.class, void.class).isSupported) {
            return;
        }
        int x = msg.arg1;
        int y = msg.arg2;
        if (finderClickListener != null) {
            // Taps in a 4% margin along each edge are ignored. On a 1000 by 2000 view, a tap
            // counts only when x is between 40 and 960 and y is between 80 and 1920, with the
            // bounds themselves excluded.
            int left = (int) (getWidth() * 0.04f);
            int right = (int) (getWidth() * 0.96f);
            int top = (int) (getHeight() * 0.04f);
            int bottom = (int) (getHeight() * 0.96f);
            if (x > left && y > top &&
                    x < right && y < bottom) {
                finderClickListener.singleClick(msg.arg1, msg.arg2);
            }
        }
    }

    public void setFinderClickListener(OnFinderClickListener finderClickListener) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(finderClickListener, this, redirect, "8", OnFinderClickListener.class,
                void.class).isSupported) {
            return;
        }
        this.finderClickListener = finderClickListener;
    }

    @Override
    public boolean __onTouch_stub(View v, MotionEvent event) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            Object[] args = {v, event, View.class, MotionEvent.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return __onTouch_stub_private(v, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null) {
                Object[] args = {v, event, View.class, MotionEvent.class, boolean.class};
                PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "7");
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
            }
            // 子类直接处理，本类交给 DexAOP 分发
            if (getClass() != CameraPreviewContainer.class) {
                return __onTouch_stub_private(v, event);
            }
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(CameraPreviewContainer.class, this, v,
                    event);
        } catch (Throwable throwable) {
            // Anything thrown, checked or not, leaves unchanged through rethrow$.
            throw rethrow$(throwable);
        }
    }

    // 原样抛出异常，无需声明受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "\u591a\u6a21\u6001\u6444\u50cf\u5934")
    public interface OnFinderClickListener {
        void singleClick(int x, int y);

        /**
         * Receives zoom steps: positive as the fingers spread apart, negative as they close, each
         * with a magnitude of at least 2.
         */
        void drag(int delta);

        /**
         * Called directly from the touch handler on the lift itself, unlike singleClick, which
         * waits 300 ms and skips the edge margins.
         */
        void doubleClick(int x, int y);

    }
}
