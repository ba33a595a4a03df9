// Stand-in for a Flutter text-editing marker type.
package io.flutter.plugin.editing

interface a_2
