/*
 * Keeps two display switches read from remote configuration, plus a flag for whether the
 * region-code dialog is up. The fetch methods read ConfigResolver keys and cache the parsed
 * Boolean. The matching getters return the cached value, or a default when no fetch has run yet.
 * The dialog flag changes only through its setter.
 */
package com.evdetra.account.register;

import android.text.TextUtils;

import com.alipay.mobile.alipassapp.biz.resolver.ConfigResolver;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount",
        ExportJarName = "api",
        Level = "product",
        Product = "\u767b\u5f55"
)
public class RegionChoiceHelper {
  private static final String TAG = "RegionChoiceHelper";
  /**
   * Created lazily on the first getInstance call, without a lock.
   */
  private static RegionChoiceHelper instance = null;
  // hot-patch hook; when set, a patch may take over each method
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Null means not fetched yet; the getters then fall back to their defaults.
   */
  private Boolean isShowNewRegionConfig = null;
  /**
   * Starts false and changes only through setIsRegionCodeDialogShowing.
   */
  private boolean isRegionCodeDialogShowing = false;
  private Boolean isShowBladeBubbleConfig = null;

  public RegionChoiceHelper() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }

  public static RegionChoiceHelper getInstance() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", RegionChoiceHelper.class);
      if (result.isSupported) {
        return (RegionChoiceHelper) result.result;
      }
    }
    if (instance == null) {
      instance = new RegionChoiceHelper();
    }

    return instance;
  }

  public void fetchShowBladeBubbleConfig() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    // A missing key gives true. Any other value goes through parseBoolean, so an empty string or
    // "yes" gives false and only "true" in any letter case gives true.
    String showBladeBubbleConfig = ConfigResolver.getConfig("CFG_ALU_CUSTOM_INDEX_BAR");
    if (showBladeBubbleConfig != null) {
      isShowBladeBubbleConfig = Boolean.parseBoolean(showBladeBubbleConfig);
    } else {
      isShowBladeBubbleConfig = true;
    }

  }

  public void fetchShowNewRegionConfig() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // Unlike fetchShowBladeBubbleConfig, both a missing and an empty value count as true here.
    String value = ConfigResolver.getConfig("CFG_ALU_COUNTRY_LIST_NEW");
    if (TextUtils.isEmpty(value)) {
      value = "true";
    }
    isShowNewRegionConfig = Boolean.parseBoolean(value);
  }

  public boolean isRegionCodeDialogShowing() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    return isRegionCodeDialogShowing;
  }

  public boolean isShowBladeBubbleConfig() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    // Defaults to true before any fetch, matching the missing-key result.
    return isShowBladeBubbleConfig != null ? isShowBladeBubbleConfig : true;
  }

  public boolean isShowNewRegionConfig() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    // Defaults to false before any fetch, yet a fetch with no configured value stores true. The
    // answer can therefore change from false to true once fetchShowNewRegionConfig runs.
    return isShowNewRegionConfig != null ? isShowNewRegionConfig : false;
  }

  public void setIsRegionCodeDialogShowing(boolean isShowing) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(Boolean.valueOf(isShowing), this, redirect, "7",
            boolean.class, void.class).isSupported) {
      return;
    }
    isRegionCodeDialogShowing = isShowing;
  }
}
