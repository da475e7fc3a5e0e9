/*
 * Handles a tap on the guide's close area: it marks the owning FontPageGuideActivity as handled,
 * logs the close, reports dynamic data through the activity and finishes it. onClick either runs
 * the body directly or hands off to the AOP proxy, and each entry first lets an installed
 * hot-patch redirect replace it. All state lives in the owner, whose jumped flag keeps its onPause
 * from logging the same close again.
 */
package com.alipay.android.phone.home.widget.activitydialog;

import android.view.View;

import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class CloseClickListener
  implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub
{
  /**
   * Patch hook shared by all instances; while it is null every method runs its own body.
   */
  public static ChangeQuickRedirect $_changeQuickRedirect;
  /**
   * Activity this listener acts on; it reads currentApp and appLevel from it and writes jumped.
   */
  public final FontPageGuideActivity owner;
  
  public CloseClickListener(FontPageGuideActivity owner)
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
  
  /**
   * Patch key 2 covers the body itself; keys 1 and 3 cover the two entry points.
   */
  private void __onClick_stub_private(View v)
  {
    ChangeQuickRedirect redirect = $_changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported)) {
      return;
    }
    // Set before finish(), which leads to onPause; onPause logs and reports only while jumped is
    // false, so without this the close would be logged twice.
    this.owner.jumped = true;
    SpmLogUtil.fontAppSugGuidViewClose(true, this.owner.currentApp.getAppId(), this.owner.appLevel);
    this.owner.reportDynamicData();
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
      if (getClass() != CloseClickListener.class)
      {
        __onClick_stub_private(v);
        return;
      }
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CloseClickListener.class, this, v);
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }
  
  /**
   * Rethrows any Throwable, checked ones included, without declaring it; the return type lets
   * callers write throw sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
