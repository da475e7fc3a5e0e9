/*
 * Declares a component contract whose Impl annotation names one shared implementation class and a
 * separate no-op class; callers use it to query a boolean state and to pass along Android
 * configuration changes.
 */
package com.alipay.mobile.framework.minicore_compomentservices.api;

import android.content.res.Configuration;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;

/**
 * Component Service for H5UC Provider
 */
@MpaasClassInfo(BundleName="multiplatform-common-minicore_compomentservices",ExportJarName="api",Level="framework",Product="客户端技术栈-框架-框架")
@Impl(value = "com.alipay.mobile.framework.service.ext.impl.H5UCProviderCompServiceImpl",instanceType = InstanceType.SINGLE_INSTANCE,
        valueNoOp="com.alipay.mobile.framework.minicore_compomentservices.noOp.H5UCProviderNoOp")
public interface H5UCProviderCompService extends Component {

    /**
     * Returns a boolean flag computed by the implementation named in the annotation.
     */
    public boolean isUcUnzipped();

    /**
     * Takes the new Android Configuration and returns a boolean whose meaning the implementation
     * decides.
     */
    public boolean notifyConfigurationChanged(Configuration newConfig);
}
