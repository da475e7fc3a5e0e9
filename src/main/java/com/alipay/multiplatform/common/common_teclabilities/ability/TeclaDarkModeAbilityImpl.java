/*
 * Translates between the UI token manager's night modes and Tecla's DarkModeType in both
 * directions. It reads the current mode and dark-mode support from the launcher's base context. It
 * applies a chosen mode app-wide, then refreshes the current top activity so the change shows.
 */
package com.alipay.multiplatform.common.common_teclabilities.ability;

import android.app.Activity;

import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.utils.AUTokenUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleUtils;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla_interface.callee.DarkModeAbility;
import com.alipay.multiplatform.common.tecla_interface.callee.DarkModeSetParams;
import com.alipay.multiplatform.common.tecla_interface.callee.DarkModeType;

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-mpaas_common_teclabilities")
public class TeclaDarkModeAbilityImpl extends DarkModeAbility {

  @Override
  public DarkModeType getDarkModeSetting(TeclaContext teclaContext) {
    AUTokenManager.UiMode mode = AUTokenManager.getCurrentAppUiMode(LauncherApplicationAgent.getInstance().getBaseContext());
    // Follow-system maps to followSystem and night-yes maps to dark. Every other mode, including
    // night-no, falls through to light.
    if (mode == AUTokenManager.UiMode.MODE_NIGHT_FOLLOW_SYSTEM) {
      return DarkModeType.followSystem;
    } else if (mode == AUTokenManager.UiMode.MODE_NIGHT_YES) {
      return DarkModeType.dark;
    } else {
      return DarkModeType.light;
    }
  }

  @Override
  public boolean getSupportDarkMode(TeclaContext teclaContext) {
    // The support flag is decided entirely by the token utilities for the base context.
    return AUTokenUtils.enableDarkMode(LauncherApplicationAgent.getInstance().getBaseContext());
  }

  @Override
  public void setDarkMode(TeclaContext teclaContext, DarkModeSetParams darkModeSetParams) {
    AUTokenManager.UiMode uiMode = null;
    // Maps each of the three DarkModeType values onto its matching night mode, the reverse of
    // getDarkModeSetting.
    switch (darkModeSetParams.getDarkMode()) {
      case dark:
        uiMode = AUTokenManager.UiMode.MODE_NIGHT_YES;
        break;
      case light:
        uiMode = AUTokenManager.UiMode.MODE_NIGHT_NO;
        break;
      case followSystem:
        uiMode = AUTokenManager.UiMode.MODE_NIGHT_FOLLOW_SYSTEM;
        break;
      default:
        break;
    }
    AUTokenManager.setAppUIMode(uiMode);
    // The top activity is taken from the micro application context at call time, so the refresh
    // targets whichever activity is in front when the mode changes.
    LocaleUtils.refreshHomeActivity(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get(), null, null); //界面刷新
  }
}
