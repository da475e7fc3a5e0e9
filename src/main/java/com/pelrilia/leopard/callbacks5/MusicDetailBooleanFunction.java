/*
 * One-argument callback that casts its input to Boolean and passes it, with the
 * MusicDetailActivity captured at construction, to MusicDetailActivity.onBooleanResult, returning
 * that call's result. When changeQuickRedirect is set and PatchProxy reports key "1" supported,
 * the redirected value is returned instead.
 */
package com.pelrilia.leopard.callbacks5;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.my.MusicDetailActivity;

import kotlin.jvm.functions.Function1;

public final class MusicDetailBooleanFunction implements Function1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public MusicDetailActivity activity;

  public MusicDetailBooleanFunction(MusicDetailActivity activity) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // A non-null ConstructorCode returns early, so the activity field is not assigned on that
      // path.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object obj) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    // The cast lets null through unchanged and throws ClassCastException for non-Boolean input. No
    // unboxing happens here, so a null argument reaches onBooleanResult as null.
    return MusicDetailActivity.onBooleanResult(this.activity, (Boolean) obj);
  }
}
