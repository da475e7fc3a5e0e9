/*
 * Answers the compliance service's recent-apps query by forwarding it to HomeAppManageCPService,
 * which is looked up through ComponentService on each call. The call passes 100, false and
 * ACHistoryAll_Any and returns the resulting list as given. When the home service cannot be found,
 * the method logs an error and returns null, so callers must handle a null list. Apart from the
 * hot-patch hook, the constructor does nothing.
 */
package com.alipay.android.phone.home.component.api;

import com.alipay.android.phone.compliance.service.ComplianceComponentService;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.ext.openplatform.ACHistoryOption;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACSimpleApp;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ComplianceComponentServiceImpl
  implements ComplianceComponentService
{
  /**
   * Holds the same value as the literal 100 passed in getRecentUseApp, but that method does not
   * reference this constant, so changing it alone changes nothing.
   */
  private static final int RECENT_APPS_MAX_NUMBER = 100;
  private static final String TAG = "ComplianceComponentServiceImpl";
  public static ChangeQuickRedirect instantRunRedirect;

  public ComplianceComponentServiceImpl()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      // A hot patch may take over construction
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
  }

  @Override
  public List<ACSimpleApp> getRecentUseApp()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", List.class);
      // When patch slot "1" is supported, its result is returned as the list and the logging and
      // service lookup are skipped.
      if (result.isSupported)
      {
        return (List) result.result;
      }
    }
    LoggerFactory.getTraceLogger().info("ComplianceComponentServiceImpl", "getRecentUseApp");
    HomeAppManageCPService service = ComponentService.get(HomeAppManageCPService.class);
    if (service == null)
    {
      LoggerFactory.getTraceLogger().error("ComplianceComponentServiceImpl", "getRecentUseApp, HomeAppManageCPService is null");
      return null;
    }
    return service.getRecentAcSimpleApps(100, false, ACHistoryOption.ACHistoryAll_Any);
  }
}
