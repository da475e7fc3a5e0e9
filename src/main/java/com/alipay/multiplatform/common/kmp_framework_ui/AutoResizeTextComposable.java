/*
 * Holds every argument of one AUAutoResizeText_WsTjnus call in fields, so the call can be replayed
 * later as a two-argument function of a Composer. The constructor copies its twenty-one arguments
 * into the matching fields. invoke then passes them back in the same order, adding the Composer it
 * receives and the recomputed change flags. Both the constructor and invoke first consult the
 * static $stableRedir hook through PatchProxy, and when the hook answers, the normal body is
 * skipped.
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
import com.alipay.multiplatform.kmp.widgets.antui.text.AUAutoResizeTextViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AutoResizeTextComposable implements Function2 {
    /**
     * Shared by all instances; while it is null, every constructor and invoke call takes the plain
     * path below.
     */
    public static ChangeQuickRedirect $stableRedir;
    /**
     * Only this flag word gets bit 0 set before it is passed on; $$changedFlags2 and $$default go
     * through as stored.
     */
    public int $$changedFlags;
    public int $$changedFlags2;
    public int $$default;
    public long $color;
    public FontFamily $fontFamily;
    public float $fontSize;
    public FontStyle $fontStyle;
    public FontWeight $fontWeight;
    public long $letterSpacing;
    public long $lineHeight;
    public Modifier $modifier;
    public float $minFontSize;
    public int $minLines;
    public Function1 $onTextLayout;
    public int $overflow;
    public int $maxLines;
    public boolean $softWrap;
    public TextAlign $textAlign;
    public TextDecoration $textDecoration;
    public TextStyle $style;
    public String $text;

    /**
     * When the hook supplies a ConstructorCode, afterSuper runs and the constructor returns before
     * this body assigns any field.
     */
    public AutoResizeTextComposable(String text, float fontSize, Modifier modifier, long color,
            FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily,
            long letterSpacing, TextDecoration textDecoration,
            TextAlign textAlign, long lineHeight, int minLines,
            boolean softWrap, int overflow, int maxLines,
            float minFontSize, TextStyle style,
            Function1 onTextLayout, int changedFlags, int changedFlags2, int defaultFlags) {
        ChangeQuickRedirect redirect = $stableRedir;
        if (redirect != null) {
            // Primitive arguments are boxed so all twenty-one values fit one Object array, in
            // parameter order; "0" is the key for this constructor, separate from the "1" used by
            // invoke.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{text, Float.valueOf(fontSize), modifier, Long.valueOf(color), fontStyle, fontWeight,
                    fontFamily, Long.valueOf(letterSpacing), textDecoration, textAlign, Long.valueOf(lineHeight),
                    Integer.valueOf(minLines), Boolean.valueOf(softWrap), Integer.valueOf(overflow),
                    Integer.valueOf(maxLines), Float.valueOf(minFontSize), style, onTextLayout,
                    Integer.valueOf(changedFlags), Integer.valueOf(changedFlags2), Integer.valueOf(defaultFlags)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.$text = text;
        this.$fontSize = fontSize;
        this.$modifier = modifier;
        this.$color = color;
        this.$fontStyle = fontStyle;
        this.$fontWeight = fontWeight;
        this.$fontFamily = fontFamily;
        this.$letterSpacing = letterSpacing;
        this.$textDecoration = textDecoration;
        this.$textAlign = textAlign;
        this.$lineHeight = lineHeight;
        this.$minLines = minLines;
        this.$softWrap = softWrap;
        this.$overflow = overflow;
        this.$maxLines = maxLines;
        this.$minFontSize = minFontSize;
        this.$style = style;
        this.$onTextLayout = onTextLayout;
        this.$$changedFlags = changedFlags;
        this.$$changedFlags2 = changedFlags2;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ChangeQuickRedirect redirect = $stableRedir;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composer, changed, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Argument order must match the callee exactly, since neighbouring long and float values
        // such as color and letterSpacing would still compile if swapped. Bit 0 is ORed into the
        // first flag word only, so a stored 6 becomes 7 before updateChangedFlags, while
        // $$changedFlags2 goes through unchanged.
        AUAutoResizeTextViewKt.AUAutoResizeText_WsTjnus(this.$text, this.$fontSize, this.$modifier, this.$color, this.$fontStyle, this.$fontWeight, this.$fontFamily, this.$letterSpacing, this.$textDecoration, this.$textAlign, this.$lineHeight, this.$minLines, this.$softWrap, this.$overflow, this.$maxLines, this.$minFontSize, this.$style, this.$onTextLayout, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags2), this.$$default);
        return Unit.INSTANCE;
    }
}
