/*
 * Forwards each ValueAnimator frame to BottomOptionComponent.onPanelHideAnimationUpdate, together
 * with the component stored at construction; the listener keeps no other state.
 */
package com.pelrilia.leopard.creative.ui.task;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.component.BottomOptionComponent;

public final class BottomOptionBoundsAnimListener implements ValueAnimator.AnimatorUpdateListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  public  BottomOptionComponent component;


  public BottomOptionBoundsAnimListener(BottomOptionComponent component) {

    if (changeQuickRedirect != null) {
      // Under key "0" a set changeQuickRedirect may supply the constructor; when it returns a
      // ConstructorCode, the assignment below is skipped and component stays null.
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{component});
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }

    this.component = component;
  }

  public void onAnimationUpdate(ValueAnimator animator) {

    // Key "1": if the redirect reports isSupported, this frame is not forwarded.
    if (changeQuickRedirect != null && PatchProxy.proxy(animator, this, changeQuickRedirect, "1", ValueAnimator.class, Void.TYPE).isSupported) {
      return;
    }

    BottomOptionComponent.onPanelHideAnimationUpdate(this.component, animator);
  }

}
