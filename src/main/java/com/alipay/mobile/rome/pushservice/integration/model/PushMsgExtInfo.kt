/*
 * Holds a push message's extension fields itemId, itemType, msgType and support70PCT, which
 * fastjson fills through the annotated constructor. fromJson passes the raw string to an
 * ExtInfoLoader run by PushAppUtils.safetyRunTask and casts whatever comes back, and
 * isSupport70PCT reads the stored flag.
 */
package com.alipay.mobile.rome.pushservice.integration.model

import android.support.annotation.Keep
import ap.ps.notify.ExtInfoLoader
import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.pushsdk.util.PushAppUtils

@MpaasClassInfo(BundleName = "android-phone-wallet-pushservice",
    ExportJarName = "api", Level = "base-component",
    Product = "PUSH")
@Keep
data class PushMsgExtInfo @JSONCreator constructor(
    @JSONField(name = "itemId") var itemId: String?,
    @JSONField(name = "itemType") var itemType: String?,
    @JSONField(name = "msgType") var msgType: String?,
    @JSONField(
        name = "support70PCT"
    ) var support70PCT: String?
)   {
    companion object {
        @JvmStatic
        fun fromJson(json: String?): PushMsgExtInfo? {
            // A null result becomes null, but a non-null result of another type throws
            // ClassCastException at this cast.
            return PushAppUtils.safetyRunTask(ExtInfoLoader(json, 1), null) as PushMsgExtInfo?
        }

        @JSONField
        const val TYPE_CHAT = "chat"
    }

    fun isSupport70PCT() : Boolean {
       // Only the exact string "1" counts as supported, so null, "true" or " 1" all give false.
       return  this.support70PCT == "1"
    }
}
