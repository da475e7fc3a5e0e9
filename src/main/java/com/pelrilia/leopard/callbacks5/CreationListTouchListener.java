/*
 * Touch listener that passes each view and MotionEvent to
 * MyCreativeCreationListFragment.onListTouch and returns its boolean. Under Android's
 * OnTouchListener contract, that boolean tells the view whether the event was consumed. onTouch
 * hands the call to DexAOPEntry's onTouch proxy. The stub method __onTouch_stub leads to
 * __onTouch_stub_private, which makes the fragment call. When changeQuickRedirect is set, each
 * step first asks PatchProxy under its own key and, if the result is supported, returns the
 * redirected boolean instead.
 */
package com.pelrilia.leopard.callbacks5;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.my.MyCreativeCreationListFragment;

public final class CreationListTouchListener implements View.OnTouchListener,
    View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
  public static ChangeQuickRedirect changeQuickRedirect;
  public MyCreativeCreationListFragment fragment;

  public CreationListTouchListener(MyCreativeCreationListFragment fragment) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // A non-null ConstructorCode from PatchProxy runs in place of the normal body and returns
      // early, leaving the fragment assignment undone.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.fragment = fragment;
  }

  private final boolean __onTouch_stub_private(View view, MotionEvent event) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // The array holds the two call arguments followed by View.class, MotionEvent.class and
      // boolean.class. All three methods use this same layout, and only the key passed to
      // PatchProxy differs, "2" here.
      Object[] args = new Object[]{view, event, View.class, MotionEvent.class, boolean.class};
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
      if (result.isSupported) {
        // The redirected result is cast to Boolean and unboxed. A null result throws
        // NullPointerException, and a non-Boolean result throws ClassCastException.
        return (Boolean) result.result;
      }
    }
    // The fragment's boolean becomes the listener's answer to the view. True means the event is
    // consumed, so later touch handling depends on this value.
    return MyCreativeCreationListFragment.onListTouch(this.fragment, view, event);
  }

  @Override
  public final boolean __onTouch_stub(View view, MotionEvent event) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[]{view, event, View.class, MotionEvent.class, boolean.class};
      // Key "1" is checked before delegating, so a supported redirect here skips the private
      // method and its own key "2" check.
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    return this.__onTouch_stub_private(view, event);
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
        Object[] args = new Object[]{v, event, View.class, MotionEvent.class, boolean.class};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
        if (result.isSupported) {
          return (Boolean) result.result;
        }
      }
      // The boolean returned by the DexAOPEntry proxy goes back to the view unchanged.
      return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(CreationListTouchListener.class, this, v, event);
    } catch (Throwable undeclared$) {
      // Any throwable escapes unwrapped through rethrow$, keeping its original type even though
      // onTouch declares no checked exceptions.
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable unchecked, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
