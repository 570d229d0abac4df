/*
 * Converts PublicKeyDto to and from any kotlinx.serialization format, one field at a time. Element
 * indices 0–7 tie together the descriptor, childSerializers, serialize and deserialize, so all
 * four must keep the same order. serialize always writes keyId and publicKey, and writes the six
 * optional fields only when they differ from their defaults or the format asks for defaults.
 * deserialize starts from those same default values, records which fields it reads in a bitmask,
 * and rejects input that lacks either required field. The default values are also written in
 * PublicKeyDto, so changing one means changing both.
 */
package app.crypto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PublicKeyDtoSerializer : GeneratedSerializer<PublicKeyDto> {
    /**
     * Element names are the keys matched against input, and their index order matches the
     * constructor argument order used when the object is built at the end of deserialize.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bribenex.data.crypto.PublicKeyDto") {
            element<String>("keyId", isOptional = false)
            element<String>("publicKey", isOptional = false)
            // isOptional = true lets a decoder accept input where this key is absent, so the
            // Kotlin default stays in place.
            element<String>("algorithm", isOptional = true)
            element<String>("hashAlgorithm", isOptional = true)
            element<String>("mgf1Hash", isOptional = true)
            element<Int>("keySize", isOptional = true)
            element<Int>("maxPlaintextBytes", isOptional = true)
            element<Long>("cachedSeconds", isOptional = true)
        }

    /**
     * One serializer per descriptor element, in the same index order, so a format can look up the
     * type of each child.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        Int.serializer(),
        Long.serializer(),
    )

    override fun serialize(encoder: Encoder, value: PublicKeyDto) {
        val out = encoder.beginStructure(descriptor)
        out.encodeStringElement(this.descriptor, 0, value.keyId)
        out.encodeStringElement(this.descriptor, 1, value.publicKey)
        // Example: algorithm "RSA-OAEP-SHA256" with a format that skips defaults is omitted here,
        // and deserialize restores it from its starting value.
        if (out.shouldEncodeElementDefault(this.descriptor, 2) || value.algorithm != "RSA-OAEP-SHA256") {
            out.encodeStringElement(this.descriptor, 2, value.algorithm)
        }
        if (out.shouldEncodeElementDefault(this.descriptor, 3) || value.hashAlgorithm != "SHA-256") {
            out.encodeStringElement(this.descriptor, 3, value.hashAlgorithm)
        }
        if (out.shouldEncodeElementDefault(this.descriptor, 4) || value.mgf1Hash != "SHA-256") {
            out.encodeStringElement(this.descriptor, 4, value.mgf1Hash)
        }
        if (out.shouldEncodeElementDefault(this.descriptor, 5) || value.keySize != 2048) {
            out.encodeIntElement(this.descriptor, 5, value.keySize)
        }
        if (out.shouldEncodeElementDefault(this.descriptor, 6) || value.maxPlaintextBytes != 190) {
            out.encodeIntElement(this.descriptor, 6, value.maxPlaintextBytes)
        }
        // The literal is 1500L because cachedSeconds is a Long.
        if (out.shouldEncodeElementDefault(this.descriptor, 7) || value.cachedSeconds != 1500L) {
            out.encodeLongElement(this.descriptor, 7, value.cachedSeconds)
        }
        out.endStructure(this.descriptor)
    }

    override fun deserialize(decoder: Decoder): PublicKeyDto {
        // Bit i is set when element i is read, so reading only keyId and publicKey gives 1 or 2 =
        // 3.
        var bits = 0
        var keyId: String? = null
        var publicKey: String? = null
        var algorithm = "RSA-OAEP-SHA256"
        var hashAlgorithm = "SHA-256"
        var mgf1Hash = "SHA-256"
        var keySize = 2048
        var maxPlaintextBytes = 190
        var cachedSeconds = 1500L
        val input = decoder.beginStructure(descriptor)
        var loop = true
        while (loop) {
            // Formats may return elements in any order, which is why the loop runs until
            // decodeElementIndex returns -1, the end-of-structure marker.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> loop = false
                0 -> {
                    bits = bits or 1
                    keyId = input.decodeStringElement(descriptor, 0)
                }
                1 -> {
                    bits = bits or 2
                    publicKey = input.decodeStringElement(descriptor, 1)
                }
                2 -> {
                    bits = bits or 4
                    algorithm = input.decodeStringElement(descriptor, 2)
                }
                3 -> {
                    bits = bits or 8
                    hashAlgorithm = input.decodeStringElement(descriptor, 3)
                }
                4 -> {
                    bits = bits or 16
                    mgf1Hash = input.decodeStringElement(descriptor, 4)
                }
                5 -> {
                    bits = bits or 32
                    keySize = input.decodeIntElement(descriptor, 5)
                }
                6 -> {
                    bits = bits or 64
                    maxPlaintextBytes = input.decodeIntElement(descriptor, 6)
                }
                7 -> {
                    bits = bits or 128
                    cachedSeconds = input.decodeLongElement(descriptor, 7)
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        input.endStructure(descriptor)
        // keyId 与 publicKey 为必填字段
        if ((bits and 3) != 3) {
            // Example: input with only publicKey leaves bits = 2, and 2 and 3 = 2 ≠ 3, so the
            // exception reports keyId as missing.
            throwMissingFieldException(bits, 3, descriptor)
        }
        // The non-null assertions cannot fail here, because the bit check above proves both fields
        // were assigned.
        return PublicKeyDto(keyId!!, publicKey!!, algorithm, hashAlgorithm, mgf1Hash, keySize, maxPlaintextBytes, cachedSeconds)
    }
}
