// Replacement for the crypto library's serialized key and its parser/primitive callbacks.
package keyformat

import com.google.crypto.tink.shaded.protobuf.h_2
import keyproto.PrefixType
import keyspec.CryptoKey

class SerializedKey(@JvmField val typeUrl: String, @JvmField val value: h_2?, @JvmField val outputPrefixType: PrefixType?, @JvmField val idRequirement: Int?)

interface KeyDecoder { fun a(params: SerializedKey): CryptoKey? }

interface PrimitiveFactory { fun d(key: CryptoKey?): Any? }
