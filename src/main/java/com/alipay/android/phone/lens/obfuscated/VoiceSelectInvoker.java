/*
 * Adapts LiveCallVoiceSelectDialog.onCloneVoiceRecorded to a Kotlin two-argument function, passing
 * the stored dialog and VoiceCloneStepMonitor together with both arguments cast to String. There
 * is no action code, so every call takes the same path unless a set redirect reports support and
 * supplies the result.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.monitor.VoiceCloneStepMonitor;
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog;

import kotlin.jvm.functions.Function2;

public final class VoiceSelectInvoker implements Function2 {

  public static ChangeQuickRedirect redirectTarget;
  /**
   * Unlike final fields, dialog and monitor are set only on the path where the constructor does
   * not return early.
   */
  public LiveCallVoiceSelectDialog dialog;
  public VoiceCloneStepMonitor monitor;

  public VoiceSelectInvoker(LiveCallVoiceSelectDialog dialog, VoiceCloneStepMonitor monitor) {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, monitor});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.dialog = dialog;
    this.monitor = monitor;
  }

  @Override
  public final Object invoke(Object first, Object second) {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null) {
      // Slots 0 and 1 hold the two arguments, and slots 2 to 4 hold Object.class.
      Object[] args = new Object[5];
      args[0] = first;
      args[2] = Object.class;
      args[1] = second;
      args[3] = Object.class;
      args[4] = Object.class;
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
      if (result.isSupported) {
        return result.result;
      }
    }
    // A null argument passes the cast, while a non-String argument throws ClassCastException.
    String firstString = (String) first;
    String secondString = (String) second;
    return LiveCallVoiceSelectDialog.onCloneVoiceRecorded(dialog, monitor, firstString, secondString);
  }
}
