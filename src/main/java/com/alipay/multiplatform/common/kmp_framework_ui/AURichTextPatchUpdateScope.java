/*
 * Captures the twenty-two visible arguments of one AURichText call, together with three
 * changed-flag words and a default mask, and replays that call as a Function2 of a Composer and an
 * ignored flags value. The constructor stores everything in public fields, and invoke hands the
 * fields to AURichText_p4xWjSw in declaration order, followed by the composer, the three
 * normalized flag words and the default mask. Both members defer to PatchProxy first whenever the
 * static changeQuickRedirect is non-null, and they run their own body only when PatchProxy returns
 * no ConstructorCode or an unsupported result.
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

public final class AURichTextPatchUpdateScope implements Function2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;
    public Modifier modifier;
    public float fontSize;
    public List spans;
    public boolean autoSize;
    public boolean clickable;
    public boolean enabled;
    public long color;
    public FontStyle fontStyle;
    public FontWeight fontWeight;
    public FontFamily fontFamily;
    public long letterSpacing;
    public TextDecoration textDecoration;
    public TextAlign textAlign;
    public long lineHeight;
    public int maxLines;
    public boolean softWrap;
    public int overflow;
    public int minLines;
    public TextStyle style;
    public List inlineStyles;
    public Function1 onTextLayout;
    /**
     * Three changed words are needed because Compose packs the flags of about ten parameters into
     * one int, and twenty-two parameters need three ints; each word is carried separately and
     * normalized on its own in invoke.
     */
    public int changedBits;
    public int changedBits2;
    public int changedBits3;
    public int defaultBits;

    public AURichTextPatchUpdateScope(String text, Modifier modifier, float fontSize, List spans, boolean autoSize, boolean clickable, boolean enabled, long color, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int maxLines, boolean softWrap, int overflow, int minLines, TextStyle style, List inlineStyles, Function1 onTextLayout, int changedBits, int changedBits2, int changedBits3, int defaultBits) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Primitives are boxed here because PatchProxy receives a single Object array, whose
            // order mirrors the constructor's parameter list: fontSize becomes a Float, while
            // color, letterSpacing and lineHeight become Longs.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{text, modifier, Float.valueOf(fontSize), spans, Boolean.valueOf(autoSize), Boolean.valueOf(clickable), Boolean.valueOf(enabled), Long.valueOf(color), fontStyle, fontWeight, fontFamily, Long.valueOf(letterSpacing), textDecoration, textAlign, Long.valueOf(lineHeight), Integer.valueOf(maxLines), Boolean.valueOf(softWrap), Integer.valueOf(overflow), Integer.valueOf(minLines), style, inlineStyles, onTextLayout, Integer.valueOf(changedBits), Integer.valueOf(changedBits2), Integer.valueOf(changedBits3), Integer.valueOf(defaultBits)});
            // When PatchProxy returns a code, none of the assignments below run, so every field is
            // left to whatever afterSuper sets.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.text = text;
        this.modifier = modifier;
        this.fontSize = fontSize;
        this.spans = spans;
        this.autoSize = autoSize;
        this.clickable = clickable;
        this.enabled = enabled;
        this.color = color;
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
        this.style = style;
        this.inlineStyles = inlineStyles;
        this.onTextLayout = onTextLayout;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.changedBits3 = changedBits3;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{composerObject, changedObject, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The first argument must be a Composer or this cast throws; the second argument is never
        // read.
        Composer composer = (Composer) composerObject;
        // Only the first word gets bit 0 set, e.g. a stored 0b100 becomes 0b101 before
        // normalization; changed1 and changed2 are normalized exactly as they were stored.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits2);
        int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits3);
        AURichTextKt.AURichText_p4xWjSw(text, modifier, fontSize, spans, autoSize, clickable, enabled, color, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, maxLines, softWrap, overflow, minLines, style, inlineStyles, onTextLayout, composer, changed, changed1, changed2, defaultBits);
        // The rendering call's result is not used; invoke returns Unit.INSTANCE unless PatchProxy
        // answered first.
        return Unit.INSTANCE;
    }
}
