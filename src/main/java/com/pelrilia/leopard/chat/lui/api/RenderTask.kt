/*
 * Holds one unit of render work: the id that RenderQueue uses to merge duplicates, the command
 * whose priority decides merges, the action to run and the time it was created.
 */
package com.pelrilia.leopard.chat.lui.api

import android.os.SystemClock
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.render.RenderTaskDefaultSupplier

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class RenderTask {
    /**
     * Must be set in the addTask closure, because logging and the comparison in addTask read it
     * and throw while it is unset.
     */
    lateinit var cmd: RenderCommand
    var id: String = ""
    @Suppress("UNCHECKED_CAST")
    var action: () -> Unit = RenderTaskDefaultSupplier() as () -> Unit
    /**
     * Time since boot at construction, used only in toString.
     */
    private var timeStamp: Long = SystemClock.elapsedRealtime()

    override fun toString(): String {
        return "RenderTask:{id='$id', cmd='$cmd', timeStamp=$timeStamp}"
    }

    companion object {
        /** The default action: does nothing. */
        @JvmStatic
        fun a(): Any = Unit
    }
}
