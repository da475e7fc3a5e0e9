package com.alipay.mobile.mpass.badge.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.alipay.mobile.antui.badge.AUBadgeView;

/** A badge bound to a widget id: a red point or a number, updated by BadgeManager. */
public class BadgeView extends AUBadgeView {
    private boolean centerLocate;
    public static final int STYLE_NONE = 0;
    public static final int STYLE_POINT = 1;
    public static final int STYLE_NUM = 2;
    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        setStyleAndContent(style == STYLE_NUM ? Style.NUM : Style.POINT, msgCount > 99 ? "99+" : String.valueOf(msgCount));
    }

    /** Shows the widget's badge (through onWidgetInfoUpdate, which subclasses adapt); null hides it. */
    public void updateWidgetInfo(WidgetInfo widgetInfo) {
        onWidgetInfoUpdate(widgetInfo);
    }

    public Style getBadgeViewStyle() {
        return getStyle();
    }

    /** When set, setCenterMargin places the badge's centre (not its corner) at the given point. */
    public void setCenterLocate(boolean centerLocate) {
        this.centerLocate = centerLocate;
    }

    /** Places the badge {@code top} px below the parent's top and {@code right} px left of its right edge. */
    public void setCenterMargin(int top, int right) {
        if (!(getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        lp.topMargin = Math.max(0, top - (centerLocate ? getMeasuredHeight() / 2 : 0));
        lp.rightMargin = Math.max(0, right - (centerLocate ? getMeasuredWidth() / 2 : 0));
        setLayoutParams(lp);
    }
}
