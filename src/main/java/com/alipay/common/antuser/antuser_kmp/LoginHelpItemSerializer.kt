/*
 * Encodes and decodes LoginHelpItem with kotlinx.serialization as two optional strings, id and
 * title. deserialize records which keys appeared in a bitmask, builds the item with its
 * no-argument constructor and assigns the fields, using "" for any key that was missing. serialize
 * leaves out a field equal to "" unless the format asks for defaults to be encoded.
 */
package com.alipay.common.antuser.antuser_kmp

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.UnknownFieldException

object LoginHelpItemSerializer : GeneratedSerializer<LoginHelpItem> {
  override val descriptor: SerialDescriptor

  init {
    val serialDesc = PluginGeneratedSerialDescriptor(serialName =
        "com.alipay.common.antuser.antuser_kmp.page.dialog.loginhelp.LoginHelpItem",
        generatedSerializer = this, elementsCount = 2)
    serialDesc.addElement(elementName = "id", isOptional = true)
    serialDesc.addElement(elementName = "title", isOptional = true)
    descriptor = serialDesc
  }

  override fun childSerializers(): Array<KSerializer<out Any?>> = arrayOf(String.serializer(),
      String.serializer())

  override fun deserialize(decoder: Decoder): LoginHelpItem {
    var id: String? = null
    var title: String? = null
    // Each bit marks an element that was present in the input
    var seenMask: Int
    val desc = descriptor
    val composite = decoder.beginStructure(descriptor = desc)
    if (composite.decodeSequentially()) {
      id = composite.decodeStringElement(descriptor = desc, index = 0)
      title = composite.decodeStringElement(descriptor = desc, index = 1)
      // A sequential decoder supplies both elements, so mask 3 marks id (bit 1) and title (bit 2)
      // as present.
      seenMask = 3
    } else {
      var endOfInput = true
      seenMask = 0
      while (endOfInput) {
        // -1 ends the loop, and any index other than 0 or 1 throws UnknownFieldException.
        when (val index = composite.decodeElementIndex(descriptor = desc)) {
          -1 -> endOfInput = false
          0 -> {
            id = composite.decodeStringElement(descriptor = desc, index = 0)
            seenMask = seenMask or 1
          }
          1 -> {
            title = composite.decodeStringElement(descriptor = desc, index = 1)
            seenMask = seenMask or 2
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    composite.endStructure(descriptor = desc)
    val item = LoginHelpItem()
    // A missing key leaves its bit clear and yields "". For example, {"title":"Help"} gives mask
    // 2, so id is "" and title is "Help". A set bit means the local was assigned, so the !! holds.
    item.id = if ((seenMask and 1) == 0) "" else id!!
    item.title = if ((seenMask and 2) == 0) "" else title!!
    return item
  }

  override fun serialize(encoder: Encoder, `value`: LoginHelpItem): Unit {
    val serialDesc = descriptor
    val composite = encoder.beginStructure(descriptor = serialDesc)
    // "" counts as the default and is skipped unless shouldEncodeElementDefault is true; an item
    // with id "" and title "x" writes only title, which decodes back to the same item.
    if (composite.shouldEncodeElementDefault(descriptor = serialDesc, index = 0) ||
        !(`value`.id == "")) {
      composite.encodeStringElement(descriptor = serialDesc, index = 0, `value` = `value`.id)
    }
    if (composite.shouldEncodeElementDefault(descriptor = serialDesc, index = 1) || !(`value`.title ==
        "")) {
      composite.encodeStringElement(descriptor = serialDesc, index = 1, `value` = `value`.title)
    }
    composite.endStructure(descriptor = serialDesc)
  }
}
