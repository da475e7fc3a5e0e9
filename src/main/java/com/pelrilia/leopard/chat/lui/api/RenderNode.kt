/*
 * Lets a node hand out its renderer for its child-node type, which may be null, and have a
 * renderer assigned to it.
 */
package com.pelrilia.leopard.chat.lui.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface RenderNode<ChildNode> {
    fun getRenderer():Renderer<ChildNode>?
    fun setRenderer(renderer: Renderer<ChildNode>)
}
