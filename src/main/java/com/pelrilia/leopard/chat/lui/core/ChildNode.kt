/*
 * Declares the parent link that AbstractItem stores and that DefaultSection reads and writes when
 * items are pushed, inserted or replaced.
 */
package com.pelrilia.leopard.chat.lui.core

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.api.Node

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public interface ChildNode : Node {

    fun getParentNode(): Node?

    fun setParentNode(parent: Node?)
}
