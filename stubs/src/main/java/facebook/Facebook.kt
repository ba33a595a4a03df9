// Stand-in for the social SDK's settings: the Graph API version in use.
package facebook

object SdkSettings {
    /**
     * Fixed here; FacebookSdk lets callers set it.
     */
    fun getGraphApiVersion() = "v16.0"
}
