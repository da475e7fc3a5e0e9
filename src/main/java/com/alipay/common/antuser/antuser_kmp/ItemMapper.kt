/*
 * Maps a list position to a result as a one-argument lambda. invoke turns its argument into an Int
 * index and reads items at that index. For kind 0 or 2 it passes that item to mapper cast to
 * DisconnectState and returns the result. For any other kind it still reads the item and casts
 * mapper to ItemFunction, but returns null. The three final fields come either from the
 * constructor or from a patch's ConstructorCode.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import kotlin.jvm.internal.Lambda

class ItemMapper(
    mapper: Function1<*, *>,
    items: List<*>,
    kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    @JvmField
    val kind: Int

    @JvmField
    val items: List<*>

    @JvmField
    val mapper: Function1<*, *>

    init {
        // Instant-run hook: a patch may supply the field values.
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(mapper, items, kind))
        } else {
            null
        }
        if (code != null) {
            // Patch field indices 0, 1 and 2 hold kind, items and mapper, which is not the
            // constructor's parameter order.
            this.kind = code.getFieldValue(0) as Int
            this.items = code.getFieldValue(1) as List<*>
            this.mapper = code.getFieldValue(2) as Function1<*, *>
            code.afterSuper(this)
        } else {
            this.kind = kind
            this.mapper = mapper
            this.items = items
        }
    }

    override fun invoke(value: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult =
                PatchProxy.proxy(value, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // Any Number is truncated here, so 2.9 gives index 2; a position outside 0 until
        // items.size throws IndexOutOfBoundsException.
        val position = (value as Number).toInt()
        return when (kind) {
            0 -> (mapper as DisconnectState).invoke(items[position])
            2 -> (mapper as DisconnectState).invoke(items[position])
            else -> {
                // The lookup and the cast still run, so a bad position or mapper type throws here
                // even though null is returned.
                items[position]
                mapper as ItemFunction
                null
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
