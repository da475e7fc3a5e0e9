/*
 * Turns a Python-side request to close an off-screen page into an ExitOffScreenAppParam for the
 * simulated executor. A caller uses getParamClass to know which parameter type to build, passes
 * that object to convertParam, and dispatches under the name from getMethod. The constructor and
 * every method first check the static changeQuickRedirect. When a patch is installed and reports
 * support, its result replaces the local body.
 */
package com.alipay.mobileaix.engine.execution.python.module.Actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.engine.execution.python.module.Actions.param.CloseOffScreenPageActionParam;
import com.alipay.mobileaix.simulateexcutor.common.param.ExitOffScreenAppParam;
import com.alipay.mobileaix.simulateexcutor.common.param.MAEMBaseActionParam;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class CloseOffScreenPageAction extends AbstractMAEMAction {
  // Hot-patch redirect; when set, calls may be served by a patch through PatchProxy.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Runs the superclass setup first, then lets an installed patch run extra constructor code on
   * this instance through afterSuper.
   */
  public CloseOffScreenPageAction() {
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
   * Static factory that builds a new instance on each call unless a patch supplies the object. The
   * declared return type is the AbstractAction base.
   */
  public static AbstractAction create() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", AbstractAction.class);
      if (result.isSupported) {
        return (AbstractAction) result.result;
      }
    }
    return new CloseOffScreenPageAction();
  }
  
  /**
   * Tells the caller which class the Python-side argument must be built as before it reaches
   * convertParam.
   */
  @Override
  public Class<CloseOffScreenPageActionParam> getParamClass() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Class.class);
      if (result.isSupported) {
        return (Class) result.result;
      }
    }
    return CloseOffScreenPageActionParam.class;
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
    // pyParam must be an instance of the class from getParamClass. Any other type fails this cast
    // with ClassCastException.
    CloseOffScreenPageActionParam closeParam = (CloseOffScreenPageActionParam) pyParam;
    ExitOffScreenAppParam exitParam = new ExitOffScreenAppParam();
    // Shared fields are handed across first, and the action-specific fields are written
    // afterwards. For example, appId "A" and contextId "c1" yield targetAppId "A" and
    // offScreenToken "c1".
    copyBaseParam(closeParam, exitParam);
    exitParam.setTargetAppId(closeParam.appId);
    exitParam.setOffScreenToken(closeParam.contextId);
    return exitParam;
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
    // Fixed dispatch name, returned whenever no patch answers.
    return "closeOffscreenPage";
  }
}
