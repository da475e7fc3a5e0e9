/*
 * Runnable that captures an Activity, a View, a KeyboardWatcher and an InputMethodManager so that
 * KeyboardWatcher.runShowKeyboardWithManager can run with them later. run tests DexAOPCenter.sFlag
 * to choose between handing itself to DexAOPEntry and running the body directly. __run_stub,
 * declared by the stub interface, goes to the body without that test. The constructor and each
 * method first offer the call to patchRedirect.
 */
package com.pelrilia.leopard.callback2;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.KeyboardWatcher;

public final class KeyboardWatcherShowTask implements
    com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

  // patch hook consulted before each method body
  public static ChangeQuickRedirect patchRedirect;

  /**
   * These four fields are set only in the constructor, so all stay null if its redirect returns
   * before the assignments.
   */
  public Activity activity;

  public View view;

  public KeyboardWatcher watcher;

  public InputMethodManager inputMethodManager;

  public KeyboardWatcherShowTask(Activity activity, View view, KeyboardWatcher watcher,
      InputMethodManager inputMethodManager) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      ConstructorCode proxy =
          PatchProxy.proxy(redirect, "0", new Object[] { activity, view, watcher, inputMethodManager });
      if (proxy != null) {
        proxy.afterSuper(this);
        return;
      }
    }

    this.activity = activity;
    this.view = view;
    this.watcher = watcher;
    this.inputMethodManager = inputMethodManager;
  }

  private void __run_stub_private() {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // The fields go to the static target in the same order the constructor took them.
    KeyboardWatcher.runShowKeyboardWithManager(activity, view, watcher, inputMethodManager);
  }

  @Override
  public final void __run_stub() {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __run_stub_private();
  }

  @Override
  public final void run() {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
      return;
    }
    // bit 2 of the AOP flags routes the call through the AOP proxy
    if ((DexAOPCenter.sFlag & 2) != 0) {
      // For example, sFlag 3 gives 3 & 2 = 2 and takes this route, while sFlag 1 gives 0 and runs
      // the body directly.
      DexAOPEntry.java_lang_Runnable_run_proxy(KeyboardWatcherShowTask.class, this);
    } else {
      __run_stub_private();
    }
  }
}
