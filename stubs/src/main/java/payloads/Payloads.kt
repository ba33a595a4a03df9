// Replacement for a payload to send as JSON: its named fields.
package payloads

class Payload(@JvmField val fields: Map<String, Any?>)
