/*
 * Shows a short, non-interactive text tooltip in a popup anchored to `anchorView`, which must be
 * assigned before `show` is called. `show` cancels any pending auto-dismiss, clears `isDismissed`,
 * sets the text and builds one `LiveSidebarTooltipShowTask`. If the anchor already has a size,
 * that task is posted to the main handler right away; otherwise a layout listener waits for the
 * anchor. `dismiss` cancels the pending runnable, marks the tooltip dismissed and closes the
 * popup. The handler, the shared `dismissRunnable` and the flag are the state that these calls and
 * the helper tasks, which receive this instance, work on.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.android.phone.lens.R;
import com.alipay.android.phone.lens.obfuscated.LiveSidebarTooltipShowTask;
import com.alipay.android.phone.lens.obfuscated.CardPostRunnable;
import com.alipay.android.phone.lens.obfuscated.TooltipShowListener;
import com.alipay.android.phone.lens.obfuscated.TextLayoutUtils;
import com.alipay.android.phone.lens.obfuscated.UiActionRunnable;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-product_lens", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesLiveSidebarTooltip {
    /**
     * Bound to the main looper, so everything posted here runs on the UI thread whichever thread
     * created the tooltip.
     */
    public Handler handler;
    public PopupWindow popupWindow;
    public TextView textView;
    public View anchorView;
    /**
     * One instance is kept so that `removeCallbacks` in both `show` and `dismiss` can cancel
     * exactly this pending runnable.
     */
    public CardPostRunnable dismissRunnable;
    /**
     * Set to false by every `show` and to true by every `dismiss`.
     */
    public boolean isDismissed;

    public EmeraldEyesLiveSidebarTooltip(Context context) {
        dismissRunnable = new CardPostRunnable(13, this);
        handler = new Handler(Looper.getMainLooper());

        textView = new TextView(context);
        textView.setId(View.generateViewId());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        // Draws a shadow with radius 4, offset 2 to the right and 4 down, so the white text stays
        // readable on any background.
        textView.setShadowLayer(4, 2, 4, ContextCompat.getColor(context, R.color.mpl_shorthand_ui_kit_the_global_shadow));

        // Applied only on API 28 and above.
        if (Build.VERSION.SDK_INT >= 28) {
            TextLayoutUtils.disableFallbackLineSpacing(textView);
        }

        popupWindow = new PopupWindow(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A transparent background, together with the popup being non-focusable and not
        // outside-touchable, means it never takes input focus and does not consume touches outside
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
    }

    public final void show(int stringResId, long delayMillis, int autoDismissAfterMillis) {
        if (anchorView == null) {
            LogCatLog.w("EmeraldEyesLiveSidebarTooltip", "show, anchorView is null, resId=" + stringResId);
            return;
        }

        LogCatLog.d("EmeraldEyesLiveSidebarTooltip", "show, resId=" + stringResId + ", delayMillis=" + delayMillis + ", mIsDismissed=" + isDismissed);

        // Clears a timer left by an earlier call, so a repeated `show` is not cut short by the
        // previous auto-dismiss.
        handler.removeCallbacks(dismissRunnable);
        isDismissed = false;
        textView.setText(stringResId);

        // The same task serves both paths below and carries both the show delay and the
        // auto-dismiss time.
        LiveSidebarTooltipShowTask liveSidebarTooltipShowTask = new LiveSidebarTooltipShowTask(this, anchorView, stringResId, autoDismissAfterMillis, delayMillis);
        // Both dimensions must be positive. An anchor that has not yet been measured reports 0 and
        // takes the listener path instead.
        if (anchorView.getWidth() > 0 && anchorView.getHeight() > 0) {
            LogCatLog.d("EmeraldEyesLiveSidebarTooltip", "show, directly, resId=" + stringResId + ", mIsDismissed=" + isDismissed);
            handler.post(new UiActionRunnable(this, liveSidebarTooltipShowTask, stringResId, 4));
        } else {
            ViewTreeObserver vto = anchorView.getViewTreeObserver();
            // A new listener is added on each call made while the anchor is unmeasured.
            vto.addOnGlobalLayoutListener(new TooltipShowListener(this, anchorView, stringResId, liveSidebarTooltipShowTask));
        }
    }

    public final void dismiss() {
        LogCatLog.d("EmeraldEyesLiveSidebarTooltip", "dismiss, mIsDismissed=" + isDismissed);

        handler.removeCallbacks(dismissRunnable);
        isDismissed = true;

        // The flag and the cancelled runnable are updated before this call, so an exception here
        // is only logged and the tooltip still counts as dismissed.
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
            LogCatLog.e("EmeraldEyesLiveSidebarTooltip", "dismiss", e);
        }
    }
}
