/*
 * Holds two mutable settings: `parentId`, which defaults to -1, and `createOnMainThread`, which
 * defaults to true.
 */
package com.pelrilia.leopard.component.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName="api", Product="默认业务", Level="product", BundleName="com-pelrilia-android-phone-lifeassistant-leopard_bizext")
public class MetaInfo {
    public var parentId: Int = -1

    public var createOnMainThread: Boolean = true

}
