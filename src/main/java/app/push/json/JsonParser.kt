/*
 * Parses a JSON string with fastjson when invoked, producing a generic object for a nonzero mode
 * or a PushMsgExtInfo for mode 0. The constructor fixes mode and json once and invoke only reads
 * them, so repeated calls parse the same text unless the hot-patch hook answers first.
 */
package app.push.json

import com.alibaba.fastjson.JSON
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.rome.pushservice.integration.model.PushMsgExtInfo

class JsonParser(json: String?, mode: Int) : () -> Any? {
    companion object {
        // Hot-patch hook; PatchProxy consults it before each member runs.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val mode: Int

    @JvmField
    val json: String?

    init {
        val redirect = changeQuickRedirect
        // A non-null patch result supplies both fields by index, mode at 0 and json at 1, and then
        // finishes construction through afterSuper.
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(json, mode)) else null
        if (code != null) {
            this.mode = code.getFieldValue(0) as Int
            this.json = code.getFieldValue(1) as String?
            code.afterSuper(this)
        } else {
            this.mode = mode
            this.json = json
        }
    }

    override fun invoke(): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }

        return if (mode != 0) JSON.parseObject(json, Any::class.java)
        else JSON.parseObject(json, PushMsgExtInfo::class.java)
    }

}
