/*
 * Captures an AUTextView_IbK3jfQ call, with its annotated text, colour, font, layout, emotion map
 * and layout callback, and replays it whenever invoke receives a Composer and a change mask. It
 * carries two change words plus a default mask. invoke normalises both change words, forcing bit 0
 * only on the first, and forwards the default mask as stored. A hot patch may replace the
 * constructor or invoke when patchRedirect is set.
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
import androidx.compose.ui.text.AnnotatedString;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AUTextViewLambda implements Function2 {
   public static ChangeQuickRedirect patchRedirect;
   public AnnotatedString textSource;
   public Modifier modifier;
   public long textColor;
   public long fontSize;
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
   /**
    * Raw Map handed to the composable alongside the text; this class does not read it.
    */
   public Map emotions;
   /**
    * Forwarded callback; invoke does not call it.
    */
   public Function1 onTextLayout;
   public TextStyle textStyle;
   /**
    * First change word, and the only one that receives bit 0 in invoke.
    */
   public int changedFlags;
   /**
    * Second change word, normalised by updateChangedFlags like the first but without bit 0.
    */
   public int changedFlagsExtra;
   /**
    * Sent to the composable exactly as stored, after both change words.
    */
   public int defaultMask;

   public AUTextViewLambda(AnnotatedString textSource, Modifier modifier, long textColor, long fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int maxLines, boolean softWrap, int overflow, int minLines, Map emotions, Function1 onTextLayout, TextStyle textStyle, int changedFlags, int changedFlagsExtra, int defaultMask) {
      // A hot patch may take over construction.
      ChangeQuickRedirect redirect = patchRedirect;
      ConstructorCode code = null;
      if(redirect != null) {
         // The array initialiser autoboxes the int and boolean arguments, and the longs go through
         // Long.valueOf; either way the patch sees boxed values in parameter order.
         code = PatchProxy.proxy(redirect, "0", new Object[]{textSource, modifier, Long.valueOf(textColor), Long.valueOf(fontSize), fontStyle, fontWeight, fontFamily, Long.valueOf(letterSpacing), textDecoration, textAlign, Long.valueOf(lineHeight), maxLines, softWrap, overflow, minLines, emotions, onTextLayout, textStyle, changedFlags, changedFlagsExtra, defaultMask});
      }
      if(code != null) {
         // With patch construction code, every field stays at its Java default unless afterSuper
         // assigns it.
         code.afterSuper(this);
      } else {
         this.textSource = textSource;
         this.modifier = modifier;
         this.textColor = textColor;
         this.fontSize = fontSize;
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
         this.emotions = emotions;
         this.onTextLayout = onTextLayout;
         this.textStyle = textStyle;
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
         PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, redirect, "1");
         // A supported patch result is returned directly, so the text view is not replayed on that
         // path.
         if(result.isSupported) {
            return result.result;
         }
      }
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      // Stored flags of 2 become 3 here before normalising, marking the replay as forced.
      int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      // The second word goes through updateChangedFlags with no bit OR-ed in first.
      int updatedExtra = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsExtra);
      // composer, updated, updatedExtra and defaultMask follow the eighteen stored arguments, in
      // that order.
      AUTextViewKt.AUTextView_IbK3jfQ(this.textSource, this.modifier, this.textColor, this.fontSize, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.maxLines, this.softWrap, this.overflow, this.minLines, this.emotions, this.onTextLayout, this.textStyle, composer, updated, updatedExtra, this.defaultMask);
      return Unit.INSTANCE;
   }
}
