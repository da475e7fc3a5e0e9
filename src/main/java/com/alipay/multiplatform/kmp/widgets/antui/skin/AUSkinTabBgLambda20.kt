/*
 * Captures the arguments for bgSkinImageViewLambda46: a skin style, a modifier, a size, a
 * one-argument content function and an index. When called as a two-argument function, it supplies
 * the Composer and the changed Int. Each call first offers the two raw arguments to PatchProxy and
 * returns the patch's result when it is supported. A patched construction assigns none of the
 * lateinit fields in this constructor, so invoke relies on them being set by other means on that
 * path.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class AUSkinTabBgLambda20 : Function2<Any?, Any?, Any?> {
    companion object {
        /** Set by the hot-patch framework to redirect calls. */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var style: AUSkinStyle
    lateinit var modifier: Modifier
    var size: Float = 0f
    lateinit var content: Function1<Any?, Unit>
    var index: Int = 0

    constructor(
        style: AUSkinStyle,
        modifier: Modifier,
        size: Float,
        content: Function1<Any?, Unit>,
        index: Int,
    ) {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(style, modifier, size, content, index))
        } else {
            null
        }
        // A hot patch may take over the construction
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.style = style
            this.modifier = modifier
            this.size = size
            this.content = content
            this.index = index
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The slot layout matches the other wrappers: values in slots 0 and 1, their declared
            // types in 2 and 3, and the return type in 4.
            val args = arrayOfNulls<Any>(5)
            args[0] = p1
            args[2] = Any::class.java
            args[1] = p2
            args[3] = Any::class.java
            args[4] = Any::class.java
            val result = PatchProxy.proxy(args, this, redirect, "1")
            if (result.isSupported) {
                return result.result
            }
        }
        // p2 is cast with as Int, so it must be a boxed Int. Any other Number type throws
        // ClassCastException here, unlike the Number conversion in AUSkinTabBgContent.
        return bgSkinImageViewLambda46(
            style,
            modifier,
            size,
            content,
            index,
            p1 as Composer,
            p2 as Int,
        )
    }
}
