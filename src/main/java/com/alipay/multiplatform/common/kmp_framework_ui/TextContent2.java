/*
 * Holds the arguments of one AUText_2yCfXXI call and replays it each time it is invoked with a
 * Composer. The constructor copies seventeen text parameters and three flag words into public
 * mutable fields. invoke reads the fields back in constructor order and passes them on with the
 * composer and the flag words. Because the fields are mutable, any value changed after
 * construction is what the next invoke passes.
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
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextContent2 implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;
    public Modifier modifier;
    public long color;
    /**
     * textIndent is kept as a Dp object and passed through unchanged.
     */
    public androidx.compose.ui.unit.Dp textIndent;
    public FontStyle fontStyle;
    public FontWeight fontWeight;
    public FontFamily fontFamily;
    /**
     * letterSpacing, like color and lineHeight, is a raw long that is stored and forwarded without
     * any decoding.
     */
    public long letterSpacing;
    public TextDecoration textDecoration;
    public TextAlign textAlign;
    public long lineHeight;
    /**
     * maxLines, minLines and overflow are forwarded without any range check or check against each
     * other.
     */
    public int maxLines;
    public boolean softWrap;
    public int overflow;
    public int minLines;
    public Function1 onTextLayout;
    public TextStyle style;
    /**
     * With seventeen parameters the changed flags span two words. changedBits covers the first
     * group, and changedBits2 covers the rest.
     */
    public int changedBits;
    public int changedBits2;
    public int defaultBits;

    public TextContent2(String text, Modifier modifier, long color, androidx.compose.ui.unit.Dp textIndent, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int maxLines, boolean softWrap, int overflow, int minLines, Function1 onTextLayout, TextStyle style, int changedBits, int changedBits2, int defaultBits) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{text, modifier, Long.valueOf(color), textIndent, fontStyle, fontWeight, fontFamily, Long.valueOf(letterSpacing), textDecoration, textAlign, Long.valueOf(lineHeight), Integer.valueOf(maxLines), Boolean.valueOf(softWrap), Integer.valueOf(overflow), Integer.valueOf(minLines), onTextLayout, style, Integer.valueOf(changedBits), Integer.valueOf(changedBits2), Integer.valueOf(defaultBits)});
            if (code != null) {
                // On the patched path, every field keeps its Java default: null references, 0
                // numbers and a false softWrap.
                code.afterSuper(this);
                return;
            }
        }
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.textIndent = textIndent;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported proxy result is returned, and AUText_2yCfXXI is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        composer = (Composer) composerArg;
        // Only the first flag word gets bit 0 forced, and changedBits2 goes through updateChangedFlags
        // unchanged. Both results and then defaultBits come last, after the composer, in that
        // order.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // With stored words of 16 and 16, updateChangedFlags receives 17 and 16.
        int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits2);
        String text = this.text;
        Modifier modifier = this.modifier;
        long color = this.color;
        androidx.compose.ui.unit.Dp textIndent = this.textIndent;
        FontStyle fontStyle = this.fontStyle;
        FontWeight fontWeight = this.fontWeight;
        FontFamily fontFamily = this.fontFamily;
        long letterSpacing = this.letterSpacing;
        TextDecoration textDecoration = this.textDecoration;
        TextAlign textAlign = this.textAlign;
        long lineHeight = this.lineHeight;
        int maxLines = this.maxLines;
        boolean softWrap = this.softWrap;
        int overflow = this.overflow;
        int minLines = this.minLines;
        Function1 onTextLayout = this.onTextLayout;
        TextStyle style = this.style;
        // color, letterSpacing and lineHeight are all longs, so this call and the constructor must
        // keep them in the same positions, because a swap would still compile.
        AUTextViewKt.AUText_2yCfXXI(text, modifier, color, textIndent, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, maxLines, softWrap, overflow, minLines, onTextLayout, style, composer, updateChangedFlags, updateChangedFlags2, this.defaultBits);
        return Unit.INSTANCE;
    }
}
