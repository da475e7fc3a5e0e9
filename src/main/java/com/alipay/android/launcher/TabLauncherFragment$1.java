/*
 * Reports the end of a keyboard edit as one behaviour log record on behalf of the launcher
 * fragment. The constructor keeps the fragment reference, and onEditEnd turns its four arguments
 * into string parameters of a single submitted event.
 */
package com.alipay.android.launcher;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.commonui.widget.keyboard.KeyboardBehavor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class TabLauncherFragment$1
  implements KeyboardBehavor
{
  /**
   * When set, the constructor and onEditEnd first hand their call to PatchProxy, and a supported
   * result ends the method.
   */
  public static ChangeQuickRedirect redirectTarget;
  final TabLauncherFragment fragment;
  
  public TabLauncherFragment$1(TabLauncherFragment paramTabLauncherFragment)
  {
    if (redirectTarget != null)
    {
      // A non-null ConstructorCode supplies the fragment from index 0 instead of the argument.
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
  public void onEditEnd(boolean paramBoolean, float paramFloat, long paramLong, int paramInt)
  {
    // Arguments first, then their types, then the return type
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramBoolean, paramFloat, paramLong, paramInt, boolean.class, float.class, long.class, int.class, void.class }, this, redirectTarget, "1").isSupported)) {
      return;
    }
    // Example: (true, 1.5f, 200, 3) submits param1 "YES", param2 "1.5", param3 "200" and ext tl
    // "3"; false gives "NO".
    new Behavor.Builder("MM_APKEYBOARD").setSeedID("keyboard_behavor").setParam1(paramBoolean ? "YES" : "NO").setParam2(Float.toString(paramFloat)).setParam3(Long.toString(paramLong)).addExtParam("tl", Integer.toString(paramInt)).submit();
  }
}
