package com.alipay.mobileaix.decisionlink.action;

/** A client action the decision link can run by id with the decision's result. */
public interface INativeAction {
    String getActionId();

    boolean doAction(NativeActionParam nativeActionParam);
}
