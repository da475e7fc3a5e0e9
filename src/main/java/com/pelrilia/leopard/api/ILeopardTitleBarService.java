/*
 * Declares a single-instance title bar service that exposes the main title's right-hand ViewGroup
 * and builds title bar components.
 */
package com.pelrilia.leopard.api;

import android.content.Context;
import android.view.ViewGroup;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;
import com.pelrilia.leopard.api.component.ILeopardTitleBarComponent;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_leopard_api", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_leopard_api")
@Impl(
    value = "com.pelrilia.leopard.component.service.impl.LeopardTitleBarServiceImpl",
    valueNoOp = "com.pelrilia.leopard.api.LeopardTitleBarServiceNoImpl",
    instanceType = InstanceType.SINGLE_INSTANCE
)
public interface ILeopardTitleBarService extends Component {
    ViewGroup getMainTitleRightViewGroup();

    /**
     * The Context lets the implementation build the component's views; getMainTitleRightViewGroup
     * takes none.
     */
    ILeopardTitleBarComponent createTitleBarComponent(Context context);
}
