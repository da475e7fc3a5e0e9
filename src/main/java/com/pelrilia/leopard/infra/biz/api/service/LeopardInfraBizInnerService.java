/*
 * Abstract base for a service built on the framework's ExternalService, adding nothing beyond the
 * static hot-patch hook. When instantRunRedirect is set, the constructor lets PatchProxy supply
 * constructor code and runs that code on the new instance.
 */
package com.pelrilia.leopard.infra.biz.api.service;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.ExternalService;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public abstract class LeopardInfraBizInnerService extends ExternalService {
  public static ChangeQuickRedirect instantRunRedirect;
  public LeopardInfraBizInnerService() {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      // afterSuper receives the instance once the superclass constructor has finished, and the
      // constructor then returns.
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }

}
