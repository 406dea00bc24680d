/*
 * Declares parsing a response stream for a URI into an untyped result; the stream wrapper passes
 * any InputStream through unchanged.
 */
package upstream

import android.net.Uri
import java.io.FilterInputStream
import java.io.InputStream

interface ResponseParser {
  fun parse(uri: Uri, stream: SourceInputStream): Any
}

class SourceInputStream(stream: InputStream) : FilterInputStream(stream)
