/*
 * Runs a one-time decision step for the fragment: it stops early when
 * RomUtils.noNeedInstallShortcut() is true or when the "shortcut" flag in the "_short_cut_"
 * preferences is already set. If the channel config's "autoShortcut" value is the string "false",
 * it sets that flag and shows a dialog whose confirm listener (TabLauncherFragment$12$1) calls
 * access$1500 and whose cancel listener (TabLauncherFragment$12$2) does nothing. Otherwise it
 * calls access$1500 directly. The whole body sits in a try block, so any throwable is rethrown
 * unchanged.
 */
package com.alipay.android.launcher;

import android.app.Activity;
import android.content.SharedPreferences;

import com.alipay.android.tablauncher.uientry.R;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.base.config.ChannelConfig;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.DialogHelper;
import com.alipay.mobile.tablauncher.util.TLCommonUtils;
import com.alipay.utils.LauncherLanguageUtils;

@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class TabLauncherFragment$12
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect redirectTarget;
  final TabLauncherFragment fragment;
  
  public TabLauncherFragment$12(TabLauncherFragment paramTabLauncherFragment)
  {
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { paramTabLauncherFragment });
      if (localConstructorCode != null)
      {
        this.fragment = (TabLauncherFragment)localConstructorCode.getFieldValue(0);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.fragment = paramTabLauncherFragment;
  }
  
  private void __run_stub_private()
  {
    try
    {
      if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported)) {
        return;
      }
      if (RomUtils.noNeedInstallShortcut()) {
        return;
      }
      // The preferences are opened through the DexAOP proxy, in mode 0, on the application context
      // of the object returned by access$1400.
      SharedPreferences localSharedPreferences = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(TabLauncherFragment.access$1400(this.fragment).getApplicationContext(), "_short_cut_", 0);
      // A missing flag reads as false, so a first run goes on to the config check.
      if (localSharedPreferences.getBoolean("shortcut", false)) {
        return;
      }
      ChannelConfig localChannelConfig = TLCommonUtils.getService(ChannelConfig.class);
      // A null ChannelConfig or any value other than exactly "false" (null, "true", "False") takes
      // the direct access$1500 path below, which does not write the flag here.
      if ((localChannelConfig != null) && ("false".equals(localChannelConfig.getConfig("autoShortcut"))))
      {
        // The flag is stored before the dialog is shown, so a later run returns at the flag check
        // whichever button is chosen.
        localSharedPreferences.edit().putBoolean("shortcut", true).apply();
        // The dialog is built on the activity from access$1400's getTopActivity(), cast to
        // Activity; the three texts come from LauncherLanguageUtils for the fragment's context.
        new DialogHelper((Activity)TabLauncherFragment.access$1400(this.fragment).getTopActivity().get()).alert(null, LauncherLanguageUtils.getInstance().getString(this.fragment.getContext(), R.string.shortcut_tips), LauncherLanguageUtils.getInstance().getString(this.fragment.getContext(), R.string.confirm), new TabLauncherFragment$12$1(this), LauncherLanguageUtils.getInstance().getString(this.fragment.getContext(), R.string.cancel), new TabLauncherFragment$12$2(this));
        return;
      }
      TabLauncherFragment.access$1500(this.fragment);
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  @Override
  public void __run_stub()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    try
    {
      if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported)) {
        return;
      }
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == TabLauncherFragment$12.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(TabLauncherFragment$12.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  // Rethrows any throwable unchanged, without declaring checked exceptions
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T)paramThrowable;
  }
}
