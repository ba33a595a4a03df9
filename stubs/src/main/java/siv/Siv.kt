// Replacement for the crypto library's AES-SIV parameters, variants and key.
package siv

import bytes.Bytes
import keyproto.PrefixType
import keyspec.CryptoKey

enum class SivVariant { TINK, CRUNCHY, NO_PREFIX }

class SivParameters(@JvmField val keySizeBytes: Int, @JvmField val variant: SivVariant)

/**
 * Unlike Tink's AesSivKey, key size and id go unchecked.
 */
class SivKey(@JvmField val parameters: SivParameters, b: Bytes, id: Int?) : CryptoKey(b, id)

object SivSerialization {
    @JvmField val variantsByPrefix: Map<PrefixType, SivVariant?> = mapOf(
        PrefixType.RAW to SivVariant.NO_PREFIX, PrefixType.TINK to SivVariant.TINK,
        PrefixType.LEGACY to SivVariant.CRUNCHY, PrefixType.CRUNCHY to SivVariant.CRUNCHY)
}
