// Replacement for the log uploader's holder of the event store.
package uploader

class StoreHolder(val eventStore: Any?)
