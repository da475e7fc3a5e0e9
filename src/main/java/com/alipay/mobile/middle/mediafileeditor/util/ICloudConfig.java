/*
 * Declares a component contract with one read, the publish hint config as a String. The @Impl
 * annotation names CloudConfigCPImpl as value, CloudConfigNoOp (which returns an empty string) as
 * valueNoOp, and a single-instance type.
 */
package com.alipay.mobile.middle.mediafileeditor.util;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;

@MpaasClassInfo(BundleName = "android-phone-product_mediafileeditor", ExportJarName = "unknown", Level = "product", Product = "拍呗")
@Impl(instanceType = InstanceType.SINGLE_INSTANCE, value = "com.alipay.mobile.middle.mediafileeditor.util.CloudConfigCPImpl", valueNoOp = "com.alipay.mobile.middle.mediafileeditor.util.CloudConfigNoOp")
public interface ICloudConfig extends Component {
    String getPublishHintConfig();
}
