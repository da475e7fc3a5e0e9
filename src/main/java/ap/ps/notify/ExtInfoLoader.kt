package ap.ps.notify

import app.push.json.JsonParser
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.rome.pushservice.impl.PushDisplayOn
import com.alipay.mobile.rome.pushservice.integration.model.PushMsgExtInfo
import com.alipay.pushsdk.util.PushAppUtils

/**
 * Deferred loader for push ext info. A nonzero mode parses the json into PushMsgExtInfo through
 * JsonParser; mode 0 hands the json to PushDisplayOn.convert70PCTLink instead.
 */
class ExtInfoLoader(json: String?, mode: Int) : () -> Any? {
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
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(json, mode)) else null
        // If a patch result is present, the stored fields come from it, not from the parameters.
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

        // JsonParser is built with mode 0, which selects the typed PushMsgExtInfo parse. The cast
        // is nullable, so a null result passes through.
        return if (mode != 0) PushAppUtils.safetyRunTask(JsonParser(json, 0), null) as PushMsgExtInfo?
        else PushDisplayOn.convert70PCTLink(json)
    }

}
