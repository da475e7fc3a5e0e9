/*
 * Declares the device-level lookup component; @Impl names CommonUtilsImpl as its implementation,
 * CommonUtilsNoOp as the no-op fallback, and a single shared instance.
 */
package com.alipay.xmedia.mediaanalysis.smartablum.utils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;

@MpaasClassInfo(BundleName = "android-mediaeditor-mediaeditor_api", ExportJarName = "unknown", Level = "product", Product = ":android-mediaeditor-mediaeditor_api")
@Impl(value = "com.alipay.xmedia.mediaanalysis.smartablum.utils.CommonUtilsImpl", valueNoOp = "com.alipay.xmedia.mediaanalysis.smartablum.utils.CommonUtilsNoOp", instanceType = InstanceType.SINGLE_INSTANCE)
public interface ICommonUtilsService extends Component {
	/**
	 * Both methods take a family string; the fallback ignores it and returns "" or 0.
	 */
	String getDeviceLevel(String family);
	int getDeviceLevelInt(String family);
}
