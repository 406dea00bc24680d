/*
 * Defines index-keyed entries, an entry wrapping an IntValue, and a singleton Injector whose
 * instance returns itself.
 */
package injection

interface Entry

interface EntryFactory {
  fun forIndex(index: Int): Entry
}

class IntValue(val value: Int)

class ValueEntry(val value: IntValue) : Entry

object Injector {
  fun instance() = this
}
