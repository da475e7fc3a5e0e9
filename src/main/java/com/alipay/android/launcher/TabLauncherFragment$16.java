/*
 * A list of 22 configuration key names, filled in a fixed order by the constructor; otherwise it
 * is a plain ArrayList<String>, with the fragment reference kept alongside.
 */
package com.alipay.android.launcher;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class TabLauncherFragment$16
  extends ArrayList<String>
{
  /**
   * Consulted only in the constructor, since the class has no other methods for it to guard.
   */
  public static ChangeQuickRedirect redirectTarget;
  final TabLauncherFragment fragment;
  
  public TabLauncherFragment$16(TabLauncherFragment paramTabLauncherFragment)
  {
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { paramTabLauncherFragment });
      // When PatchProxy supplies a ConstructorCode, the constructor returns before any add, so the
      // list starts empty.
      if (localConstructorCode != null)
      {
        this.fragment = (TabLauncherFragment)localConstructorCode.getFieldValue(0);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.fragment = paramTabLauncherFragment;
    // Order here is the list order; ArrayList does no de-duplication, so a repeated key would
    // appear twice.
    add("optimize_class_load");
    add("iop_preload_library_config");
    add("boot_delay_postinit");
    add("applog_per_mode");
    add("nougat_profile_compile_info");
    add("AU_Common_ScreenFits_Switch");
    add("HOME_TITLE_BAR_USE_SNAPSHOT");
    add("ALIPAY_HOME_SEARCH_PLACEHOLDER_ANIMATION_SWITCH");
    add("HOME_KING_KONG_SNAPSHOT_ENABLE");
    add("HOME_V2_TYPE");
    add("task_degrade_strategy_info");
    add("boot_delay_push_time");
    add("delay_postinit_time_when_boot_slow");
    add("AU_Common_ScreenFits_Optimize");
    add("hc_optimize_low_machine");
    add("TL_LazyLoadTab_10_2_63");
    add("HOMECACHECONFIGPART");
    add("ant_sp_fields");
    add("LAUNCHER_NEW_SPLASH_ENABLE_10_3_60");
    add("TL_ImmersiveNavigationBar_10_3_80");
    add("HOME_PO_SHADING_WORDS_INIT_ENABLE");
    add("FIX_INIT_HOME_VIEW_MTCI");
  }
}
