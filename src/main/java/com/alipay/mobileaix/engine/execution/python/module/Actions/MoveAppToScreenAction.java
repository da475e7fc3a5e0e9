/*
 * Turns a Python-side request to bring an off-screen app onto the screen into a
 * MoveAppToOnScreenParam. The off-screen context is identified only by its token. A caller pairs
 * the type from getParamClass with convertParam and dispatches under the getMethod name. Each
 * member first defers to an installed hot patch through changeQuickRedirect and PatchProxy. It
 * runs its own body only when no patch is set or the patch reports isSupported false.
 */
package com.alipay.mobileaix.engine.execution.python.module.Actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.engine.execution.python.module.Actions.param.MoveAppToScreenActionParam;
import com.alipay.mobileaix.simulateexcutor.common.param.MAEMBaseActionParam;
import com.alipay.mobileaix.simulateexcutor.common.param.MoveAppToOnScreenParam;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class MoveAppToScreenAction extends AbstractMAEMAction {
  // Hot-patch redirect; when set, calls may be served by a patch through PatchProxy.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Superclass setup runs before any patch constructor code, so afterSuper sees a fully built
   * base.
   */
  public MoveAppToScreenAction() {
    super();
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
      }
    }
  }
  
  /**
   * Unlike the sibling factories, this one declares the concrete class as its return type. A new
   * instance is made per call when no patch supplies one.
   */
  public static MoveAppToScreenAction create() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", MoveAppToScreenAction.class);
      if (result.isSupported) {
        return (MoveAppToScreenAction) result.result;
      }
    }
    return new MoveAppToScreenAction();
  }
  
  @Override
  public Class<MoveAppToScreenActionParam> getParamClass() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Class.class);
      if (result.isSupported) {
        return (Class) result.result;
      }
    }
    return MoveAppToScreenActionParam.class;
  }
  
  @Override
  public MAEMBaseActionParam convertParam(Object pyParam) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(pyParam, this, redirect, "3", Object.class, MAEMBaseActionParam.class);
      if (result.isSupported) {
        return (MAEMBaseActionParam) result.result;
      }
    }
    // The argument must already be of the type from getParamClass, or the cast throws
    // ClassCastException.
    MoveAppToScreenActionParam moveParam = (MoveAppToScreenActionParam) pyParam;
    MoveAppToOnScreenParam onScreenParam = new MoveAppToOnScreenParam();
    // No app id is copied here. Only the token identifies the target, so contextId "c1" becomes
    // offScreenToken "c1" after the shared fields are passed across.
    copyBaseParam(moveParam, onScreenParam);
    onScreenParam.setOffScreenToken(moveParam.contextId);
    return onScreenParam;
  }
  
  @Override
  public String getMethod() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
    }
    // Name used to dispatch this action when no patch overrides it.
    return "moveAppToScreen";
  }
}
