/*
 * Empty class that carries only the MpaasClassInfo annotation and declares no fields or methods.
 */
package com.pelrilia.leopard.picture;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public class PicConst {
}
