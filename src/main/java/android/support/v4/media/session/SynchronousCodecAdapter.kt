/*
 * Holds a MediaCodec and its input and output buffer arrays, all nullable and set after
 * construction.
 */
package android.support.v4.media.session

import android.media.MediaCodec
import java.nio.ByteBuffer

class SynchronousCodecAdapter : mediacodec.CodecAdapter {
  var codec: MediaCodec? = null
  var inputBuffers: Array<ByteBuffer>? = null
  var outputBuffers: Array<ByteBuffer>? = null
}
