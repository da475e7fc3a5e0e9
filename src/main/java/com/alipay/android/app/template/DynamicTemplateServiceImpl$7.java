/*
 * Adapter that lets a service-level template filter serve as the engine's template filter. The
 * constructor keeps the given filter, and accept passes each template id and update time pair to
 * it unchanged, returning its answer as is.
 */
package com.alipay.android.app.template;

import com.alipay.android.app.template.service.DynamicTemplateService;
import com.alipay.birdnest.api.BirdNestEngine;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Adapts a {@link DynamicTemplateService.TplFilter} to the engine's template filter.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "\u9e1f\u5de2")
public class DynamicTemplateServiceImpl$7 implements BirdNestEngine.TemplateFilter {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Filter supplied at construction. accept dereferences it, so it must be non-null unless a
   * redirect handles the call.
   */
  public DynamicTemplateService.TplFilter val$filter;

  public DynamicTemplateServiceImpl$7(DynamicTemplateService.TplFilter filter) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // If the redirect returns a constructor replacement, it runs after the implicit super call
      // and the field assignment below is skipped.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{filter});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    val$filter = filter;
  }

  @Override
  public final boolean accept(String tplId, String updateTime) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[5];
      args[0] = tplId;
      args[2] = String.class;
      args[1] = updateTime;
      args[3] = String.class;
      args[4] = boolean.class;
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    // No extra checks are applied here; true from the wrapped filter means the template is
    // accepted.
    return val$filter.accept(tplId, updateTime);
  }
}
