package com.alipay.android.phone.home.widget.indicator;

/** Bounds of one title in the navigator, with the bounds of its text. */
public class HomeIndicatorPositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
