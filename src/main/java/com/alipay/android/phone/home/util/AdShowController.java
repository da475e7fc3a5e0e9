/*
 * Four static checks decide whether the home screen may show a grid corner badge, a king-kong
 * corner badge, a search hint word or a search skin. Each check runs its conditions in a fixed
 * order, returns false at the first one that fails and logs which one failed. All four share the
 * "NORMAL_ADS" downgrade switch, and they differ in which config, region or revision conditions
 * they add. Before any of this, a non-null redirectTarget lets PatchProxy supply the answer
 * instead.
 */
package com.alipay.android.phone.home.util;

import android.support.annotation.Keep;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.meta.MetaData;

import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome", BundleName="android-phone-wallet-openplatformhome")
@Keep
public class AdShowController
{
  public static final String TAG = "AdShowController";
  /**
   * Patch hook shared by the constructor and every method; each member passes its own index string
   * ("0" to "4") so PatchProxy can tell them apart, and a supported result replaces the body.
   */
  public static ChangeQuickRedirect redirectTarget;
  
  public AdShowController()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      // A non-null ConstructorCode means a patch owns construction, so only afterSuper runs and
      // the constructor returns early.
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
  }
  
  /**
   * Conditions, in order: the app-center red-point switch, the ads downgrade and the region ad
   * policy; all three must pass.
   */
  public static boolean isShowGridCorner()
  {
    // An installed hot-fix patch may take over this method
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      // Static with no arguments, so the argument array is null and only the return type is given.
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "1", boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    if (!MicroConfigManager.isAppCenterShowRedPoint())
    {
      HomeLoggerUtils.debug("AdShowController", "isShowGridCorner-MicroConfigManager");
      return false;
    }
    if (DownGradeHelper.shouldDownGrade("NORMAL_ADS"))
    {
      HomeLoggerUtils.debug("AdShowController", "isShowGridCorner-DownGradeHelper");
      return false;
    }
    if (!HomeConfig.shouldShowAdInCurrentRegion())
    {
      HomeLoggerUtils.debug("AdShowController", "isShowGridCorner-shouldShowAdInCurrentRegion");
      return false;
    }
    return true;
  }
  
  /**
   * Same three conditions and order as isShowGridCorner, except that the first one reads the
   * king-kong red-point switch.
   */
  public static boolean isShowKingKongCorner()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    if (!MicroConfigManager.isKingKongShowRedPoint())
    {
      HomeLoggerUtils.debug("AdShowController", "isShowKingKongCorner-MicroConfigManager");
      return false;
    }
    if (DownGradeHelper.shouldDownGrade("NORMAL_ADS"))
    {
      HomeLoggerUtils.debug("AdShowController", "isShowKingKongCorner-DownGradeHelper");
      return false;
    }
    if (!HomeConfig.shouldShowAdInCurrentRegion())
    {
      HomeLoggerUtils.debug("AdShowController", "isShowKingKongCorner-shouldShowAdInCurrentRegion");
      return false;
    }
    return true;
  }
  
  /**
   * Here the downgrade is checked first, then the hint-word switch, then the old-revision check;
   * there is no region check.
   */
  public static boolean isShowSearchHintWord()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    if (DownGradeHelper.shouldDownGrade("NORMAL_ADS"))
    {
      HomeLoggerUtils.debug("AdShowController", "isShowSearchHintWord-DownGradeHelper");
      return false;
    }
    if (!MicroConfigManager.isShowHintWord())
    {
      HomeLoggerUtils.debug("AdShowController", "isShowSearchHintWord-MicroConfigManager");
      return false;
    }
    if (HomeRevisionUtils.isOldVersionV2(null))
    {
      HomeLoggerUtils.debug("AdShowController", "isShowSearchHintWord-isOldVersionV2");
      return false;
    }
    return true;
  }
  
  /**
   * Three gates in sequence: the optional recommendSkin flag in the app's metadata, the search
   * skin rollback switch, and the old-revision check.
   */
  public static boolean isShowSearchSkin()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    if (DownGradeHelper.shouldDownGrade("NORMAL_ADS"))
    {
      HomeLoggerUtils.debug("AdShowController", "isShowSearchSkin-DownGradeHelper");
      return false;
    }
    // The metadata is read only when the micro-manage downgrade is off; when it is on, the
    // recommendSkin flag is ignored and only the later checks apply.
    if (!HomeConfig.isMicroManageDowngrade())
    {
      MetaData metaData = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
          .getMetaData("20000001.0001.0001");
      // Missing metadata or a missing ext string is logged as an error but does not block the
      // skin, which falls through to the rollback check.
      if ((metaData != null) && (metaData.getExt() != null))
      {
        HomeLoggerUtils.debug("MicroConfigManager", "isShowSearchSkin::dataExt=" + metaData.getExt());
        try
        {
          // Traced: {"recommendSkin":0} returns false; {"recommendSkin":"1"} passes because optInt
          // coerces the string to 1; {"recommendSkin":"on"} returns false because optInt yields 0.
          JSONObject object = new JSONObject(metaData.getExt());
          // Skin stays on when the key is missing or set to 1
          if ((object.opt("recommendSkin") != null) && (object.optInt("recommendSkin") != 1))
          {
            HomeLoggerUtils.debug("AdShowController", "isShowSearchSkin-isShowSearchSkin");
            return false;
          }
        }
        catch (JSONException e)
        {
          // Unparseable ext is logged and ignored, so bad JSON leaves the skin enabled as far as
          // this gate is concerned.
          HomeLoggerUtils.error("MicroConfigManager", e);
        }
      }
      else
      {
        HomeLoggerUtils.error("MicroConfigManager", "isShowSearchSkin::data==null,defaultOpen ");
      }
    }
    // Reached whenever the metadata gate did not return false, including when it was skipped or
    // failed to parse.
    if (HomeConfig.homeSearchSkinRollback())
    {
      HomeLoggerUtils.debug("AdShowController", "isShowSearchSkin-homeSearchSkinRollback");
      return false;
    }
    if (HomeRevisionUtils.isOldVersionV2(null))
    {
      HomeLoggerUtils.debug("AdShowController", "isShowSearchSkin-isOldVersionV2");
      return false;
    }
    return true;
  }
}
