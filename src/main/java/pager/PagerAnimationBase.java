/*
 * Abstract scrollable state that offers only the static default-argument bridge for an animated
 * scroll to a page. Bits in i2 mark which optional arguments the caller left out.
 */
package pager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.coroutines.Continuation;

import x.animation.AnimationSpec;
import x.animation.TweenSpecKt;
import x.gestures.ScrollableState;

public abstract class PagerAnimationBase implements ScrollableState {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static Object animateScrollToPage$default(PagerAnimationBase pagerState, int i, float f, AnimationSpec animationSpec, Continuation continuation, int i2, Object obj) {
    ChangeQuickRedirect changeQuickRedirect = PagerAnimationBase.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      Object[] args = new Object[15];
      args[0] = pagerState;
      args[7] = PagerAnimationBase.class;
      args[1] = i;
      args[8] = int.class;
      args[2] = f;
      args[9] = float.class;
      args[3] = animationSpec;
      args[10] = AnimationSpec.class;
      args[4] = continuation;
      args[11] = Continuation.class;
      args[5] = i2;
      args[12] = int.class;
      args[6] = obj;
      args[13] = Object.class;
      args[14] = Object.class;
      PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, "2");
      if (result.isSupported) {
        return result.result;
      }
    }
    // A non-null trailing marker argument is rejected outright with UnsupportedOperationException.
    if (obj != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animateScrollToPage");
    }
    // Bit value 4 marks the animation spec as omitted, so a tween spec is built from its own
    // defaults. Here 7 sets bits 1, 2 and 4, leaving the first three parameters at their defaults.
    if ((i2 & 4) != 0) {
      TweenSpecKt.createWithDefaults(0.0f, 0.0f, null, 7, null);
    }
    throw null;
  }
}
