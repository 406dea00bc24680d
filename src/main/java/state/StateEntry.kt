/*
 * Immutable value recording only whether an entry is active.
 */
package state

class StateEntry(val active: Boolean)
