/*
 * Each show builds a fresh horizontal row of TextViews from texts and places the PopupWindow
 * centred just above the anchor. It then logs exposure. The listener can veto the show and can
 * veto dismissal on an outside touch; its defaults allow both. mItemViewList is cleared and
 * refilled on every show, so getmItemViewList returns the views of the latest show only.
 */
package com.alipay.android.phone.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A dark bubble with a row of text entries shown above an anchor view (long press menus of the grid and the top
 * four). A tap on an entry goes to the listener through ItemClickListener, then the bubble hides.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class BubblePopupView {
    public final Context context;
    public final View anchor;
    public final RecyclerView parentList;
    public final List<String> texts;
    public PopupListListener listener;
    private final List<View> mItemViewList = new ArrayList<>();
    /**
     * Null until the first show; isShowing and hidePopupListWindow treat null as not showing.
     */
    private PopupWindow popupWindow;

    public BubblePopupView(Context context, View anchor, RecyclerView parentList, List<String> texts, PopupListListener listener) {
        this.context = context;
        this.anchor = anchor;
        this.parentList = parentList;
        this.texts = texts;
        this.listener = listener;
    }

    public List<View> getmItemViewList() {
        return mItemViewList;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void show() {
        // Nothing is shown for a null anchor, for null or empty texts, or when showPopupList
        // returns false. With no listener the bubble always shows.
        if (anchor == null || texts == null || texts.isEmpty() || (listener != null && !listener.showPopupList(anchor, this))) {
            return;
        }
        LinearLayout row = new LinearLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xE6333333);
        bg.setCornerRadius(DensityUtil.dip2px(context, 8.0f));
        row.setBackground(bg);
        int padH = DensityUtil.dip2px(context, 14.0f);
        int padV = DensityUtil.dip2px(context, 10.0f);
        mItemViewList.clear();
        for (int i = 0; i < texts.size(); i++) {
            TextView item = new TextView(context);
            item.setText(texts.get(i));
            item.setTextColor(Color.WHITE);
            item.setPadding(padH, padV, padH, padV);
            // Each entry's click handler carries i, the entry's index in texts.
            item.setOnClickListener(new ItemClickListener(this, i));
            row.addView(item);
            mItemViewList.add(item);
        }
        // The window is created not focusable; with setOutsideTouchable, touches outside it reach
        // the interceptor as ACTION_OUTSIDE.
        popupWindow = new PopupWindow(row, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor((v, event) -> {
            // The outside touch is consumed only when the bubble hides. If shouldDismiss returns
            // false, the bubble stays open.
            if (event.getActionMasked() == android.view.MotionEvent.ACTION_OUTSIDE && (listener == null || listener.shouldDismiss(anchor, this))) {
                hidePopupListWindow();
                return true;
            }
            return false;
        });
        // Measured unconstrained first so its width and height are known before positioning.
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        // Example: anchor at x 100 and 80 wide, row 200 wide, gives x = 100 + (80 - 200) / 2 = 40.
        // y puts the row's bottom at the anchor's top. Both are clamped at 0, so near the left or
        // top edge the bubble shifts right or down.
        int x = loc[0] + (anchor.getWidth() - row.getMeasuredWidth()) / 2;
        int y = loc[1] - row.getMeasuredHeight();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
        if (listener != null) {
            // Exposure is logged only once the window has actually been shown.
            listener.logExposure(anchor);
        }
    }

    public void hidePopupListWindow() {
        // Does nothing when the bubble was never shown or is already dismissed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** What a bubble's owner answers: whether to show, whether an outside touch hides it, a tap on an entry, exposure. */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public abstract static class PopupListListener {
        /**
         * Checked before any view is built; return false to cancel the show.
         */
        public boolean showPopupList(View anchor, BubblePopupView popupView) {
            return true;
        }

        public boolean shouldDismiss(View anchor, BubblePopupView popupView) {
            return true;
        }

        public void onPopupListClick(View view, int position, BubblePopupView popupView) {
        }

        /**
         * Forwards to onPopupListClick, so a subclass may override either one.
         */
        public void onItemClick(View view, int position, BubblePopupView popupView) {
            onPopupListClick(view, position, popupView);
        }

        public void logExposure(View anchor) {
        }
    }
}
