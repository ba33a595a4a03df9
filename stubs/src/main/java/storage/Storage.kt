// Stand-in for a store handed to the injection components.
package storage

interface Store
