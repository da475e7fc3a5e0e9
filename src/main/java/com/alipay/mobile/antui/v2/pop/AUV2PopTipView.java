/*
 * Builds a tip bubble as a vertical LinearLayout: top pointer, body, then bottom pointer. The body
 * holds a weighted tip text, an action button that starts hidden and a close button, on a rounded
 * translucent black background. setTriangleVisible shows at most one pointer at a time. The margin
 * setters update both pointers together, so their placement holds when the bubble switches sides.
 * Text scaling is always measured from the tip text's initial size.
 */
package com.alipay.mobile.antui.v2.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A tip bubble: text, an action button and a close button, with a small triangle above or below pointing at its anchor. */
public class AUV2PopTipView extends LinearLayout {
    private final View topTriangle;
    private final View bottomTriangle;
    private final TextView tipText;
    private final TextView actionButton;
    private final TextView closeButton;
    private final float textSize;

    public AUV2PopTipView(Context context) {
        this(context, null);
    }

    public AUV2PopTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // One dp in pixels, truncated to an int, is the unit for every size below. At density 2.75
        // it is 2, so the 12dp left padding comes to 24px.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        topTriangle = triangle(context, dp);
        bottomTriangle = triangle(context, dp);
        LinearLayout body = new LinearLayout(context);
        body.setGravity(Gravity.CENTER_VERTICAL);
        body.setPadding(12 * dp, 8 * dp, 8 * dp, 8 * dp);
        GradientDrawable bg = new GradientDrawable();
        // An alpha of 0xE6 is about 90% opaque; the pointers use the same colour so they match the
        // body.
        bg.setColor(0xE6000000);
        bg.setCornerRadius(8 * dp);
        body.setBackground(bg);
        tipText = text(context);
        actionButton = text(context);
        actionButton.setVisibility(GONE);
        closeButton = text(context);
        closeButton.setText("\u00d7");
        closeButton.setPadding(8 * dp, 0, 0, 0);
        // Width 0 with weight 1 lets the tip text take all the width left after the action and
        // close buttons.
        body.addView(tipText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        body.addView(actionButton);
        body.addView(closeButton);
        // Captured once as the base size for setScaleRate.
        textSize = tipText.getTextSize();
        addView(topTriangle);
        addView(body);
        addView(bottomTriangle);
        // The pointer starts above the bubble.
        setTriangleVisible(1);
    }

    private static View triangle(Context context, int dp) {
        View v = new View(context);
        v.setBackgroundColor(0xE6000000);
        // An 8dp square turned 45° so a corner points away from the body, placed 16dp from the
        // left.
        v.setRotation(45);
        LayoutParams lp = new LayoutParams(8 * dp, 8 * dp);
        lp.leftMargin = 16 * dp;
        v.setLayoutParams(lp);
        return v;
    }

    private static TextView text(Context context) {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        return t;
    }

    public void setTipText(CharSequence text) {
        tipText.setText(text);
    }

    public TextView getTipTextView() {
        return tipText;
    }

    public TextView getActionButton() {
        return actionButton;
    }

    public TextView getCloseButton() {
        return closeButton;
    }

    public void setCloseButtonOnClickListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    /** 1: the triangle above the bubble, -1: below it, else none. */
    public void setTriangleVisible(int position) {
        // Any other value, such as 0, hides both pointers.
        topTriangle.setVisibility(position == 1 ? VISIBLE : GONE);
        bottomTriangle.setVisibility(position == -1 ? VISIBLE : GONE);
    }

    public void setTriangleLeftMargin(int margin) {
        for (View v : new View[]{topTriangle, bottomTriangle}) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            // In a vertical LinearLayout a child's gravity places it horizontally. Both pointers
            // are updated so either side keeps the same placement.
            lp.gravity = Gravity.LEFT;
            lp.leftMargin = margin;
            v.setLayoutParams(lp);
        }
    }

    public void setTriangleRightMargin(int margin) {
        for (View v : new View[]{topTriangle, bottomTriangle}) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            lp.gravity = Gravity.RIGHT;
            lp.rightMargin = margin;
            v.setLayoutParams(lp);
        }
    }

    /** Scales the texts (large font mode). */
    public void setScaleRate(float rate) {
        for (TextView t : new TextView[]{tipText, actionButton, closeButton}) {
            // Scaling from the stored base avoids compounding: a rate of 1.2 applied twice gives
            // 1.2× the original size, not 1.44×. The buttons also take the tip text's base size.
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * rate);
        }
    }

    /** The triangle under the bubble (pointing down at the anchor). */
    public View getBottomIcon() {
        return bottomTriangle;
    }

    /** Layout params of the triangle in use (its margins place it over the anchor). */
    public ViewGroup.LayoutParams getTriangleLayoutParams() {
        // Returns the bottom pointer's params whenever the top one is not visible, including when
        // both are hidden.
        return (topTriangle.getVisibility() == VISIBLE ? topTriangle : bottomTriangle).getLayoutParams();
    }
}
