/*
 * Declares a source that reports adapter statuses as untyped values keyed by string.
 */
package status

interface AdapterStatusSource {
  fun getAdapterStatusMap(): Map<String, Any>
}
