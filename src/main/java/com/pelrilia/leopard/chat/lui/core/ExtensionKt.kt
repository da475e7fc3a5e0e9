/*
 * Provides a builder that constructs a DefaultSection, runs the given block with that section as
 * the receiver, and returns it as a LuiSection. A file-level patchRedirect lets PatchProxy supply
 * the result instead.
 */
@file:JvmName("ExtensionKt")

package com.pelrilia.leopard.chat.lui.core

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.api.LuiSection

@JvmField
public var patchRedirect: ChangeQuickRedirect? = null

/**
 * DSL创建Section
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public fun session(block: DefaultSection.() -> Unit): LuiSection {
    if (patchRedirect != null) {
        // The receiver argument is null because this is a top-level function with no instance.
        val it = PatchProxy.proxy(block, null, patchRedirect, "0", Function1::class.java, LuiSection::class.java)
        if (it.isSupported) {
            return it.result as LuiSection
        }
    }
    return DefaultSection().also(block)
}
