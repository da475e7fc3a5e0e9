/*
 * Lets a caller choose a workflow branch, returned as a string, from an input and an event.
 */
package com.alipay.mobileaix.workflow;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 条件监听器
 */
@MpaasClassInfo(ExportJarName = "internalapi", Level = "container", BundleName = "android-phone-wallet-mobileaix", Product = "MaiDecision")
public interface ConditionListener<T, E> {

    public String getBranch(T t, E event);
}
