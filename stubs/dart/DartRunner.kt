// Stand-in for the Flutter engine's Dart executor, a host that is not rebuilt.
package dart

class DartRunner {
  /**
   * A bare map here; Flutter's DartExecutor dispatches through a binary messenger.
   */
  val handlers = HashMap<String, (Any?) -> Any?>()
}
