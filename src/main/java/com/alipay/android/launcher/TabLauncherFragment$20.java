/*
 * Holds a lookup table from StackManager.HandleResult ordinals to case numbers for switching on
 * that enum: ignore maps to 1, processed to 2 and letSuperProcess to 3.
 */
package com.alipay.android.launcher;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.stack.StackManager;

@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class TabLauncherFragment$20
{
  public static ChangeQuickRedirect redirectTarget;
  /**
   * The array is sized from values().length, so the slot of any other constant stays 0 and matches
   * no case.
   */
  static final int[] $SwitchMap$com$alipay$mobile$framework$stack$StackManager$HandleResult = new int[StackManager.HandleResult.values().length];
  
  static
  {
    try
    {
      // NoSuchFieldError is caught per constant, so a missing constant leaves its slot at 0
      // instead of failing class initialization.
      $SwitchMap$com$alipay$mobile$framework$stack$StackManager$HandleResult[StackManager.HandleResult.ignore.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    try
    {
      $SwitchMap$com$alipay$mobile$framework$stack$StackManager$HandleResult[StackManager.HandleResult.processed.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    try
    {
      $SwitchMap$com$alipay$mobile$framework$stack$StackManager$HandleResult[StackManager.HandleResult.letSuperProcess.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
  }
}
