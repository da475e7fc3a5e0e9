/*
 * Each method wraps a CharSequence in a new SpannableString and attaches one span over [start,
 * end): a bold style, a foreground color, or a clickable span that paints its own color and
 * underline.
 */
package com.evdetra.account.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Des 文字处理工具类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SpanUtil {

    /**
     * 字符串加粗
     *
     * @param charSequence 原字符串
     * @param    start 开始位置
     * @param    end 结束位置
     */
    public static CharSequence toBoldSpan(CharSequence charSequence, int start, int end) {
        // SpannableString keeps spans already on a Spanned input, so calls can be chained. For
        // example, toBoldSpan(toColorSpan(s, 0, 4, c), 0, 4) keeps both spans on the first four
        // characters. Bounds must satisfy 0 <= start <= end <= length, or setSpan throws
        // IndexOutOfBoundsException.
        SpannableString sp = new SpannableString(charSequence);
        sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * 字符串颜色变化(支持可点击)
     *
     * @param charSequence 原字符串
     * @param     start 开始位置
     * @param     end 结束位置
     * @param     color 要改变的颜色值
     * @param isUnderLine 是否需要下划线
     */
    public static CharSequence toClickSpan(CharSequence charSequence, int start, int end, final int color, final boolean isUnderLine, final View.OnClickListener listener) {
        SpannableString sp = new SpannableString(charSequence);
        // Clicks reach this span only if the host TextView uses a movement method such as
        // LinkMovementMethod. A null listener leaves the text styled but inert.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding updateDrawState replaces the default link styling, so the given color
                // and underline flag take precedence over the TextView's link color.
                ds.setColor(color);
                ds.setUnderlineText(isUnderLine);
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * 字符串颜色变化
     *
     * @param charSequence 原字符串
     * @param     start 开始位置
     * @param     end 结束位置
     * @param     color 要改变的颜色值
     */
    public static CharSequence toColorSpan(CharSequence charSequence, int start, int end, int color) {
        SpannableString sp = new SpannableString(charSequence);
        sp.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
