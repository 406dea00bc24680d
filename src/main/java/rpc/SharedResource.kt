/*
 * Declares a resource that is created and later closed, and builds factories for daemon threads.
 */
package rpc

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

interface SharedResource {
  fun create(): Any

  fun close(o: Any)
}

object RpcUtil {
  fun threadFactory(nameFormat: String): ThreadFactory {
    val count = AtomicInteger()
    // Each factory has its own counter from 0, so a %d format names threads 0, 1, 2 in creation
    // order.
    return ThreadFactory { Thread(it, String.format(nameFormat, count.getAndIncrement())).apply { isDaemon = true } }
  }
}
