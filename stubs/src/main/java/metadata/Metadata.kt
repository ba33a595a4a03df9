// Replacement for the crash SDK's event metadata: session, whole-second timestamp and custom keys.
package metadata

class EventMetadata(val sessionId: String, val timestampSeconds: Long, val customKeys: Map<String, String>)
