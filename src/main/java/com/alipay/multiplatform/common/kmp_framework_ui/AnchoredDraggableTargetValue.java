/*
 * Computes, on each call to invoke, one of three derived values of an AnchoredDraggableState,
 * chosen by mode: the value a drag is heading to, the anchor value nearest the current offset, or
 * how far the offset has travelled from the current anchor toward the closest one. The state is
 * read at call time, so each call reflects its current offset and anchors. Calls are first offered
 * to the static redirect hook, and its answer replaces the normal body when it reports support.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.internal.AnchoredDraggableState;
import com.alipay.multiplatform.kmp.widgets.antui.internal.DraggableAnchors;

import kotlin.jvm.functions.Function0;

public final class AnchoredDraggableTargetValue
    extends Object
    implements Function0 {
  public static ChangeQuickRedirect changeQuickRedirect;
  // 0: target value, 1: closest value, otherwise: progress between anchors
  public final int mode;
  public final AnchoredDraggableState state;

  /**
   * When the redirect hook supplies a ConstructorCode, both final fields are taken from it in slot
   * order (0 for mode, 1 for state), and the given arguments are ignored.
   */
  public AnchoredDraggableTargetValue(AnchoredDraggableState state, int mode) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{state, Integer.valueOf(mode)});
      if (code != null) {
        this.mode = (Integer) code.getFieldValue(0);
        this.state = (AnchoredDraggableState) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.mode = mode;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    AnchoredDraggableState state = this.state;
    int mode = this.mode;
    float progress = 0.0F;
    // Modes 0 and 1 skip to the code below; every other mode computes progress here and returns it
    // boxed as a Float.
    if (mode != 0) {
      if (mode != 1) {
        int stable = AnchoredDraggableState.$stable;
        float currentAnchorPosition = state.getAnchors().positionOf(state.getCurrentValue());
        // Signed distance from the current anchor to the closest one. It is negative when the
        // closest anchor lies below, and dividing by it keeps the fraction positive in either
        // direction.
        float distance = state.getAnchors().positionOf(state.getClosestValue$kmp_framework_ui_kmp_release())
            - currentAnchorPosition;
        float absDistance = Math.abs(distance);
        // A gap of at most 1e-6, or an undefined one, counts as already arrived and yields 1.
        if (!Float.isNaN(absDistance) && absDistance > 1.0E-6F) {
          // Example: with the current anchor at 0, the closest at 200 and the offset at 50, this
          // gives 0.25; with current 200, closest 0 and offset 150 it is (150-200)/(-200) = 0.25
          // as well.
          float fraction = (state.requireOffset() - currentAnchorPosition) / distance;
          // Fractions under 1e-6 leave progress at 0, and fractions over 0.999999 snap to 1, so an
          // overshoot of 300/200 = 1.5 still reports 1.
          if (!(fraction < 1.0E-6F)) {
            if (!(fraction > 0.999999F)) {
              progress = fraction;
            } else {
              progress = 1.0F;
            }
          }
        } else {
          progress = 1.0F;
        }
        return progress;
      }
      // An active drag target wins; the nearest anchor is only worked out when no target is set.
      Object target = state.dragTarget.getValue();
      if (target == null) {
        float offset = state.getOffset();
        if (!Float.isNaN(offset)) {
          Object currentValue = state.getCurrentValue();
          DraggableAnchors anchors = state.getAnchors();
          float currentAnchorPosition = anchors.positionOf(currentValue);
          // If the positions are equal, or the anchor position is undefined, the offset counts as
          // sitting on the current anchor and the current value is returned.
          if (currentAnchorPosition != offset && !Float.isNaN(currentAnchorPosition)) {
            // The boolean passed to closestAnchor records which side of the current anchor the
            // offset lies on: true when the offset is past it, false when before it. A null result
            // falls back to the current value.
            if (currentAnchorPosition < offset) {
              Object closest = anchors.closestAnchor(offset, true);
              if (closest != null) {
                return closest;
              }
            } else {
              Object closest = anchors.closestAnchor(offset, false);
              if (closest != null) {
                return closest;
              }
            }
          }
          return currentValue;
        }
        return state.getCurrentValue();
      }
      return target;
    }
    // Mode 0: an active drag target is returned as is. Otherwise the target is computed from the
    // offset with a velocity of 0, and a NaN offset yields the current value.
    Object newTarget = state.dragTarget.getValue();
    if (newTarget == null) {
      float offset = state.getOffset();
      if (!Float.isNaN(offset)) {
        return state.computeTarget(offset, state.getCurrentValue(), 0.0F);
      }
      return state.getCurrentValue();
    }
    return newTarget;
  }
}
