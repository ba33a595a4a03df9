/*
 * Two empty marker interfaces whose implementers gain only the type.
 */
package app.core

interface SyncStage

interface HostFragment
