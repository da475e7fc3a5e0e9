/*
 * Captures every argument of an emotion text call and replays them when the Compose runtime
 * invokes the lambda with a Composer. Selector 0 casts the stored text to String and calls
 * AUEmotionText_ZKnmt5g; any other selector casts it to AnnotatedString and calls
 * AUEmotionText_ZKnmt5g_2, with all remaining arguments identical. Both calls forward $changed
 * with bit 0 set and $changed1 unmodified, each through updateChangedFlags, and $default as
 * stored. The static $redirectTarget, when non-null, lets PatchProxy supply the fields at
 * construction or the result of invoke.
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

/**
 * Composable restart lambda for the emotion text, taking either a String (selector 0)
 * or a styled text (any other selector).
 */
public final class EmotionTextLambda implements Function2 {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Chooses the text overload in invoke: only 0 takes the String path, so 1, 2 or -1 all take
     * the AnnotatedString path.
     */
    public final int $selector;
    public final Modifier modifier;
    public final boolean selectable;
    public final boolean readOnly;
    /**
     * Raw long form of the colour, forwarded without change; letterSpacing and lineHeight below
     * are likewise longs passed straight through.
     */
    public final long color;
    /**
     * Typed as Dp and forwarded in the fontSize position of both text calls.
     */
    public final androidx.compose.ui.unit.Dp fontSize;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final TextDecoration textDecoration;
    public final TextAlign textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Function1 onTextLayout;
    public final TextStyle style;
    /**
     * First changed-flags word; invoke sets its bit 0 before forwarding, whereas $changed1 gets no
     * bit set.
     */
    public final int $changed;
    public final int $changed1;
    /**
     * Bitmask of parameters left at their defaults, passed to the text function exactly as
     * received.
     */
    public final int $default;
    /**
     * Declared as CharSequence so both overloads share one field; invoke casts it to String or
     * AnnotatedString according to $selector, so a value of the other type throws
     * ClassCastException.
     */
    public final CharSequence text;

    public EmotionTextLambda(CharSequence text, Modifier modifier, boolean selectable, boolean readOnly, long color, androidx.compose.ui.unit.Dp fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, int changed, int changed1, int defaults, int selector) {
        ChangeQuickRedirect incrementalChange = $redirectTarget;
        if (incrementalChange != null) {
            // Constructor id "0" receives all 23 arguments boxed in parameter order, text first;
            // the values read back use another order, selector at index 0 and text last at index
            // 22.
            ConstructorCode proxy = PatchProxy.proxy(incrementalChange, "0",
                    new Object[]{text, modifier, Boolean.valueOf(selectable), Boolean.valueOf(readOnly), Long.valueOf(color), fontSize, fontStyle, fontWeight, fontFamily, Long.valueOf(letterSpacing), textDecoration, textAlign, Long.valueOf(lineHeight), Integer.valueOf(overflow), Boolean.valueOf(softWrap), Integer.valueOf(maxLines), Integer.valueOf(minLines), onTextLayout, style, Integer.valueOf(changed), Integer.valueOf(changed1), Integer.valueOf(defaults), Integer.valueOf(selector)});
            if (proxy != null) {
                this.$selector = (Integer) proxy.getFieldValue(0);
                this.modifier = (Modifier) proxy.getFieldValue(1);
                this.selectable = (Boolean) proxy.getFieldValue(2);
                this.readOnly = (Boolean) proxy.getFieldValue(3);
                this.color = (Long) proxy.getFieldValue(4);
                this.fontSize = (androidx.compose.ui.unit.Dp) proxy.getFieldValue(5);
                this.fontStyle = (FontStyle) proxy.getFieldValue(6);
                this.fontWeight = (FontWeight) proxy.getFieldValue(7);
                this.fontFamily = (FontFamily) proxy.getFieldValue(8);
                this.letterSpacing = (Long) proxy.getFieldValue(9);
                this.textDecoration = (TextDecoration) proxy.getFieldValue(10);
                this.textAlign = (TextAlign) proxy.getFieldValue(11);
                this.lineHeight = (Long) proxy.getFieldValue(12);
                this.overflow = (Integer) proxy.getFieldValue(13);
                this.softWrap = (Boolean) proxy.getFieldValue(14);
                this.maxLines = (Integer) proxy.getFieldValue(15);
                this.minLines = (Integer) proxy.getFieldValue(16);
                this.onTextLayout = (Function1) proxy.getFieldValue(17);
                this.style = (TextStyle) proxy.getFieldValue(18);
                this.$changed = (Integer) proxy.getFieldValue(19);
                this.$changed1 = (Integer) proxy.getFieldValue(20);
                this.$default = (Integer) proxy.getFieldValue(21);
                this.text = (CharSequence) proxy.getFieldValue(22);
                // afterSuper runs only after every final field holds a proxy value, and the
                // constructor then returns.
                proxy.afterSuper(this);
                return;
            }
        }
        // Without a proxy result each argument is stored in its field, selector included.
        this.$selector = selector;
        this.text = text;
        this.modifier = modifier;
        this.selectable = selectable;
        this.readOnly = readOnly;
        this.color = color;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        ChangeQuickRedirect incrementalChange = $redirectTarget;
        if (incrementalChange != null) {
            Object[] copy = {composerObj, changedObj, Object.class, Object.class, Object.class};
            // Invoke id "1"; a supported result is returned instead of calling either text
            // function.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(copy, this, incrementalChange, "1");
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // A nonzero selector means the stored text is styled text.
        if (this.$selector != 0) {
            Composer $composer = (Composer) composerObj;
            ((Integer) changedObj).intValue();
            // Bit 0 is forced on the first flags word only, so changed 0 becomes 1 and changed 4
            // becomes 5, while $changed1 goes through updateChangedFlags alone.
            AUTextViewKt.AUEmotionText_ZKnmt5g_2((androidx.compose.ui.text.AnnotatedString) this.text, this.modifier, this.selectable, this.readOnly, this.color, this.fontSize, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.onTextLayout, this.style, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed1), this.$default);
            return Unit.INSTANCE;
        }
        Composer $composer2 = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Selector 0 path: the same argument list with the text cast to String and the same flag
        // handling.
        AUTextViewKt.AUEmotionText_ZKnmt5g((String) this.text, this.modifier, this.selectable, this.readOnly, this.color, this.fontSize, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.onTextLayout, this.style, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed1), this.$default);
        return Unit.INSTANCE;
    }
}
