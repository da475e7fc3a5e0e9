/*
 * Draws a white 2 dp frame around the card being edited, with two white 20 dp circle buttons:
 * delete at top-start and modify at top-end. Padding of half a button insets the frame, and
 * negative margins of half a button pull each button back to the view's corner. That puts each
 * button's centre on a corner of the frame. setContentSize turns a card size into the frame's
 * minimum size; the caller sets the button listeners and visibility.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame drawn around the fun-fact card being edited, with a delete button at its top-left corner and a modify button
 * at its top-right one; the container places it over the card (moveEditorTo) and sizes it to the card (setContentSize).
 */
public final class FunFactEditorLayout extends FrameLayout {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final View deleteView;
    private final View modifyView;
    private final int buttonSize;

    public FunFactEditorLayout(Context context) {
        super(context);
        // FrameLayout skips onDraw by default, and without this line the frame would never be
        // drawn.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        buttonSize = (int) (20 * density);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(2 * density);
        int pad = buttonSize / 2;
        setPadding(pad, pad, pad, pad);
        setClipToPadding(false);
        deleteView = addButton(Gravity.TOP | Gravity.START);
        modifyView = addButton(Gravity.TOP | Gravity.END);
    }

    private View addButton(int gravity) {
        View button = new View(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        button.setBackground(circle);
        LayoutParams params = new LayoutParams(buttonSize, buttonSize, gravity);
        // The offset is padding minus half a button, which is 0. At density 2 a 40 px button spans
        // 0 to 40, so its centre at 20 lies on the frame's edge at the 20 px padding.
        params.leftMargin = params.rightMargin = params.topMargin = -buttonSize / 2;
        addView(button, params);
        return button;
    }

    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    /** The frame encloses a card of this size (plus the stroke). */
    public void setContentSize(int width, int height) {
        int stroke = (int) getStrokeWidth();
        // For example, at density 2 a 200×100 card with a 4 px stroke and 20 px padding per side
        // needs at least 248×148.
        setMinimumWidth(width + 2 * stroke + getPaddingLeft() + getPaddingRight());
        setMinimumHeight(height + 2 * stroke + getPaddingTop() + getPaddingBottom());
        requestLayout();
    }

    public void setDeleteViewVisible(boolean visible) {
        deleteView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setModifyViewVisible(boolean visible) {
        modifyView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnClickDeleteListener(OnClickListener listener) {
        deleteView.setOnClickListener(listener);
    }

    public void setOnClickModifyListener(OnClickListener listener) {
        modifyView.setOnClickListener(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is inset by half the stroke because a stroke is centred on its path, which
        // keeps the whole line inside the padded area.
        float half = getStrokeWidth() / 2;
        canvas.drawRect(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half,
                getHeight() - getPaddingBottom() - half, strokePaint);
    }
}
