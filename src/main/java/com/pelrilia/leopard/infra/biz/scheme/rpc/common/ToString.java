/*
 * Empty class that only implements Serializable, so a subclass gets the marker interface without
 * declaring it.
 */
package com.pelrilia.leopard.infra.biz.scheme.rpc.common;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class ToString implements Serializable {
}
