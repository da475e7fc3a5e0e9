/*
 * Runs one of two actions for a SettingsActivity, chosen by the action code. Code 0 posts an
 * addSaveItemView event named EVENT_SAVE_ORIGINAL_IMAGE on EmeraldBus, then shows a toast. Any
 * other code builds JSON parameters for a desktop shortcut, with the app name from a string
 * resource and an icon URL from configuration or a built-in default. It sends them through
 * ExtHubCaller as setShortCut, passing a new DesktopShortcutCallback. run goes through the DexAOP
 * proxy when the 2 bit of DexAOPCenter.sFlag is set, and otherwise straight to the private body.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alibaba.exthub.api.ExtHubCallContext;
import com.alibaba.exthub.api.ExtHubCaller;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.settings.SettingsActivity;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.common.logging.LogCatLog;

public final class SettingsShortcutTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

  /**
   * This redirect is checked in the constructor and in each of the three run paths; a supported
   * result skips the body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public final int action;
  public final SettingsActivity activity;

  public SettingsShortcutTask(SettingsActivity activity, int action)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, Integer.valueOf(action)});
      if (code != null) {
        this.action = (Integer) code.getFieldValue(0);
        this.activity = (SettingsActivity) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.action = action;
    this.activity = activity;
  }

  /**
   * Any Throwable from either action is rethrown unchanged through rethrow$, so checked exceptions
   * pass up undeclared.
   */
  private final void __run_stub_private()
  {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
        return;
      }
      SettingsActivity activity = this.activity;
      if (action != 0) {
        int clinit = SettingsActivity.classLoadMarker;
        activity.getClass();
        JSONObject params = new JSONObject();
        params.put("appId", "YOUR_APP_ID");
        // The app name is resolved from the activity's resources when the task runs, not when it
        // is built.
        params.put("appName", activity.getString(698875941));
        // The request asks for the detail dialog but no confirm dialog.
        params.put("showDetailDialog", Boolean.TRUE);
        params.put("needConfirmDialog", Boolean.FALSE);
        String str = AlipayUtils.getConfigValue("emeraldEyes_shortcut_url");
        // TextUtils.isEmpty covers both null and "", so a missing or blank config value falls back
        // to the built-in URL and iconBitmap is never empty.
        if (TextUtils.isEmpty(str)) {
          str = "https://cdn.example/img/shortcut_icon/original";
        }
        LogCatLog.d("SettingsActivity", "addDeskTopShortcut, iconBitmap: " + str);
        params.put("iconBitmap", str);
        DesktopShortcutCallback callback = new DesktopShortcutCallback();
        // The method logs and returns right after this call; any result is handled by the
        // DesktopShortcutCallback passed in.
        ExtHubCaller.call(new ExtHubCallContext("YOUR_APP_ID", "EMERALD_EYES", null, "setShortCut", params, callback));
        LogCatLog.d("SettingsActivity", "addDeskTopShortcut called");
        return;
      }
      int clinit = SettingsActivity.classLoadMarker;
      activity.getClass();
      // The BaseEvent carries fromActivityHashCode first and this activity's own hashCode second.
      EmeraldBus.instance.post("addSaveItemView", "EVENT_SAVE_ORIGINAL_IMAGE", new BaseEvent(activity.fromActivityHashCode, activity.hashCode()));
      // The toast is shown through DexAOPEntry's proxy, only after the event has been posted.
      DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(activity, 698679789, 698876101, 0));
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public final void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __run_stub_private();
  }

  @Override
  public final void run()
  {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
        return;
      }
      // With the 2 bit of sFlag set, the body runs through DexAOPEntry rather than being called
      // here.
      if ((DexAOPCenter.sFlag & 2) != 0) {
        DexAOPEntry.java_lang_Runnable_run_proxy(SettingsShortcutTask.class, this);
        return;
      }
      __run_stub_private();
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
