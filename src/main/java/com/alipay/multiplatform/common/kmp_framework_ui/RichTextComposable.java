/*
 * Packs one AURichText_ZpGbjVQ call: text with spans and links, click, select and enable switches,
 * colours, font settings, spacing, alignment, line limits, overflow handling, a TextStyle and a
 * click callback. invoke takes the Composer from its first argument and forwards every field in
 * the same order, together with three changed words and one default word. The first changed word
 * gets its lowest bit set and all three pass through updateChangedFlags. The constructor and
 * invoke each hand the call to PatchProxy first when the static patchRedirect is non-null.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.text.AURichTextKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RichTextComposable implements Function2 {
    public static com.alipay.instantrun.ChangeQuickRedirect patchRedirect;
    public String text;
    public Modifier modifier;
    public List spans;
    public boolean clickable;
    public boolean selectable;
    public boolean enabled;
    /**
     * color, backgroundColor, letterSpacing and lineHeight are raw long values forwarded without
     * any conversion in this class.
     */
    public long color;
    public long backgroundColor;
    public FontStyle fontStyle;
    public FontWeight fontWeight;
    public FontFamily fontFamily;
    public long letterSpacing;
    public TextDecoration textDecoration;
    public TextAlign textAlign;
    public long lineHeight;
    /**
     * maxLines and minLines are forwarded as given; nothing here keeps minLines at or below
     * maxLines.
     */
    public int maxLines;
    public boolean overflowEllipsis;
    public int minLines;
    public int overflow;
    public TextStyle style;
    public List links;
    public Function1 onClick;
    public int changedFlags;
    public int changedFlags2;
    /**
     * Third changed word of the call; like changedFlags2 it is normalized in invoke without
     * forcing the lowest bit.
     */
    public int changedFlags3;
    public int defaultFlags;

    public RichTextComposable(String text, Modifier modifier, List spans, boolean clickable, boolean selectable, boolean enabled, long color, long backgroundColor, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int maxLines, boolean overflowEllipsis, int minLines, int overflow, TextStyle style, List links, Function1 onClick, int changedFlags, int changedFlags2, int changedFlags3, int defaultFlags) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // Long, boolean and int arguments are boxed into the array, so the hook sees color as
            // a Long and maxLines as an Integer.
            ConstructorCode patchConstructor = PatchProxy.proxy(redirect, "0", new Object[]{text, modifier, spans, clickable, selectable, enabled, color, backgroundColor, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, maxLines, overflowEllipsis, minLines, overflow, style, links, onClick, changedFlags, changedFlags2, changedFlags3, defaultFlags});
            if (patchConstructor != null) {
                // No field is assigned on this path, so all keep their Java defaults, for example
                // text and style null and maxLines 0.
                patchConstructor.afterSuper(this);
                return;
            }
        }
        this.text = text;
        this.modifier = modifier;
        this.spans = spans;
        this.clickable = clickable;
        this.selectable = selectable;
        this.enabled = enabled;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.maxLines = maxLines;
        this.overflowEllipsis = overflowEllipsis;
        this.minLines = minLines;
        this.overflow = overflow;
        this.style = style;
        this.links = links;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult rst = PatchProxy.proxy(new Object[]{p1, p2, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (rst.isSupported) {
                return rst.result;
            }
        }
        // p1 must be a Composer and p2 a Number, or the casts throw ClassCastException before the
        // text is drawn.
        Composer composer = (Composer)p1;
        ((Number)p2).intValue();
        // For example changedFlags 10 becomes 11 before updateChangedFlags, while changedFlags2
        // and changedFlags3 are normalized as they are.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int changed3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
        // The 22 captured fields must stay in the callee's parameter order, followed by the
        // composer, then changed, changed2, changed3 and defaultFlags.
        AURichTextKt.AURichText_ZpGbjVQ(this.text, this.modifier, this.spans, this.clickable, this.selectable, this.enabled, this.color, this.backgroundColor, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.maxLines, this.overflowEllipsis, this.minLines, this.overflow, this.style, this.links, this.onClick, composer, changed, changed2, changed3, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
