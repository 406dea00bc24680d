/*
 * Singleton exposing a fixed key string, used as a map key in tests.
 */
package registry

object Registry {
  val key = "state"
}
