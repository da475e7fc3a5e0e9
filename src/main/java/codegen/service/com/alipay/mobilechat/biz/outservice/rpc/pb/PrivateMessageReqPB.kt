/*
 * A protobuf-serializable request with five optional string fields, tagged 1 to 5 on the wire by
 * their ProtoNumber annotations. Every accessor and the secondary constructor first read the
 * shared static changeQuickRedirect. When it is set and PatchProxy reports the call as supported,
 * the proxied path replaces the normal read, write or initialisation. Otherwise the fields act as
 * plain backing storage. Because the redirect lives in the companion, setting it affects every
 * instance at once.
 */
package codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-phone-chat_rtc_kmp",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-chat_rtc_kmp"
)
/**
 * The no-argument primary constructor leaves all five fields null.
 */
open class PrivateMessageReqPB() {
    companion object {
        // Hot-patch redirect consulted before the accessors and the constructor run.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Every parameter defaults to null, but a call with no arguments resolves to the primary
     * constructor, so this body runs only when at least one argument is given.
     */
    constructor(
        clientMsgId: String? = null,
        receiverId: String? = null,
        templateCode: String? = null,
        templateData: String? = null,
        bizType: String? = null
    ) : this() {
        // The redirect is read once into a local, so the null check and the proxy call see the
        // same value.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(
                redirect, "3",
                arrayOf<Any?>(clientMsgId, receiverId, templateCode, templateData, bizType)
            )
            // A non-null result means the patch takes over. afterSuper runs, and the early return
            // skips every assignment below, so the fields stay null unless the patch sets them.
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        // These assignments go through the custom setters, so each one can itself be intercepted
        // by the redirect.
        this.clientMsgId = clientMsgId
        this.receiverId = receiverId
        this.templateCode = templateCode
        this.templateData = templateData
        this.bizType = bizType
    }

    @ProtoNumber(number = 1)
    var clientMsgId: String? = null
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                // The proxied value is used only when isSupported is true. The cast to String?
                // lets a null result pass through as null.
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "7", String::class.java)
                if (result.isSupported) {
                    return result.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirect = changeQuickRedirect
            // When the proxy supports the call, the write is swallowed and the backing field keeps
            // its previous value.
            if (redirect != null && PatchProxy.proxy(value, this, redirect, "16", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Same intercept-then-fallback pattern as clientMsgId, with its own pair of proxy identifiers.
     */
    @ProtoNumber(number = 2)
    var receiverId: String? = null
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "9", String::class.java)
                if (result.isSupported) {
                    return result.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(value, this, redirect, "17", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    @ProtoNumber(number = 3)
    var templateCode: String? = null
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "11", String::class.java)
                if (result.isSupported) {
                    return result.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(value, this, redirect, "18", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Same pattern again. The serialized tag is 4 whatever the declaration order.
     */
    @ProtoNumber(number = 4)
    var templateData: String? = null
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "13", String::class.java)
                if (result.isSupported) {
                    return result.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(value, this, redirect, "19", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    @ProtoNumber(number = 5)
    var bizType: String? = null
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "5", String::class.java)
                if (result.isSupported) {
                    return result.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirect = changeQuickRedirect
            // As with the other setters, an intercepted write returns before the field changes.
            if (redirect != null && PatchProxy.proxy(value, this, redirect, "15", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }
}
