/*
 * Animator update listener that forwards every animation frame, together with the layout it was
 * built with, to HistoryListLongPressLayout.handleAnimationUpdate. The constructor and
 * onAnimationUpdate both check the static changeQuickRedirect hook first. Unlike the click
 * listeners, this class has no DexAOPEntry hop and no exception rethrow.
 */
package com.pelrilia.leopard.historyview;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.HistoryListLongPressLayout;

public final class HistoryLongPressAnimatorListener
  implements ValueAnimator.AnimatorUpdateListener
{
  // Hot-patch redirect hook, set by the patch framework.
  public static ChangeQuickRedirect changeQuickRedirect;

  public HistoryListLongPressLayout layout;

  public HistoryLongPressAnimatorListener(HistoryListLongPressLayout layout)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { layout });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.layout = layout;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // This overload of the proxy also passes the animator and its parameter type, so the patch can
    // see the frame being delivered.
    if (redirect != null
        && PatchProxy.proxy(animator, this, redirect, "1", ValueAnimator.class, void.class).isSupported)
    {
      return;
    }
    // Called once per animator update. The layout is passed explicitly because the handler is
    // static.
    HistoryListLongPressLayout.handleAnimationUpdate(this.layout, animator);
  }
}
