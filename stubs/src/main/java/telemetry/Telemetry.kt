// Replacement for a telemetry event: its values are proto fields 1, 2, ... in order.
package telemetry

class TelemetryEvent(vararg v: Any?) { @JvmField val values = v.toList() }
