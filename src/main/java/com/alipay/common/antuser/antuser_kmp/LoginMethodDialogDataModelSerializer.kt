/*
 * Converts LoginMethodDialogDataModel to and from any kotlinx.serialization format as a six-field
 * structure. Decoding reads the fields either in one fixed pass or by asking the decoder for
 * indices, and records which fields arrived in a bitmask that goes to the model's constructor
 * along with the values. Encoding hands all field writing to a static write method on the model.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.page.dialog.loginmethod.LoginMethodDialogDataModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

object LoginMethodDialogDataModelSerializer : GeneratedSerializer<LoginMethodDialogDataModel> {
    /**
     * The six element names and their order fix the indices 0 to 5 used by deserialize; each is
     * registered as optional, so an input may omit any of them.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.alipay.common.antuser.antuser_kmp.page.dialog.loginmethod.LoginMethodDialogDataModel",
            this,
            6,
        ).apply {
            addElement("showTeenagerMode", true)
            addElement("biologyType", true)
            addElement("lastUseVerifyType", true)
            addElement("verifyTypeList", true)
            addElement("subTitle", true)
            addElement("showUnUsePhoneEntrance", true)
        }

    /**
     * Serializers are listed in element order; the list serializer at index 3 is taken from the
     * model's own childSerializers, so it matches what deserialize uses.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val typeSerial4: KSerializer<String?> = String.serializer().nullable
        return arrayOf(
            Boolean.serializer(),
            String.serializer(),
            typeSerial4,
            LoginMethodDialogDataModel.childSerializers()[3],
            String.serializer().nullable,
            Boolean.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): LoginMethodDialogDataModel {
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        val elementSerializers: Array<KSerializer<*>> = LoginMethodDialogDataModel.childSerializers()
        // These defaults stay in place when a field is absent; the seen mask passed to the
        // constructor records which fields were actually decoded.
        var showTeenagerMode = false
        var biologyType: String? = null
        var lastUseVerifyType: String? = null
        var verifyTypeList: List<String>? = null
        var subTitle: String? = null
        var showUnUsePhoneEntrance = false
        // One bit per element that was present in the input
        var seen = 0
        // Formats that report sequential decoding deliver every element in descriptor order, so
        // all six are read directly and none can be missing.
        if (beginStructure.decodeSequentially()) {
            showTeenagerMode = beginStructure.decodeBooleanElement(descriptor, 0)
            biologyType = beginStructure.decodeStringElement(descriptor, 1)
            lastUseVerifyType =
                beginStructure.decodeNullableSerializableElement(
                    descriptor,
                    2,
                    String.serializer(),
                    null,
                )
            verifyTypeList =
                beginStructure.decodeSerializableElement(descriptor, 3, elementSerializers[3], null)
                        as List<String>
            subTitle =
                beginStructure.decodeNullableSerializableElement(
                    descriptor,
                    4,
                    String.serializer(),
                    null,
                )
            showUnUsePhoneEntrance = beginStructure.decodeBooleanElement(descriptor, 5)
            // 63 is binary 111111, one bit set for each of the six elements.
            seen = 63
        } else {
            var decoding = true
            while (decoding) {
                // Returns the next element index in whatever order the input has it, or -1 once
                // the structure is exhausted.
                val decodeElementIndex: Int = beginStructure.decodeElementIndex(descriptor)
                when (decodeElementIndex) {
                    -1 -> decoding = false
                    0 -> {
                        showTeenagerMode = beginStructure.decodeBooleanElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        biologyType = beginStructure.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // Passing the current value lets a repeated key be decoded with the
                        // earlier result on hand.
                        lastUseVerifyType =
                            beginStructure.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                String.serializer(),
                                lastUseVerifyType,
                            )
                        seen = seen or 4
                    }

                    3 -> {
                        verifyTypeList =
                            beginStructure.decodeSerializableElement(
                                descriptor,
                                3,
                                elementSerializers[3],
                                verifyTypeList,
                            ) as List<String>
                        // Example: an input holding only biologyType and verifyTypeList ends with
                        // seen = 2 or 8 = 10.
                        seen = seen or 8
                    }

                    4 -> {
                        subTitle =
                            beginStructure.decodeNullableSerializableElement(
                                descriptor,
                                4,
                                String.serializer(),
                                subTitle,
                            )
                        seen = seen or 0x10
                    }

                    5 -> {
                        showUnUsePhoneEntrance = beginStructure.decodeBooleanElement(descriptor, 5)
                        seen = seen or 0x20
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // endStructure follows the last element read and comes before the model is built, so the
        // format can finish consuming the structure.
        beginStructure.endStructure(descriptor)
        // The arguments follow the descriptor's element order, led by the presence mask.
        return LoginMethodDialogDataModel(
            seen,
            showTeenagerMode,
            biologyType,
            lastUseVerifyType,
            verifyTypeList,
            subTitle,
            showUnUsePhoneEntrance,
            null,
        )
    }

    override fun serialize(encoder: Encoder, value: LoginMethodDialogDataModel) {
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        // All field writing happens inside this static method on the model, bracketed by
        // beginStructure and endStructure on the same descriptor.
        LoginMethodDialogDataModel.`write$Self$antuser_kmp_kmp_release`(
            value,
            beginStructure,
            descriptor,
        )
        beginStructure.endStructure(descriptor)
    }

    /**
     * The model has no type parameters, so the default is returned unchanged.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
