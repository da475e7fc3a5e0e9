/*
 * Reports a performance counter. reportPerfCount adds one to the count for the given code, with
 * its params, through PerfMonitorManager, and then writes the code and params to the info log
 * through KeyChainLogUtils.
 */
package com.pelrilia.leopard.mmkit;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.mmkit.multimodal.KeyChainLogUtils;

import java.util.HashMap;

@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public abstract class MMPerfMonitor
{
  /**
   * When set, reportPerfCount hands its arguments to PatchProxy and skips its own body if the
   * result reports isSupported.
   */
  public static ChangeQuickRedirect changeRedirect;

  public static void reportPerfCount(String code, HashMap params)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeRedirect;
    if (localChangeQuickRedirect != null)
    {
      Object[] arrayOfObject = new Object[5];
      arrayOfObject[0] = code;
      arrayOfObject[1] = params;
      arrayOfObject[2] = String.class;
      arrayOfObject[3] = HashMap.class;
      arrayOfObject[4] = Void.TYPE;
      if (PatchProxy.proxy(arrayOfObject, null, localChangeQuickRedirect, "0").isSupported)
        return;
    }
    // The increment is fixed at one per call, so N calls with the same code add N to that count.
    PerfMonitorManager.commonCount(code, 1, params);
    KeyChainLogUtils.logInfo("costPerfMonitor code=" + code + ", params=" + params);
  }
}
