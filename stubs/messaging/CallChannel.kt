// Stand-in for Flutter's method channel and its codec: setHandler sets the handler on the runner.
package messaging

import dart.DartRunner

/**
 * Codec and task queue are ignored here, unlike in Flutter's MethodChannel.
 */
class CallChannel(val runner: DartRunner, val name: String, codec: CallCodec, taskQueue: Any?) {
  fun setHandler(handler: (Any?) -> Any?) {
    runner.handlers[name] = handler
  }
}

object CallCodec {
  val instance get() = this
}
