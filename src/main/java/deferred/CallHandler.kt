/*
 * Pairs a CodecHandler target with an id as a one-argument function, usable as a call handler.
 */
package deferred

import plugin.codec.CodecHandler

class CallHandler(val target: CodecHandler, val id: Int) : (Any?) -> Any? {
  override fun invoke(call: Any?): Any? = null
}
