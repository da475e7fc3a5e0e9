/*
 * Converts LaunchPhoneDataModel to and from kotlinx.serialization formats as a five-field
 * structure: an area code, a nullable regex string, a pre-filled phone number, and maximum and
 * minimum content lengths. serialize opens a structure and passes the work of writing each field
 * to the model's write$Self. deserialize reads the fields either in one fixed pass or by index
 * until DECODE_DONE, records which fields it saw, and passes that mask to the model's constructor.
 * The descriptor's element order fixes the indices 0 to 4 that both paths and childSerializers
 * use, so all three must change together.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.inputphone.LaunchPhoneDataModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object LaunchPhoneDataModelSerializer : GeneratedSerializer<LaunchPhoneDataModel> {
  /**
   * Every element is optional, so input may leave out any field; the descriptor is named with the
   * model's fully qualified class name.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.alipay.common.antuser.antuser_kmp.page.login.launchpage.inputphone.LaunchPhoneDataModel") {
    element<String>("areaCode", isOptional = true)
    element<String?>("regexString", isOptional = true)
    element<String>("prePhoneNumber", isOptional = true)
    element<Int>("maxContentLength", isOptional = true)
    element<Int>("minContentLength", isOptional = true)
  }

  /**
   * Begin and end must bracket the write, and write$Self receives this same descriptor so that its
   * element indices match the ones declared above.
   */
  override fun serialize(encoder: Encoder, value: LaunchPhoneDataModel) {
    val compositeOutput = encoder.beginStructure(descriptor)
    LaunchPhoneDataModel.`write$Self`(value, compositeOutput, descriptor)
    compositeOutput.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): LaunchPhoneDataModel {
    val compositeInput = decoder.beginStructure(descriptor)
    // Bit mask of the fields read; fields not read take the model's defaults.
    var seenFields = 0
    var areaCode: String? = null
    var regexString: String? = null
    var prePhoneNumber: String? = null
    // These placeholders (null for the Strings, 0 for the Ints) are still passed to the
    // constructor for any field whose bit stays clear in seenFields.
    var maxContentLength: Int = 0
    var minContentLength: Int = 0
    // A format that reports sequential decoding delivers all five elements in declared order, so
    // each is read by a fixed index and the mask is set to 31 (binary 11111), which marks all five
    // as seen.
    if (compositeInput.decodeSequentially()) {
      areaCode = compositeInput.decodeStringElement(descriptor, 0)
      // The current null value is passed as the previous value for the nullable decode.
      regexString = compositeInput.decodeNullableSerializableElement(descriptor, 1,
          String.serializer(), regexString)
      prePhoneNumber = compositeInput.decodeStringElement(descriptor, 2)
      maxContentLength = compositeInput.decodeIntElement(descriptor, 3)
      minContentLength = compositeInput.decodeIntElement(descriptor, 4)
      seenFields = 31
    } else {
      // Otherwise elements may arrive in any order or only in part, and each branch sets its own
      // bit; for example, input holding only areaCode and minContentLength leaves seenFields at 1
      // or 0x10 = 17.
      while (true) {
        // An index outside 0 to 4 raises UnknownFieldException and ends decoding.
        when (val index = compositeInput.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> break
          0 -> {
            areaCode = compositeInput.decodeStringElement(descriptor, 0)
            seenFields = seenFields or 1
          }
          1 -> {
            regexString = compositeInput.decodeNullableSerializableElement(descriptor, 1,
                String.serializer(), regexString)
            seenFields = seenFields or 2
          }
          2 -> {
            prePhoneNumber = compositeInput.decodeStringElement(descriptor, 2)
            seenFields = seenFields or 4
          }
          3 -> {
            maxContentLength = compositeInput.decodeIntElement(descriptor, 3)
            seenFields = seenFields or 8
          }
          4 -> {
            minContentLength = compositeInput.decodeIntElement(descriptor, 4)
            seenFields = seenFields or 0x10
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // The structure is closed after either decoding path, before the model is built.
    compositeInput.endStructure(descriptor)
    // The arguments follow the mask in descriptor order, and the final parameter receives null.
    return LaunchPhoneDataModel(
      seenFields,
      areaCode,
      regexString,
      prePhoneNumber,
      maxContentLength,
      minContentLength,
      null,
    )
  }

  /**
   * The serializers are listed in element order, and index 1 is nullable to match the String?
   * element regexString.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    String.serializer().nullable,
    String.serializer(),
    Int.serializer(),
    Int.serializer(),
  )

  /**
   * The model has no type parameters, so this array is empty.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
