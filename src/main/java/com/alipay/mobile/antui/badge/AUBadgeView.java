/*
 * Draws a badge as a TextView on a red rounded background. setStyleAndContent rebuilds the
 * background, text, padding and minimum size from the style, the content and two flags set
 * beforehand: the border on plain points and the arrow corner. The view starts gone and each
 * setStyleAndContent shows it. setDisplayStyle redraws only when content is set, and dismiss
 * clears the content and hides the view.
 */
package com.alipay.mobile.antui.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** A badge: a red point, a number or a short text, with or without a white border. */
public class AUBadgeView extends TextView {
    public enum Style { POINT, POINT_WITH_BOARD, NUM, NUM_WITH_BOARD, TEXT, TEXT_WITH_BOARD }

    private final float dp;
    private Style style = Style.POINT;
    private String content;
    private boolean pointWithBoard;
    private AUBadgeArrowEnum arrow = AUBadgeArrowEnum.STYLE_ARROW_NONE;

    public AUBadgeView(Context context) {
        this(context, null);
    }

    public AUBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One dp in pixels, taken from the display density; every size below is a multiple of it.
        dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setVisibility(GONE);
    }

    public void setStyleAndContent(Style style, String content) {
        this.style = style;
        this.content = content;
        boolean point = style == Style.POINT || style == Style.POINT_WITH_BOARD;
        // A plain POINT gets the white border only if setRedPointWithBoard(true) came first.
        boolean board = style == Style.POINT_WITH_BOARD || style == Style.NUM_WITH_BOARD || style == Style.TEXT_WITH_BOARD
                || (point && pointWithBoard);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF3B30);
        float r = 9 * dp;
        // Radii go in x/y pairs from top-left clockwise. A left arrow zeroes the bottom-left pair
        // and a right arrow the bottom-right pair. At density 2, r is 18 px.
        bg.setCornerRadii(arrow == AUBadgeArrowEnum.STYLE_ARROW_LEFT ? new float[]{r, r, r, r, r, r, 0, 0}
                : arrow == AUBadgeArrowEnum.STYLE_ARROW_RIGHT ? new float[]{r, r, r, r, 0, 0, r, r}
                : new float[]{r, r, r, r, r, r, r, r});
        if (board) bg.setStroke((int) dp, Color.WHITE);
        setBackground(bg);
        setText(point ? "" : content);
        // Points show no text and no padding and are at least 8 dp square; numbers and text get 4
        // dp side padding and at least 16 dp.
        int p = point ? 0 : (int) (4 * dp);
        setPadding(p, 0, p, 0);
        setMinWidth((int) ((point ? 8 : 16) * dp));
        setMinHeight((int) ((point ? 8 : 16) * dp));
        setVisibility(VISIBLE);
    }

    public String getContent() {
        return content;
    }

    public String getBadgeViewContent() {
        return content;
    }

    public Style getStyle() {
        return style;
    }

    public void setRedPointWithBoard(boolean withBoard) {
        pointWithBoard = withBoard;
    }

    /** @param show whether the arrow corner is drawn; arrow which one */
    public void setDisplayStyle(boolean show, AUBadgeArrowEnum arrow) {
        this.arrow = show ? arrow : AUBadgeArrowEnum.STYLE_ARROW_NONE;
        if (content != null) setStyleAndContent(style, content);
    }

    public void dismiss() {
        content = null;
        setVisibility(GONE);
    }
}
