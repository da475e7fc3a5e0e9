/*
 * Handles a tap on the guide's content area by opening the suggested app and closing the guide.
 * The tap marks the owning FontPageGuideActivity as handled, logs a click, launches currentApp
 * through LauncherAppUtils with the main-thread handler and finishes the activity. onClick either
 * runs the body directly or passes through the AOP proxy, and each entry first lets an installed
 * hot-patch redirect replace it.
 */
package com.alipay.android.phone.home.widget.activitydialog;

import android.view.View;

import com.alipay.android.phone.home.manager.LauncherAppUtils;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class JumpAppClickListener
  implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub
{
  /**
   * Patch hook shared by all instances; while it is null every method runs its own body.
   */
  public static ChangeQuickRedirect $_changeQuickRedirect;
  /**
   * Activity supplying currentApp and appLevel and receiving the jumped flag.
   */
  public final FontPageGuideActivity owner;
  
  public JumpAppClickListener(FontPageGuideActivity owner)
  {
    ChangeQuickRedirect redirect = $_changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { owner });
      if (code != null)
      {
        this.owner = ((FontPageGuideActivity)code.getFieldValue(0));
        code.afterSuper(this);
        return;
      }
    }
    this.owner = owner;
  }
  
  private void __onClick_stub_private(View v)
  {
    ChangeQuickRedirect redirect = $_changeQuickRedirect;
    // Patch key 2 covers the body itself; keys 1 and 3 cover the two entry points.
    if ((redirect != null) && (PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported)) {
      return;
    }
    // Must precede finish(), which leads to onPause; with jumped false, onPause would also log
    // this tap as a close and report dynamic data.
    this.owner.jumped = true;
    
    HomeLoggerUtils.debug("FontPageAppSuggestion_", " click jump app");
    SpmLogUtil.fontAppSugGuidViewClick(true, this.owner.currentApp.getAppId(), this.owner.appLevel);
    // Launched with the index-page stage code, the home-grid source constant, the main-thread
    // handler and null for the fourth argument.
    new LauncherAppUtils(this.owner).launchAppCore(this.owner.currentApp, ThreadUtils.getMainHandler(), AlipayHomeConstants.STAGE_CODE_INDEX_PAGE, null, AlipayHomeConstants.HOME_GRID);
    
    this.owner.finish();
  }
  
  @Override
  public void __onClick_stub(View v)
  {
    ChangeQuickRedirect redirect = $_changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported)) {
      return;
    }
    __onClick_stub_private(v);
  }
  
  @Override
  public void onClick(View v)
  {
    try
    {
      ChangeQuickRedirect redirect = $_changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported)) {
        return;
      }
      // subclasses run the body directly, this class goes through the AOP proxy
      if (getClass() != JumpAppClickListener.class)
      {
        __onClick_stub_private(v);
        return;
      }
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(JumpAppClickListener.class, this, v);
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }
  
  /**
   * Rethrows any Throwable unchecked, keeping the original type for callers of onClick.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
