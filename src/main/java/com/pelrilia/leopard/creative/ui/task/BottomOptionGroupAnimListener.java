/*
 * Passes every update of a ValueAnimator to BottomOptionComponent.onPanelShowAnimationUpdate along
 * with the stored component, and holds nothing else.
 */
package com.pelrilia.leopard.creative.ui.task;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.component.BottomOptionComponent;

public final class BottomOptionGroupAnimListener implements ValueAnimator.AnimatorUpdateListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  public  BottomOptionComponent component;


  public BottomOptionGroupAnimListener(BottomOptionComponent component) {

    if (changeQuickRedirect != null) {
      // A ConstructorCode from the redirect ends the constructor early, so component is never
      // assigned and keeps its default of null.
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{component});
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }

    this.component = component;
  }

  public void onAnimationUpdate(ValueAnimator animator) {

    // When key "1" is claimed, the component misses this frame.
    if (changeQuickRedirect != null && PatchProxy.proxy(animator, this, changeQuickRedirect, "1", ValueAnimator.class, Void.TYPE).isSupported) {
      return;
    }

    BottomOptionComponent.onPanelShowAnimationUpdate(this.component, animator);
  }

}
