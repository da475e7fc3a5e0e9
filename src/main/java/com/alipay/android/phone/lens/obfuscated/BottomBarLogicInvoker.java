/*
 * Adapts LiveCallBottomBarLogic callbacks to a Kotlin one-argument function, choosing the static
 * handler by the action code. Code 0 passes a Boolean to onSwitchChanged, 1 passes a String to
 * onTextReceived, 2 passes a Boolean to onEnabledChanged, and any other code passes a Boolean to
 * onVisibleChanged. The handler's return value becomes the result of invoke.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.container.LiveCallBottomBarLogic;

import kotlin.jvm.functions.Function1;

public final class BottomBarLogicInvoker implements Function1 {

  public static ChangeQuickRedirect redirectTarget;
  public final int action;
  public final LiveCallBottomBarLogic logic;

  public BottomBarLogicInvoker(LiveCallBottomBarLogic logic, int action)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{logic, Integer.valueOf(action)});
      if (code != null) {
        this.action = (Integer) code.getFieldValue(0);
        this.logic = (LiveCallBottomBarLogic) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.action = action;
    this.logic = logic;
  }

  @Override
  public final Object invoke(Object arg)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null) {
      // When a set redirect reports support, its result replaces the handler's and no handler
      // runs.
      PatchProxyResult result = PatchProxy.proxy(arg, this, redirect, "1", Object.class, Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    int action = this.action;
    if (action != 0) {
      if (action != 1) {
        if (action != 2) {
          // Unboxing a null or a non-Boolean argument throws here, so callers must pass a Boolean
          // for every code except 1.
          boolean booleanValue = (Boolean) arg;
          return LiveCallBottomBarLogic.onVisibleChanged(logic, booleanValue);
        }
        boolean booleanValue = (Boolean) arg;
        return LiveCallBottomBarLogic.onEnabledChanged(logic, booleanValue);
      }
      return LiveCallBottomBarLogic.onTextReceived(logic, (String) arg);
    }
    boolean booleanValue = (Boolean) arg;
    return LiveCallBottomBarLogic.onSwitchChanged(logic, booleanValue);
  }
}
