/*
 * Component interface whose object ComponentService builds once from the class named in @Impl,
 * runs onCreate on, and then shares; with no valueNoOp set, a failure to build gives callers null.
 */
package com.alipay.mobile.framework.minicore_compomentservices.api;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;

/** Sets the app icon's badge count on the launcher (0 clears it). */
@Impl(value = "com.alipay.mobile.framework.minicore_compomentservices.noOp.BadgeNoOp",
        instanceType = InstanceType.SINGLE_INSTANCE)
@MpaasClassInfo(BundleName = "multiplatform-common-minicore_compomentservices", ExportJarName = "api", Level = "framework", Product = "客户端技术栈-框架-框架")
public interface BadgeCompService extends Component {

    void setBadge(Context context, int count);
}
