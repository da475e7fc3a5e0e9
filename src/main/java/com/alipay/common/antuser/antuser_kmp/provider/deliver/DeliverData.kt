/*
 * Holds the eight values of one delivery item as a serializable value class exported to
 * Objective-C: three strings, a register-tips flag and four optional scene payloads. Each getter,
 * setter, component function, copy, equals, hashCode and toString first reads the shared static
 * changeQuickRedirect. When that field is set and PatchProxy reports the call as supported, the
 * proxy's outcome replaces the normal behaviour. With no redirect installed, the class acts like a
 * Kotlin data class. Values go in through the constructor or setters and come out through getters
 * or component1 to component8, and equality, hashing and printing cover all eight fields in
 * declaration order.
 */
package com.alipay.common.antuser.antuser_kmp.provider.deliver

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@ObjCExport
@Serializable
@MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "登录", BundleName = "common-antuser-antuser_kmp")
class DeliverData {

    /**
     * The one redirect field is static, so installing it affects every DeliverData instance at
     * once. Each member rereads it on every call instead of caching it, so a redirect installed
     * later still takes effect on existing objects.
     */
    companion object {
        // Set by the hot-patch framework, which looks the field up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Every property follows the same pattern. The getter returns the proxy's result when a
     * redirect is set and supported, and the backing field otherwise. The setter writes the field
     * only when no redirect is installed or the call is unsupported, so a supported patch leaves
     * the stored value unchanged. A property's getter and setter pass different string keys.
     */
    var deliverType: String? = null
        get() {
            val redirect = DeliverData.changeQuickRedirect
            if (redirect != null) {
                val proxy = PatchProxy.proxy(this, redirect, "16", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirect = DeliverData.changeQuickRedirect
            // Because of the short-circuit ||, PatchProxy is never called when redirect is null.
            // Only isSupported matters here; the proxy's result is not used.
            if (redirect == null || !PatchProxy.proxy(value, this, redirect, "25", String::class.java, Void.TYPE)!!.isSupported) {
                field = value
            }
        }
    var infoType: String? = null
        get() {
            val redirect = DeliverData.changeQuickRedirect
            if (redirect != null) {
                val proxy = PatchProxy.proxy(this, redirect, "18", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirect = DeliverData.changeQuickRedirect
            if (redirect == null || !PatchProxy.proxy(value, this, redirect, "27", String::class.java, Void.TYPE)!!.isSupported) {
                field = value
            }
        }
    var styleCode: String? = null
        get() {
            val redirect = DeliverData.changeQuickRedirect
            if (redirect != null) {
                val proxy = PatchProxy.proxy(this, redirect, "23", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirect = DeliverData.changeQuickRedirect
            if (redirect == null || !PatchProxy.proxy(value, this, redirect, "32", String::class.java, Void.TYPE)!!.isSupported) {
                field = value
            }
        }
    /**
     * 是否展示注册文案
     */
    var showRegisterTips: Boolean = false
        get() {
            val redirect = DeliverData.changeQuickRedirect
            if (redirect != null) {
                // The primitive boolean class is passed rather than the boxed one, matching the
                // JVM return type of a non-null Boolean getter; the cast below unboxes the patch
                // result.
                val proxy = PatchProxy.proxy(this, redirect, "22", Boolean::class.javaPrimitiveType)
                if (proxy.isSupported) {
                    return proxy.result as Boolean
                }
            }
            return field
        }
        set(value) {
            val redirect = DeliverData.changeQuickRedirect
            if (redirect == null || !PatchProxy.proxy(value, this, redirect, "31", Boolean::class.javaPrimitiveType, Void.TYPE)!!.isSupported) {
                field = value
            }
        }
    /**
     * 支付场景数据
     */
    var paySceneData: PaySceneData? = null
        get() {
            val redirect = DeliverData.changeQuickRedirect
            if (redirect != null) {
                val proxy = PatchProxy.proxy(this, redirect, "21", PaySceneData::class.java)
                if (proxy.isSupported) {
                    return proxy.result as PaySceneData?
                }
            }
            return field
        }
        set(value) {
            val redirect = DeliverData.changeQuickRedirect
            // Null is stored like any other value, so assigning null clears a scene; no setter
            // checks its argument.
            if (redirect == null || !PatchProxy.proxy(value, this, redirect, "30", PaySceneData::class.java, Void.TYPE)!!.isSupported) {
                field = value
            }
        }
    /**
     * NFC支付场景数据
     */
    var nfcPaySceneData: NFCPaySceneData? = null
        get() {
            val redirect = DeliverData.changeQuickRedirect
            if (redirect != null) {
                val proxy = PatchProxy.proxy(this, redirect, "20", NFCPaySceneData::class.java)
                if (proxy.isSupported) {
                    return proxy.result as NFCPaySceneData?
                }
            }
            return field
        }
        set(value) {
            val redirect = DeliverData.changeQuickRedirect
            if (redirect == null || !PatchProxy.proxy(value, this, redirect, "29", NFCPaySceneData::class.java, Void.TYPE)!!.isSupported) {
                field = value
            }
        }
    /**
     * 图片场景数据
     */
    var imageSceneData: ImageSceneData? = null
        get() {
            val redirect = DeliverData.changeQuickRedirect
            if (redirect != null) {
                val proxy = PatchProxy.proxy(this, redirect, "17", ImageSceneData::class.java)
                if (proxy.isSupported) {
                    return proxy.result as ImageSceneData?
                }
            }
            return field
        }
        set(value) {
            val redirect = DeliverData.changeQuickRedirect
            if (redirect == null || !PatchProxy.proxy(value, this, redirect, "26", ImageSceneData::class.java, Void.TYPE)!!.isSupported) {
                field = value
            }
        }
    /**
     * LottieMars场景数据
     */
    var lottieMarsSceneData: LottieMarsSceneData? = null
        get() {
            val redirect = DeliverData.changeQuickRedirect
            if (redirect != null) {
                val proxy = PatchProxy.proxy(this, redirect, "19", LottieMarsSceneData::class.java)
                if (proxy.isSupported) {
                    return proxy.result as LottieMarsSceneData?
                }
            }
            return field
        }
        set(value) {
            val redirect = DeliverData.changeQuickRedirect
            if (redirect == null || !PatchProxy.proxy(value, this, redirect, "28", LottieMarsSceneData::class.java, Void.TYPE)!!.isSupported) {
                field = value
            }
        }

    /**
     * Delegates with every value spelled out as null or false, the same as the full constructor's
     * defaults, so DeliverData() yields an empty object.
     */
    constructor() : this(null, null, null, false, null, null, null, null)

    constructor(
        deliverType: String? = null,
        infoType: String? = null,
        styleCode: String? = null,
        showRegisterTips: Boolean = false,
        paySceneData: PaySceneData? = null,
        nfcPaySceneData: NFCPaySceneData? = null,
        imageSceneData: ImageSceneData? = null,
        lottieMarsSceneData: LottieMarsSceneData? = null
    ) {
        // These assignments go through the property setters, not the backing fields, so an
        // installed patch can intercept construction. Because the property initializers have
        // already run, an intercepted assignment leaves null or false in that field.
        this.deliverType = deliverType
        this.infoType = infoType
        this.styleCode = styleCode
        this.showRegisterTips = showRegisterTips
        this.paySceneData = paySceneData
        this.nfcPaySceneData = nfcPaySceneData
        this.imageSceneData = imageSceneData
        this.lottieMarsSceneData = lottieMarsSceneData
    }

    /**
     * component1 to component8 follow constructor parameter order, so val (type, info, style) =
     * data takes the first three values. Each component reads through the getter after its own
     * redirect check, so a patched getter also changes what the component returns.
     */
    operator fun component1(): String? {
        val redirect = DeliverData.changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(this, redirect, "5", String::class.java)
            if (proxy.isSupported) {
                return proxy.result as String?
            }
        }
        return this.deliverType
    }

    operator fun component2(): String? {
        val redirect = DeliverData.changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(this, redirect, "6", String::class.java)
            if (proxy.isSupported) {
                return proxy.result as String?
            }
        }
        return this.infoType
    }

    operator fun component3(): String? {
        val redirect = DeliverData.changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(this, redirect, "7", String::class.java)
            if (proxy.isSupported) {
                return proxy.result as String?
            }
        }
        return this.styleCode
    }

    /**
     * Unboxes the patch result as with the Boolean getter; the fallback returns the flag read
     * through its getter.
     */
    operator fun component4(): Boolean {
        val redirect = DeliverData.changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(this, redirect, "8", Boolean::class.javaPrimitiveType)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
        }
        return this.showRegisterTips
    }

    operator fun component5(): PaySceneData? {
        val redirect = DeliverData.changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(this, redirect, "9", PaySceneData::class.java)
            if (proxy.isSupported) {
                return proxy.result as PaySceneData?
            }
        }
        return this.paySceneData
    }

    operator fun component6(): NFCPaySceneData? {
        val redirect = DeliverData.changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(this, redirect, "10", NFCPaySceneData::class.java)
            if (proxy.isSupported) {
                return proxy.result as NFCPaySceneData?
            }
        }
        return this.nfcPaySceneData
    }

    operator fun component7(): ImageSceneData? {
        val redirect = DeliverData.changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(this, redirect, "11", ImageSceneData::class.java)
            if (proxy.isSupported) {
                return proxy.result as ImageSceneData?
            }
        }
        return this.imageSceneData
    }

