/*
 * Encodes and decodes LaunchCarrierDataModel with kotlinx.serialization as three optional
 * elements: securityPhone, carrierAgreement and a nullable confirmButton. The descriptor is built
 * once in init and shared by both directions. deserialize collects the values together with a
 * bitmask of the elements it saw and passes both to the model's constructor. serialize opens the
 * structure, lets LaunchCarrierDataModel.write$Self write the fields, and then closes it.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.carrier.LaunchCarrierDataModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.UnknownFieldException

public object LaunchCarrierDataModelSerializer : GeneratedSerializer<LaunchCarrierDataModel> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDesc = PluginGeneratedSerialDescriptor(serialName =
        "com.alipay.common.antuser.antuser_kmp.page.login.launchpage.carrier.LaunchCarrierDataModel",
        generatedSerializer = this, elementsCount = 3)
    serialDesc.addElement(elementName = "securityPhone", isOptional = true)
    serialDesc.addElement(elementName = "carrierAgreement", isOptional = true)
    serialDesc.addElement(elementName = "confirmButton", isOptional = true)
    descriptor = serialDesc
  }

  /**
   * The order matches element indexes 0–2, and only confirmButton's serializer is nullable, so the
   * first two are decoded as plain strings.
   */
  public override fun childSerializers(): Array<KSerializer<out Any?>> = arrayOf(String.serializer(),
      String.serializer(), String.serializer().nullable)

  public override fun deserialize(decoder: Decoder): LaunchCarrierDataModel {
    var securityPhone: String? = null
    var carrierAgreement: String? = null
    var confirmButton: String? = null
    // Each bit marks an element that was present in the input
    var seenMask: Int
    val desc = descriptor
    val composite = decoder.beginStructure(descriptor = desc)
    // A sequential decoder delivers every element in index order, so all three are read directly
    // and the mask becomes 7 (1 | 2 | 4).
    if (composite.decodeSequentially()) {
      securityPhone = composite.decodeStringElement(descriptor = desc, index = 0)
      carrierAgreement = composite.decodeStringElement(descriptor = desc, index = 1)
      confirmButton = composite.decodeNullableSerializableElement(descriptor = desc, index = 2,
          deserializer = String.serializer(), previousValue = null)
      seenMask = 7
    } else {
      var endOfInput = true
      seenMask = 0
      // endOfInput stays true while elements remain; decodeElementIndex returns -1 when the
      // structure is exhausted, and any index outside 0–2 throws UnknownFieldException.
      while (endOfInput) {
        when (val index = composite.decodeElementIndex(descriptor = desc)) {
          -1 -> endOfInput = false
          0 -> {
            securityPhone = composite.decodeStringElement(descriptor = desc, index = 0)
            seenMask = seenMask or 1
          }
          1 -> {
            carrierAgreement = composite.decodeStringElement(descriptor = desc, index = 1)
            seenMask = seenMask or 2
          }
          2 -> {
            // If the key repeats, the later value replaces the earlier one, and setting bit 4
            // again changes nothing.
            confirmButton = composite.decodeNullableSerializableElement(descriptor = desc, index = 2,
                deserializer = String.serializer(), previousValue = confirmButton)
            seenMask = seenMask or 4
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    composite.endStructure(descriptor = desc)
    // The mask tells the constructor which elements arrived; for example, input holding only
    // securityPhone gives mask 1, so carrierAgreement and confirmButton are marked absent.
    return LaunchCarrierDataModel(seenMask, securityPhone, carrierAgreement, confirmButton, null)
  }

  public override fun serialize(encoder: Encoder, `value`: LaunchCarrierDataModel): Unit {
    val serialDesc = descriptor
    val composite = encoder.beginStructure(descriptor = serialDesc)
    // write$Self decides which fields are emitted; this method only brackets it with
    // beginStructure and endStructure on the same descriptor.
    LaunchCarrierDataModel.`write$Self`(`self` = `value`, output = composite, serialDesc =
        serialDesc)
    composite.endStructure(descriptor = serialDesc)
  }
}
