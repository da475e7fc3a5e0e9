/*
 * Empty class with no members; only its MpaasClassInfo annotation gives it content.
 */
package com.pelrilia.leopard.picture.common;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public class Constants {
}
