/*
 * Exposes the fragment's tab views and managers to widget groups through the TabLauncherViewGetter
 * interface. Each getter except getTabWidgetContainer first offers its call to PatchProxy under
 * its own id and returns the proxied result when supported. Otherwise it reads straight from the
 * fragment: its public tabBarManager, its own methods, or its static helpers access$400,
 * access$500 and access$600. Nothing is cached, so each call reflects the fragment's state at that
 * moment.
 */
package com.alipay.android.launcher;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.alipay.android.launcher.core.IBaseWidgetGroup;
import com.alipay.android.launcher.core.IWidgetGroup;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.commonui.widget.APRelativeLayout;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.statusbar.ILauncherStatusBarConfig;

@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class TabLauncherFragment$3
  implements IBaseWidgetGroup.TabLauncherViewGetter
{
  public static ChangeQuickRedirect redirectTarget;
  final TabLauncherFragment fragment;
  
  public TabLauncherFragment$3(TabLauncherFragment paramTabLauncherFragment)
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
  
  @Override
  public ILauncherStatusBarConfig getILauncherStatusBarConfig()
  {
    // Method ids "1" to "9" follow the order in which the getters appear in this class.
    if ((redirectTarget != null))
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "1", ILauncherStatusBarConfig.class);
      if (localPatchProxyResult.isSupported) {
        return (ILauncherStatusBarConfig)localPatchProxyResult.result;
      }
    }
    // The fragment itself serves as the status bar config, so TabLauncherFragment must implement
    // ILauncherStatusBarConfig.
    return this.fragment;
  }
  
  @Override
  public RelativeLayout getLauncherParent()
  {
    if ((redirectTarget != null))
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "2", RelativeLayout.class);
      if (localPatchProxyResult.isSupported) {
        return (RelativeLayout)localPatchProxyResult.result;
      }
    }
    // Returns null unless PatchProxy supplies a result.
    return null;
  }
  
  @Override
  public View[] getTabBarViews()
  {
    if ((redirectTarget != null))
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "3", View[].class);
      if (localPatchProxyResult.isSupported) {
        return (View[])localPatchProxyResult.result;
      }
    }
    // Delegates to the fragment's tabBarManager field, which is read on each call.
    return this.fragment.tabBarManager.getTabBarViews();
  }
  
  @Override
  public TabHost getTabHost()
  {
    if ((redirectTarget != null))
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "4", TabHost.class);
      if (localPatchProxyResult.isSupported) {
        return (TabHost)localPatchProxyResult.result;
      }
    }
    return TabLauncherFragment.access$500(this.fragment);
  }
  
  @Override
  public View getTabView(String paramString)
  {
    if ((redirectTarget != null))
    {
      // This proxy variant takes an argument: the String is passed along with its type and the
      // View return type.
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(paramString, this, redirectTarget, "5", String.class, View.class);
      if (localPatchProxyResult.isSupported) {
        return (View)localPatchProxyResult.result;
      }
    }
    // The tab id is looked up with get on the object from access$600, with no null check on the
    // id.
    return TabLauncherFragment.access$600(this.fragment).get(paramString);
  }
  
  @Override
  public TabWidget getTabWidget()
  {
    if ((redirectTarget != null))
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "6", TabWidget.class);
      if (localPatchProxyResult.isSupported) {
        return (TabWidget)localPatchProxyResult.result;
      }
    }
    return TabLauncherFragment.access$400(this.fragment);
  }
  
  @Override
  public APRelativeLayout getTitleBar()
  {
    if ((redirectTarget != null))
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "7", APRelativeLayout.class);
      if (localPatchProxyResult.isSupported) {
        return (APRelativeLayout)localPatchProxyResult.result;
      }
    }
    // Returns null unless PatchProxy supplies a result.
    return null;
  }
  
  @Override
  public IWidgetGroup getWidgetGroup(String paramString)
  {
    if ((redirectTarget != null))
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(paramString, this, redirectTarget, "8", String.class, IWidgetGroup.class);
      if (localPatchProxyResult.isSupported) {
        return (IWidgetGroup)localPatchProxyResult.result;
      }
    }
    TabLauncherFragment localTabLauncherFragment = this.fragment;
    String str = paramString;
    // No tab id given: use the current tab
    if (paramString == null) {
      // Example: getWidgetGroup(null) while the current tab tag is "A" looks up group "A", and a
      // non-null id is used unchanged.
      str = TabLauncherFragment.access$500(localTabLauncherFragment).getCurrentTabTag();
    }
    // findWidgetGroupById is called even when the current tab tag is itself null.
    return localTabLauncherFragment.findWidgetGroupById(str);
  }
  
  @Override
  public int queryTabBarSafeHeight(String paramString)
  {
    if ((redirectTarget != null))
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(paramString, this, redirectTarget, "9", String.class, int.class);
      if (localPatchProxyResult.isSupported) {
        // The proxied result is unboxed, so it must be a non-null Integer.
        return ((Integer)localPatchProxyResult.result).intValue();
      }
    }
    // The tab id is passed through unchanged, null included.
    return this.fragment.tabBarManager.queryTabBarSafeHeight(paramString);
  }

  @Override
  public FrameLayout getTabWidgetContainer()
  {
    // No PatchProxy check here: this is the one getter that always delegates straight to the
    // fragment.
    return this.fragment.getTabWidgetContainer();
  }
}
