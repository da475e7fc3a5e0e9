/*
 * Builds a horizontal list row in code from an optional 32dp icon, a left label that takes the
 * spare width, a right label and a slot for one flag view. Its white background is a
 * GradientDrawable. Both setRoundStyle and setItemPositionStyle recompute its corners through
 * applyCorners, so the two can be called in either order.
 */
package com.alipay.mobile.antui.specialspec.tablelist;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.antui.basic.AUImageView;

/** antui single-title list row: left icon and text, right text, and a flag (badge) before the arrow. */
public class SpecialSpecAUSingleTitleListItem extends LinearLayout {
    public static final int NORMAL = 0;
    public static final int TOP = 1;
    public static final int CENTER = 2;
    public static final int BOTTOM = 3;
    private final AUImageView leftImageView;
    private final TextView leftText;
    private final TextView rightText;
    private final LinearLayout arrowContainer;
    private final GradientDrawable background = new GradientDrawable();
    private boolean roundStyle;
    /**
     * Starts at 0, which is NORMAL, so a lone row gets all four corners rounded once the round
     * style is on.
     */
    private int positionStyle;

    public SpecialSpecAUSingleTitleListItem(Context context) {
        this(context, null);
    }

    public SpecialSpecAUSingleTitleListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16dp in px. It also sizes the icon, since 2 × pad is 32dp.
        int pad = (int) (getResources().getDisplayMetrics().density * 16.0f);
        setPadding(pad, pad, pad, pad);
        leftImageView = new AUImageView(context);
        leftImageView.setVisibility(GONE);
        leftText = new TextView(context);
        rightText = new TextView(context);
        arrowContainer = new LinearLayout(context);
        addView(leftImageView, new LayoutParams(pad * 2, pad * 2));
        // Zero width with weight 1 makes the left label fill whatever the icon, the right label
        // and the flag slot leave.
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        addView(rightText);
        addView(arrowContainer);
        background.setColor(0xFFFFFFFF);
        setBackground(background);
    }

    public AUImageView getLeftImageView() {
        return leftImageView;
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    public void setScaleRate(float scaleRate) {
        // The sizes are in sp, so a rate of 1.5 gives 24 and 21.
        leftText.setTextSize(16.0f * scaleRate);
        rightText.setTextSize(14.0f * scaleRate);
    }

    /** Puts a flag view (a badge) just before the arrow. */
    public void attachFlagToArrow(View flag) {
        // Clearing first keeps at most one flag, and a null flag just removes the current one.
        arrowContainer.removeAllViews();
        if (flag != null) {
            arrowContainer.addView(flag);
        }
    }

    public void setRoundStyle(boolean roundStyle) {
        this.roundStyle = roundStyle;
        applyCorners();
    }

    /** Position in its group (NORMAL, TOP, CENTER, BOTTOM): rounds the group's outer corners in the round style. */
    public void setItemPositionStyle(int positionStyle) {
        this.positionStyle = positionStyle;
        applyCorners();
    }

    private void applyCorners() {
        // 12dp when rounded, which is 36px at density 3.
        float r = roundStyle ? getResources().getDisplayMetrics().density * 12.0f : 0.0f;
        float top = positionStyle == NORMAL || positionStyle == TOP ? r : 0.0f;
        float bottom = positionStyle == NORMAL || positionStyle == BOTTOM ? r : 0.0f;
        // Radii go in x/y pairs clockwise from top-left. NORMAL rounds every corner, TOP only the
        // top pair and BOTTOM only the bottom pair, while CENTER or any other value rounds none.
        background.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
    }
}
