package com.pelrilia.leopard.component.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.Component

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
public class ComponentBuilder {

    /**
     * Must be set before build(); reading it unset throws.
     */
    public lateinit var instance: () -> Component<*>

    public var replaceParent: Boolean = false

    public var parentId: Int = -1

    public var createOnMainThread: Boolean = true

    /**
     * Invokes the factory on every call; no instance is kept here.
     */
    internal fun build(): Component<*> {
        return instance()
    }
}
