package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener of a fun-fact card that tells a click from a drag: press, moves past the touch slop (raw x/y and
 * the delta since the last move), release (cancel = true for ACTION_CANCEL) and a click when the finger did not move.
 * The listeners name the press/move/release callbacks two ways (onTouchDown/onDragging/onTouchRelease and
 * onDragStart/onDrag/onDragEnd); each name defaults to its twin, and a listener overrides one of each pair.
 */
public abstract class DragClickListener implements View.OnTouchListener {
    public final View view;
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean moved;

    public DragClickListener(View view) {
        this.view = view;
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    public abstract void onClick(View view);

    public void onTouchDown(View view) { onDragStart(view); }

    public void onDragStart(View view) { onTouchDown(view); }

    public void onDragging(View view, float x, float y, float dx, float dy) { onDrag(view, x, y, dx, dy); }

    public void onDrag(View view, float x, float y, float dx, float dy) { onDragging(view, x, y, dx, dy); }

    public void onTouchRelease(View view, boolean cancel) { onDragEnd(view, cancel); }

    public void onDragEnd(View view, boolean cancel) { onTouchRelease(view, cancel); }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getRawX(), y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                onTouchDown(v);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(x - downX, y - downY) < touchSlop) {
                    return true;
                }
                moved = true;
                onDragging(v, x, y, x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                onTouchRelease(v, false);
                if (!moved) {
                    onClick(v);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onTouchRelease(v, true);
                return true;
            default:
                return false;
        }
    }
}
