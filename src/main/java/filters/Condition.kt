/*
 * Declares a predicate over any non-null object that returns whether it passes.
 */
package filters

interface Condition {
  fun test(o: Any): Boolean
}
