/*
 * Declares a string encoding and decoding of lists, plus an ObjectInputStream subclass over a
 * given stream.
 */
package prefs

import java.io.InputStream
import java.io.ObjectInputStream

interface StringListCodec {
  fun encode(o: List<*>): String

  fun decode(string: String): List<*>
}

class StringListInputStream(stream: InputStream) : ObjectInputStream(stream)
