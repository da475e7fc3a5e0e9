package com.alipay.mobile.mpass.badge.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A badge bound to a widget id: a red point or a number, updated by BadgeManager. */
public class BadgeView extends TextView {
    public static final int STYLE_NONE = 0;
    public static final int STYLE_POINT = 1;
    public static final int STYLE_NUM = 2;
    private String widgetId;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(100.0f);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    /** Applies a widget's badge; true when handled. */
    public boolean onWidgetInfoUpdate(WidgetInfo widgetInfo) {
        setStyleAndMsgCount(resolveStyle(widgetInfo), resolveMsgCount(widgetInfo));
        return true;
    }

    public int resolveMsgCount(WidgetInfo widgetInfo) {
        return widgetInfo == null ? 0 : widgetInfo.msgCount;
    }

    public int resolveStyle(WidgetInfo widgetInfo) {
        return widgetInfo == null ? STYLE_NONE : widgetInfo.style;
    }

    public void setStyleAndMsgCount(int style, int msgCount) {
        if (style == STYLE_NONE || msgCount <= 0) {
            setVisibility(GONE);
            return;
        }
        setText(style == STYLE_NUM ? (msgCount > 99 ? "99+" : String.valueOf(msgCount)) : "");
        setVisibility(VISIBLE);
    }
}
