// Replacement for a single-value holder, written from the project's calls.
package holders

class ValueHolder(@JvmField val value: Any?)