    operator fun component8(): LottieMarsSceneData? {
        val redirect = DeliverData.changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(this, redirect, "12", LottieMarsSceneData::class.java)
            if (proxy.isSupported) {
                return proxy.result as LottieMarsSceneData?
            }
        }
        return this.lottieMarsSceneData
    }

    /**
     * The defaults read the current values through the getters, so data.copy(styleCode = "x")
     * keeps the other seven values and changes only the style code. Nested scene objects are
     * passed by reference, so the copy and the original share them whenever the setters store
     * directly.
     */
    fun copy(
        deliverType: String? = this.deliverType,
        infoType: String? = this.infoType,
        styleCode: String? = this.styleCode,
        showRegisterTips: Boolean = this.showRegisterTips,
        paySceneData: PaySceneData? = this.paySceneData,
        nfcPaySceneData: NFCPaySceneData? = this.nfcPaySceneData,
        imageSceneData: ImageSceneData? = this.imageSceneData,
        lottieMarsSceneData: LottieMarsSceneData? = this.lottieMarsSceneData
    ): DeliverData {
        val redirect = DeliverData.changeQuickRedirect
        if (redirect != null) {
            // Arguments first, then their types, then the return type
            val args = arrayOf<Any?>(
                deliverType, infoType, styleCode, showRegisterTips, paySceneData, nfcPaySceneData, imageSceneData, lottieMarsSceneData,
                String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                PaySceneData::class.java, NFCPaySceneData::class.java, ImageSceneData::class.java, LottieMarsSceneData::class.java,
                DeliverData::class.java
            )
            // Copy has eight parameters, so it uses the array form of the proxy call. A supported
            // result is cast to a non-null DeliverData.
            val proxy = PatchProxy.proxy(args, this, redirect, "13")
            if (proxy.isSupported) {
                return proxy.result as DeliverData
            }
        }
        return DeliverData(deliverType, infoType, styleCode, showRegisterTips, paySceneData, nfcPaySceneData, imageSceneData, lottieMarsSceneData)
    }

    override fun equals(other: Any?): Boolean {
        val redirect = DeliverData.changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(other, this, redirect, "15", Any::class.java, Boolean::class.javaPrimitiveType)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
        }
        // The identity check skips all field comparisons. After it, null or any object that is not
        // a DeliverData gives false.
        if (this === other) {
            return true
        }
        if (other !is DeliverData) {
            return false
        }
        // Kotlin's == is null-safe, so two null fields compare equal. The nested scene objects are
        // compared with their own equals.
        if (this.deliverType == other.deliverType && this.infoType == other.infoType && this.styleCode == other.styleCode && this.showRegisterTips == other.showRegisterTips && this.paySceneData == other.paySceneData && this.nfcPaySceneData == other.nfcPaySceneData && this.imageSceneData == other.imageSceneData && this.lottieMarsSceneData == other.lottieMarsSceneData) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        val redirect = DeliverData.changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(this, redirect, "24", Int::class.java)
            if (proxy.isSupported) {
                return proxy.result as Int
            }
        }
        // On a nullable receiver, hashCode returns 0 for null, and a Boolean hashes to 1237 for
        // false and 1231 for true. For an empty instance only the fourth term is non-zero, giving
        // 1237 * 31^4 = 1,142,395,477. Larger values wrap silently in Int arithmetic. The fields
        // and their order match equals, so equal instances hash alike unless a patch replaces only
        // one of the two methods.
        return (((((((this.deliverType.hashCode() * 31 + this.infoType.hashCode()) * 31 + this.styleCode.hashCode()) * 31 + this.showRegisterTips.hashCode()) * 31 + this.paySceneData.hashCode()) * 31 + this.nfcPaySceneData.hashCode()) * 31 + this.imageSceneData.hashCode()) * 31 + this.lottieMarsSceneData.hashCode())
    }

    override fun toString(): String {
        val redirect = DeliverData.changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(this, redirect, "33", String::class.java)
            if (proxy.isSupported) {
                return proxy.result as String
            }
        }
        // String concatenation prints null fields as "null". For example, DeliverData() prints
        // each string and scene as null and showRegisterTips=false, while non-null scenes appear
        // through their own toString.
        return "DeliverData(deliverType=" + this.deliverType + ", infoType=" + this.infoType + ", styleCode=" + this.styleCode + ", showRegisterTips=" + this.showRegisterTips + ", paySceneData=" + this.paySceneData + ", nfcPaySceneData=" + this.nfcPaySceneData + ", imageSceneData=" + this.imageSceneData + ", lottieMarsSceneData=" + this.lottieMarsSceneData + ")"
    }
}
