// Stand-in for the dependency-injection components built from a store or a source.
package components

import storage.Store

interface ComponentSource

class StoreComponent(@JvmField val store: Store?)

class SourceComponent(@JvmField val source: ComponentSource?)
