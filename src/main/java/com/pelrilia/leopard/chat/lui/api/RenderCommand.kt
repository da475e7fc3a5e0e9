/*
 * Pairs a numeric priority with a description that serves as the command's string form, and offers
 * factories for remove, append and update commands on a named target.
 */
package com.pelrilia.leopard.chat.lui.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
open class RenderCommand(
    private val priority: Int,
    private val description: String
) : Comparable<RenderCommand> {

    override fun toString(): String {
        return description
    }

    companion object{
        fun remove(name: String):RenderCommand{
            return RenderCommand(1, "$name-remove")
        }

        fun update(name: String):RenderCommand{
            return RenderCommand(3, "$name-update")
        }

        fun append(name: String):RenderCommand{
            return RenderCommand(2, "$name-append")
        }
    }

    /**
     * The order is reversed, so a higher priority sorts first: update(3) compared with remove(1)
     * gives 1 - 3 = -2.
     */
    override fun compareTo(other: RenderCommand): Int {
        return other.priority - this.priority
    }

}
