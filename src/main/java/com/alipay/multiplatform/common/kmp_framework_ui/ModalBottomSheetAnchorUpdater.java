/*
 * Recomputes a modal bottom sheet's drag anchors each time it is called with a new size. It then
 * hands them to the sheet's anchored-draggable state together with the value the sheet should rest
 * on. The anchors come from a ModalBottomSheetAnchors built from fullHeight, the sheet state and
 * the size. When skipAnchorUpdate is true, the call returns at once and leaves the state alone.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.internal.AUAnchoredDraggableKt;
import com.alipay.multiplatform.kmp.widgets.antui.internal.AUModalBottomSheetKt;
import com.alipay.multiplatform.kmp.widgets.antui.internal.DraggableAnchors;
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState;
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ModalBottomSheetAnchorUpdater implements Function1 {
   // When set, calls are routed through PatchProxy
   public static ChangeQuickRedirect changeQuickRedirect;
   public boolean skipAnchorUpdate;
   public ModalBottomSheetState sheetState;
   public float fullHeight;

   public ModalBottomSheetAnchorUpdater(boolean skipAnchorUpdate, ModalBottomSheetState sheetState, float fullHeight) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{Boolean.valueOf(skipAnchorUpdate), sheetState, Float.valueOf(fullHeight)});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.skipAnchorUpdate = skipAnchorUpdate;
      this.sheetState = sheetState;
      this.fullHeight = fullHeight;
   }

   @Override
   public final Object invoke(Object size) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(size, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      // The cast throws ClassCastException if the argument is of any other type.
      x.o3.r sheetSize = (x.o3.r) size;
      float sheetDimension = AUModalBottomSheetKt.SheetDimension;
      if (this.skipAnchorUpdate) {
         return Unit.INSTANCE;
      }
      ModalBottomSheetState state = this.sheetState;
      // The new anchors are built before the existing ones are inspected, so the check below
      // compares the old state against the new set.
      DraggableAnchors anchors = AUAnchoredDraggableKt.DraggableAnchors(new ModalBottomSheetAnchors(this.fullHeight, state, sheetSize));
      // 1 when the draggable state already holds at least one anchor; 0 on an update that finds it
      // empty.
      int hasAnchors = state.getAnchoredDraggableState$kmp_framework_ui_kmp_release().getAnchors().getSize() > 0 ? 1 : 0;
      ModalBottomSheetValue currentValue = state.getCurrentValue();
      // Pick the value to settle on from the target, falling back to the anchors that exist
      if (hasAnchors != 0 || !anchors.hasAnchorFor(currentValue)) {
         // Reached when anchors already existed or when the new set has no anchor for
         // currentValue. Only an update into an empty state whose new anchors include the current
         // value keeps it. For example, with no anchors yet, current Hidden and Hidden anchored,
         // Hidden is kept.
         ModalBottomSheetValue targetValue = state.getTargetValue();
         // Case numbers come from the WhenMappings table indexed by the target's ordinal. An
         // ordinal mapped to anything outside 1 to 3 throws NoWhenBranchMatchedException.
         switch (AUModalBottomSheetKt.WhenMappings.$EnumSwitchMapping$0[targetValue.ordinal()]) {
         case 1:
            currentValue = ModalBottomSheetValue.Hidden;
            break;
         case 2:
         case 3:
            // Cases 2 and 3 try HalfExpanded, then Expanded, then Hidden. For example, new anchors
            // holding only Hidden and Expanded yield Expanded.
            currentValue = ModalBottomSheetValue.HalfExpanded;
            if (!anchors.hasAnchorFor(currentValue)) {
               currentValue = ModalBottomSheetValue.Expanded;
               if (!anchors.hasAnchorFor(currentValue)) {
                  currentValue = ModalBottomSheetValue.Hidden;
               }
            }
            break;
         default:
            throw new NoWhenBranchMatchedException();
         }
      }
      // updateAnchors receives the value chosen above, or the unchanged current value when the
      // branch was skipped.
      state.getAnchoredDraggableState$kmp_framework_ui_kmp_release().updateAnchors(anchors, currentValue);
      return Unit.INSTANCE;
   }
}
