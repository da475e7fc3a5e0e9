/*
 * Forwards each frame of a ValueAnimator to one of three handlers, chosen by the action code fixed
 * at construction. Codes 0 and 1 treat the view as an AIGC editor content layout (the first or the
 * second variant) and the target as an IAigcStateModel. For those codes the animator's integer
 * value goes to the layout's progress layout, along with the model's current key, and then into
 * the model. Any other code hands the view, the target and the animator to LiveCallBottomBarLogic.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.ValueAnimator;
import android.view.View;

import com.alipay.android.phone.lens.emerald.aigc.AigcEditorContentLayout;
import com.alipay.android.phone.lens.emerald.aigc.AigcEditorContentLayoutV2;
import com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.container.LiveCallBottomBarLogic;

public final class AigcAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  public static ChangeQuickRedirect redirectTarget;

  /**
   * Selects the branch in onAnimationUpdate and so fixes the types that view and target are cast
   * to; a mismatch throws ClassCastException on the first frame.
   */
  public final int action;

  public final Object target;

  public final View view;

  /**
   * When a redirect is set and PatchProxy returns a ConstructorCode, the three fields come from
   * its slots 0 to 2 instead of the arguments.
   */
  public AigcAnimationUpdateListener(View view, Object target, int action) {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, target, Integer.valueOf(action)});
      if (code != null) {
        this.action = (Integer) code.getFieldValue(0);
        this.target = code.getFieldValue(1);
        this.view = (View) code.getFieldValue(2);
        code.afterSuper(this);
        return;
      }
    }
    this.action = action;
    this.view = view;
    this.target = target;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    // A set redirect that reports the call as supported means this frame is not handled here at
    // all.
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null
        && PatchProxy.proxy(animator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
      return;
    }
    Object target = this.target;
    View view = this.view;
    int action = this.action;
    if (action != 0) {
      if (action != 1) {
        // Every code other than 0 and 1, for example 2 or -1, lands here.
        LiveCallBottomBarLogic.onBarAnimationUpdate(view, (LiveCallBottomBarLogic) target, animator);
        return;
      }
      int clinit = AigcEditorContentLayoutV2.DEFAULT_INDEX;
      AigcEditorContentLayoutV2 layout = (AigcEditorContentLayoutV2) view;
      // Dereferences the view, so a null layout throws here, before the model is touched.
      layout.getClass();
      // The animator must produce Integer values, such as one made by ValueAnimator.ofInt; Float
      // values fail this cast.
      int intValue = (Integer) animator.getAnimatedValue();
      IAigcStateModel model = (IAigcStateModel) target;
      String key = model.getCurrentKey();
      // The progress layout receives the value before the model stores it.
      layout.progressLayout.setProgress(intValue, key);
      model.setProgress(intValue);
      return;
    }
    // Action 0 runs the same sequence as action 1, but for the first layout variant.
    int clinit = AigcEditorContentLayout.DEFAULT_INDEX;
    AigcEditorContentLayout layout = (AigcEditorContentLayout) view;
    layout.getClass();
    int intValue = (Integer) animator.getAnimatedValue();
    IAigcStateModel model = (IAigcStateModel) target;
    String key = model.getCurrentKey();
    layout.progressLayout.setProgress(intValue, key);
    model.setProgress(intValue);
  }
}
