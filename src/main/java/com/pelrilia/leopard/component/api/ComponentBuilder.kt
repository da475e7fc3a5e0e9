package com.pelrilia.leopard.component.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.Component

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
public class ComponentBuilder {

    /**
     * Must be set before build(); reading it unset throws.
     */
    @set:JvmName("assignInstance")
    public lateinit var instance: () -> Component<*>

    public var replaceParent: Boolean = false

    @set:JvmName("assignParentId")
    public var parentId: Int = -1

    public var createOnMainThread: Boolean = true

    /** The same as assigning instance, for callers that use the setter form. */
    public fun setInstance(instance: () -> Component<*>) {
        this.instance = instance
    }

    /** The same as assigning parentId, for callers that use the setter form. */
    public fun setParentId(parentId: Int) {
        this.parentId = parentId
    }

    /**
     * Invokes the factory on every call; no instance is kept here.
     */
    internal fun build(): Component<*> {
        return instance()
    }
}
