/*
 * Declares a component contract that turns an IH5IpcSchemeModel into an int result. The Impl
 * annotation names the implementation class, asks for one shared instance, and names
 * H5IpcServerNoOp as the no-op fallback.
 */
package com.alipay.mobile.framework.minicore_compomentservices.api;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;

/**
 * @ClassName: H5IpcServerCompService
 * @Description: h5的ipc服务组件
 */
@Impl(value = "com.alipay.mobile.framework.service.ext.impl.H5IpcServerCompServiceImpl",
        instanceType = InstanceType.SINGLE_INSTANCE,
        valueNoOp = "com.alipay.mobile.framework.minicore_compomentservices.noOp.H5IpcServerNoOp")
@MpaasClassInfo(BundleName = "multiplatform-common-minicore_compomentservices", ExportJarName = "api", Level = "framework", Product = "客户端技术栈-框架-框架")
public interface H5IpcServerCompService extends Component {

    /**
     * Callers get an int code back; when the no-op class is bound, the code is always 0.
     */
    int process(IH5IpcSchemeModel h5IpcSchemeModel);
}
