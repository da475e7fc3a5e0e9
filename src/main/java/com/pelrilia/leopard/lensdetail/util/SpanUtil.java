/*
 * Static helpers that each return a new SpannableString copy of the given text with one styling
 * span over [start, end): bold, clickable with a custom colour and underline, foreground colour,
 * relative size, or typeface. The helpers share no state. Because SpannableString copies the spans
 * of a Spanned source, results can be nested to stack styles, e.g. toBoldSpan(toColorSpan(s, 0, 4,
 * red), 0, 4). Each method first offers its call to the patch redirect and returns the patched
 * result when that result is supported.
 */
package com.pelrilia.leopard.lensdetail.util;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
public class SpanUtil {
    // Hot-patch redirect; when set, calls may be handled by patched code instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The class keeps no instance state; the constructor only hands control to patch code when a
     * redirect supplies it.
     */
    public SpanUtil() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Requires 0 <= start <= end <= content.length(), or setSpan throws IndexOutOfBoundsException.
     * Example: "Hello world" with 0 and 5 bolds "Hello".
     */
    public static CharSequence toBoldSpan(CharSequence content, int start, int end) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // These static methods pass null as the target object because there is no instance.
            PatchProxyResult redirectTargetResult = PatchProxy.proxy(new Object[]{content, start, end, CharSequence.class, int.class, int.class, CharSequence.class}, null, redirect, "1");
            if (redirectTargetResult.isSupported) {
                return (CharSequence) redirectTargetResult.result;
            }
        }
        SpannableString spannableStr = new SpannableString(content);
        // StyleSpan(1) is Typeface.BOLD; flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, which every
        // helper here uses.
        spannableStr.setSpan(new StyleSpan(1), start, end, 17);
        return spannableStr;
    }

    /**
     * Marks [start, end) as clickable and draws it in clickableColor with an optional underline.
     * Taps reach the listener only when the TextView showing the text handles link movement, for
     * example through LinkMovementMethod.
     */
    public static CharSequence toClickSpan(CharSequence content, int start, int end, int clickableColor, boolean underLineable, View.OnClickListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult redirectTargetResult = PatchProxy.proxy(new Object[]{content, start, end, clickableColor, underLineable, listener, CharSequence.class, int.class, int.class, int.class, boolean.class, View.OnClickListener.class, CharSequence.class}, null, redirect, "2");
            if (redirectTargetResult.isSupported) {
                return (CharSequence) redirectTargetResult.result;
            }
        }
        // A fresh copy is returned each time and content itself is not changed, so callers must
        // use the return value.
        SpannableString spannableStr = new SpannableString(content);
        spannableStr.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
                    return;
                }
                // A null listener is allowed: the span still draws in its colour, but a tap does
                // nothing.
                if (listener != null) {
                    listener.onClick(view);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null && PatchProxy.proxy(ds, this, redirect, "2", TextPaint.class, void.class).isSupported) {
                    return;
                }
                // Overrides the default link colour and underline, so underLineable set to false
                // gives plain coloured text.
                ds.setColor(clickableColor);
                ds.setUnderlineText(underLineable);
            }
        }, start, end, 17);
        return spannableStr;
    }

    /**
     * color is an ARGB int such as 0xFFFF0000, not a resource id.
     */
    public static CharSequence toColorSpan(CharSequence content, int start, int end, int color) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult redirectTargetResult = PatchProxy.proxy(new Object[]{content, start, end, color, CharSequence.class, int.class, int.class, int.class, CharSequence.class}, null, redirect, "3");
            if (redirectTargetResult.isSupported) {
                return (CharSequence) redirectTargetResult.result;
            }
        }
        SpannableString spannableStr = new SpannableString(content);
        spannableStr.setSpan(new ForegroundColorSpan(color), start, end, 17);
        return spannableStr;
    }

    /**
     * proportion scales the text size of the range relative to the surrounding text: 1.5f draws it
     * 50% larger, and 0.5f draws it at half size.
     */
    public static CharSequence toSizeSpan(CharSequence content, int start, int end, float proportion) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult redirectTargetResult = PatchProxy.proxy(new Object[]{content, start, end, proportion, CharSequence.class, int.class, int.class, float.class, CharSequence.class}, null, redirect, "4");
            if (redirectTargetResult.isSupported) {
                return (CharSequence) redirectTargetResult.result;
            }
        }
        SpannableString spannableStr = new SpannableString(content);
        spannableStr.setSpan(new RelativeSizeSpan(proportion), start, end, 17);
        return spannableStr;
    }

    /**
     * Delegates to the four-argument overload with the generic "monospace" family, so a call
     * passes through two redirect checks, "5" here and then "6".
     */
    public static CharSequence toTypefaceSpan(CharSequence content, int start, int end) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult redirectTargetResult = PatchProxy.proxy(new Object[]{content, start, end, CharSequence.class, int.class, int.class, CharSequence.class}, null, redirect, "5");
            if (redirectTargetResult.isSupported) {
                return (CharSequence) redirectTargetResult.result;
            }
        }
        return toTypefaceSpan(content, start, end, "monospace");
    }

    /**
     * fontName is a font family name such as "serif" or "sans-serif".
     */
    public static CharSequence toTypefaceSpan(CharSequence content, int start, int end, String fontName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult redirectTargetResult = PatchProxy.proxy(new Object[]{content, start, end, fontName, CharSequence.class, int.class, int.class, String.class, CharSequence.class}, null, redirect, "6");
            if (redirectTargetResult.isSupported) {
                return (CharSequence) redirectTargetResult.result;
            }
        }
        SpannableString spannableStr = new SpannableString(content);
        spannableStr.setSpan(new TypefaceSpan(fontName), start, end, 17);
        return spannableStr;
    }
}
