/*
 * Runs deferred work after a tab switch: it picks the id to broadcast and sends it through the
 * fragment's access$200 with the tab-changed action string and the captured elapsed time. It then
 * checks whether the switched tab view was measured with zero size. The id is normally the
 * captured tabId, but when the fragment's current tab is "20001688" and the selected group is an
 * IBaseWidgetGroup, a non-null scenario tab id from that group replaces it. A zero-sized view goes
 * to the fragment's fixLayoutError method only when the CommonUtils device check returns true.
 */
package com.alipay.android.launcher;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.launcher.core.IBaseWidgetGroup;
import com.alipay.android.launcher.core.IWidgetGroup;
import com.alipay.android.launcher.util.TabLauncherLogger;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.splash.loginguide.utils.CommonUtils;

@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class TabLauncherFragment$4
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect redirectTarget;
  final TabLauncherFragment fragment;
  final View currentSwitchedTab;
  /**
   * Captured at construction and passed on unchanged, so the broadcast carries the value given
   * then rather than a time read at run time.
   */
  final long elapsedRealtime;
  final IWidgetGroup selectedWidgetGroup;
  final String tabId;
  
  public TabLauncherFragment$4(TabLauncherFragment paramTabLauncherFragment, String paramString, IWidgetGroup paramIWidgetGroup, long paramLong, View paramView)
  {
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { paramTabLauncherFragment, paramString, paramIWidgetGroup, Long.valueOf(paramLong), paramView });
      if (localConstructorCode != null)
      {
        this.fragment = (TabLauncherFragment)localConstructorCode.getFieldValue(0);
        // Indices follow field declaration order: 1 is the view, 2 the time, 3 the group and 4 the
        // id, the reverse of the constructor's order after the fragment.
        this.currentSwitchedTab = (View)localConstructorCode.getFieldValue(1);
        this.elapsedRealtime = (Long)localConstructorCode.getFieldValue(2);
        this.selectedWidgetGroup = (IWidgetGroup)localConstructorCode.getFieldValue(3);
        this.tabId = (String)localConstructorCode.getFieldValue(4);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.fragment = paramTabLauncherFragment;
    this.tabId = paramString;
    this.selectedWidgetGroup = paramIWidgetGroup;
    this.elapsedRealtime = paramLong;
    this.currentSwitchedTab = paramView;
  }
  
  private void __run_stub_private()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported)) {
      return;
    }
    String localObject = this.tabId;
    // Example: with current tab "20001688" and a group whose getScenarioTabId() returns "S", "S"
    // is sent; if it returns null, or the current tab differs, the captured tabId is sent.
    if ((TextUtils.equals(this.fragment.getCurrentTabId(), "20001688")) && ((this.selectedWidgetGroup instanceof IBaseWidgetGroup)))
    {
      String str = ((IBaseWidgetGroup)this.selectedWidgetGroup).getScenarioTabId();
      if (str != null) {
        localObject = str;
      }
    }
    TabLauncherLogger.debug("TL_TabLauncherFragment jsmith verify", "(case send tab_change_broadcast) use tabIdForBroadcast: " + localObject);
    TabLauncherFragment.access$200(this.fragment, "com.alipay.mobile.LAUNCHER_TAB_CHANGED", localObject, this.elapsedRealtime);
    // A null view skips the size check entirely.
    if (this.currentSwitchedTab != null)
    {
      // A zero in either measured dimension is enough; for example, 1080 by 0 still qualifies.
      if ((this.currentSwitchedTab.getMeasuredWidth() == 0) || (this.currentSwitchedTab.getMeasuredHeight() == 0)) {
        if (CommonUtils.shouldDoHuaweiAndroid9Fix()) {
          this.fragment.fixLayoutError(this.currentSwitchedTab);
        }
      }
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
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == TabLauncherFragment$4.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(TabLauncherFragment$4.class, this);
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
