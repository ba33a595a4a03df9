// Stand-in for the social SDK's settings: the Graph API version in use.
package facebook

object SdkSettings {
    @JvmField var graphApiVersion = "v16.0"
    @JvmStatic fun getGraphApiVersion() = graphApiVersion
}
