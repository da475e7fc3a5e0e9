/*
 * Draws the letters top to bottom, each in an equal-height slot of the view's height, and maps the
 * vertical position of every touch event (down, move, up) to the slot under it, passing that
 * slot's letter to the listener.
 */
package com.alipay.mobile.beehive.cityselect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The index bar: letters from top to bottom; touching one tells the listener its letter. */
public class LetterView extends View {
    public interface OnLetterChangedListener {
        void onChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> letters = new ArrayList<>();
    private OnLetterChangedListener listener;

    public LetterView(Context context) {
        super(context);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 is scaled by the screen density so the text is 12 dp; on a density-2 screen it is 24
        // px.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    public void setLetters(List<String> list) {
        letters.clear();
        // The letters are copied, so later changes to the caller's list do not show until
        // setLetters is called again.
        letters.addAll(list);
        invalidate();
    }

    public void setOnLetterChangedListener(OnLetterChangedListener l) {
        listener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        // Each letter gets h pixels and its baseline sits three quarters down its slot: with
        // height 260 and 26 letters, h is 10 and the first baseline is at 7.5.
        float h = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            canvas.drawText(letters.get(i), getWidth() / 2f, h * i + h * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty() || getHeight() == 0) {
            return false;
        }
        // Slot index from y: with height 260 and 26 letters, y = 55 gives 55 * 26 / 260 = 5.5,
        // truncated to 5, the sixth letter; touches past either end give an index the next check
        // drops.
        int i = (int) (event.getY() * letters.size() / getHeight());
        if (listener != null && i >= 0 && i < letters.size()) {
            listener.onChanged(letters.get(i));
        }
        // The event is consumed even when no letter is reported, so the rest of the drag keeps
        // arriving here.
        return true;
    }
}
