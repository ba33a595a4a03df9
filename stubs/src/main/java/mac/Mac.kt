// Replacement for the crypto library's AES-CMAC primitive, built without the key as the project does.
package mac

class CmacPrimitive
