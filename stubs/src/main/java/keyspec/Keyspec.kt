// Replacement for the crypto library's key base: key bytes and id requirement.
package keyspec

import bytes.Bytes

abstract class CryptoKey(@JvmField val keyBytes: Bytes, @JvmField val idRequirement: Int?)
