/*
 * Replays a rich text call with twenty-three text parameters. The constructor copies them, with
 * three change words and a default mask, into mutable fields. invoke forwards them in the same
 * order, with the supplied Composer, to AURichTextKt.AURichText_Mi1bUBA. Nothing is transformed on
 * the way: values such as color, letterSpacing and lineHeightSp stay in their raw long form. The
 * Int argument of invoke is not read, and the static changeQuickRedirect lets a hot patch take
 * over construction or rendering.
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

public final class AURichTextContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;
    public Modifier modifier;
    /**
     * lineHeight is a float and lineHeightSp is a long. They are separate parameters at different
     * positions of the call and must not be swapped.
     */
    public float lineHeight;
    public List spans;
    public boolean isBold;
    public boolean isItalic;
    public boolean isLinkEnabled;
    public long color;
    public FontStyle fontStyle;
    public FontWeight fontWeight;
    public FontFamily fontFamily;
    public long letterSpacing;
    public TextDecoration textDecoration;
    public TextAlign textAlign;
    public long lineHeightSp;
    public int maxLines;
    public boolean softWrap;
    public int overflow;
    public int minLines;
    public TextStyle textStyle;
    public List inlineContent;
    public boolean isInteractive;
    public Function1 onClick;
    /**
     * Twenty-three parameters at ten per change word need three words. changedFlags covers the
     * first ten, changedFlags2 the next ten and changedFlags3 the last three. defaultFlags, one
     * bit per parameter, fits in one int.
     */
    public int changedFlags;
    public int changedFlags2;
    public int changedFlags3;
    public int defaultFlags;

    public AURichTextContent(String text, Modifier modifier, float lineHeight, List spans, boolean isBold, boolean isItalic, boolean isLinkEnabled, long color, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeightSp, int maxLines, boolean softWrap, int overflow, int minLines, TextStyle textStyle, List inlineContent, boolean isInteractive, Function1 onClick, int changedFlags, int changedFlags2, int changedFlags3, int defaultFlags) {
        // An installed hot patch may take over this constructor
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{text, modifier, Float.valueOf(lineHeight), spans, Boolean.valueOf(isBold), Boolean.valueOf(isItalic), Boolean.valueOf(isLinkEnabled), Long.valueOf(color), fontStyle, fontWeight, fontFamily, Long.valueOf(letterSpacing), textDecoration, textAlign, Long.valueOf(lineHeightSp), Integer.valueOf(maxLines), Boolean.valueOf(softWrap), Integer.valueOf(overflow), Integer.valueOf(minLines), textStyle, inlineContent, Boolean.valueOf(isInteractive), onClick, Integer.valueOf(changedFlags), Integer.valueOf(changedFlags2), Integer.valueOf(changedFlags3), Integer.valueOf(defaultFlags)});
            // A non-null ConstructorCode ends construction here, so none of the twenty-seven
            // assignments below run.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.text = text;
        this.modifier = modifier;
        this.lineHeight = lineHeight;
        this.spans = spans;
        this.isBold = isBold;
        this.isItalic = isItalic;
        this.isLinkEnabled = isLinkEnabled;
        this.color = color;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeightSp = lineHeightSp;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.textStyle = textStyle;
        this.inlineContent = inlineContent;
        this.isInteractive = isInteractive;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object integer) {
        // An installed hot patch may take over this method
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, integer, Object.class, Object.class, Object.class}, this, redirect, "1");
            // Returning the patch result only when isSupported is set lets an installed patch
            // decline and fall back to the real call.
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        // Only the first change word is ORed with 1, the force flag Compose sets on a re-run; the
        // other two go through updateChangedFlags unchanged. Every argument is positional, so this
        // order must match the target's parameter list.
        AURichTextKt.AURichText_Mi1bUBA(text, modifier, lineHeight, spans, isBold, isItalic, isLinkEnabled, color, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeightSp, maxLines, softWrap, overflow, minLines, textStyle, inlineContent, isInteractive, onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3), defaultFlags);
        return Unit.INSTANCE;
    }
}
