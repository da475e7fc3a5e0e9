/*
 * Turns a Python-side sleep request into a SleepParam for the simulated executor. The request type
 * is the plain BaseParam, so only the shared fields carried by that type reach the result. A
 * caller builds the argument as the getParamClass type, converts it with convertParam, and
 * dispatches under the getMethod name. Every member first lets an installed hot patch answer
 * through changeQuickRedirect.
 */
package com.alipay.mobileaix.engine.execution.python.module.Actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.engine.execution.python.module.Actions.param.BaseParam;
import com.alipay.mobileaix.simulateexcutor.common.param.MAEMBaseActionParam;
import com.alipay.mobileaix.simulateexcutor.common.param.SleepParam;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class SleepAction extends AbstractMAEMAction {
  // Hot-patch redirect; when set, calls may be served by a patch through PatchProxy.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Superclass setup precedes patch constructor code, which then runs on this instance through
   * afterSuper.
   */
  public SleepAction() {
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
   * Makes a new SleepAction per call unless a patch supplies the object.
   */
  public static AbstractAction create() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", AbstractAction.class);
      if (result.isSupported) {
        return (AbstractAction) result.result;
      }
    }
    return new SleepAction();
  }
  
  /**
   * The bare BaseParam is the expected type here, with no subclass.
   */
  @Override
  public Class<BaseParam> getParamClass() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Class.class);
      if (result.isSupported) {
        return (Class) result.result;
      }
    }
    return BaseParam.class;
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
    // Any argument not of type BaseParam fails this cast with ClassCastException.
    BaseParam baseParam = (BaseParam) pyParam;
    SleepParam sleepParam = new SleepParam();
    // This is the only transfer, so SleepParam gets exactly what copyBaseParam writes and no
    // fields of its own.
    copyBaseParam(baseParam, sleepParam);
    return sleepParam;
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
    // Fixed dispatch name returned when no patch overrides it.
    return "sleep";
  }
}
