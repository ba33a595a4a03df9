// Replacement for the crypto library's AES-CMAC parameters, variants, key and serialization.
package cmac

import bytes.Bytes
import java.security.GeneralSecurityException
import keyproto.PrefixType
import keyspec.CryptoKey

enum class CmacVariant { DEFAULT, TINK, CRUNCHY, LEGACY, NO_PREFIX }

/**
 * Unchecked here, unlike the crypto library, which accepts only 16- or 32-byte keys.
 */
class CmacParameters(@JvmField val keySizeBytes: Int, @JvmField val tagSizeBytes: Int, @JvmField val variant: CmacVariant)

class CmacKey(@JvmField val parameters: CmacParameters, b: Bytes, id: Int?) : CryptoKey(b, id)

object CmacSerialization {
    fun toVariant(p: PrefixType?) = when (p) {
        PrefixType.RAW -> CmacVariant.NO_PREFIX
        PrefixType.TINK -> CmacVariant.TINK
        PrefixType.LEGACY -> CmacVariant.LEGACY
        PrefixType.CRUNCHY -> CmacVariant.CRUNCHY
        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + p?.getNumber())
    }
}
