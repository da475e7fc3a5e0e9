/*
 * Saves the eighteen values of one AUTextViewKt.AUText_aUnC2vY call, an AnnotatedString with its
 * modifier, color, font, spacing, alignment, line limits, inline content, layout callback and
 * style, and replays that call when invoked with a Composer. The constructor and invoke keep the
 * same argument order. Two changed-flag words, dirtyFlags and dirtyFlags1, are converted before
 * the replay, and defaultFlags is passed unchanged. Invoke returns Unit unless an installed patch
 * handles the call first.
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

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AUTextComposable implements Function2 {
   public static ChangeQuickRedirect $ChangeQuickRedirect;
   public androidx.compose.ui.text.AnnotatedString text;
   public Modifier modifier;
   /**
    * color holds a Compose Color in packed long form and is boxed as Long for a patch.
    */
   public long color;
   public androidx.compose.ui.unit.Dp lineHeight;
   public FontStyle fontStyle;
   public FontWeight fontWeight;
   public FontFamily fontFamily;
   /**
    * letterSpacing and textIndent are carried as raw longs and handed to the target without any
    * conversion.
    */
   public long letterSpacing;
   public TextDecoration textDecoration;
   public TextAlign textAlign;
   public long textIndent;
   /**
    * maxLines, minLines and overflow are plain ints passed through as stored; no range check
    * between minLines and maxLines happens here.
    */
   public int maxLines;
   public boolean softWrap;
   public int overflow;
   public int minLines;
   /**
    * inlineContent keeps the same Map reference the caller passed, so later changes to that map
    * are seen when invoke runs.
    */
   public Map inlineContent;
   public Function1 onTextLayout;
   public TextStyle style;
   public int dirtyFlags;
   public int dirtyFlags1;
   public int defaultFlags;


   public AUTextComposable(androidx.compose.ui.text.AnnotatedString text, Modifier modifier, long color, androidx.compose.ui.unit.Dp lineHeight, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long textIndent, int maxLines, boolean softWrap, int overflow, int minLines, Map inlineContent, Function1 onTextLayout, TextStyle style, int dirtyFlags, int dirtyFlags1, int defaultFlags) {
      // A hot patch, when installed, replaces this constructor's body
      ChangeQuickRedirect redirect = $ChangeQuickRedirect;
      if(redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{text, modifier, Long.valueOf(color), lineHeight, fontStyle, fontWeight, fontFamily, Long.valueOf(letterSpacing), textDecoration, textAlign, Long.valueOf(textIndent), Integer.valueOf(maxLines), Boolean.valueOf(softWrap), Integer.valueOf(overflow), Integer.valueOf(minLines), inlineContent, onTextLayout, style, Integer.valueOf(dirtyFlags), Integer.valueOf(dirtyFlags1), Integer.valueOf(defaultFlags)});
         if(code != null) {
            // When a patch takes over, all twenty-one fields stay at their defaults unless
            // afterSuper assigns them.
            code.afterSuper(this);
            return;
         }
      }
      this.text = text;
      this.modifier = modifier;
      this.color = color;
      this.lineHeight = lineHeight;
      this.fontStyle = fontStyle;
      this.fontWeight = fontWeight;
      this.fontFamily = fontFamily;
      this.letterSpacing = letterSpacing;
      this.textDecoration = textDecoration;
      this.textAlign = textAlign;
      this.textIndent = textIndent;
      this.maxLines = maxLines;
      this.softWrap = softWrap;
      this.overflow = overflow;
      this.minLines = minLines;
      this.inlineContent = inlineContent;
      this.onTextLayout = onTextLayout;
      this.style = style;
      this.dirtyFlags = dirtyFlags;
      this.dirtyFlags1 = dirtyFlags1;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      // A hot patch, when installed, may handle the call instead
      ChangeQuickRedirect redirect = $ChangeQuickRedirect;
      if(redirect != null) {
         Object[] args = new Object[5];
         args[0] = composerObject;
         args[2] = Object.class;
         args[1] = changedObject;
         args[3] = Object.class;
         args[4] = Object.class;
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
         if(result.isSupported) {
            return result.result;
         }
      }

      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).intValue();
      // Bit 1 is OR'd into dirtyFlags only, and dirtyFlags1 is converted without it. So with both
      // at 4, updateChangedFlags receives 5 and then 4.
      int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.dirtyFlags | 1);
      int updatedFlags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.dirtyFlags1);
      // composer follows style, then come the two converted words and defaultFlags; the order must
      // match the target's parameters exactly.
      AUTextViewKt.AUText_aUnC2vY(this.text, this.modifier, this.color, this.lineHeight, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.textIndent, this.maxLines, this.softWrap, this.overflow, this.minLines, this.inlineContent, this.onTextLayout, this.style, composer, updatedFlags, updatedFlags1, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
