/*
 * Builds three converters, each from an encoder and a decoder, and hands them out through static
 * getters keyed by a kind type. Encoders turn a value into a stored form: a plain Int, or a
 * two-item list whose items each pass through Savers.save. The matching decoder casts the list
 * positions back in the same order to rebuild the value. The encoders and decoders are stateless
 * objects, so each converter is built once when Codecs is first loaded and the same instance is
 * returned on every call.
 */
package app.codec

import app.codec.ComposeResourceOwner.FlaggedKind
import app.converter.Converter
import app.converter.ConverterFactory
import app.converter.Scope
import app.values.TaggedValue
import app.values.TaggedValue.TagId
import app.values.TaggedValue.TaggedKind
import app.values.UIntValue
import app.values.UIntValue.UIntKind

object Codecs {
    private val pairConverter: Converter<Any> =
        ConverterFactory.create(Codecs.PairEncoder, Codecs.PairDecoder)
    private val intConverter: Converter<Any> =
        ConverterFactory.create(Codecs.IntEncoder, Codecs.UIntBoxer)
    private val taggedConverter: Converter<Any> =
        ConverterFactory.create(Codecs.TaggedEncoder, Codecs.TaggedDecoder)

    // The kind argument is not read; it only picks the converter.
    @JvmStatic
    fun getIntConverter(kind: UIntKind): Converter<Any> {
        return this.intConverter
    }

    @JvmStatic
    fun getTaggedConverter(kind: TaggedKind): Converter<Any> {
        return this.taggedConverter
    }

    @JvmStatic
    fun getPairConverter(kind: FlaggedKind): Converter<Any> {
        return this.pairConverter
    }

    // Stores the wrapped int as a plain Int.
    public object IntEncoder : Function2<Scope, UIntValue, Any> {
        fun encode(scope: Scope, value: Int): Any {
            return value
        }

        override fun invoke(scope: Scope, value: UIntValue): Any {
            return this.encode(scope, value.value)
        }
    }

    // Reads the list written by PairEncoder: [enabled, index].
    public object PairDecoder : Function1<Any, ComposeResourceOwner> {
        override fun invoke(rep: Any): ComposeResourceOwner {
            // If rep is not a list, has fewer than two items, or holds other types at positions 0
            // or 1, this throws a cast or index exception, so the order must match PairEncoder's
            // list.
            val list = rep as List<*>
            val enabled = list[0] as Boolean
            val index = list[1] as StringLookupTask
            return ComposeResourceOwner(index, enabled)
        }
    }

    // Writes [enabled, index].
    public object PairEncoder : Function2<Scope, ComposeResourceOwner, Any> {
        fun encode(scope: Scope, owner: ComposeResourceOwner): Any {
            // The item order here is what PairDecoder reads back: enabled at position 0 and index
            // at position 1.
            return arrayListOf(Savers.save(owner.enabled), Savers.save(owner.index))
        }

        override fun invoke(scope: Scope, owner: ComposeResourceOwner): Any {
            return this.encode(scope, owner)
        }
    }

    // Reads the list written by TaggedEncoder: [tag, flag].
    public object TaggedDecoder : Function1<Any, TaggedValue> {
        override fun invoke(rep: Any): TaggedValue {
            val list = rep as List<*>
            // A value of the wrong type at either position fails here with a ClassCastException.
            return TaggedValue(list[0] as TagId, list[1] as Boolean)
        }
    }

    // Writes [tag, flag].
    public object TaggedEncoder : Function2<Scope, TaggedValue, Any> {
        fun encode(scope: Scope, tagged: TaggedValue): Any {
            return arrayListOf(Savers.save(tagged.tag), Savers.save(tagged.flag))
        }

        override fun invoke(scope: Scope, tagged: TaggedValue): Any {
            return this.encode(scope, tagged)
        }
    }

    public object UIntBoxer : Function1<Any, UIntValue> {
        override fun invoke(rep: Any): UIntValue {
            // This reverses IntEncoder, so rep must be the Int that it wrote, or the cast throws.
            return UIntValue(rep as Int)
        }
    }
}
