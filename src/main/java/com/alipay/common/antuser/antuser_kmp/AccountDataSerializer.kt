/*
 * Converts AccountData to and from kotlinx.serialization formats as nine optional elements: seven
 * nullable strings followed by two booleans. The descriptor, childSerializers and deserialize all
 * rely on the same index order, 0 to 8. Decoding either reads every element in that order or reads
 * elements by index in a loop, and records each element it reads as one bit of a mask. That mask
 * goes to the AccountData constructor along with the values. Every override first checks
 * changeRedirect, and when PatchProxy reports isSupported, the proxy's result replaces the body.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.AccountData
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AccountDataSerializer : GeneratedSerializer<AccountData> {
    /**
     * The position of each addElement call is the element index used by childSerializers and
     * deserialize, so reordering these lines silently mismatches fields. The true flag marks every
     * element optional, which lets input omit any of them.
     */
    private val descriptor0 = PluginGeneratedSerialDescriptor("com.alipay.common.antuser.antuser_kmp.page.login.verifypage.AccountData", this, 9).apply {
        addElement("shownAccount", true)
        addElement("accountDataType", true)
        addElement("promptText", true)
        addElement("tipsText", true)
        addElement("tipsRichText", true)
        addElement("carrierAgreement", true)
        addElement("avatarUrl", true)
        addElement("lastUsed", true)
        addElement("byAgent", true)
    }

    /**
     * Returns the shared descriptor0 unless a patch redirect supplies another one under id "3".
     */
    override val descriptor: SerialDescriptor
        get() {
            val redirect = changeRedirect
            if (redirect != null) {
                val proxy = PatchProxy.proxy(
                    this,
                    redirect,
                    "3",
                    SerialDescriptor::class.java
                )
                if (proxy.isSupported) {
                    return proxy.result as SerialDescriptor
                }
            }
            return descriptor0
        }

    /**
     * The array must line up with the descriptor indices: entries 0 to 6 are nullable String
     * serializers, and entries 7 and 8 are Boolean serializers for lastUsed and byAgent.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val redirect = changeRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(
                this,
                redirect,
                "1",
                Array<KSerializer<*>>::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as Array<KSerializer<*>>
            }
        }
        val stringSerializer = String.serializer()

        return arrayOf(stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            Boolean.serializer(),
            Boolean.serializer())
    }

    /**
     * Reads one AccountData inside a begin/endStructure pair and returns a new instance built from
     * whatever elements were present.
     */
    override fun deserialize(decoder: Decoder): AccountData {
        val redirect = changeRedirect
        if (redirect != null) {
            val proxyResult = PatchProxy.proxy(
                decoder,
                this,
                redirect,
                "2",
                Decoder::class.java,
                Any::class.java
            )

            if (proxyResult.isSupported) {
                return proxyResult.result as AccountData
            }
        }
        val descriptor = descriptor0
        val decodeCollection = decoder.beginStructure(descriptor)
        // These defaults, null for each string and false for each boolean, are what reach the
        // constructor for any element the input leaves out.
        var shownAccount: String? = null
        var accountDataType: String? = null
        var promptText: String? = null
        var tipsText: String? = null
        var tipsRichText: String? = null
        var carrierAgreement : String? = null
        var avatarUrl : String? = null
        var lastUsed = false
        var byAgent = false
        var bitMask: Int

        // Sequential mode means the decoder guarantees all nine elements in index order, so each
        // one is read directly and the mask becomes 511, which is binary 111111111 with bits 0 to
        // 8 set.
        if (decodeCollection.decodeSequentially()) {
            shownAccount = decodeCollection.decodeNullableSerializableElement(
                descriptor, 0, String.serializer(),
                null
            )

            accountDataType = decodeCollection.decodeNullableSerializableElement(
                descriptor, 1, String.serializer(),
                null
            )
            promptText = decodeCollection.decodeNullableSerializableElement(
                descriptor, 2, String.serializer(),
                null
            )
            tipsText = decodeCollection.decodeNullableSerializableElement(
                descriptor, 3, String.serializer(),
                null
            )
            tipsRichText = decodeCollection.decodeNullableSerializableElement(
                descriptor, 4, String.serializer(),
                null
            )

            carrierAgreement = decodeCollection.decodeNullableSerializableElement(
                descriptor, 5, String.serializer(),
                null
            )

            avatarUrl = decodeCollection.decodeNullableSerializableElement(
                descriptor, 6, String.serializer(),
                null
            )

            lastUsed = decodeCollection.decodeBooleanElement(descriptor, 7)
            byAgent = decodeCollection.decodeBooleanElement(descriptor, 8)
            bitMask = 511
        } else {
            var decodeElementIndex: Int
            var isCompleted = true
            // In indexed mode only the elements actually read set their bit, so the mask starts
            // empty.
            bitMask = 0

            while (isCompleted) {
                // Returns the index of the next element present in the input, or DECODE_DONE when
                // the structure is exhausted. Elements may arrive in any order.
                decodeElementIndex = decodeCollection.decodeElementIndex(descriptor)
                // An index outside 0 to 8 throws UnknownFieldException, which aborts decoding of
                // the whole object.
                when (decodeElementIndex) {
                    CompositeDecoder.DECODE_DONE -> isCompleted = false
                    0 -> {
                        // The current value is passed as the previous value, so if an element
                        // appears twice, the later read wins.
                        shownAccount = decodeCollection.decodeNullableSerializableElement(
                            descriptor, 0, String.serializer(),
                            shownAccount
                        )
                        // Element i sets bit 2^i. For example, input holding only shownAccount and
                        // lastUsed gives 1 or 128, which is 129.
                        bitMask = bitMask or 1
                    }

                    1 -> {
                        accountDataType = decodeCollection.decodeNullableSerializableElement(
                            descriptor, 1, String.serializer(),
                            accountDataType
                        )
                        bitMask = bitMask or 2
                    }

                    2 -> {
                        promptText = decodeCollection.decodeNullableSerializableElement(
                            descriptor, 2, String.serializer(),
                            promptText
                        )
                        bitMask = bitMask or 4
                    }

                    3 -> {
                        tipsText = decodeCollection.decodeNullableSerializableElement(
                            descriptor, 3, String.serializer(),
                            tipsText
                        )
                        bitMask = bitMask or 8
                    }

                    4 -> {
                        tipsRichText = decodeCollection.decodeNullableSerializableElement(
                            descriptor, 4, String.serializer(),
                            tipsRichText
                        )
                        bitMask = bitMask or 16
                    }

                    5 -> {
                        carrierAgreement = decodeCollection.decodeNullableSerializableElement(
                            descriptor, 5, String.serializer(),
                            carrierAgreement
                        )
                        bitMask = bitMask or 32
                    }

                    6 -> {
                        avatarUrl = decodeCollection.decodeNullableSerializableElement(
                            descriptor, 6, String.serializer(),
                            avatarUrl
                        )
                        bitMask = bitMask or 64
                    }

                    7 -> {
                        lastUsed = decodeCollection.decodeBooleanElement(descriptor, 7)
                        bitMask = bitMask or 128
                    }

                    8 -> {
                        byAgent = decodeCollection.decodeBooleanElement(descriptor, 8)
                        bitMask = bitMask or 256
                    }

                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // Closes the structure only after every element has been consumed, matching the
        // beginStructure call above.
        decodeCollection.endStructure(descriptor)
        // The presence mask comes first so the constructor knows which elements were decoded, and
        // a null fills the final parameter.
        return AccountData(
            bitMask, shownAccount, accountDataType, promptText, tipsText, tipsRichText, carrierAgreement, avatarUrl, lastUsed, byAgent,null
        )
    }

    /**
     * Writes value only when no redirect is installed or the proxy under id "4" does not handle
     * the call.
     */
    override fun serialize(encoder: Encoder, value: AccountData) {
        val redirect = changeRedirect
        if (redirect == null || !PatchProxy.proxy(
                arrayOf<Any?>(encoder, value, Encoder::class.java, Any::class.java, Void.TYPE),
                this,
                redirect,
                "4"
            ).isSupported
        ) {
            val descriptor = descriptor0
            val encodeCollection = encoder.beginStructure(descriptor)
            // AccountData's own write$Self emits the fields. It must run between beginStructure
            // and endStructure on the same descriptor.
            AccountData.`write$Self`(value, encodeCollection, descriptor)
            encodeCollection.endStructure(descriptor)
        }
    }

    /**
     * AccountData has no type parameters here, so without a patch this falls back to the
     * GeneratedSerializer default.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        val redirect = changeRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(
                this,
                redirect,
                "5",
                Array<KSerializer<*>>::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as Array<KSerializer<*>>
            }
        }
        return super.typeParametersSerializers()
    }

    /**
     * Stays null unless set from outside. Each method passes its own id, "1" to "5", when
     * consulting PatchProxy.
     */
    @JvmField
    var changeRedirect: ChangeQuickRedirect? = null
}
