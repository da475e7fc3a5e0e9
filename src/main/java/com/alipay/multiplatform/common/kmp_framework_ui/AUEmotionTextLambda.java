/*
 * Replays a call to one of two AUEmotionText_k9UKDuo overloads, chosen by the kind field, using
 * the many captured text and layout arguments whenever invoke receives a Composer and a change
 * mask. All fields are final. With no patch, the constructor copies its parameters; with patch
 * construction code, it pulls each value from getFieldValue instead. invoke normalises both change
 * words with updateChangedFlags, passes defaultMask through raw, and returns Unit.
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

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Dp;
import app.codec.d_2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AUEmotionTextLambda implements Function2 {
   public static ChangeQuickRedirect patchRedirect;
   /**
    * Zero selects the overload that takes d_2 text, and any other value selects the one that takes
    * String; text must hold the matching type.
    */
   public final int kind;
   public final Modifier modifier;
   public final boolean enabled;
   public final boolean selectable;
   public final long fontSize;
   public final h resolver;
   public final FontStyle fontStyle;
   public final FontWeight fontWeight;
   public final FontFamily fontFamily;
   public final long letterSpacing;
   public final TextDecoration textDecoration;
   public final TextAlign textAlign;
   public final long lineHeight;
   public final int maxLines;
   public final boolean softWrap;
   public final int minLines;
   public final int overflow;
   public final TextStyle textStyle;
   public final boolean autoSize;
   public final Function1 onTextLayout;
   public final int changedFlags;
   /**
    * Second change word; invoke normalises it with updateChangedFlags but, unlike changedFlags,
    * ORs in no bit 0.
    */
   public final int changedFlagsExtra;
   /**
    * Passed through to the composable unchanged on both branches.
    */
   public final int defaultMask;
   /**
    * Declared as CharSequence so one field can carry either text type; invoke casts it according
    * to kind.
    */
   public final CharSequence text;

   public AUEmotionTextLambda(CharSequence text, Modifier modifier, boolean enabled, boolean selectable, long fontSize, h resolver, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int maxLines, boolean softWrap, int minLines, int overflow, TextStyle textStyle, boolean autoSize, Function1 onTextLayout, int changedFlags, int changedFlagsExtra, int defaultMask, int kind) {
      // A hot patch may take over construction.
      ChangeQuickRedirect redirect = patchRedirect;
      ConstructorCode code = null;
      if(redirect != null) {
         // Arguments are boxed in constructor parameter order, text first and kind last.
         code = PatchProxy.proxy(redirect, "0", new Object[]{text, modifier, Boolean.valueOf(enabled), Boolean.valueOf(selectable), Long.valueOf(fontSize), resolver, fontStyle, fontWeight, fontFamily, Long.valueOf(letterSpacing), textDecoration, textAlign, Long.valueOf(lineHeight), Integer.valueOf(maxLines), Boolean.valueOf(softWrap), Integer.valueOf(minLines), Integer.valueOf(overflow), textStyle, Boolean.valueOf(autoSize), onTextLayout, Integer.valueOf(changedFlags), Integer.valueOf(changedFlagsExtra), Integer.valueOf(defaultMask), Integer.valueOf(kind)});
      }
      if(code != null) {
         // getFieldValue indices follow field declaration order, not parameter order: index 0 is
         // kind and index 23 is text, so reordering the fields means renumbering these reads.
         this.kind = ((Number)code.getFieldValue(0)).intValue();
         this.modifier = (Modifier)code.getFieldValue(1);
         this.enabled = ((Boolean)code.getFieldValue(2)).booleanValue();
         this.selectable = ((Boolean)code.getFieldValue(3)).booleanValue();
         this.fontSize = ((Long)code.getFieldValue(4)).longValue();
         this.resolver = (h)code.getFieldValue(5);
         this.fontStyle = (FontStyle)code.getFieldValue(6);
         this.fontWeight = (FontWeight)code.getFieldValue(7);
         this.fontFamily = (FontFamily)code.getFieldValue(8);
         this.letterSpacing = ((Long)code.getFieldValue(9)).longValue();
         this.textDecoration = (TextDecoration)code.getFieldValue(10);
         this.textAlign = (TextAlign)code.getFieldValue(11);
         this.lineHeight = ((Long)code.getFieldValue(12)).longValue();
         this.maxLines = ((Number)code.getFieldValue(13)).intValue();
         this.softWrap = ((Boolean)code.getFieldValue(14)).booleanValue();
         this.minLines = ((Number)code.getFieldValue(15)).intValue();
         this.overflow = ((Number)code.getFieldValue(16)).intValue();
         this.textStyle = (TextStyle)code.getFieldValue(17);
         this.autoSize = ((Boolean)code.getFieldValue(18)).booleanValue();
         this.onTextLayout = (Function1)code.getFieldValue(19);
         this.changedFlags = ((Number)code.getFieldValue(20)).intValue();
         this.changedFlagsExtra = ((Number)code.getFieldValue(21)).intValue();
         this.defaultMask = ((Number)code.getFieldValue(22)).intValue();
         this.text = (CharSequence)code.getFieldValue(23);
         // afterSuper runs only after every final field has been assigned from the patch values.
         code.afterSuper(this);
      } else {
         this.kind = kind;
         this.text = text;
         this.modifier = modifier;
         this.enabled = enabled;
         this.selectable = selectable;
         this.fontSize = fontSize;
         this.resolver = resolver;
         this.fontStyle = fontStyle;
         this.fontWeight = fontWeight;
         this.fontFamily = fontFamily;
         this.letterSpacing = letterSpacing;
         this.textDecoration = textDecoration;
         this.textAlign = textAlign;
         this.lineHeight = lineHeight;
         this.maxLines = maxLines;
         this.softWrap = softWrap;
         this.minLines = minLines;
         this.overflow = overflow;
         this.textStyle = textStyle;
         this.autoSize = autoSize;
         this.onTextLayout = onTextLayout;
         this.changedFlags = changedFlags;
         this.changedFlagsExtra = changedFlagsExtra;
         this.defaultMask = defaultMask;
      }

   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // A hot patch may replace this body.
      ChangeQuickRedirect redirect = patchRedirect;
      if(redirect != null) {
         // When a patch is installed but reports isSupported false, control falls through to the
         // kind branch below.
         PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, redirect, "1");
         if(result.isSupported) {
            return result.result;
         }
      }
      int kind = this.kind;
      // This cast, and the unboxing of changedArg in either branch, throw ClassCastException if a
      // caller passes other types.
      Composer composer = (Composer)composerArg;
      int updatedExtra;
      int updated;
      // A non-zero kind holds plain text, zero holds styled text.
      if(kind != 0) {
         ((Number)changedArg).intValue();
         // The forced bit 0 is added only to the first word; for example, a stored changedFlags of
         // 6 becomes 7 before updateChangedFlags.
         updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         int plainUpdatedExtra = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsExtra);
         // A kind of 1, or any other non-zero value, casts text to String; a d_2 instance here
         // would throw ClassCastException before the composable runs.
         AUTextViewKt.AUEmotionText_k9UKDuo((String)this.text, this.modifier, this.enabled, this.selectable, this.fontSize, this.resolver, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.maxLines, this.softWrap, this.minLines, this.overflow, this.textStyle, this.autoSize, this.onTextLayout, composer, updated, plainUpdatedExtra, this.defaultMask);
      } else {
         ((Number)changedArg).intValue();
         updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         updatedExtra = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsExtra);
         // Same flags and arguments as the other branch; only the cast of text to d_2, and
         // therefore the overload, differs.
         AUTextViewKt.AUEmotionText_k9UKDuo((d_2)this.text, this.modifier, this.enabled, this.selectable, this.fontSize, this.resolver, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.maxLines, this.softWrap, this.minLines, this.overflow, this.textStyle, this.autoSize, this.onTextLayout, composer, updated, updatedExtra, this.defaultMask);
      }

      // Both overloads are called for their effect on the composition, so the lambda itself yields
      // Unit.
      return Unit.INSTANCE;
   }
}
