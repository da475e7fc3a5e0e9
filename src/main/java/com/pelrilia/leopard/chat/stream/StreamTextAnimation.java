/*
 * Fades the tail of streamed text. The up to 17 characters just before textStart get
 * ForegroundColorSpans whose alpha drops toward textStart, and each keeps the RGB of its span in
 * the earlier Spanned or, failing that, defaultFontColor. gradiantColorAnimateText picks the
 * positions, calculateColor supplies each colour, and calculateAlpha supplies the alpha, using
 * textStart as the text length.
 */
package com.pelrilia.leopard.chat.stream;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class StreamTextAnimation {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Width of the fade window: alphas are fractions of 18, and the loop starts 17 characters
     * before textStart.
     */
    private static final int GRADIANT_COUNT = 18;
    private int defaultFontColor;

    public StreamTextAnimation(int defaultFontColor) {
        // If the static changeQuickRedirect is set and PatchProxy returns a ConstructorCode,
        // afterSuper runs and the assignment is skipped. Every method repeats this check with its
        // own key and returns the proxy's result instead of its body when isSupported.
        if (changeQuickRedirect != null) {
            ConstructorCode constructorChangeQuickRedirect = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Integer.valueOf(defaultFontColor)});
            if (constructorChangeQuickRedirect != null) {
                constructorChangeQuickRedirect.afterSuper(this);
                return;
            }
        }
        this.defaultFontColor = defaultFontColor;
    }

    public final float calculateAlpha(int index, int textLength) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(index), Integer.valueOf(textLength), int.class, int.class, float.class}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return ((Float) proxy.result).floatValue();
            }
        }
        int tail;
        // Short texts count from 18 rather than from their length, so they stop fading at about
        // half: length 10, index 9 gives tail 9 and alpha 0.5, while length 30, index 29 gives
        // 1/18.
        if (textLength <= GRADIANT_COUNT) {
            tail = GRADIANT_COUNT - index;
        } else {
            tail = textLength - index;
        }
        // A tail of 0 is raised to 1, so that character keeps an alpha of 1/18 rather than none.
        return (tail == 0 ? 1 : tail) / (GRADIANT_COUNT * 1.0f);
    }

    public final int calculateColor(int index, Spanned oldText, int textStart) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(index), oldText, Integer.valueOf(textStart), int.class, Spanned.class, int.class, int.class}, this, changeQuickRedirect, "2");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        int color = this.defaultFontColor;
        if (oldText != null) {
            // Only the first span returned for the one character at index counts, and its alpha is
            // dropped because only red, green and blue are read below.
            final ForegroundColorSpan[] spans = oldText.getSpans(index, index + 1, ForegroundColorSpan.class);
            if (spans.length > 0) {
                color = spans[0].getForegroundColor();
            }
        }
        int fRed = Color.red(color);
        int fGreen = Color.green(color);
        int fBlue = Color.blue(color);
        // For example, index 28 with textStart 30 gives tail 2, so the alpha is 255 * 2/18,
        // truncated to 28.
        return Color.argb((int) (255F * calculateAlpha(index, textStart)), fRed, fGreen, fBlue);
    }

    public void gradiantColorAnimateText(SpannableStringBuilder builder, Spanned oldTextLength, int textStart, int textEnd, boolean isForce, boolean isEllipsize) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder, oldTextLength, Integer.valueOf(textStart), Integer.valueOf(textEnd), Boolean.valueOf(isForce), Boolean.valueOf(isEllipsize),
                    SpannableStringBuilder.class, Spanned.class, int.class, int.class, boolean.class, boolean.class, void.class}, this, changeQuickRedirect, "3");
            if (proxy.isSupported) {
                return;
            }
        }
        // Nothing is coloured while ellipsized, or when textStart equals textEnd unless isForce is
        // set; textEnd is read only here.
        if ((isForce || textStart != textEnd) && !isEllipsize) {
            // Characters are coloured in pairs, fading towards the end of the text
            for (int i = textStart - GRADIANT_COUNT + 1; i < textStart; i += 2) {
                // Positions below 3, including the negative starts of short texts, never get a
                // span from this loop.
                if (i >= 3) {
                    // The loop runs nine times, and its last i is always textStart - 1, so only
                    // that final character is coloured alone. Earlier pairs share the colour of
                    // their second character: textStart 30 colours 13 and 14 at 16/18.
                    if (i + 1 != textStart) {
                        int color = calculateColor(i + 1, oldTextLength, textStart);
                        builder.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ForegroundColorSpan(color), i + 1, i + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        int color = calculateColor(i, oldTextLength, textStart);
                        builder.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }


    /**
     * Affects only later calculateColor calls for characters with no span in the old text.
     */
    public void updateDefaultFontColor(int defaultFontColor) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(defaultFontColor), this, changeQuickRedirect, "4", int.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        this.defaultFontColor = defaultFontColor;
    }
}
