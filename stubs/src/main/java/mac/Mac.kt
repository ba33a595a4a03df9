// Replacement for the crypto library's AES-CMAC primitive: tags from the key's bytes, by the project's AES-CMAC.
package mac

import app.holder.PayloadHolder
import cmac.CmacKey

class CmacPrimitive(private val key: CmacKey?) {
    private val cmac by lazy { PayloadHolder(key!!.keyBytes.toByteArray()) }

    fun computeMac(data: ByteArray): ByteArray = cmac.compute(key!!.parameters.tagSizeBytes, data)
}
