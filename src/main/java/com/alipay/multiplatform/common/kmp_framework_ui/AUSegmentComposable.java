/*
 * Keeps the arguments of one AUSegmentKt.AUSegment_8Q9TPYQ call, a list of items with a selection
 * callback and index, plus spacing, paddings, font weight, three colors and a corner radius, and
 * replays it when invoked with a Composer. Two changed-flag words are carried: flags is converted
 * with its lowest bit set, dirtyFlags is converted as it is, and defaultFlags passes straight
 * through. Invoke returns Unit unless an installed patch handles the call.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUSegmentKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AUSegmentComposable implements Function2 {
   public static ChangeQuickRedirect $ChangeQuickRedirect;
   public List items;
   public Function1 onSelected;
   /**
    * selectedIndex is handed to AUSegment as stored, with no check against the size of items, so
    * an empty list with index 0 reaches the target unchanged.
    */
   public int selectedIndex;
   public float itemSpacing;
   public Modifier modifier;
   public float paddingStart;
   public float paddingEnd;
   public float paddingTop;
   public FontWeight fontWeight;
   /**
    * backgroundColor, contentColor and borderColor hold Compose Color values in packed long form.
    */
   public long backgroundColor;
   public long contentColor;
   public long borderColor;
   public float cornerRadius;
   /**
    * Unlike AUAmountTextComposable, flags here is the first changed word and dirtyFlags the
    * second; both are converted in invoke.
    */
   public int flags;
   public int dirtyFlags;
   public int defaultFlags;


   public AUSegmentComposable(List items, Function1 onSelected, int selectedIndex, float itemSpacing, Modifier modifier, float paddingStart, float paddingEnd, float paddingTop, FontWeight fontWeight, long backgroundColor, long contentColor, long borderColor, float cornerRadius, int flags, int dirtyFlags, int defaultFlags) {
      // A hot patch, when installed, replaces this constructor's body
      ChangeQuickRedirect redirect = $ChangeQuickRedirect;
      if(redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{items, onSelected, Integer.valueOf(selectedIndex), Float.valueOf(itemSpacing), modifier, Float.valueOf(paddingStart), Float.valueOf(paddingEnd), Float.valueOf(paddingTop), fontWeight, Long.valueOf(backgroundColor), Long.valueOf(contentColor), Long.valueOf(borderColor), Float.valueOf(cornerRadius), Integer.valueOf(flags), Integer.valueOf(dirtyFlags), Integer.valueOf(defaultFlags)});
         if(code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.items = items;
      this.onSelected = onSelected;
      this.selectedIndex = selectedIndex;
      this.itemSpacing = itemSpacing;
      this.modifier = modifier;
      this.paddingStart = paddingStart;
      this.paddingEnd = paddingEnd;
      this.paddingTop = paddingTop;
      this.fontWeight = fontWeight;
      this.backgroundColor = backgroundColor;
      this.contentColor = contentColor;
      this.borderColor = borderColor;
      this.cornerRadius = cornerRadius;
      this.flags = flags;
      this.dirtyFlags = dirtyFlags;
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
      float defaultSize = AUSegmentKt.defaultSize;
      // Only flags gets the lowest bit, so with flags 2 and dirtyFlags 2, updateChangedFlags
      // receives 3 and then 2.
      int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      int updatedDirtyFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.dirtyFlags);
      // The target takes the converted words after the composer in the order flags then
      // dirtyFlags, followed by defaultFlags; swapping them would mark the wrong parameters as
      // changed.
      AUSegmentKt.AUSegment_8Q9TPYQ(this.items, this.onSelected, this.selectedIndex, this.itemSpacing, this.modifier, this.paddingStart, this.paddingEnd, this.paddingTop, this.fontWeight, this.backgroundColor, this.contentColor, this.borderColor, this.cornerRadius, composer, updatedFlags, updatedDirtyFlags, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
