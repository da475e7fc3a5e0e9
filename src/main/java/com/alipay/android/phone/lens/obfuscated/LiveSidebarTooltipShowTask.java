/*
 * Sizes a sidebar tooltip's popup window and shows it to the left of an anchor view, vertically
 * centred on it, then schedules its dismissal. run measures the tooltip's TextView by hand. Width
 * comes from the measured text, letter spacing, padding and compound drawables. Height comes from
 * a StaticLayout laid out in the width left after padding and drawables, or from one line of font
 * metrics when that width is not positive. The popup is resized, then updated in place when
 * already showing, or otherwise shown at the computed screen position through DexAOPEntry.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.Arrays;

/**
 * Measures the tooltip text and shows the tooltip to the left of the anchor view.
 */
public final class LiveSidebarTooltipShowTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The fields are read only when run executes, so values changed before then are the ones used.
     */
    public EmeraldEyesLiveSidebarTooltip tooltip;
    public View anchorView;
    public int resId;
    public int offsetX;
    /**
     * A negative delay shows the tooltip without scheduling its dismissal; zero or more posts
     * dismissRunnable after that many milliseconds.
     */
    public long delayMillis;
    public LiveSidebarTooltipShowTask(EmeraldEyesLiveSidebarTooltip tooltip, View anchorView, int resId, int offsetX, long delayMillis) {
        super();
        if (patchRedirect != null) {
            // A non-null ConstructorCode takes over construction and ends with afterSuper, so the
            // assignments below do not run.
            ConstructorCode __constructor__ = PatchProxy.proxy(patchRedirect, "0", new Object[]{tooltip, anchorView, Integer.valueOf(resId), Integer.valueOf(offsetX), Long.valueOf(delayMillis)});
            if (__constructor__ != null) {
                __constructor__.afterSuper(this);
                return;
            }
        }
        this.tooltip = tooltip;
        this.anchorView = anchorView;
        this.resId = resId;
        this.offsetX = offsetX;
        this.delayMillis = delayMillis;
    }

    private final void __run_stub_private() {
        try {
            if (patchRedirect != null) {
                if (PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
                    return;
                }
            }
            EmeraldEyesLiveSidebarTooltip tooltip = this.tooltip;
            int[] location = new int[2];
            View anchorView = this.anchorView;
            // location receives the anchor's screen x and y, which position the popup at the end.
            anchorView.getLocationOnScreen(location);
            LogCatLog.d("EmeraldEyesLiveSidebarTooltip", "show, location=" + Arrays.toString(location));
            TextView textView = tooltip.textView;
            // Width: measured text plus letter spacing, horizontal padding, drawable widths and drawable padding
            String text = textView.getText().toString();
            int w;
            if (text != null && !text.isEmpty()) {
                Paint paint = textView.getPaint();
                float measureText = paint.measureText(text);
                float letterSpacing = textView.getLetterSpacing();
                // Letter spacing is in ems, so each of the length-1 gaps adds letterSpacing times
                // the text size. For example, 5 characters at spacing 0.1 with 40 px text add
                // 0.1*40*4 = 16 px.
                float textWidth = letterSpacing != 0.0F && text.length() > 1
                        ? measureText + letterSpacing * paint.getTextSize() * (text.length() - 1) : measureText;
                int horizontalPadding = textView.getPaddingLeft() + textView.getPaddingRight();
                Drawable[] compoundDrawables = textView.getCompoundDrawables();
                // Left and right drawable widths are added, and the drawable padding counts on both
                // sides when either exists, matching the width taken off in the height step below.
                int drawablePadding = compoundDrawables[0] == null && compoundDrawables[2] == null ? 0
                        : textView.getCompoundDrawablePadding() * 2;
                int drawableWidth = (compoundDrawables[0] != null ? compoundDrawables[0].getIntrinsicWidth() : 0)
                        + (compoundDrawables[2] != null ? compoundDrawables[2].getIntrinsicWidth() : 0);
                // Example: text width 120.3 rounds up to 121, plus padding 16+16, one left
                // drawable 24 wide, and drawable padding 4 doubled to 8, gives w = 185.
                w = (int) Math.ceil(textWidth) + horizontalPadding + drawableWidth + drawablePadding;
            } else {
                // Empty text sizes the popup to its horizontal padding only.
                w = textView.getPaddingLeft() + textView.getPaddingRight();
            }
            // Height: laid-out text height for the available width plus vertical padding
            String heightText = textView.getText().toString();
            int h;
            if (heightText != null && !heightText.isEmpty()) {
                textView.getPaint();
                // contentWidth removes the padding added above, so it still includes the drawables
                // and text.
                int contentWidth = w - textView.getPaddingLeft() - textView.getPaddingRight();
                Drawable[] compoundDrawables = textView.getCompoundDrawables();
                Drawable leftDrawable = compoundDrawables[0];
                int drawableWidth;
                if (leftDrawable != null) {
                    drawableWidth = leftDrawable.getIntrinsicWidth();
                } else {
                    drawableWidth = 0;
                }
                Drawable rightDrawable = compoundDrawables[2];
                if (rightDrawable != null) {
                    drawableWidth += rightDrawable.getIntrinsicWidth();
                }
                // With the example, 185 - 32 = 153, and removing 24 + 8 leaves 129 for layout,
                // which is wider than the 121 measured, so a single line fits.
                int availableWidth = contentWidth
                        - (drawableWidth > 0 ? drawableWidth + textView.getCompoundDrawablePadding() * 2 : drawableWidth);
                if (availableWidth > 0) {
                    TextPaint textPaint = textView.getPaint();
                    CharSequence content = textView.getText();
                    // A Spannable is flattened to a plain string, so its spans do not affect the
                    // measured height.
                    String layoutText = content instanceof Spannable ? content.toString() : heightText;
                    // Alignment follows the TextView's current layout when it has one. Line
                    // spacing and font padding copy the TextView's settings, so the layout uses
                    // the same spacing rules.
                    h = new StaticLayout(layoutText, textPaint, availableWidth,
                            textView.getLayout() != null ? textView.getLayout().getAlignment() : Layout.Alignment.ALIGN_NORMAL,
                            textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding())
                            .getHeight() + (textView.getPaddingTop() + textView.getPaddingBottom());
                } else {
                    // When no width is left, the height falls back to one line measured from the
                    // font's ascent to its descent.
                    Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
                    float lineHeight = fontMetrics.descent - fontMetrics.ascent;
                    float lineSpacingMultiplier = textView.getLineSpacingMultiplier();
                    float lineSpacingExtra = textView.getLineSpacingExtra();
                    // Extra spacing is added only when the multiplier is not 1. For example,
                    // ascent -30 and descent 8 give 38, and multiplier 1.2 with extra 2 gives
                    // 47.6, rounded up to 48 before padding.
                    float spacedLineHeight = lineSpacingMultiplier != 1.0F ? lineHeight * lineSpacingMultiplier + lineSpacingExtra : lineHeight;
                    int verticalPadding = textView.getPaddingTop() + textView.getPaddingBottom();
                    h = (int) Math.ceil(spacedLineHeight) + verticalPadding;
                }
            } else {
                // Empty text sizes the height to the vertical padding only.
                h = textView.getPaddingBottom() + textView.getPaddingTop();
            }
            PopupWindow popupWindow = tooltip.popupWindow;
            popupWindow.setWidth(w);
            popupWindow.setHeight(h);
            int resId = this.resId;
            LogCatLog.d("EmeraldEyesLiveSidebarTooltip", "show, resId=" + resId + ", textWidth=" + w);
            // x puts the popup's right edge 10 dp left of the anchor's left edge, shifted by
            // offsetX. For example, anchor x 900, w 185, 10 dp as 30 px and offset 0 give 685.
            int x = location[0] - w - DensityUtil.dip2px(anchorView.getContext(), 10.0F) + this.offsetX;
            // y centres the popup on the anchor using integer halves: anchor y 600, height 100 and
            // h 60 give 600 + 50 - 30 = 620.
            int y = location[1] + anchorView.getHeight() / 2 - h / 2;
            // A popup already on screen is moved and resized with update, so the animation style
            // is set only on a fresh show.
            if (popupWindow.isShowing()) {
                LogCatLog.d("EmeraldEyesLiveSidebarTooltip", "show, update, resId=" + resId);
                popupWindow.update(x, y, w, h);
            } else {
                LogCatLog.d("EmeraldEyesLiveSidebarTooltip", "show, showAtLocation, resId=" + resId);
                popupWindow.setAnimationStyle(698941446);
                DexAOPEntry.android_widget_PopupWindow_showAtLocation_proxy(popupWindow, anchorView.getRootView(), 0, x, y);
            }
            long delayMillis = this.delayMillis;
            if (delayMillis >= 0L) {
                // Dismissal is posted on the tooltip's own handler with its dismissRunnable.
                DexAOPEntry.hanlerPostDelayedProxy(tooltip.handler, tooltip.dismissRunnable, delayMillis);
            }
        } catch (Throwable throwable) {
            // Any Throwable from measuring or showing leaves run unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void __run_stub() {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
                return;
            }
        }
        // __run_stub is the stub-interface entry; it skips the sFlag check and calls the body
        // after its own patch check.
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            if (patchRedirect != null) {
                if (PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
                    return;
                }
            }
            // Route through the AOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The proxy receives this class and instance; when the flag bit is clear, the body
                // runs directly below.
                DexAOPEntry.java_lang_Runnable_run_proxy(LiveSidebarTooltipShowTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows the given Throwable as is, checked or not, because the generic cast is erased; the
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
