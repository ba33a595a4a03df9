// Replacement for the crypto library's builders: kind 19 SIV key, 25 CMAC parameters, 24 CMAC key.
package builders

import bytes.Bytes
import cmac.CmacKey
import cmac.CmacParameters
import cmac.CmacVariant
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import siv.SivKey
import siv.SivParameters
import siv.SivVariant

class KeyBuilder(kind: Int, flag: Boolean) {
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null

    fun setKeySize(n: Int) {
        if (n != 16 && n != 32) throw InvalidAlgorithmParameterException("Invalid key size $n; only 16-byte and 32-byte AES keys are supported")
        primary = n
    }

    /**
     * Tag size is not range-checked here, and a missing variant fails with NullPointerException.
     * Tink's builder rejects tags outside 10 to 16 bytes and reports a missing variant with
     * GeneralSecurityException.
     */
    fun buildCmacParameters() = CmacParameters(
        primary as Int? ?: throw GeneralSecurityException("Key size is not set"),
        secondary as Int? ?: throw GeneralSecurityException("Tag size is not set"),
        tertiary as CmacVariant)

    private fun bytes(size: Int, prefixed: Boolean): Bytes {
        val b = (secondary as io.sentry.android.replay.util.a_2?)?.value as Bytes?
            ?: throw GeneralSecurityException("Cannot build without parameters and/or key material")
        if (b.size() != size) throw GeneralSecurityException("Key size mismatch")
        if (prefixed != (tertiary != null)) throw GeneralSecurityException("ID requirement does not match the variant")
        return b
    }

    fun buildSivKey(): SivKey {
        val p = primary as SivParameters? ?: throw GeneralSecurityException("Cannot build without parameters and/or key material")
        return SivKey(p, bytes(p.keySizeBytes, p.variant != SivVariant.NO_PREFIX), tertiary as Int?)
    }

    fun buildCmacKey(): CmacKey {
        val p = primary as CmacParameters? ?: throw GeneralSecurityException("Cannot build without parameters and/or key material")
        return CmacKey(p, bytes(p.keySizeBytes, p.variant != CmacVariant.NO_PREFIX), tertiary as Int?)
    }
}
